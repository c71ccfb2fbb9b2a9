/*
 * Finds each sign-in button in the inflated layout and routes its clicks to the matching activity
 * method. This runs after the parent binding has set up the shared progress and panel views.
 */
package com.brirelor.wakiex.presentation.activity.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class NoAuthSignInActivity_ViewBinding extends BaseNoAuthActivity_ViewBinding {

    private NoAuthSignInActivity target;
    private View view2131296465;
    private View view2131296467;
    private View view2131296416;
    private View view2131296470;

    public NoAuthSignInActivity_ViewBinding(final NoAuthSignInActivity target, View view) {
        super(target, view);

        this.target = target;

        // findRequiredView throws if the id is absent and puts the description string in the
        // message. A layout without this button therefore fails when it is bound, not when it is
        // tapped.
        View view2131296465 = Utils.findRequiredView(view, R.id.btn_login_email, "method 'onSignInWEmail'");
        this.view2131296465 = view2131296465;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a double tap calls onSignInWEmail once.
        view2131296465.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSignInWEmail();
            }
        });

        View view2131296467 = Utils.findRequiredView(view, R.id.btn_login_phone, "method 'onSignInWPhone'");
        this.view2131296467 = view2131296467;
        view2131296467.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSignInWPhone();
            }
        });

        View view2131296416 = Utils.findRequiredView(view, R.id.back_to_registration, "method 'onBackToRegistrationClicked'");
        this.view2131296416 = view2131296416;
        view2131296416.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackToRegistrationClicked();
            }
        });

        // Twitter sign-in uses the same lookup-then-listener pattern. The listener reaches the
        // activity through the final target parameter captured by the anonymous class.
        View view2131296470 = Utils.findRequiredView(view, R.id.btn_login_via_tw, "method 'loginViewTwClick'");
        this.view2131296470 = view2131296470;
        view2131296470.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.loginViewTwClick();
            }
        });
    }
}
