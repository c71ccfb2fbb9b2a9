package com.brirelor.android.legacy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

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

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
