/*
 * Binds the sign-up screen's views to the activity's fields and wires five buttons to click
 * handlers. This runs after the parent binding has set the shared progress and panel views.
 */
package com.brirelor.wakiex.presentation.activity.auth;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class NoAuthSignUpActivity_ViewBinding extends BaseNoAuthActivity_ViewBinding {

    private NoAuthSignUpActivity target;
    private View view2131296463;
    private View view2131296466;
    private View view2131296476;
    private View view2131296468;
    private View view2131296469;

    public NoAuthSignUpActivity_ViewBinding(final NoAuthSignUpActivity target, View view) {
        super(target, view);

        this.target = target;

        target.contentContainer = Utils.findRequiredView(view, R.id.content, "field 'contentContainer'");
        target.debugLayout = Utils.findRequiredView(view, R.id.debug_layout, "field 'debugLayout'");
        // findRequiredViewAsType also checks the type and throws if the server_spinner view is not
        // a Spinner.
        target.serverSpinner = Utils.findRequiredViewAsType(view, R.id.server_spinner, "field 'serverSpinner'",
                Spinner.class);

        // One lookup serves both the loginManuallyBtn field and the onSignInClicked listener. Taps
        // on btn_login_manually therefore go to onSignInClicked, not to onSignUpManuallyClicked.
        View view2131296466 = Utils.findRequiredView(view, R.id.btn_login_manually, "field 'loginManuallyBtn' and method 'onSignInClicked'");
        // castView throws if this view is not a TextView, so changing the layout to another widget
        // type fails here at bind time.
        target.loginManuallyBtn = Utils.castView(view2131296466, R.id.btn_login_manually, "field 'loginManuallyBtn'", TextView.class);
        this.view2131296466 = view2131296466;
        view2131296466.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSignInClicked();
            }
        });

        // The EULA text view follows the same pattern: it is bound to eulaBtn and its clicks go to
        // onEulaClicked.
        View view2131296463 = Utils.findRequiredView(view, R.id.btn_eula, "field 'eulaBtn' and method 'onEulaClicked'");
        target.eulaBtn = Utils.castView(view2131296463, R.id.btn_eula, "field 'eulaBtn'", TextView.class);
        this.view2131296463 = view2131296463;
        view2131296463.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onEulaClicked();
            }
        });

        // btn_sign_up has no field, only a listener, and it is the button that triggers
        // onSignUpManuallyClicked.
        View view2131296476 = Utils.findRequiredView(view, R.id.btn_sign_up, "method 'onSignUpManuallyClicked'");
        this.view2131296476 = view2131296476;
        view2131296476.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSignUpManuallyClicked();
            }
        });

        // Each listener is debounced, so a quick double tap on a social button starts only one
        // Facebook or Google join through the presenter.
        View view2131296468 = Utils.findRequiredView(view, R.id.btn_login_via_fb, "method 'onJoinViaFacebookClicked'");
        this.view2131296468 = view2131296468;
        view2131296468.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onJoinViaFacebookClicked();
            }
        });

        View view2131296469 = Utils.findRequiredView(view, R.id.btn_login_via_google, "method 'onJoinViaGoogleClicked'");
        this.view2131296469 = view2131296469;
        view2131296469.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onJoinViaGoogleClicked();
            }
        });
    }
}
