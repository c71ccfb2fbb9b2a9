/*
 * Launch screen that carries out steps chosen by its presenter: it copies .wav assets to internal
 * storage, asks for the notification permission, and opens the main, no-auth or web sign-in
 * screen. For the permission, the moment of the request is stored in permissionRequestTime.
 * onRequestPermissionsResult then reports to the presenter whether the permission was granted,
 * plus a flag set by how fast a denial came back. getCanShowPopups returns false for this screen.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.dagger.component.DaggerSplashComponent;
import com.brirelor.wakiex.presentation.dagger.module.SplashModule;
import com.brirelor.wakiex.presentation.mvp.contract.auth.SplashContract.ISplashPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.auth.SplashContract.ISplashView;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public final class SplashActivity extends BaseSplashActivity<ISplashView, ISplashPresenter> implements ISplashView {
    public long permissionRequestTime;
    public static final int DEFAULT_CODE = 0;

    /**
     * NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes every activity already
     * in the task, so the splash starts on its own.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public ISplashPresenter initializePresenter() {
        return DaggerSplashComponent.builder()
                .appComponent(getAppComponent())
                .splashModule(new SplashModule())
                .build()
                .getPresenter();
    }

    @Override
    public ISplashView provideView() {
        return this;
    }

    @Override
    public boolean getCanShowPopups() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = findViewById(android.R.id.content);

        if (contentView != null) {
            contentView.setBackground(null);
        }
    }

    @Override
    public void openMainScreen() {
        // The splash finishes after starting the main screen, so back does not return to it.
        startActivity(MainActivity.createIntent(this, null));
        finish();
    }

    @Override
    public void openNoAuthScreen(boolean requestPermissions) {
        // Unlike the other screen openers, this one does not finish the splash.
        NoAuthSignUpActivity.start(this, requestPermissions);
    }

    @Override
    public void openAuthByWeb2WaveScreen(String url) {
        // The url is passed under the extra key USER_ID, and the splash then finishes.
        startActivity(new Intent(this, AuthByWeb2WaveActivity.class).putExtra("USER_ID", url));
        finish();
    }

    @Override
    public void showTakeoffError() {
        Toast.makeText(this, R.string.network_error_try_later, Toast.LENGTH_SHORT).show();
    }

    /**
     * Below Android 13, or with the permission already granted, the answer goes to the presenter
     * at once as granted and not first asked.
     */
    @Override
    public void requestNotificationPermissionsIfNotRequested() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            ISplashPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.notificationPermissionRequested(true, false);
            }
            return;
        }
        // Recorded just before the request, so the result handler can measure how long the answer
        // took.
        permissionRequestTime = SystemClock.elapsedRealtime();
        requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2222);
    }

    /**
     * Copies .wav assets into the files directory if they are not there yet.
     */
    @Override
    public void copyWavAssets() {
        final AssetManager assetManager = getAssets();
        String[] files = new String[0];

        try {
            // Lists the asset root. If listing fails, files stays an empty array and the loop
            // copies nothing.
            files = assetManager.list("");
        } catch (IOException e) {
            Timber.e(e, "Failed to get asset file list.");
        }
        for (String filename : files) {
            if (!filename.endsWith(".wav")) {
                continue;
            }

            File outputFile = new File(getFilesDir(), filename);
            // Files already present are left alone, so later launches copy only the missing ones.
            if (outputFile.exists()) {
                continue;
            }

            try {
                InputStream in = assetManager.open(filename);
                OutputStream out = new FileOutputStream(outputFile);
                byte[] buffer = new byte[1024];
                int read;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream; a
                // failing file is logged and the loop goes on to the next one.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                Timber.e(e, "Failed to copy asset file: %s", filename);
            }
        }
    }

    /**
     * Denials are split by how soon they arrive after the request. This requires
     * permissionRequestTime to hold elapsedRealtime() from the moment of the request. That clock
     * ignores wall-clock changes, so the gap is reliable.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2222) {
            final int[] results = grantResults;
            ISplashPresenter presenter = getPresenter();

            // An empty result array, or a first result other than PERMISSION_GRANTED (0), counts
            // as a denial.
            if (results.length == 0 || results[0] != 0) {
                long currentTime = SystemClock.elapsedRealtime();
                long timeDiff = currentTime - permissionRequestTime;

                // A denial that arrives less than 500 ms after the request reports (false, false),
                // and a later one reports (false, true). For example, a request at 10,000 ms and a
                // result at 10,300 ms give a gap of 300, the first case; a grant always reports
                // (true, true).
                if (timeDiff < 500L) {
                    if (presenter != null) {
                        presenter.notificationPermissionRequested(false, false);
                    }
                } else {
                    if (presenter != null) {
                        presenter.notificationPermissionRequested(false, true);
                    }
                }
            } else {
                if (presenter != null) {
                    presenter.notificationPermissionRequested(true, true);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
