/*
 * Settings screen: onCreate shows a SettingsFragment as the whole content, and start opens it from
 * any context.
 */
package com.brirelor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hosts SettingsFragment.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHomeUp();
        // Only on first creation; on a restore the fragment manager has already brought the
        // fragment back, and replacing it would drop its state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
}
