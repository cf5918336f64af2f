package com.zallalor.timberx.models

/**
 * The current song as the screens show it: its MediaStore row joined with the saved queue state.
 */
data class MediaData(
    val id: Long,
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val artworkId: Long? = null,
    val duration: Int? = null,
    val position: Int? = null,
    val state: Int? = null,
    val repeatMode: Int? = null,
    val shuffleMode: Int? = null
)
