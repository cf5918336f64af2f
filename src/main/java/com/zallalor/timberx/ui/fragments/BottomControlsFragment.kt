/*
 * Shares NowPlayingViewModel with the other screens through the activity scope and lets data
 * binding show its fields. The two position bars are set by hand on each new song state. Clicks
 * only change the activity's bottom sheet state or open LyricsFragment through MainActivity.
 */
package com.zallalor.timberx.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zallalor.timberx.MainActivity
import com.zallalor.timberx.databinding.LayoutBottomsheetControlsBinding
import com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel
import com.zallalor.timberx.ui.widgets.showPosition
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The controls in the activity's bottom sheet: collapsed, a bar with the song; tapping it expands
 * the sheet and btnCollapse collapses it.
 */
class BottomControlsFragment : Fragment() {
    private val viewModel: NowPlayingViewModel by activityViewModel()
    private lateinit var binding: LayoutBottomsheetControlsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutBottomsheetControlsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // The layout's LiveData expressions update only while a lifecycle owner is set, and the
        // view's owner stops them when the view goes.
        binding.lifecycleOwner = viewLifecycleOwner
        // Each new MediaData moves both the seek bar and the second progress bar to its position
        // over its duration.
        viewModel.currentData.observe(viewLifecycleOwner) {
            binding.seekBar.showPosition(it)
            binding.progressBar2.showPosition(it)
        }
        // The cast requires the host to be MainActivity, whose bottomSheetBehavior and openScreen
        // the clicks use.
        val activity = requireActivity() as MainActivity
        binding.rootView.setOnClickListener { activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }
        binding.btnCollapse.setOnClickListener { activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED }
        binding.btnLyrics.setOnClickListener { activity.openScreen(LyricsFragment()) }
    }
}
