// Stand-in for the GIPHY UI SDK's picker (not served; the GIPHY service can't be reached): the
// user types a term and picks it; the Media handed back is made from that term.
package com.giphy.sdk.ui.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.google.gson.Gson
import com.google.gson.JsonObject

class GiphyDialogFragment : DialogFragment() {
    var gifSelectionListener: GifSelectionListener? = null

    interface GifSelectionListener {
        fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType)
        fun didSearchTerm(term: String)
        fun onDismissed(selectedContentType: GPHContentType)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val search = EditText(requireContext()).apply { hint = "Search GIPHY" }
        return AlertDialog.Builder(requireContext())
            .setView(search)
            .setPositiveButton("Pick") { _, _ ->
                val term = search.text.toString()
                gifSelectionListener?.didSearchTerm(term)
                val json = JsonObject().apply {
                    addProperty("id", term)
                    addProperty("title", term)
                }
                gifSelectionListener?.onGifSelected(Gson().fromJson(json, Media::class.java), term, GPHContentType.gif)
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        gifSelectionListener?.onDismissed(GPHContentType.gif)
    }

    companion object {
        /**
         * In this stub the settings are ignored, whereas the GIPHY SDK applies the grid type and
         * theme they carry to its picker.
         */
        fun newInstance(settings: GPHSettings? = null) = GiphyDialogFragment()
    }
}
