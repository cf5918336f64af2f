/*
 * Sets up the app's main window: it inflates main_activity through data binding, hands it the
 * MainViewModel supplied by Koin, and places the now-playing and bottom-controls fragments into
 * their containers. A bottom sheet holds the controls, and its slide progress drives the alpha of
 * a dimming overlay. openScreen swaps other screens into the same container, and the search menu
 * item uses it; the equaliser and privacy items open dialogs instead. binding must be assigned
 * before bottomSheetBehavior is first read, which the order of steps in onCreate ensures.
 */
package com.zallalor.timberx

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zallalor.timberx.databinding.MainActivityBinding
import com.zallalor.timberx.ui.dialogs.PrivacyPolicyDialog
import com.zallalor.timberx.ui.fragments.BottomControlsFragment
import com.zallalor.timberx.ui.fragments.NowPlayingFragment
import com.zallalor.timberx.ui.fragments.SearchFragment
import com.zallalor.timberx.ui.fragments.equalizer.DbBasedBoatDialogEqualizerFragment
import com.zallalor.timberx.ui.viewmodels.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {
    /**
     * Koin's viewModel delegate resolves the instance on first access, which happens in onCreate.
     */
    private val viewModel: MainViewModel by viewModel()
    lateinit var binding: MainActivityBinding
    /**
     * Lazy so that BottomSheetBehavior.from runs only after onCreate has set binding; reading
     * binding earlier throws, because it is lateinit.
     */
    val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(binding.bottomSheetParent) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData read by the layout's binding expressions is not
        // observed.
        binding.lifecycleOwner = this

        // Only on a fresh start; after recreation the fragment manager restores both fragments,
        // and replacing them again would discard their restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, NowPlayingFragment())
                .replace(R.id.bottomControlsContainer, BottomControlsFragment())
                .commit()
        }
        // The screen behind the sheet dims as the sheet expands.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            // slideOffset runs from -1 when hidden, through 0 when collapsed, to 1 when expanded;
            // clamping gives alpha 0 for -0.4 and 0.5 for 0.5, so the overlay stays clear below
            // collapsed.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                binding.dimOverlay.alpha = slideOffset.coerceAtLeast(0f)
            }
        })
    }

    /** Shows a screen in the container; back returns to the one before. */
    fun openScreen(fragment: Fragment) {
        // Each call adds one back stack entry, so opening search twice takes two Back presses to
        // return to the first screen.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Returning true makes the inflated menu display.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items fall through to return true; any other id goes to the superclass.
        when (item.itemId) {
            R.id.menu_item_search -> openScreen(SearchFragment())
            // Session 0 is the output mix: this part of the app has no player of its own.
            R.id.menu_item_equalizer -> DbBasedBoatDialogEqualizerFragment.newBuilder()
                .setAudioSessionId(0)
                .build()
                .show(supportFragmentManager, "equalizer")
            R.id.menu_item_privacy -> PrivacyPolicyDialog.show(this)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
