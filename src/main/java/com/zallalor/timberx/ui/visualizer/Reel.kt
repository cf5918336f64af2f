/*
 * One reel item: a raw GIF resource, optional picked Giphy media, and a background style.
 */
package com.zallalor.timberx.ui.visualizer

import com.giphy.sdk.core.models.Media

data class Reel(val gif: Int, var media: Media? = null,
                var background: BGSetUp = BGSetUp.INSTA)
