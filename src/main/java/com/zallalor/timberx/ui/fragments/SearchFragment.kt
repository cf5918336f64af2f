/*
 * Search screen: each edit of the text box goes to a fragment-scoped SearchViewModel, and each
 * SearchResults it emits fills three lists of names for songs, albums and artists. Each list has
 * its own NameAdapter, a plain RecyclerView adapter that shows one string per row.
 */
package com.zallalor.timberx.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zallalor.timberx.databinding.FragmentSearchBinding
import com.zallalor.timberx.ui.viewmodels.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment() {
    /**
     * Unlike the other screens, this view model is scoped to the fragment, so its results are
     * cleared with the fragment.
     */
    private val viewModel: SearchViewModel by viewModel()
    private lateinit var binding: FragmentSearchBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val songs = NameAdapter()
        val albums = NameAdapter()
        val artists = NameAdapter()
        // The three lists get the same setup: a vertical linear layout and their own adapter.
        for ((list, adapter) in listOf(binding.rvSongs to songs, binding.rvAlbums to albums, binding.rvArtist to artists)) {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
        }
        // Each new SearchResults replaces all three lists together.
        viewModel.searchResults.observe(viewLifecycleOwner) {
            songs.names = it.songs
            albums.names = it.albums
            artists.names = it.artists
        }
        // Every edit starts a new search, and the view model cancels the one before it.
        binding.etSearch.doAfterTextChanged { viewModel.search(it.toString()) }
        binding.btnBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    /** One plain row with its name for each result. */
    private class NameAdapter : RecyclerView.Adapter<NameAdapter.ViewHolder>() {
        /**
         * Each assignment redraws every row, with no diff between the old and new lists.
         */
        var names: List<String> = emptyList()
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * simple_list_item_1 is a single TextView, so its inflated root is cast straight to it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.text.text = names[position]
        }

        override fun getItemCount() = names.size
    }
}
