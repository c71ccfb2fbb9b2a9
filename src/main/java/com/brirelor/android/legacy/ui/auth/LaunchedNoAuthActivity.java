/*
 * Shows the sign-in screen for users with no session. It offers a Facebook login when the take-off
 * response enables it, and two routes into LoginActivity with request codes 100 and 200. onCreate
 * builds the layout, wires the buttons through hideTutorial, and appends a tappable rules link to
 * the join text. A result from LoginActivity starts a background status check and then either
 * restarts MainActivity in a fresh task or just closes this screen. setLoading swaps the login
 * view and the progress view; the error and Facebook-connected callbacks switch back to the login
 * view before delegating to InviteActivity.
 */
package com.brirelor.android.legacy.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.facebook.widget.LoginButton;
import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.events.LoggedInWithFbEvent;
import com.brirelor.android.legacy.srv.BackgroundService;
import com.brirelor.android.legacy.ui.invite.InviteActivity;
import com.brirelor.android.ui.MainActivity;
import com.brirelor.android.ui.WebViewActivity;
import com.brirelor.android.ui.auth.LoginActivity;

public class LaunchedNoAuthActivity extends InviteActivity {

    View loginContainer;
    View progressContainer;
    TextView joinText;

    /**
     * Set to true when the compound Facebook view is tapped, just before that click is forwarded
     * to the real LoginButton.
     */
    boolean fbLoginRequested = false;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupMenuDrawer(R.layout.activity_launched_no_auth);
		setupLayoutListener();

        // Must be created before hideTutorial below, which does every view lookup through query.
        query = new AQuery(this);
        loginContainer = query.id(R.id.login_container).getView();
        progressContainer = query.id(R.id.progress_container).getView();

        hideTutorial();

        String rulesText = getString(R.string.join_by_touching);
        final String rules = getString(R.string.rules_text);
        // The span runs from 0 to rules.length(), so the whole rules string is clickable and opens
        // WebViewActivity with the rules text and the help URL.
        SpannableString rulesSpannable = SpannableString.valueOf(rules);
        rulesSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.start(LaunchedNoAuthActivity.this, rules,
                        "http://help.example/help_apps/app/rules/?app=android");
            }
        }, 0, rules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Builds the join prompt, one space, then the rules link; only the appended part reacts to
        // taps.
        SpannableStringBuilder termsSpannable = SpannableStringBuilder.valueOf(rulesText).append(" ").append(rulesSpannable);

        joinText = query.id(R.id.join_text).getTextView();
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        joinText.setMovementMethod(LinkMovementMethod.getInstance());
        joinText.setText(termsSpannable);
	}

    private void hideTutorial() {
        final LoginButton button = (LoginButton) findViewById(R.id.fb_login_button);
        // Read permissions go on the real LoginButton, because the compound view below only
        // forwards its clicks to it.
        button.setReadPermissions(getResources().getStringArray(R.array.fb_read_permissions));

        AQuery fbButtonQuery = query.id(R.id.compound_drawable_fb);
        // When the take-off response disables Facebook auth, the compound view is hidden and never
        // gets a listener.
        if (!getUserSession().getTakeOffResponse().isFbAuthEnabled()) {
            fbButtonQuery.gone();

        } else {
            fbButtonQuery.clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fbLoginRequested = true;
                    button.callOnClick();
                }
            });
        }

        // Tracks a join_phone_clicked event and opens LoginActivity with request code 100, which
        // onActivityResult handles.
        query.id(R.id.facebook_button).clicked((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.trackDataDialog("join_phone_clicked");
                LoginActivity.start(LaunchedNoAuthActivity.this, 100);
            }
        }));

        query.id(R.id.skip_button).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 200 takes the same path in onActivityResult as code 100.
                LoginActivity.start(LaunchedNoAuthActivity.this, 200);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK runs a status check and then replaces the task with MainActivity; result 1
        // runs the check and only closes this screen; any other result leaves the screen open.
        if (requestCode == 100 || requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                BackgroundService.startStatusCheck(this, false);
                resetScrollPositions();

            } else if (resultCode == 1) {
                BackgroundService.startStatusCheck(this, false);
                finish();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both containers' layout space, so the swap does not shift
     * the screen; the join text and drawer are disabled while loading.
     */
    private void setLoading(boolean loading) {
        loginContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressContainer.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        joinText.setEnabled(!loading);
        menuDrawer.setEnabled(!loading);
    }

    @Override
    protected void onError(String message) {
        // Loading is cleared first so the login controls are back before the base class reports
        // the error.
        setLoading(false);
        super.onError(message);
    }

    @Override
    protected void onSkip() {
        super.onSkip();
        // After the base skip handling, leaves this screen for MainActivity.
        resetScrollPositions();
    }

    private void resetScrollPositions() {
        // Starts MainActivity through startClearTask and then finishes this activity.
        MainActivity.startClearTask(this);
        finish();
    }

    @Override
    @Subscribe
    public void onFbConnected(LoggedInWithFbEvent event) {
        setLoading(false);
        super.onFbConnected(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // statusReceiver is inherited; this screen removes it from the local broadcast manager
            // on every resume.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        } catch (IllegalArgumentException e) {
            // the receiver may not be registered
        }
    }

    @Override
    protected void showReadPermissionDialog() {
        // Replaces the base permission dialog with a short toast.
        Toast.makeText(this, R.string.connect_with_fb_error, Toast.LENGTH_SHORT).show();
    }

    public static void start(Context context) {
        // NEW_TASK plus CLEAR_TASK makes this the only activity in a new task, so Back does not
        // return to earlier screens.
        context.startActivity(new Intent(context, LaunchedNoAuthActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

}
