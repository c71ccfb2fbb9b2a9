/*
 * Runs the login flow as a sequence of fragments. It picks a phone or email entry screen from the
 * request code. It swaps in the confirmation-code screen when a code is requested or arrives in an
 * intent's data URI. After login, new users are taken through the nickname and gender/birthday
 * screens, while returning users go straight to the main screen. Progress is driven by bus events
 * that follow the fragments' controller calls, and the phone/email choice survives recreation
 * through saved state.
 */
package com.brirelor.android.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.squareup.otto.Subscribe;
import com.brirelor.android.auth.AuthTokenProvider;
import com.brirelor.android.auth.LoginHelper;
import com.brirelor.android.events.LoggedInEvent;
import com.brirelor.android.events.LoggedInWithFbEvent;
import com.brirelor.android.events.LoginConfirmationCodeRequestedEvent;
import com.brirelor.android.events.ProfileEditedEvent;
import com.brirelor.android.events.ui.ConfirmCodeEvent;
import com.brirelor.android.legacy.srv.BackgroundService;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.ui.BaseInfoInputActivity;
import com.brirelor.android.ui.InputGenderBirthdayFragment;
import com.brirelor.android.ui.InputNickNameFragment;
import com.brirelor.android.ui.MainActivity;
import com.brirelor.android.util.Strings;

import javax.inject.Inject;

public class LoginActivity extends BaseInfoInputActivity {

    @Inject Handler mainThread;
    @Inject Preferences prefs;
    @Inject AuthTokenProvider authProvider;

    /**
     * True only when the activity was started with request code 100; it picks phone over email and
     * is passed to the confirmation fragment.
     */
    private boolean loginWithPhone;

    /*
     * Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fragments.add(new InputNickNameFragment());
        fragments.add(InputGenderBirthdayFragment.newInstance(true, true));

        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A missing extra defaults to 200, which is not 100, so email login is chosen;
            // start(activity, 100) gives phone login instead.
            int requestCode = getIntent().getIntExtra("request_code", 200);
            loginWithPhone = (requestCode == 100);
        } else {
            // After recreation the saved flag is used and the intent extra is ignored.
            loginWithPhone = savedInstanceState.getBoolean("state:is-login-with-phone");
        }

        // On first launch the intent goes through the same routing as intents delivered later.
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Uri data = intent.getData();
        // The code comes from the data URI's code query parameter; without a data URI it stays
        // null.
        final String code = (data != null) ? data.getQueryParameter("code") : null;

        // An existing auth token skips every screen and opens MainActivity, even when the intent
        // carries a code.
        if (authProvider.hasAuthToken()) {
            MainActivity.start(this);
            finish();

        } else if (!Strings.isBlank(code)) {
            replaceFragment(LoginInputConfirmCodeFragment.newInstance(loginWithPhone));
            // The final code is captured and posted to the main-thread handler, so the event goes
            // out on a later loop pass rather than during this call.
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(new ConfirmCodeEvent(code));
                }
            });

        } else if (data == null) {
            // Only an intent with no data URI gets the entry screen; an intent with a URI but a
            // blank code changes nothing here.
            replaceFragment(loginWithPhone ?
                    new LoginInputPhoneFragment() :
                    new LoginInputEmailFragment(),
                    true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putBoolean("state:is-login-with-phone", loginWithPhone);
    }

    /*
     * Events
     */

    @Subscribe
    public void onLoginConfirmationCodeRequestedEvent(LoginConfirmationCodeRequestedEvent event) {
        // Loading is cleared whatever the outcome; only a successful request moves on to the code
        // screen.
        setLoading(false);
        if (event.success) {
            replaceFragment(LoginInputConfirmCodeFragment.newInstance(loginWithPhone));
        }
    }

    @Subscribe
    public void onLoggedInEvent(LoggedInEvent event) {
        setLoading(false);
        if (event.success) {
            LoginHelper.onLoggedIn(getApplicationContext(), prefs);

            // RESULT_FIRST_USER is set first; a profile edit, a Facebook login or finishLogin
            // later replaces it with RESULT_OK.
            setResult(RESULT_FIRST_USER);
            if (event.newUser) {
                // New users go to the first fragment queued in onCreate; returning users finish at
                // once.
                replaceFragment(fragmentIterator.next());
            } else {
                finishLogin();
            }
        }
    }

    @Subscribe
    public void onProfileEditedEvent(ProfileEditedEvent event) {
        setLoading(false);
        if (event.success) {
            setResult(RESULT_OK);
            // Each successful profile edit advances by one fragment; after the last one,
            // finishLogin runs.
            if (fragmentIterator.hasNext()) {
                replaceFragment(fragmentIterator.next());
            } else {
                finishLogin();
            }
        }
    }

    @Subscribe
    public void onLoggedInWithFbEvent(LoggedInWithFbEvent event) {
        setLoading(false);
        if (event.success) {
            setResult(RESULT_OK);
            // Removes every remaining profile step, so the next successful onProfileEditedEvent
            // finds none left and calls finishLogin.
            while (fragmentIterator.hasNext()) {
                fragmentIterator.next();
                fragmentIterator.remove();
            }
        }
    }

    /*
     * Methods
     */

    protected void finishLogin() {
        // Reached from onLoggedInEvent for returning users and from onProfileEditedEvent after the
        // last profile step.
        setResult(RESULT_OK);
        BackgroundService.startStatusCheck(this, false);
        MainActivity.startClearTask(this);
        finish();
    }

    public static void start(Activity context, int requestCode) {
        // The request code goes both into the extra read by onCreate and to
        // startActivityForResult, so 100 selects phone login.
        Intent intent = new Intent(context, LoginActivity.class)
                .putExtra("request_code", requestCode);
        context.startActivityForResult(intent, requestCode);
    }
}
