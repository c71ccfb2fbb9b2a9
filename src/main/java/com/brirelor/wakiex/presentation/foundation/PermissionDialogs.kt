/*
 * Builds alert dialogs with OK and Cancel buttons that explain why microphone or storage
 * permission is needed. The public functions load their message string and delegate to one private
 * builder. That builder shows the dialog at once and returns it so the caller can dismiss it.
 */
package com.brirelor.wakiex.presentation.foundation

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R

object PermissionDialogs {

    private fun showDialog(
            context: Context,
            message: String,
            negativeListener: ((dialogInterface: DialogInterface, which: Int) -> Unit)?,
            positiveListener: ((dialogInterface: DialogInterface, which: Int) -> Unit)?): AlertDialog {
        // A null listener becomes a null OnClickListener, so that button only dismisses. Setting
        // cancelable false blocks back press and outside taps, so the user must pick a button.
        return MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, positiveListener?.let { DialogInterface.OnClickListener(it) })
                .setNegativeButton(android.R.string.cancel, negativeListener?.let { DialogInterface.OnClickListener(it) })
                .show()
    }

    /**
     * Both listeners are optional, and with neither set, either button just closes the dialog.
     */
    fun showMicrophoneDialog(
            context: Context,
            negativeListener: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null,
            positiveListener: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null
    ): AlertDialog {
        val message = context.getString(R.string.microphone_permission_dialog_message)
        return showDialog(context, message, negativeListener, positiveListener)
    }

    fun showStorageDialog(
            context: Context,
            listener: (dialogInterface: DialogInterface, which: Int) -> Unit
    ): AlertDialog {
        val message = context.getString(R.string.storage_permission_dialog_message)
        // No Cancel handler is passed, so Cancel only dismisses and just OK runs the listener.
        return showDialog(context, message, null, listener)
    }
}
