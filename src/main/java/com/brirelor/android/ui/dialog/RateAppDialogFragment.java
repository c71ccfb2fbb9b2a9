/*
 * Shows a three-button dialog asking the user to rate the app, and records each choice through
 * analytics. The constructor fills the fields from the app-wide object graph, so they are set
 * before onCreateDialog runs. Building the dialog clears the rate-app flag on the stored takeoff
 * response. Rate and Quit also call hideRateAppDialog on the global preferences, while Later only
 * closes the dialog.
 */
package com.brirelor.android.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.legacy.api.invite.TakeOffResponse;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.util.Intents;

import javax.inject.Inject;

public class RateAppDialogFragment extends DialogFragment {

    @Inject Preferences prefs;
    @Inject GlobalPreferences globalPrefs;
    @Inject Analytics analytics;

    public RateAppDialogFragment() {
        BrirelorApp.getInstance().injectObject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Logged each time the dialog is built, before any button is pressed.
        analytics.trackAppRate("show_app_rate_dialog");

        // Runs each time the dialog is built, so the flag is cleared as soon as the dialog has
        // been shown, whichever button is pressed later.
        resetRateAppDialogFlag();

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_app_button_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analytics.trackAppRate("show_app_rate_dialog_yes");

                        startActivity(Intents.createRateAppIntent());
                        globalPrefs.hideRateAppDialog();
                        dismiss();
                    }
                })
                .setNeutralButton(R.string.rate_app_button_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analytics.trackAppRate("show_app_rate_dialog_later");

                        // Unlike the other two buttons, Later leaves globalPrefs untouched.
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.rate_app_button_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analytics.trackAppRate("show_app_rate_dialog_no");

                        globalPrefs.hideRateAppDialog();
                        dismiss();
                    }
                }).create();
    }

    /**
     * Reads the stored response, clears its rate-app flag and saves it back with
     * setTakeOffResponse so the change reaches the stored preferences. A null response would throw
     * a NullPointerException at clearShowRateAppDialog.
     */
    private void resetRateAppDialogFlag() {
        final TakeOffResponse response = prefs.getTakeOffResponse();
        response.clearShowRateAppDialog();
        prefs.setTakeOffResponse(response);
    }
}
