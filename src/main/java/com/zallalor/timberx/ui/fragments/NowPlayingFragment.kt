/*
 * Binds the full now-playing screen to the activity-scoped NowPlayingViewModel and routes its
 * buttons through MainActivity. Back behaves like the system back press, and the lyrics and
 * visualiser buttons open LyricsFragment and ReelFragment.
 */
package com.zallalor.timberx.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zallalor.timberx.MainActivity
import com.zallalor.timberx.databinding.FragmentNowPlayingBinding
import com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel
import com.zallalor.timberx.ui.widgets.showPosition
import com.zallalor.timberx.ui.visualizer.ReelFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NowPlayingFragment : Fragment() {
    private val viewModel: NowPlayingViewModel by activityViewModel()
    private lateinit var binding: FragmentNowPlayingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNowPlayingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Only the seek bar is set by hand. The rest of the layout reads the view model through
        // binding.
        viewModel.currentData.observe(viewLifecycleOwner) { binding.seekBar.showPosition(it) }
        val activity = requireActivity() as MainActivity
        // Going through the dispatcher lets any registered back callbacks run before the default
        // handling.
        binding.btnBack.setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
        binding.btnLyrics.setOnClickListener { activity.openScreen(LyricsFragment()) }
        binding.btnVisual.setOnClickListener { activity.openScreen(ReelFragment()) }
    }
}
