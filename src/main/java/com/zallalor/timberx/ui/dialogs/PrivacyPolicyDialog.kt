/*
 * Shows a privacy policy web page inside a MaterialDialog owned by a DialogFragment. The
 * companion's show() adds the fragment, then onCreateDialog builds the dialog and attaches the
 * view from getPrivacyPolicyPage. That view is a WebView with a dismiss button below it, both
 * inside a vertical layout wrapped in a ScrollView.
 */
package com.zallalor.timberx.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.zallalor.timberx.R

class PrivacyPolicyDialog: DialogFragment() {

    companion object {
        private const val TAG = "AboutDialog"

        fun show(activity: FragmentActivity) {
            PrivacyPolicyDialog().show(activity.supportFragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.privacy_dialog_title)
        // Closing the MaterialDialog also dismisses the owning fragment, so the fragment manager
        // does not keep it.
        dialog.onDismiss {
            dismiss()
        }
        dialog.customView(view = getPrivacyPolicyPage())
        dialog.show()

        return dialog
    }

    private fun getPrivacyPolicyPage(): View {
        // With no context, webView stays null, and the URL load and client setup below are
        // skipped.
        val webView = context?.let { WebView(it) }

        webView?.loadUrl("https://policy-site.example/privacy")
        // Keep followed links inside the embedded WebView
        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                url?.let { view.loadUrl(it) }
                // Returning true stops the default handling, since the same view has already
                // loaded the URL.
                return true
            }
        }

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val scrollView = ScrollView(context)
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.addView(webView)
        val dismissButton = Button(context)
        dismissButton.text = context?.resources?.getString(R.string.about_dialog_dismiss)
        linearLayout.addView(dismissButton)
        // The button closes the dialog the same way the dialog's own dismiss does.
        dismissButton.setOnClickListener {
            dismiss()
        }

        scrollView.addView(linearLayout)
        // Stretches the content to the ScrollView's height when it is shorter than the viewport.
        scrollView.isFillViewport = true

        layout.addView(scrollView)

        return layout
    }

}
