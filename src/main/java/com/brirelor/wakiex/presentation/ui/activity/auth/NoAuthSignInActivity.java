package com.brirelor.wakiex.presentation.ui.activity.auth;

import android.os.Bundle;
import android.view.View;

import com.brirelor.android.R;

import unnamed.AppComponent;
import unnamed.AuthComponentProvider;
import unnamed.MediaEventUtils;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.NoAuthClickListener;
import unnamed.NoAuthSignInActivityCompanion;
import unnamed.NoAuthSignInModule;
import unnamed.NoAuthSignInPresenter;
import unnamed.PresenterFactory;
import unnamed.WeakScopedLazy;
import kotlin.reflect.KProperty;
import dagger.internal.DoubleCheck;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Sign-in chooser offering email, phone and Apple login, plus a button back to registration.
 */
public final class NoAuthSignInActivity extends AuthActivity {
    /**
     * Entries are read by fixed index 0–4 in onApplyInsets and onCreate. Their order must match
     * those reads.
     */
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(NoAuthSignInActivity.class, "contentContainer",
            "getContentContainer()Landroid/view/View;", 0),
            new PropertyReference1Impl(NoAuthSignInActivity.class, "loginWEmailBtn", "getLoginWEmailBtn()Landroid/view/View;", 0),
            new PropertyReference1Impl(NoAuthSignInActivity.class, "loginWPhoneBtn", "getLoginWPhoneBtn()Landroid/view/View;", 0),
            new PropertyReference1Impl(NoAuthSignInActivity.class, "joinViaAppleBtn", "getJoinViaAppleBtn()Landroid/view/View;", 0),
            new PropertyReference1Impl(NoAuthSignInActivity.class, "backBtn", "getBackBtn()Landroid/view/View;", 0)};
    public static final NoAuthSignInActivityCompanion Companion = new NoAuthSignInActivityCompanion(11);
    public final WeakScopedLazy contentContainer =
            MediaEventUtils.activityFactory(this, R.id.contentContainer);
    public final WeakScopedLazy loginWithEmailButton =
            MediaEventUtils.activityFactory(this, R.id.btn_login_email);
    public final WeakScopedLazy loginWithPhoneButton =
            MediaEventUtils.activityFactory(this, R.id.btn_login_phone);
    public final WeakScopedLazy joinViaAppleButton =
            MediaEventUtils.activityFactory(this, R.id.btn_login_via_apple);
    public final WeakScopedLazy backButton =
            MediaEventUtils.activityFactory(this, R.id.back_to_registration);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_no_auth_sign_in;
    }

    @Override
    public final void showEulaButton() {
        // Intentionally empty.
    }

    @Override
    public final MvpPresenter createPresenter() {
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        NoAuthSignInModule module = new NoAuthSignInModule(11);
        AuthComponentProvider firstProvider = new AuthComponentProvider(appComponent, 4);
        AuthComponentProvider secondProvider = new AuthComponentProvider(appComponent, 2);
        AuthComponentProvider thirdProvider = new AuthComponentProvider(appComponent, 1);
        AuthComponentProvider fourthProvider = new AuthComponentProvider(appComponent, 3);
        return (NoAuthSignInPresenter) ((DoubleCheck) DoubleCheck.provider(new PresenterFactory(module, firstProvider, secondProvider,
                thirdProvider, fourthProvider, 7))).get();
    }

    @Override
    public final Object getPresenterKey() {
        return this;
    }

    /**
     * Top padding keeps its layout value. Left, right and bottom are replaced by the inset values,
     * not added to existing padding.
     */
    @Override
    public final void onApplyInsets(WindowInsetsCompat insets, Float statusBarAlpha) {
        super.onApplyInsets(insets, statusBarAlpha);

        Insets systemInsets = insets.getInsets(519);
        KProperty property = viewProperties[0];

        View view = (View) contentContainer.resolveFor(property, this);

        int left = systemInsets.left;
        int right = systemInsets.right;
        int bottom = systemInsets.bottom;

        view.setPadding(left, view.getPaddingTop(), right, bottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The background is cleared only when a content view exists.
        View rootView = getContentView();
        if (rootView != null) {
            rootView.setBackground(null);
        }

        KProperty property = viewProperties[1];

        ((View) loginWithEmailButton.resolveFor(property, this)).setOnClickListener(new NoAuthClickListener(this, 0));

        property = viewProperties[2];

        ((View) loginWithPhoneButton.resolveFor(property, this)).setOnClickListener(new NoAuthClickListener(this, 1));

        property = viewProperties[3];

        ((View) joinViaAppleButton.resolveFor(property, this)).setOnClickListener(new NoAuthClickListener(this, 2));

        property = viewProperties[4];

        ((View) backButton.resolveFor(property, this)).setOnClickListener(new NoAuthClickListener(this, 3));
    }
}
