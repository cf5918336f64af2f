/*
 * Starts MainActivity normally under Robolectric and checks how it is wired. Its binding holds a
 * MainViewModel, it has an action bar, and the two containers host the now-playing and
 * bottom-controls fragments.
 */
package com.zallalor.timberx

import com.zallalor.timberx.ui.fragments.BottomControlsFragment
import com.zallalor.timberx.ui.fragments.NowPlayingFragment
import com.zallalor.timberx.ui.viewmodels.MainViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsWithMainActivityBoundToItsViewModel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Draining the main looper lets pending fragment transactions finish before the containers
        // are inspected.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.viewModel is MainViewModel)
        assertNotNull(activity.supportActionBar)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is NowPlayingFragment)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.bottomControlsContainer) is BottomControlsFragment)
    }
}
