/*
 * Starts the app under Robolectric against a local LastFmStubServer, then dumps what a user would
 * see: the text of each shown view, and a PNG of the whole window. The order matters. The Last.fm
 * base URL is stored before the activity is built, and the main looper is drained so posted work
 * lands. Only then is the decor view walked and drawn.
 */
package com.zallalor.timberx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zallalor.timberx.network.LastFmService
import com.zallalor.timberx.stubs.LastFmStubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric: launches MainActivity as Android would, prints the texts
 * visible on the screen and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        LastFmStubServer().use { lastFm ->
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(LastFmService.BASE_URL_SETTING, lastFm.baseUrl()).commit()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val screen = activity.window.decorView
            printTexts(screen)
            // The bitmap takes the decor view's laid-out size. With the class's NATIVE graphics
            // mode, draw puts real pixels into it.
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            // The path is relative to the working directory. If the target folder is missing,
            // outputStream throws.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to target/screen.png")
        }
    }

    private fun printTexts(view: View) {
        // A view that is not shown, or whose on-screen visible rect is empty because it is clipped
        // or off-screen, is skipped along with all its children.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
