/*
 * Binding adapter that loads an album cover for an ImageView away from the main thread and then
 * sets the result on the main thread. It tries Last.fm first and the device's album art second.
 * Both loaders return null instead of throwing for the failures they expect, so the adapter only
 * chooses between a bitmap and the placeholder.
 */
package com.zallalor.timberx.ui.bindings

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.zallalor.timberx.R
import com.zallalor.timberx.network.LastFmService
import com.zallalor.timberx.network.models.ArtworkSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

private val albumArtUri = Uri.parse("content://media/external/audio/albumart")

/**
 * Shows the album's cover from Last.fm in the given size; where Last.fm has none, the device's
 * album art for artworkId; the placeholder where neither has one.
 */
@BindingAdapter("artist", "album", "artworkSize", "artworkId")
fun setLastFmAlbumImage(view: ImageView, artist: String?, album: String?, artworkSize: ArtworkSize, artworkId: Long) {
    val context = view.context.applicationContext
    GlobalScope.launch(Dispatchers.Main) {
        // The network request and the content-resolver read both block, so they run on the IO
        // dispatcher. Only setting the image happens on Main.
        val cover = withContext(Dispatchers.IO) {
            lastFmCover(context, artist, album, artworkSize) ?: deviceAlbumArt(context, artworkId)
        }
        if (cover != null) view.setImageBitmap(cover) else view.setImageResource(R.drawable.ic_album)
    }
}

private fun lastFmCover(context: Context, artist: String?, album: String?, size: ArtworkSize): Bitmap? {
    // Without both names there is nothing to ask Last.fm, so the device art is tried instead.
    if (artist.isNullOrEmpty() || album.isNullOrEmpty()) {
        return null
    }
    // Only IO failures are caught here. Bytes that don't decode give a null bitmap, which also
    // falls through to the device art.
    return try {
        LastFmService.albumImage(context, artist, album, size)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    } catch (e: IOException) {
        null
    }
}

private fun deviceAlbumArt(context: Context, artworkId: Long): Bitmap? = try {
    // The album id becomes the last path segment of the album-art URI. An id with no art makes
    // openInputStream throw, and that is caught below.
    context.contentResolver.openInputStream(ContentUris.withAppendedId(albumArtUri, artworkId))?.use {
        BitmapFactory.decodeStream(it)
    }
} catch (e: Exception) {
    // No album art for this id.
    null
}
