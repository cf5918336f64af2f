/*
 * Covers saving, listing and deleting named presets in the equaliser sheet. Before each test the
 * active preset is reset, the sheet opened and the first bar dragged, so Custom holds a changed
 * band. saveCustomAs presses Custom's save control, types into the create dialog and confirms. The
 * dialogs are child fragments of the sheet, found by tag, and each outcome is checked in the
 * EqualiserDao and in the preset list.
 */
package com.zallalor.timberx.equalizer

import android.os.Looper
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.zallalor.timberx.R
import com.zallalor.timberx.db.eq.EqualiserDao
import com.zallalor.timberx.db.eq.EqualiserEntity
import com.zallalor.timberx.ui.fragments.equalizer.DbBasedBoatDialogEqualizerFragment
import com.zallalor.timberx.ui.fragments.equalizer.EqualiserUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestEqualizer::class, TestBassBoost::class, TestPresetReverb::class])
class SavedPresetsTest {
    private val dao: EqualiserDao get() = GlobalContext.get().get()
    private lateinit var sheet: DbBasedBoatDialogEqualizerFragment
    /**
     * A getter, so it always reads the sheet's current view. It is only usable after
     * openSheetOnCustom has set sheet.
     */
    private val presets get() = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerViewPreset)

    @Before
    fun openSheetOnCustom() {
        EqualiserUtil.setActiveEqualiser("")
        sheet = openSheet()
        val bar = sheet.requireView().allOf(SeekBar::class.java)[0]
        // Dragging from 0.1 to 0.8 of the width lifts band one above the -1500 floor, which
        // savesCustomUnderANameAndListsIt checks.
        drag(bar, bar.width * 0.1f, bar.width * 0.8f)
    }

    private fun dialog(tag: String): MaterialDialog {
        // Idling first lets the DialogFragment be added and its dialog created. A missing tag
        // makes the cast fail on null.
        shadowOf(Looper.getMainLooper()).idle()
        return (sheet.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as MaterialDialog
    }

    private fun saveCustomAs(name: String) {
        presets.button("Custom").let { (it.parent as android.view.View).findViewById<android.view.View>(R.id.save) }.performClick()
        val dialog = dialog("CreateEqualiserDialog")
        dialog.getInputField().setText(name)
        // POSITIVE confirms. What happens then depends on the text just set.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun savesCustomUnderANameAndListsIt() {
        saveCustomAs("Party")
        val custom = dao.getActiveEqData("Custom")!!
        // The saved preset copies every column of Custom, and only the name differs.
        assertEquals(custom.copy(name = "Party"), dao.getActiveEqData("Party"))
        assertTrue(custom.seek_pos1 > -1500)
        assertTrue("Party" in presets.names())
    }

    @Test
    fun refusesAnEmptyName() {
        val before = dao.getEqDataList()
        // Whitespace counts as empty: a toast appears and no row is added, so the list matches the
        // one read before.
        saveCustomAs("  ")
        assertEquals("Enter a name for the equaliser", ShadowToast.getTextOfLatestToast())
        assertEquals(before, dao.getEqDataList())
    }

    @Test
    fun deletesASavedPresetOnConfirmationOnly() {
        saveCustomAs("Party")
        presets.button("Party").performLongClick()
        // NEGATIVE cancels and the preset stays listed. Only POSITIVE, below, removes both the row
        // and the list entry.
        dialog("DeleteEqualiserDialog").getActionButton(WhichButton.NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("Party" in presets.names())

        presets.button("Party").performLongClick()
        dialog("DeleteEqualiserDialog").getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dao.getActiveEqData("Party"))
        assertFalse("Party" in presets.names())
    }

    @Test
    fun refusesToDeleteCustomAndDevicePresets() {
        // Each position is scrolled into view first because button only finds bound rows.
        for ((position, name) in listOf(5 to "Custom", 0 to "Normal")) {
            presets.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            presets.button(name).performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Unable to delete", ShadowToast.getTextOfLatestToast())
            assertNull(sheet.childFragmentManager.findFragmentByTag("DeleteEqualiserDialog"))
        }
        // The table still holds six rows, so neither refused long-press deleted anything.
        assertEquals(6, dao.getEqDataList().size)
    }
}
