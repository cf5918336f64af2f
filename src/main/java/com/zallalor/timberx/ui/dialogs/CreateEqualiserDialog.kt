/*
 * Dialog fragment that copies the equaliser row named Custom into a new row under the typed name,
 * then tells the parent fragment if it implements EqualiserCreatedCallback. The DAO comes from
 * Koin. The input callback runs when the positive button is pressed, and closing the material
 * dialog also dismisses the fragment.
 */
package com.zallalor.timberx.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.input.input
import com.zallalor.timberx.R
import com.zallalor.timberx.db.eq.EqualiserDao
import com.zallalor.timberx.db.eq.EqualiserEntity
import org.koin.android.ext.android.inject

/**
 * Asks for a name and stores the current Custom band levels, bass and 3D under it as a preset the
 * user may delete later.
 */
class CreateEqualiserDialog : DialogFragment() {
    private val equaliserDao: EqualiserDao by inject()

    interface EqualiserCreatedCallback {
        fun onEqualiserCreated()
    }

    companion object {
        private const val TAG = "CreateEqualiserDialog"

        fun show(fragment: Fragment) {
            // The dialog is shown in the given fragment's child manager, so parentFragment is that
            // fragment and can receive the callback.
            CreateEqualiserDialog().show(fragment.childFragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.create_equaliser)
        // allowEmpty keeps Save enabled for blank text, so the blank case is handled inside the
        // callback with a toast.
        dialog.input(hintRes = R.string.equaliser_name, allowEmpty = true) { _, text ->
            val name = text.toString().trim()
            if (name.isEmpty()) {
                Toast.makeText(requireContext(), R.string.equaliser_name_empty, Toast.LENGTH_SHORT).show()
            } else {
                // When no Custom row is stored yet, a default entity with every level at 0 is
                // copied instead.
                val custom = equaliserDao.getActiveEqData("Custom") ?: EqualiserEntity()
                // usePreset -1 marks the copy as band levels, whatever the Custom row held.
                equaliserDao.insert(custom.copy(name = name, usePreset = -1))
                (parentFragment as? EqualiserCreatedCallback)?.onEqualiserCreated()
            }
        }
        dialog.positiveButton(R.string.save)
        dialog.negativeButton(R.string.cancel)
        dialog.onDismiss {
            dismiss()
        }
        return dialog
    }
}
