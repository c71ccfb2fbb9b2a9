/*
 * DialogFragment that creates a ProgressDialog2 using the fragment's theme and applies its own
 * style handling to dialogs of that type.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment
        extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new ProgressDialog2(this.getContext(), this.getTheme());
    }
    @Override
    public final void setupDialog(Dialog dialog, int n) {
        // Any other dialog type falls back to the base class handling.
        if (dialog instanceof ProgressDialog2) {
            ProgressDialog2 progressDialog2 = (ProgressDialog2)dialog;
            // Styles 1 and 2 request window feature 1. Style 3 adds window flags 24 and then also
            // requests feature 1. Any other style leaves the dialog unchanged.
            if (n == 1) {
                progressDialog2.supportRequestWindowFeature(1);
            } else {
                if (n != 2) {
                    if (n == 3) {
                        dialog.getWindow().addFlags(24);
                    } else {
                        return;
                    }
                }
                progressDialog2.supportRequestWindowFeature(1);
            }
        } else {
            super.setupDialog(dialog, n);
        }
    }
}
