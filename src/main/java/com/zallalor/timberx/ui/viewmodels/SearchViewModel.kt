/*
 * Searches the song titles, album names and artist names in MediaStore for the given text. Each
 * runs its own query, and the three sorted name lists are published together as one SearchResults
 * on a LiveData that starts empty.
 */
package com.zallalor.timberx.ui.viewmodels

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zallalor.timberx.ui.viewmodels.base.CoroutineViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Its defaults, three empty lists, are also the starting value and the value for empty text.
 */
data class SearchResults(
    val songs: List<String> = emptyList(),
    val albums: List<String> = emptyList(),
    val artists: List<String> = emptyList()
)

/**
 * Searches the device's media library by name. A newer text cancels the search still running for
 * an older one, so only the newest text's results are shown.
 */
class SearchViewModel(
    private val contentResolver: ContentResolver,
    mainDispatcher: CoroutineDispatcher
) : CoroutineViewModel(mainDispatcher) {
    private val results = MutableLiveData(SearchResults())
    private var searching: Job? = null

    val searchResults: LiveData<SearchResults> = results

    fun search(text: String) {
        searching?.cancel()
        // Empty text clears the results at once without querying. The cancel above still stops an
        // older search.
        if (text.isEmpty()) {
            results.value = SearchResults()
            return
        }
        searching = launch {
            // The three queries run one after another on IO, and the value is set only after all
            // three return.
            results.value = withContext(Dispatchers.IO) {
                SearchResults(
                    find(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.TITLE, text),
                    find(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, MediaStore.Audio.Albums.ALBUM, text),
                    find(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, MediaStore.Audio.Artists.ARTIST, text)
                )
            }
        }
    }

    private fun find(uri: Uri, column: String, text: String): List<String> {
        val names = mutableListOf<String>()
        // The text is wrapped in % for a contains match, and results are sorted by the same
        // column. For example, "love" matches "Lovesong".
        contentResolver.query(uri, arrayOf(column), "$column LIKE ?", arrayOf("%$text%"), column)?.use { cursor ->
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0))
            }
        }
        return names
    }
}
