/*
 * Welcome screen for signed-out users, with manual sign-up, sign-in, Facebook, Google and the
 * EULA, each forwarded to the presenter. It can be opened with a list of profile fields that are
 * still required. In that case onCreate strips null entries and asks the presenter to collect the
 * rest; on a fresh launch with no list, it clears user data instead. It also clears the launcher
 * badge, and on resume it logs a registration-funnel event when both preference flags allow it.
 */
package com.brirelor.wakiex.presentation.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerNoAuthSignUpComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.NoAuthSignUpModule;
import com.brirelor.wakiex.presentation.foundation.TextUtils;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.presenter.auth.INoAuthSignUpPresenter;
import com.brirelor.wakiex.presentation.view.auth.INoAuthSignUpView;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NoAuthSignUpActivity extends BaseNoAuthActivity<INoAuthSignUpPresenter>
        implements INoAuthSignUpView {

    private static final String ARG_REQUIRED_FIELDS = "ARG_REQUIRED_FIELDS";

    public static void start(Context context) {
        Intent starterIntent = getStarterIntent(context);
        context.startActivity(starterIntent);
    }

    public static void start(Context context, List<ProfileRequiredField> fields) {
        Intent starterIntent = getStarterIntent(context, fields);
        context.startActivity(starterIntent);
    }

    /**
     * NEW_TASK and CLEAR_TASK make this screen the root of a fresh task and remove any activities
     * already in it. The list is cast to Serializable, so it must be a serializable List such as
     * ArrayList. null is allowed and means no required fields.
     */
    public static Intent getStarterIntent(Context context, List<ProfileRequiredField> fields) {
        return new Intent(context, NoAuthSignUpActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(ARG_REQUIRED_FIELDS, (Serializable) fields);
    }

    public static Intent getStarterIntent(Context context) {
        return getStarterIntent(context, null);
    }

    @BindView(R.id.content)
    View contentContainer;
    @BindView(R.id.debug_layout)
    View debugLayout;
    @BindView(R.id.server_spinner) Spinner serverSpinner;
    @BindView(R.id.btn_login_manually) TextView loginManuallyBtn;
    @BindView(R.id.btn_eula) TextView eulaBtn;

    @Inject
    AppPreferences appPreferences;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        getSupportActionBar().hide();

        showToolbarShadow(false);

        // Unchecked cast back from the extra; it is null when the screen was started without a
        // list.
        List<ProfileRequiredField> requiredFields = (List<ProfileRequiredField>) getIntent().getSerializableExtra(ARG_REQUIRED_FIELDS);

        // OR-ing keeps the existing paint flags and adds only the underline.
        loginManuallyBtn.setPaintFlags(loginManuallyBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        eulaBtn.setText(TextUtils.formatTextWithColor(getString(R.string.no_auth_sign_up_accept_eula), getResources().getColor(R.color.yellow_80p)));

        // init runs before the required-fields request and clearUserData below, so the presenter
        // has its context and view when those calls arrive.
        presenter.init(this, this);

        if (requiredFields != null) {
            // Null entries are removed in place. For example, [A, null, B] becomes [A, B]. [null]
            // becomes empty, and then nothing is requested and user data is not cleared either.
            ListIterator<ProfileRequiredField> iter = requiredFields.listIterator();
            while (iter.hasNext()) {
                if (iter.next() == null) {
                    iter.remove();
                }
            }

            if (!requiredFields.isEmpty()) {
                presenter.requestInputRequiredFields(requiredFields);
            }
        } else if (savedInstance == null){
            // clear user data only if activity was launched from scratch, i.e. savedInstance == null;
            // otherwise, activity was recreated, e.g. after screen orientation change
            presenter.clearUserData();
        }

        // The launcher icon badge and the app-wide badge counter are reset together on every
        // creation, including recreation.
        ShortcutBadger.removeCount(this);
        App.get().resetBadgesCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are checked on each resume, so the event is logged every time the screen
        // comes back to the foreground while they stay true.
        if (appPreferences.tutorWasShown() && appPreferences.needToTrackRegistration()){
            BrirelorAnalytics.logEvent("RegistrationFunnel", "WelcomeScreenShown");
        }
    }

    @Override
    protected void setupComponent(AppComponent component) {
        DaggerNoAuthSignUpComponent.builder()
                .appComponent(component)
                .noAuthSignUpModule(new NoAuthSignUpModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_no_auth_sign_up;
    }

    @OnClick
    void onSignUpManuallyClicked() {
        presenter.onSignUpClicked();
    }
    @OnClick
    void onSignInClicked() {
        presenter.onSignInClicked();
    }
    @OnClick
    void onJoinViaFacebookClicked() {
        presenter.joinViaFb();
    }
    @OnClick void onJoinViaGoogleClicked() {
        presenter.joinViaGoogle();
    }
    @OnClick
    void onEulaClicked() {
        presenter.openEula();
    }
}
