/*
 * Holds only the saved queue's title, which may be null.
 */
package com.zallalor.timberx.models

data class QueueData(val queueTitle: String? = null)
