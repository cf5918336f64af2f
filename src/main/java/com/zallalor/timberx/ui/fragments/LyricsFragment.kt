/*
 * For each new song from the activity-scoped NowPlayingViewModel, shows its title at once and
 * starts reading lyrics on the IO dispatcher. The read finds the song's file path through
 * MediaStore and reads the lyrics tag with jaudiotagger. Only one read runs at a time, because a
 * newer song cancels the older read before starting its own.
 */
package com.zallalor.timberx.ui.fragments

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zallalor.timberx.R
import com.zallalor.timberx.databinding.FragmentLyricsBinding
import com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File

/**
 * Shows the current song's title and the lyrics tag of its audio file; the progress bar shows
 * until the file has been read.
 */
class LyricsFragment : Fragment() {
    private val viewModel: NowPlayingViewModel by activityViewModel()
    private lateinit var binding: FragmentLyricsBinding
    /**
     * The running read, kept so that the next song can cancel it.
     */
    private var reading: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLyricsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.currentData.observe(viewLifecycleOwner) { song ->
            binding.songTitle = song.title
            binding.lyrics = null
            // Cancelling the older read stops a slow file from overwriting a newer song's lyrics.
            reading?.cancel()
            // Launching in the view lifecycle's scope ends the read together with the view.
            reading = viewLifecycleOwner.lifecycleScope.launch {
                // When the read finds nothing, null becomes the no-lyrics string.
                binding.lyrics = withContext(Dispatchers.IO) { readLyrics(song.id) } ?: getString(R.string.no_lyrics)
            }
        }
    }

    private fun readLyrics(id: Long): String? {
        // Looks up the DATA column, the file path, of the song's MediaStore row. A null cursor or
        // no matching row returns null.
        val path = requireContext().contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Audio.Media.DATA),
            "${MediaStore.Audio.Media._ID} = ?", arrayOf(id.toString()), null
        )?.use { if (it.moveToFirst()) it.getString(0) else null } ?: return null
        return try {
            // Blank lyrics count as none. jaudiotagger throws on files it can't read, which is
            // caught below.
            AudioFileIO.read(File(path)).tag?.getFirst(FieldKey.LYRICS)?.takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            // A missing or unreadable file has no lyrics to show.
            null
        }
    }
}
