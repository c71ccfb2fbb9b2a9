/*
 * Lets the user report why a call failed by picking one reason from a list. Each pick is mapped to
 * a Reason and posted on the Otto bus as a ReportFailedCallEvent, and each showing of the dialog
 * is recorded through Analytics.
 */
package com.brirelor.android.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.squareup.otto.Bus;
import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.events.ui.ReportFailedCallEvent;
import com.brirelor.android.model.requests.ReportFailedCallRequest.Reason;

import javax.inject.Inject;

public class FailedCallReasonPickerFragment extends DialogFragment {

    @Inject Bus bus;
    @Inject Analytics analytics;

    public FailedCallReasonPickerFragment() {
        BrirelorApp.getInstance().injectObject(this);
        // Not cancelable, so back presses and outside touches cannot close it without a pick.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.fragment_caller_waiting_report_call_dialog_title);
        builder.setItems(R.array.failed_call_reasons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Reason reason = null;
                // Maps the list position to a Reason by index, e.g. the second item gives ECHO;
                // reordering the failed_call_reasons array changes which reason is sent.
                switch (which) {
                    case 0:
                        reason = Reason.AUTORESPONSE;
                        break;
                    case 1:
                        reason = Reason.ECHO;
                        break;
                    case 2:
                        reason = Reason.SILENCE;
                        break;
                    case 3:
                        reason = Reason.SLEEPY_SOSO;
                        break;
                    case 4:
                        reason = Reason.GOOD;
                        break;
                }
                bus.post(new ReportFailedCallEvent(reason));
            }
        });

        // Tracked each time the dialog is created, including when it is recreated after a
        // configuration change.
        analytics.trackVoicemail("report_dialog_show");
        return builder.create();
    }
}
