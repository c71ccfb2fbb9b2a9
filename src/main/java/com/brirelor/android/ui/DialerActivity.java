package com.brirelor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirelor.android.R;

/**
 * The call screen shown while a wake-up call is placed in wake mode.
 */
public class DialerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialer);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DialerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
