/*
 * Splash screen about turning off voicemail. onCreate shows or hides a checkbox from an intent
 * extra, tracks the display, and clears the auto-response flag in the stored TakeOffResponse. The
 * close click saves the inverted checkbox state to GlobalPreferences and finishes. start overloads
 * build the launching intent.
 */
package com.brirelor.android.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.legacy.api.invite.TakeOffResponse;
import com.brirelor.android.legacy.util.Preferences;

import javax.inject.Inject;

public class SplashTurnOffVoicemailActivity extends BaseSplashActivity {

    @Inject GlobalPreferences globalPrefs;
    @Inject Preferences prefs;

    CheckBox dontShowAgainCb;

    private static String hideCheckboxExtra = "com.brirelor.android.extra.HIDE_CHECKBOX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968598);

        // A missing extra reads as false, so start(context) shows the checkbox.
        boolean hideCheckbox = getIntent().getBooleanExtra(hideCheckboxExtra, false);
        dontShowAgainCb.setVisibility(hideCheckbox ? View.GONE : View.VISIBLE);

        analytics.trackVoicemail("splash_show");

        // Read, clear, write back; without setTakeOffResponse the cleared flag would not persist.
        final TakeOffResponse takeOff = prefs.getTakeOffResponse();
        takeOff.clearWasAutoresponse();
        prefs.setTakeOffResponse(takeOff);
    }

    void saveAndClose() {
        // An unchecked box saves true and a checked one saves false; a hidden checkbox still
        // reports its checked state, and that state is what gets saved.
        globalPrefs.setTurnoffVoicemailSplash(!dontShowAgainCb.isChecked());
        finish();
    }

    public static void start(Context context) {
        // Equivalent to passing false, which keeps the checkbox visible.
        start(context, false);
    }

    public static void start(Context context, boolean hideCheckbox) {
        context.startActivity(new Intent(context, SplashTurnOffVoicemailActivity.class)
                .putExtra(hideCheckboxExtra, hideCheckbox));
    }

}
