package com.brirelor.android.legacy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Loader;
import android.widget.Toast;

import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.ui.MainActivity;

import javax.inject.Inject;

/**
 * Base of the screens that talk to the legacy API: the user's saved session, a loading dialog
 * while a request runs, and the intent that opens the app's main screen.
 */
public abstract class APIActivity extends Activity {

    @Inject Preferences userSession;

    private ProgressDialog loadingDialog;

    public Preferences getUserSession() {
        return userSession;
    }

    /** The intent that opens the main screen; screens add their own flags and extras. */
    public Intent createLaunchIntent() {
        return new Intent(this, MainActivity.class);
    }

    /** Shows a loading dialog while loading; hides it when loading ends. */
    protected void onLoadingChanged(boolean loading) {
        if (loading) {
            if (loadingDialog == null && !isFinishing()) {
                loadingDialog = ProgressDialog.show(this, null, null, true);
            }
        } else {
            dismissLoading();
        }
    }

    /** Shows or hides the loading dialog. */
    protected void showProgress(boolean show) {
        onLoadingChanged(show);
    }

    /** Redraws the screen from the current state, e.g. after a login; screens override it. */
    protected void updateViews() {
    }

    /** The error a finished loader ended with, or null; screens whose loaders keep errors override it. */
    protected Exception getLoadError(Loader loader) {
        return null;
    }

    public void showError(Exception e) {
        onError(e.getLocalizedMessage());
    }

    /** Tells the user a request failed. */
    protected void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** The user skipped the step; screens override it to move on. */
    protected void onSkip() {
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
