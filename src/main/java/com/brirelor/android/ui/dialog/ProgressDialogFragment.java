/*
 * Wraps a ProgressDialog showing the wait message string in a DialogFragment; it takes no
 * arguments and adds no buttons.
 */
package com.brirelor.android.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.brirelor.android.R;

public class ProgressDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.dialog_progress_wait_message));
        return dialog;
    }
}
