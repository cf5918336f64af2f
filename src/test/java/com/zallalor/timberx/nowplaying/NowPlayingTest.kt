/*
 * Tests what the now-playing screen and the bottom controls show. startOnSavedQueue fills a
 * two-song TestMediaStore, writes the queue row with saveQueue and starts MainActivity. Both
 * screens load the saved song and then follow later writes to that row. Other tests call the
 * binding adapters directly on bare views: setDuration, the play, repeat and shuffle icon setters,
 * and setLastFmAlbumImage. That last one takes a cover from the LastFmStubServer or else from
 * album art registered on the provider.
 */
package com.zallalor.timberx.nowplaying

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.session.PlaybackState
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zallalor.timberx.MainActivity
import com.zallalor.timberx.R
import com.zallalor.timberx.TestMediaStore
import com.zallalor.timberx.network.models.ArtworkSize
import com.zallalor.timberx.saveQueue
import com.zallalor.timberx.useLastFmStub
import com.zallalor.timberx.ui.bindings.setDuration
import com.zallalor.timberx.ui.bindings.setLastFmAlbumImage
import com.zallalor.timberx.ui.bindings.setPlayState
import com.zallalor.timberx.ui.bindings.setRepeatMode
import com.zallalor.timberx.ui.bindings.setShuffleMode
import com.zallalor.timberx.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Reads the resource id Robolectric recorded when the drawable was created, so icons compare by
 * R.drawable id.
 */
fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

/** Saves a queue on song 1 of a two-song library and starts the app. */
fun startOnSavedQueue(path: String? = null): MainActivity {
    // Runs before the activity is built, so the app's Last.fm requests go to the local server.
    useLastFmStub()
    val library = TestMediaStore.install()
    // Song 1 is 259_000 ms on album 10 and carries the optional path. Song 2 is on album 11.
    library.addSong(1, "Come Together", "The Beatles", "Abbey Road", 10, 259_000, path)
    library.addSong(2, "So What", "Miles Davis", "Kind of Blue", 11, 562_000)
    // Current song 1 at 65_000 ms, playing, repeat 2, shuffle 1, titled "All songs". Below, these
    // show as 1:05, the pause icon, repeat-all and shuffle-on.
    saveQueue(1, 65_000, PlaybackState.STATE_PLAYING, 2, 1, "All songs")
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NowPlayingTest {
    @Test
    fun bothScreensShowTheSavedSongAndFollowTheQueue() {
        val activity = startOnSavedQueue()
        val nowPlaying = activity.findViewById<View>(R.id.container)
        val controls = activity.findViewById<View>(R.id.bottomControlsContainer)
        waitFor { nowPlaying.text(R.id.songTitle) == "Come Together" && controls.text(R.id.songTitle) == "Come Together" }
        for (screen in listOf(nowPlaying, controls)) {
            assertEquals("The Beatles", screen.text(R.id.songArtist))
            // 65_000 ms is 1 minute 5 seconds. The seek bar works in milliseconds: progress 65_000
            // of max 259_000.
            assertEquals("1:05", screen.text(R.id.progressText))
            assertEquals(65_000, screen.findViewById<SeekBar>(R.id.seekBar).progress)
            assertEquals(259_000, screen.findViewById<SeekBar>(R.id.seekBar).max)
            assertEquals(R.drawable.ic_pause, screen.icon(R.id.btnTogglePlayPause))
            assertEquals(R.drawable.ic_repeat_all, screen.icon(R.id.btnRepeat))
            assertEquals(R.drawable.ic_shuffle_on, screen.icon(R.id.btnShuffle))
        }
        assertEquals("All songs", nowPlaying.text(R.id.toolbarTitle))
        assertEquals(View.GONE, nowPlaying.findViewById<View>(R.id.upNext).visibility)

        // Rewriting the same row moves both screens to song 2, paused, repeat 0, shuffle 0, titled
        // "Jazz".
        saveQueue(2, 0, PlaybackState.STATE_PAUSED, 0, 0, "Jazz")
        waitFor { nowPlaying.text(R.id.songTitle) == "So What" && controls.text(R.id.songTitle) == "So What" }
        assertEquals("Jazz", nowPlaying.text(R.id.toolbarTitle))
        // The bottom controls use btnPlayPause, while the now-playing screen uses
        // btnTogglePlayPause.
        assertEquals(R.drawable.ic_play, controls.icon(R.id.btnPlayPause))
        assertEquals(R.drawable.ic_repeat_off, nowPlaying.icon(R.id.btnRepeat))

        // Clicking the controls' root expands the sheet. Fully expanded, the dim overlay is at
        // alpha 1.
        controls.findViewById<View>(R.id.rootView).performClick()
        waitFor { activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(1f, activity.binding.dimOverlay.alpha)
        controls.findViewById<View>(R.id.btnCollapse).performClick()
        waitFor { activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED }
    }

    @Test
    fun anEmptyQueueLeavesTheViewsEmpty() {
        // No saveQueue here, so no queue row exists. Both screens keep an empty title and artist
        // although the library has a song.
        TestMediaStore.install().addSong(1, "Come Together", "The Beatles", "Abbey Road", 10, 259_000)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only drains the main looper once.
        waitFor { true }
        for (id in listOf(R.id.container, R.id.bottomControlsContainer)) {
            val screen = activity.findViewById<View>(id)
            assertEquals("", screen.text(R.id.songTitle))
            assertEquals("", screen.text(R.id.songArtist))
        }
    }

    @Test
    fun durationsShowAsMinutesAndSeconds() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // Milliseconds show as m:ss with seconds rounded down: 59_999 is 0:59. Minutes are not
        // split into hours, so 3_600_000 is 60:00.
        val shown = listOf(0, 59_999, 61_000, 3_600_000).map { setDuration(view, it); view.text.toString() }
        assertEquals(listOf("0:00", "0:59", "1:01", "60:00"), shown)
    }

    @Test
    fun eachStateHasItsIcon() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        // Applies one state through the given setter, then reads the resource id of the drawable
        // it put on the view.
        fun shown(set: (Int) -> Unit, state: Int): Int = set(state).let { shadowOf(view.drawable).createdFromResId }
        assertEquals(R.drawable.ic_play, shown({ setPlayState(view, it) }, PlaybackState.STATE_PAUSED))
        assertEquals(R.drawable.ic_pause, shown({ setPlayState(view, it) }, PlaybackState.STATE_PLAYING))
        // Repeat 0, 1 and 2 map to off, one and all. Shuffle 0 and 1 map to off and on.
        assertEquals(R.drawable.ic_repeat_off, shown({ setRepeatMode(view, it) }, 0))
        assertEquals(R.drawable.ic_repeat_one, shown({ setRepeatMode(view, it) }, 1))
        assertEquals(R.drawable.ic_repeat_all, shown({ setRepeatMode(view, it) }, 2))
        assertEquals(R.drawable.ic_shuffle_off, shown({ setShuffleMode(view, it) }, 0))
        assertEquals(R.drawable.ic_shuffle_on, shown({ setShuffleMode(view, it) }, 1))
    }

    @Test
    fun albumImageComesFromLastFmOrElseFromTheDevice() {
        val context = RuntimeEnvironment.getApplication()
        val art = ByteArrayOutputStream()
        // An 8x8 red PNG, registered below as the device's art for album 11.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, art)
        TestMediaStore.install().addAlbumArt(11, art.toByteArray())
        useLastFmStub()
        val view = ImageView(context)
        fun cover(artist: String?, album: String?, artworkId: Long): Bitmap {
            view.setImageDrawable(null)
            setLastFmAlbumImage(view, artist, album, ArtworkSize.MEGA, artworkId)
            waitFor { view.drawable != null }
            return (view.drawable as BitmapDrawable).bitmap
        }
        // For a known artist and album the cover comes from the LastFmStubServer: 500 px wide,
        // with the server's colour at its centre, not the red device art.
        val lastFmCover = cover("The Beatles", "Abbey Road", 11)
        assertEquals(500, lastFmCover.width)
        assertEquals(Color.parseColor("#1E88E5"), lastFmCover.getPixel(250, 250))
        // An album the server lacks falls back to the device art for artworkId 11, hence red. With
        // no names and an id that has no art, the ic_album placeholder is shown.
        assertEquals(Color.RED, cover("Nobody", "Unknown", 11).getPixel(4, 4))
        assertEquals(R.drawable.ic_album, cover(null, null, 99).let { shadowOf(view.drawable).createdFromResId })
    }
}
