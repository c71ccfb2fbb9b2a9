/*
 * Shows a splash screen once it is created: onCreate records in GlobalPreferences that it has been
 * shown, and a single click closes it.
 */
package com.brirelor.android.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirelor.android.GlobalPreferences;

import javax.inject.Inject;

public class SplashInviteViaSmsActivity extends BaseSplashActivity {

    @Inject GlobalPreferences globalPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968595);

        // The flag is set on creation, not on the click, so leaving with back still counts as
        // shown.
        globalPrefs.setSmsInviteSplashShown();
    }

    void closeScreen() {
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashInviteViaSmsActivity.class));
    }

}
