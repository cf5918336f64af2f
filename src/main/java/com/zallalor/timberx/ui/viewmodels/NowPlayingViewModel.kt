/*
 * Turns each saved queue row from QueueDao into MediaData. A new row cancels any pending lookup,
 * then the current song's MediaStore row is read on the IO dispatcher and the merged result is set
 * from the view model's own scope. queueData only maps the title. currentData has no value until a
 * row with a currentId arrives.
 */
package com.zallalor.timberx.ui.viewmodels

import android.content.ContentResolver
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.zallalor.timberx.db.QueueDao
import com.zallalor.timberx.db.QueueEntity
import com.zallalor.timberx.models.MediaData
import com.zallalor.timberx.models.QueueData
import com.zallalor.timberx.ui.viewmodels.base.CoroutineViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The current song of the saved playback queue, shared by the activity's screens. The queue row
 * names the song; its title, artist, album and duration come from the device's media library.
 */
class NowPlayingViewModel(
    private val contentResolver: ContentResolver,
    queueDao: QueueDao,
    mainDispatcher: CoroutineDispatcher
) : CoroutineViewModel(mainDispatcher) {
    private val queue = queueDao.getQueueData()
    /**
     * The pending song lookup, cancelled by each new queue row.
     */
    private var loading: Job? = null

    /**
     * A null queue row gives a QueueData whose title is null.
     */
    val queueData: LiveData<QueueData> = queue.map { QueueData(it?.queueTitle) }

    val currentData: LiveData<MediaData> = MediatorLiveData<MediaData>().apply {
        addSource(queue) { entity ->
            loading?.cancel()
            // With no row or no currentId, the previous value stays and nothing is read.
            val id = entity?.currentId ?: return@addSource
            loading = launch {
                value = withContext(Dispatchers.IO) { readSong(id, entity) }
            }
        }
    }

    /**
     * Starts from the queue's playback fields and adds the song's tags only when MediaStore has
     * the id. Otherwise title, artist, album, artworkId and duration stay null.
     */
    private fun readSong(id: Long, queue: QueueEntity): MediaData {
        val projection = arrayOf(
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION
        )
        val song = MediaData(
            id, position = queue.currentSeekPos?.toInt(), state = queue.playState,
            repeatMode = queue.repeatMode, shuffleMode = queue.shuffleMode
        )
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
            "${MediaStore.Audio.Media._ID} = ?", arrayOf(id.toString()), null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Indexes follow the projection: 0 is the title and 4 the duration. artworkId is
                // the album id, which the album-art binding appends to its content URI.
                return song.copy(
                    title = cursor.getString(0), artist = cursor.getString(1), album = cursor.getString(2),
                    artworkId = cursor.getLong(3), duration = cursor.getInt(4)
                )
            }
        }
        return song
    }
}
