package com.brirelor.wakiex.presentation.ui.activity.auth;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.brirelor.android.R;

import unnamed.AppComponent;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.PresenterFactory;
import unnamed.SplashComponentProvider;
import unnamed.SplashModule;
import unnamed.SplashPresenter;
import dagger.internal.DoubleCheck;

/**
 * Splash screen that reports the notification-permission result to its presenter and never allows
 * the survey.
 */
public final class SplashActivity extends SplashBaseActivity {
    public long permissionRequestTime2;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final MvpPresenter createPresenter() {
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        SplashModule module = new SplashModule(14);
        SplashComponentProvider firstProvider = new SplashComponentProvider(appComponent, 21);
        SplashComponentProvider secondProvider = new SplashComponentProvider(appComponent, 24);
        SplashComponentProvider thirdProvider = new SplashComponentProvider(appComponent, 22);
        SplashComponentProvider fourthProvider = new SplashComponentProvider(appComponent, 23);
        return (SplashPresenter) ((DoubleCheck) DoubleCheck.provider(new PresenterFactory(module, firstProvider, secondProvider,
                thirdProvider, fourthProvider, 9))).get();
    }

    @Override
    public final Object getPresenterKey() {
        return this;
    }

    @Override
    public final boolean isSurveyAllowed() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getContentView();

        if (contentView != null) {
            contentView.setBackground(null);
        }
    }

    /**
     * Denials are split by how soon they arrive after the request. This requires
     * permissionRequestTime2 to hold elapsedRealtime() from the moment of the request. That clock
     * ignores wall-clock changes, so the gap is reliable.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2222) {
            final int[] results = grantResults;

            // An empty result array counts as a denial.
            if (results.length == 0 || results[0] != 0) {
                long currentTime = SystemClock.elapsedRealtime();
                long timeDiff = currentTime - permissionRequestTime2;

                // A denial 300 ms after the request reports (false, false). One arriving after
                // 2000 ms reports (false, true). Exactly 500 ms falls into the second case.
                if (timeDiff < 500L) {
                    SplashPresenter presenter = (SplashPresenter) getPresenter().presenter;

                    if (presenter != null) {
                        presenter.onNotificationPermissionResult(false, false);
                    }
                } else {
                    SplashPresenter presenter = (SplashPresenter) getPresenter().presenter;

                    if (presenter != null) {
                        presenter.onNotificationPermissionResult(false, true);
                    }
                }
            } else {
                SplashPresenter presenter = (SplashPresenter) getPresenter().presenter;
                if (presenter != null) {
                    presenter.onNotificationPermissionResult(true, true);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
