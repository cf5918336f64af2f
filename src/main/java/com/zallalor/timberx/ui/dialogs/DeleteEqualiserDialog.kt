/*
 * Dialog fragment that deletes the equaliser row with the name passed to show, then tells the
 * parent fragment if it implements EqualiserDeletedCallback. The DAO is injected by Koin, and
 * closing the material dialog dismisses the fragment as well.
 */
package com.zallalor.timberx.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.zallalor.timberx.R
import com.zallalor.timberx.db.eq.EqualiserDao
import org.koin.android.ext.android.inject

/**
 * Asks before deleting a saved preset; confirming deletes it from the database.
 */
class DeleteEqualiserDialog : DialogFragment() {
    private val equaliserDao: EqualiserDao by inject()

    interface EqualiserDeletedCallback {
        fun onEqualiserDeleted()
    }

    companion object {
        private const val TAG = "DeleteEqualiserDialog"
        private const val ARG_NAME = "name"

        /**
         * The name travels in the arguments, so it survives the fragment being recreated.
         */
        fun show(fragment: Fragment, name: String) {
            DeleteEqualiserDialog().apply { arguments = bundleOf(ARG_NAME to name) }
                .show(fragment.childFragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // show always puts the name in the arguments, and the assertion relies on that.
        val name = requireArguments().getString(ARG_NAME)!!
        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.delete_equaliser)
        dialog.message(text = getString(R.string.delete_equaliser_message, name))
        // The delete and the callback happen only on the positive button. Cancel or dismissal
        // leaves the row stored.
        dialog.positiveButton(R.string.delete) {
            equaliserDao.deleteEqualiser(name)
            (parentFragment as? EqualiserDeletedCallback)?.onEqualiserDeleted()
        }
        dialog.negativeButton(R.string.cancel)
        dialog.onDismiss {
            dismiss()
        }
        return dialog
    }
}
