/*
 * Checks the lyrics screen against a real audio file. audioFile writes a short MP3 to the cache
 * directory and, when lyrics are given, tags it through jaudiotagger. openLyrics saves a queue
 * whose current song points at that path, waits for the now-playing title, then presses the lyrics
 * button and returns the lyrics fragment's view. Tests then read the lyrics text, and the first
 * also goes back to the now-playing fragment.
 */
package com.zallalor.timberx.nowplaying

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.zallalor.timberx.MainActivity
import com.zallalor.timberx.R
import com.zallalor.timberx.equalizer.allOf
import com.zallalor.timberx.ui.fragments.LyricsFragment
import com.zallalor.timberx.ui.fragments.NowPlayingFragment
import com.zallalor.timberx.waitFor
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LyricsTest {
    /** An MP3 file of silent frames, with the lyrics tag when lyrics are given. */
    private fun audioFile(name: String, lyrics: String?): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.mp3")
        // Forty copies of one 417-byte frame with a fixed three-byte header make up the audio
        // data. The rest of each frame stays zero.
        val frame = ByteArray(417).apply { this[0] = 0xFF.toByte(); this[1] = 0xFB.toByte(); this[2] = 0x90.toByte() }
        file.outputStream().use { out -> repeat(40) { out.write(frame) } }
        if (lyrics != null) {
            val audio = AudioFileIO.read(file)
            audio.tagOrCreateAndSetDefault.setField(FieldKey.LYRICS, lyrics)
            // commit writes the tag into the file on disk, where the app reads it by path.
            audio.commit()
        }
        return file.absolutePath
    }

    private fun openLyrics(path: String): View {
        // The path is attached to song 1 of the library, the song the saved queue is on.
        val activity = startOnSavedQueue(path)
        waitFor { activity.findViewById<View>(R.id.container).text(R.id.songTitle) == "Come Together" }
        activity.findViewById<View>(R.id.btnLyrics).performClick()
        // The lyrics fragment replaces the now-playing one in the same container.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is LyricsFragment }
        return activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
    }

    @Test
    fun showsTheLyricsTagOfTheCurrentSongsFileAndBackReturns() {
        val lyrics = openLyrics(audioFile("lyrics", "Here come old flat top\nHe come grooving up slowly"))
        // The lyrics text starts empty and is filled later, so it is awaited before being
        // compared.
        waitFor { lyrics.text(R.id.songLyrics).isNotEmpty() }
        assertEquals("Here come old flat top\nHe come grooving up slowly", lyrics.text(R.id.songLyrics))
        assertTrue(lyrics.allOf(TextView::class.java).any { it.text == "Come Together" })
        // The screen's single progress bar is GONE once the lyrics are shown.
        assertEquals(View.GONE, lyrics.allOf(ProgressBar::class.java).single().visibility)
        val activity = lyrics.context as MainActivity
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is NowPlayingFragment }
    }

    @Test
    fun aFileWithoutLyricsSaysSo() {
        val lyrics = openLyrics(audioFile("plain", null))
        waitFor { lyrics.text(R.id.songLyrics).isNotEmpty() }
        // A file with no lyrics tag shows "No lyrics" instead of staying empty.
        assertEquals("No lyrics", lyrics.text(R.id.songLyrics))
    }
}
