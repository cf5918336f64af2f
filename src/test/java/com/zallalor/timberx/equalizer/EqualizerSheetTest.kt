/*
 * Drives the equaliser sheet as a user would. It opens the sheet from MainActivity's menu, reads
 * the preset list, frequency labels and seek bars, and drags bars and knobs with synthesized touch
 * events. It then checks what EqualiserUtil and the EqualiserDao hold. Device effects come from
 * the host-side shadows: TestEqualizer has five bands, or ThreeBandEqualizer three. allOf, names,
 * button, openSheet and drag are shared with the other equaliser and dialog tests.
 */
package com.zallalor.timberx.equalizer

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zallalor.timberx.MainActivity
import com.zallalor.timberx.R
import com.zallalor.timberx.db.eq.EqualiserDao
import com.zallalor.timberx.ui.fragments.equalizer.DbBasedBoatDialogEqualizerFragment
import com.zallalor.timberx.ui.fragments.equalizer.EqualiserUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Depth-first and pre-order: the view itself comes first if it matches, then each child's subtree
 * in child order. Visibility is ignored, so hidden views are included.
 */
fun <T : View> View.allOf(type: Class<T>): List<T> =
    (if (type.isInstance(this)) listOf(type.cast(this)) else emptyList()) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allOf(type) } } ?: emptyList())

/**
 * Names are the texts of MaterialButtons with id presetName, in layout order. Only rows the
 * RecyclerView has bound as children appear, so presets scrolled out of view can be missing.
 */
fun RecyclerView.names() = allOf(MaterialButton::class.java).filter { it.id == R.id.presetName }.map { it.text.toString() }

/**
 * Exact text match. first throws NoSuchElementException when no bound button carries the name.
 */
fun RecyclerView.button(name: String) = allOf(MaterialButton::class.java).first { it.text == name }

/** Opens the equaliser sheet from the activity's menu, as a user would. */
fun openSheet(): DbBasedBoatDialogEqualizerFragment {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(activity).clickMenuItem(R.id.menu_item_equalizer)
    shadowOf(Looper.getMainLooper()).idle()
    // The cast fails if nothing was added under the "equalizer" tag.
    return activity.supportFragmentManager.findFragmentByTag("equalizer") as DbBasedBoatDialogEqualizerFragment
}

/**
 * A down, move and up gesture at the view's mid-height, 10 ms apart. x is in the view's own
 * coordinates, so 0.2 to 0.9 of the width slides a bar from near its left end to near its right.
 */
fun drag(view: View, fromX: Float, toX: Float) {
    val time = SystemClock.uptimeMillis()
    val y = view.height / 2f
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, toX, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, y, 0))
    // Idling runs whatever the touch handlers posted before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestEqualizer::class, TestBassBoost::class, TestPresetReverb::class])
class EqualizerSheetTest {
    @Before
    fun firstOpening() {
        // EqualiserUtil keeps its settings across tests in this process: start each as a first run.
        EqualiserUtil.setActiveEqualiser("")
        EqualiserUtil.setEqualizerEnabled(false)
    }

    @Test
    fun showsPresetsAppliesOneAndStoresATouchedBar() {
        val sheet = openSheet().requireView()
        val presets = sheet.findViewById<RecyclerView>(R.id.recyclerViewPreset)
        // Normal and Rock are the two presets TestEqualizer reports, and Custom is listed last.
        assertEquals(listOf("Normal", "BassBoost", "BoatX", "Max3D", "Rock", "Custom"), presets.names())
        val labels = sheet.allOf(TextView::class.java).map { it.text.toString() }
        // Labels come from TestEqualizer's centre frequencies in milliHertz: 60000 shows as 60Hz.
        assertTrue(labels.containsAll(listOf("60Hz", "230Hz", "910Hz", "3600Hz", "14000Hz")))
        val bars = sheet.allOf(SeekBar::class.java)
        // The max of 3000 spans the device range -1500..1500 mB, so progress = level + 1500.
        // BassBoost's stored third band of -750 shows as progress 750 below.
        assertEquals(3000, bars[0].max)

        presets.button("BassBoost").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("BassBoost", EqualiserUtil.getActiveEqualiser())
        assertEquals(listOf(3000, 3000, 750, 1250, 2450), bars.map { it.progress })

        // Dragging a bar while BassBoost is active makes Custom the active preset and stores the
        // bar under Custom. BassBoost's row keeps -750.
        drag(bars[2], bars[2].width * 0.2f, bars[2].width * 0.9f)
        val dao = GlobalContext.get().get<EqualiserDao>()
        assertEquals("Custom", EqualiserUtil.getActiveEqualiser())
        assertEquals(bars[2].progress - 1500, dao.getActiveEqData("Custom")!!.seek_pos3)
        assertEquals(-750, dao.getActiveEqData("BassBoost")!!.seek_pos3)
        // The save control sits in the same row as the Custom button and is shown after the drag.
        assertTrue(presets.button("Custom").let { (it.parent as View).findViewById<View>(R.id.save).isShown })
    }

    /**
     * The method-level shadow puts ThreeBandEqualizer in place of TestEqualizer, so the bands are
     * 60, 910 and 14000 Hz. Bar index 2 is then the last band, and dragging it still writes
     * seek_pos3 of Custom.
     */
    @Test
    @Config(shadows = [ThreeBandEqualizer::class])
    fun aDeviceWithThreeBandsGetsThreeWorkingBars() {
        val sheet = openSheet().requireView()
        val labels = sheet.allOf(TextView::class.java).map { it.text.toString() }
        assertTrue(labels.containsAll(listOf("60Hz", "910Hz", "14000Hz")))
        val bars = sheet.allOf(SeekBar::class.java)
        drag(bars[2], bars[2].width * 0.2f, bars[2].width * 0.9f)
        val dao = GlobalContext.get().get<EqualiserDao>()
        assertEquals(bars[2].progress - 1500, dao.getActiveEqData("Custom")!!.seek_pos3)
    }

    @Test
    fun knobsAndSwitchAreStoredAndTheSwitchIsRememberedOnTheNextOpening() {
        val fragment = openSheet()
        val sheet = fragment.requireView()
        val bass = sheet.findViewById<View>(R.id.controllerBass)
        drag(bass, bass.width * 0.1f, bass.width * 0.9f)
        val dao = GlobalContext.get().get<EqualiserDao>()
        // The bass knob writes into the row of whichever preset is active, so that name is read
        // back first.
        val active = dao.getActiveEqData(EqualiserUtil.getActiveEqualiser()!!)!!
        assertTrue(active.bassStrength > 0)
        val switch = sheet.findViewById<SwitchCompat>(R.id.equalizer_switch)
        // Off at first because @Before disabled it. The click stores the enabled state in
        // EqualiserUtil at once, with no idle needed.
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(EqualiserUtil.isEqualizerEnabled())
        // Back dismisses the sheet. A new activity and sheet then show the switch state remembered
        // by EqualiserUtil.
        sheet.findViewById<View>(R.id.equalizer_back_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.isAdded)
        assertTrue(openSheet().requireView().findViewById<SwitchCompat>(R.id.equalizer_switch).isChecked)
    }
}
