/*
 * Debug screen that shows the activity_debug_voip layout; start opens it from any context.
 */
package com.brirelor.android.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirelor.android.R;
import com.brirelor.android.ui.BaseActivity;

/**
 * Debug menu screen for trying VoIP calls.
 */
public class DebugVoipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_voip);
    }

    public static void start(Context context) {
        // The intent carries no extras, so every launch opens the screen in the same initial
        // state.
        context.startActivity(new Intent(context, DebugVoipActivity.class));
    }
}
