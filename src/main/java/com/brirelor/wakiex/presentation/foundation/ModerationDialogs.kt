/*
 * Shows a Material dialog that cannot be cancelled by back press or an outside tap. It asks the
 * user to type a clarification, which is trimmed and passed to the callback when Done is tapped.
 * Done stays disabled until the field holds non-blank text, and input is capped at 1024 chars. The
 * dialog is returned already showing.
 */
package com.brirelor.wakiex.presentation.foundation

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R

object ModerationDialogs {

    fun showClarifyDialog(context: Context, callback: (String) -> Unit): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.alert_clarify, null)
        val input = view.findViewById<EditText>(R.id.input)
        val dialog = MaterialAlertDialogBuilder(context)
            .setMessage(R.string.dialog_clarify_message)
            .setView(view)
            .setPositiveButton(R.string.done) { _, _ ->
                callback(input.text.toString().trim())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setCancelable(false)
            .show()
        // getButton only returns the button after show(), so disabling it and adding the watcher
        // must follow the builder's show call.
        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positive.isEnabled = false
        // Assigning the array replaces any filters the layout defined on this field.
        input.filters = arrayOf(InputFilter.LengthFilter(1024))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Whitespace-only input keeps Done disabled, so after trimming the callback never
                // receives an empty string.
                positive.isEnabled = editable.toString().isNotBlank()
            }
        })
        return dialog
    }
}
