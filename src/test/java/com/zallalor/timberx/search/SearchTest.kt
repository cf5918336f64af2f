/*
 * Robolectric tests of the search screen, run against a three-song library that is installed
 * before each test. The first test opens search from MainActivity's menu and types into the search
 * field. It waits until the song, album and artist lists show the matches for the latest text,
 * then leaves through the back button. The second test builds a SearchViewModel by hand in its own
 * ViewModelStore and clears the store between two searches. It checks that no results ever arrive.
 */
package com.zallalor.timberx.search

import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.zallalor.timberx.MainActivity
import com.zallalor.timberx.R
import com.zallalor.timberx.TestMediaStore
import com.zallalor.timberx.equalizer.allOf
import com.zallalor.timberx.ui.fragments.NowPlayingFragment
import com.zallalor.timberx.ui.fragments.SearchFragment
import com.zallalor.timberx.ui.viewmodels.SearchResults
import com.zallalor.timberx.ui.viewmodels.SearchViewModel
import com.zallalor.timberx.waitFor
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun library() {
        // Both test methods match against these two albums and two artists, and every expectation
        // below is traced from these titles.
        val library = TestMediaStore.install()
        library.addSong(1, "Come Together", "The Beatles", "Abbey Road", 10, 259_000)
        library.addSong(2, "Something", "The Beatles", "Abbey Road", 10, 182_000)
        library.addSong(3, "So What", "Miles Davis", "Kind of Blue", 11, 562_000)
    }

    @Test
    fun listsMatchingSongsAlbumsAndArtistsForTheNewestText() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity).clickMenuItem(R.id.menu_item_search)
        // Idling the main looper commits the fragment transaction started by the menu click, so
        // the cast below finds a SearchFragment rather than the previous screen.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container) as SearchFragment
        val view = screen.requireView()
        fun shown(id: Int) = view.findViewById<RecyclerView>(id).allOf(TextView::class.java).map { it.text.toString() }
        // The order is songs, albums, artists, and each expected triple below follows it.
        fun shownAll() = listOf(shown(R.id.rvSongs), shown(R.id.rvAlbums), shown(R.id.rvArtist))
        val search = view.findViewById<EditText>(R.id.etSearch)

        search.setText("e")
        // Every album and artist name contains an e but "So What" does not, so two songs are
        // listed; the artists come back sorted by name, not in the order they were added.
        waitFor { shownAll() == listOf(listOf("Come Together", "Something"), listOf("Abbey Road", "Kind of Blue"), listOf("Miles Davis", "The Beatles")) }
        search.setText("blue")
        // Lower-case "blue" still finds "Kind of Blue", so matching ignores case; no song title or
        // artist contains it, so those two lists must empty out.
        waitFor { shownAll() == listOf(emptyList(), listOf("Kind of Blue"), emptyList()) }
        search.setText("")
        // Empty text clears all three lists rather than matching everything.
        waitFor { shownAll() == listOf(emptyList<String>(), emptyList(), emptyList()) }

        view.findViewById<ImageView>(R.id.btnBack).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is NowPlayingFragment }
    }

    @Test
    fun aClearedViewModelCancelsItsSearches() {
        val store = ViewModelStore()
        // A hand-made factory is needed because SearchViewModel takes a ContentResolver and a
        // dispatcher in its constructor.
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SearchViewModel(RuntimeEnvironment.getApplication().contentResolver, Dispatchers.Main) as T
        })[SearchViewModel::class.java]
        viewModel.search("the")
        // Clearing the store runs the view model's onCleared, so both the search already started
        // and the one asked for afterwards should be cancelled.
        store.clear()
        viewModel.search("so")
        // The real-time sleep gives any search that was not cancelled time to finish, and idling
        // the main looper then runs whatever it posted to Dispatchers.Main.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // Both "the" (The Beatles, Come Together) and "so" (Something, So What) match songs, so
        // anything but the default empty SearchResults means a search outlived the cleared store.
        assertEquals(SearchResults(), viewModel.searchResults.value)
    }
}
