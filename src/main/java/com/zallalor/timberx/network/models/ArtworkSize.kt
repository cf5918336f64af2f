package com.zallalor.timberx.network.models

/** The image sizes of Last.fm, by the name its API gives them. */
enum class ArtworkSize(val apiSize: String) {
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large"),
    EXTRA_LARGE("extralarge"),
    MEGA("mega")
}
