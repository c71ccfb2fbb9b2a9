/*
 * Dismisses the held dialog on any click; with a null dialog the click does nothing.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.app.AlertDialog
import android.view.View

internal class DismissDialogClickListener(
        private val dialog: AlertDialog?
) : View.OnClickListener {

    override fun onClick(source: View?) {
        dialog?.dismiss()
    }
}
