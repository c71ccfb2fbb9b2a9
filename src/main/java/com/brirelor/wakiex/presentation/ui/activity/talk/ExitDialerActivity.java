/*
 * Finishes itself as soon as it is created; DialerActivity opens it, without animation and kept
 * out of recents, right after closing itself.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk;

import android.app.Activity;
import android.os.Bundle;

public final class ExitDialerActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
