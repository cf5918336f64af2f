/*
 * Opens the privacy menu item of a started MainActivity and checks the MaterialDialog it shows.
 * The dialog has a shown "Privacy policy" title and exactly one WebView that has loaded the policy
 * page. Its "Dismiss" button closes it without leaving an "AboutDialog" fragment behind.
 */
package com.zallalor.timberx.dialogs

import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import com.zallalor.timberx.MainActivity
import com.zallalor.timberx.R
import com.zallalor.timberx.equalizer.allOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyDialogTest {
    @Test
    fun opensFromTheMenuWithThePolicyPageAndClosesOnItsButton() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity).clickMenuItem(R.id.menu_item_privacy)
        // Idling runs the click's posted work, so the dialog exists before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        val content = dialog.window!!.decorView
        // isShown is also required, so a hidden TextView with the same text does not satisfy the
        // check.
        assertTrue(content.allOf(android.widget.TextView::class.java).any { it.text == "Privacy policy" && it.isShown })
        // single() fails on zero WebViews or on more than one. lastLoadedUrl is what Robolectric's
        // shadow recorded from loadUrl.
        val page = content.allOf(WebView::class.java).single()
        assertEquals("https://policy-site.example/privacy", shadowOf(page).lastLoadedUrl)
        val button = content.allOf(Button::class.java).single { it.text == "Dismiss" }

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertNull(activity.supportFragmentManager.findFragmentByTag("AboutDialog"))
    }
}
