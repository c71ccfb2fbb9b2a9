/*
 * Sign-in choice screen for a user without an account. The layout comes from getLayoutResId, and
 * four buttons (email, phone, Apple and back to registration) each call a matching presenter
 * method. The content container is padded by the system bar insets, and the presenter comes from a
 * Dagger component built on the app component.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth;

import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerNoAuthSignInComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.NoAuthSignInModule;
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignInContract.INoAuthSignInPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignInContract.INoAuthSignInView;

public final class NoAuthSignInActivity extends AuthActivity<INoAuthSignInView, INoAuthSignInPresenter>
        implements INoAuthSignInView {
    private View contentContainer;
    private View loginWithEmailButton;
    private View loginWithPhoneButton;
    private View joinViaAppleButton;
    private View backButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_no_auth_sign_in;
    }

    @Override
    public final void showEulaButton() {
        // Intentionally empty.
    }

    @Override
    public INoAuthSignInPresenter initializePresenter() {
        return DaggerNoAuthSignInComponent.builder()
                .appComponent(getAppComponent())
                .noAuthSignInModule(new NoAuthSignInModule())
                .build()
                .getPresenter();
    }

    @Override
    public INoAuthSignInView provideView() {
        return this;
    }

    /**
     * Applies the left, right and bottom system bar insets as padding and keeps the layout's own
     * top padding. For example, a 48 px bottom navigation bar gives a bottom padding of 48.
     */
    private void applyInsets(WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        View view = contentContainer;

        int left = systemInsets.left;
        int right = systemInsets.right;
        int bottom = systemInsets.bottom;

        view.setPadding(left, view.getPaddingTop(), right, bottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears any background on the window's content root; this step is skipped when the root
        // is not found.
        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            rootView.setBackground(null);
        }

        contentContainer = findViewById(R.id.contentContainer);
        loginWithEmailButton = findViewById(R.id.btn_login_email);
        loginWithPhoneButton = findViewById(R.id.btn_login_phone);
        joinViaAppleButton = findViewById(R.id.btn_login_via_apple);
        backButton = findViewById(R.id.back_to_registration);

        // Returns the insets unconsumed, so child views still receive them after the padding is
        // applied.
        ViewCompat.setOnApplyWindowInsetsListener(contentContainer, (v, insets) -> {
            applyInsets(insets);
            return insets;
        });

        // Each click is forwarded to the presenter and is ignored while no presenter is attached.
        loginWithEmailButton.setOnClickListener(v -> {
            INoAuthSignInPresenter presenter = getPresenter();
            if (presenter != null) presenter.loginWEmailClicked();
        });

        loginWithPhoneButton.setOnClickListener(v -> {
            INoAuthSignInPresenter presenter = getPresenter();
            if (presenter != null) presenter.loginWPhoneClicked();
        });

        joinViaAppleButton.setOnClickListener(v -> {
            INoAuthSignInPresenter presenter = getPresenter();
            if (presenter != null) presenter.joinViaAppleClicked();
        });

        backButton.setOnClickListener(v -> {
            INoAuthSignInPresenter presenter = getPresenter();
            if (presenter != null) presenter.onBackToRegistrationClicked();
        });
    }
}
