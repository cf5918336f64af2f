/*
 * Holds a preset's display name and whether it is the one chosen.
 */
package com.zallalor.timberx.ui.fragments.equalizer

data class PresetInfo(var name: String? = null, var selected: Boolean = false)
