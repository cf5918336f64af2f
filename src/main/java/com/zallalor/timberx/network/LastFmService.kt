/*
 * Declares the Last.fm album.getinfo request for Retrofit, and its companion fetches a cover in
 * two blocking steps: the info call finds the image URL of the wanted size, then a plain OkHttp
 * request downloads it. One OkHttpClient serves both steps and every call. The base URL is read
 * from the default shared preferences on each call, so a changed setting applies to the next
 * fetch.
 */
package com.zallalor.timberx.network

import android.content.Context
import android.preference.PreferenceManager
import com.zallalor.timberx.R
import com.zallalor.timberx.network.models.AlbumInfo
import com.zallalor.timberx.network.models.ArtworkSize
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface LastFmService {
    @GET("?method=album.getinfo&format=json")
    fun getAlbumInfo(
        @Query("artist") artist: String,
        @Query("album") album: String,
        @Query("api_key") apiKey: String
    ): Call<AlbumInfo>

    companion object {
        /** The setting that holds the Last.fm API's base URL. */
        const val BASE_URL_SETTING = "lastfm_base_url"
        private const val BASE_URL = "https://ws.audioscrobbler.com/2.0/"
        private val client = OkHttpClient()

        /** The bytes of the album's cover in the given size, or null where Last.fm has none. */
        fun albumImage(context: Context, artist: String, album: String, size: ArtworkSize): ByteArray? {
            val baseUrl = PreferenceManager.getDefaultSharedPreferences(context).getString(BASE_URL_SETTING, BASE_URL)!!
            val service = Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(LastFmService::class.java)
            // execute blocks, so callers must be off the main thread. A failed HTTP status gives a
            // null body and so a null cover, while network errors throw IOException.
            val info = service.getAlbumInfo(artist, album, context.getString(R.string.lastfm_api_key)).execute().body()
            val url = info?.album?.image?.firstOrNull { it.size == size.apiSize }?.url
            if (url.isNullOrEmpty()) {
                return null
            }
            // use closes the response whether or not the body is read.
            return client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) response.body()?.bytes() else null
            }
        }
    }
}
