package com.zallalor.timberx.network.models

import com.google.gson.annotations.SerializedName

/** Last.fm's answer to album.getinfo; album is null when Last.fm doesn't know the album. */
class AlbumInfo(val album: LastFmAlbum?)

class LastFmAlbum(val name: String?, val image: List<LastFmImage>?)

class LastFmImage(@SerializedName("#text") val url: String?, val size: String?)
