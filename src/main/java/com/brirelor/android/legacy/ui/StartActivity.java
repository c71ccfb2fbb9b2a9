package com.brirelor.android.legacy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirelor.android.legacy.util.ActivityHelper;

/**
 * Launch screen: opens the screen ActivityHelper picks from the saved TAKEOFF response and
 * closes itself.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ActivityHelper.getActivityClass(this)));
        finish();
    }
}
