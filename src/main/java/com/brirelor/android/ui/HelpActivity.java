/*
 * Shows the help layout with up-navigation enabled, and offers a static start helper that opens it
 * from any context.
 */
package com.brirelor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirelor.android.R;

/**
 * The help screen.
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        enableHomeUp();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }
}
