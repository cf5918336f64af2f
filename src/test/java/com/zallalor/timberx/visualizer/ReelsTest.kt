/*
 * Robolectric tests of the visualizer screen, reached through MainActivity's btnVisual button. The
 * first test checks that entering it hides the action bar and sets the fullscreen flag. It also
 * checks that the RecyclerView holds three reels with an animated, a black and a full-saturation
 * hue background. Then it checks that a GIF picked on the middle reel through the picker dialog
 * replaces that reel's album art alone. The second test rebinds one view holder from the hue reel
 * to the black one and checks that the black background survives. The third test checks that the
 * bars return after going back to NowPlayingFragment.
 */
package com.zallalor.timberx.visualizer

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.views.GPHMediaView
import com.zallalor.timberx.MainActivity
import com.zallalor.timberx.R
import com.zallalor.timberx.equalizer.allOf
import com.zallalor.timberx.ui.fragments.NowPlayingFragment
import com.zallalor.timberx.ui.visualizer.ReelFragment
import com.zallalor.timberx.ui.visualizer.ReelsAdapter
import com.zallalor.timberx.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReelsTest {
    @Test
    fun showsThreeReelsWithoutBarsAndAPickedGifOnItsReelAlone() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnVisual).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is ReelFragment }
        // Advancing the main looper's clock by half a second runs any work posted with a delay up
        // to that long before the bar checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(activity.supportActionBar!!.isShowing)
        // Infix and binds tighter than !=, so this tests the fullscreen bit alone.
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)

        val reels = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, reels.adapter!!.itemCount)
        // A holder exists only for laid-out positions, so the reel is scrolled into view and the
        // looper idled before the lookup; otherwise the !! would fail.
        fun reel(position: Int): View {
            reels.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            return reels.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals(3, (reel(0).background as AnimationDrawable).numberOfFrames)
        assertEquals(Color.BLACK, (reel(1).background as ColorDrawable).color)
        // The third reel's background runs through the hues at full saturation and value.
        val hsv = FloatArray(3).also { Color.colorToHSV((reel(2).background as ColorDrawable).color, it) }
        // Only saturation and value are fixed; the hue is left unchecked because it moves with the
        // cycle.
        assertEquals(listOf(1f, 1f), listOf(hsv[1], hsv[2]))

        reel(1).findViewById<View>(R.id.albumArt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click on the album art must have shown the picker under the tag giphy_dialog; the
        // cast fails if the fragment or its dialog is of another kind.
        val picker = (activity.supportFragmentManager.findFragmentByTag("giphy_dialog") as DialogFragment).dialog as AlertDialog
        // single() also asserts that the picker holds exactly one text field.
        picker.window!!.decorView.allOf(EditText::class.java).single().setText("dancing duck")
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reel 1 must show the GIF and hide its art, while reels 0 and 2 must do the opposite, so
        // the pick cannot leak to other reels.
        for (position in 0..2) {
            val gif = reel(position).findViewById<GPHMediaView>(R.id.gifView)
            assertEquals(position == 1, gif.visibility == View.VISIBLE)
            assertEquals(position != 1, reel(position).findViewById<View>(R.id.albumArt).visibility == View.VISIBLE)
        }
        // The picker builds its Media with the typed term as the id, so the id names what was
        // picked.
        assertEquals("dancing duck", reel(1).findViewById<GPHMediaView>(R.id.gifView).media!!.id)
    }

    @Test
    fun aReelReboundFromTheHueCycleKeepsItsNewBackground() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnVisual).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is ReelFragment }
        val reels = activity.findViewById<RecyclerView>(R.id.recyclerView)
        reels.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        val holder = reels.findViewHolderForAdapterPosition(2) as ReelsAdapter.ViewHolder
        // A fast scroll binds the view to the hue reel and, before a frame passes, to the black one.
        (reels.adapter as ReelsAdapter).bindViewHolder(holder, 2)
        (reels.adapter as ReelsAdapter).bindViewHolder(holder, 1)
        // Had the hue cycle started by the first bind kept running, half a second would let it
        // repaint this view; black here shows that the second bind took over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(Color.BLACK, (holder.itemView.background as ColorDrawable).color)
    }

    @Test
    fun barsComeBackWhenTheReelsAreLeft() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnVisual).performClick()
        // This test does not wait for ReelFragment; the half-second idle must be enough for the
        // bars to hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(activity.supportActionBar!!.isShowing)
        // Going back through the dispatcher takes the same path as the system back button.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is NowPlayingFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(activity.supportActionBar!!.isShowing)
        // The whole fullscreen bit must be cleared, not just the action bar shown again.
        assertEquals(0, activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}
