/*
 * Asks the user whether to set a first alarm and shows their profile avatar. Callers launch it
 * with start, which uses requestCode, and read the outcome in onActivityResult: RESULT_OK means
 * set an alarm, and the default cancelled result means later. onCreate marks the splash as shown
 * in GlobalPreferences.
 */
package com.brirelor.android.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.legacy.util.AvatarUtils;

import javax.inject.Inject;

public class SplashSetFirstAlarmActivity extends BaseSplashActivity {

    @Inject ProfileController controller;
    @Inject GlobalPreferences globalPrefs;

    /**
     * start passes this code, so callers compare against this field in onActivityResult.
     */
    public static int requestCode = 201;

    ImageView profileAvatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968597);

        AvatarUtils.displayAvatar(profileAvatarView, controller.getProfile(), false);

        // The splash is recorded as shown on creation, whichever button is tapped afterwards or
        // none.
        globalPrefs.setAlarmSplashShown();
    }

    void onSetAlarmClick() {
        // The result has to be set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    void onLaterClick() {
        finish();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SplashSetFirstAlarmActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

}
