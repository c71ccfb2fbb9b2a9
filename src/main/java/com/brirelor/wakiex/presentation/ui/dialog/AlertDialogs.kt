/*
 * Presents a list of labelled options in a Material alert dialog and reports the option the user
 * taps. A custom content view shows the message and options, and a negative button lets the user
 * close the dialog.
 */
package com.brirelor.wakiex.presentation.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R

object AlertDialogs {

    fun <T> showOptionChooserDialog(
        context: Context,
        message: String,
        options: List<DialogOption<T>>,
        onOptionClick: (DialogOption<T>) -> Unit,
        buttonText: String = context.getString(android.R.string.cancel)
    ): AlertDialog {
        val view = (LayoutInflater.from(context)
            .inflate(R.layout.dialog_option_chooser, null) as OptionChooserDialogContentView).apply {
            // The view reports a plain option, so it is cast back to this call's option type
            // before being passed to the caller.
            showOptions(message, options) { onOptionClick(it as DialogOption<T>) }
        }

        return MaterialAlertDialogBuilder(context)
            .setView(view)
            .setCancelable(true)
            .setNegativeButton(buttonText, null)
            .show()
    }
}
