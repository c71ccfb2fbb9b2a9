/*
 * Hosts a multi-step profile input flow made of fragments, wires a Facebook login session and a
 * photo picker into the activity lifecycle, and routes their results to the injected
 * ProfileController. The UiLifecycleHelper and the PhotoController are created in onCreate and
 * receive the lifecycle and activity-result callbacks. An open session sends its access token
 * through getController, and a taken photo is uploaded as the avatar. fragmentIterator marks the
 * current step in fragments, and that position survives recreation through the saved state.
 * Loading changes are forwarded to the visible fragment.
 */
package com.brirelor.android.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.brirelor.android.R;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.ui.photo.PhotoController;
import com.brirelor.android.ui.photo.PhotoPicker;
import com.brirelor.android.util.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

public class BaseInfoInputActivity extends BaseActivity implements PhotoPicker {
    final static String tag = BaseInfoInputActivity.class.getSimpleName();

    /**
     * Step fragments in order; fragmentIterator walks this list, and its previousIndex is the step
     * saved across recreation.
     */
    protected List<Fragment> fragments = new ArrayList<Fragment>(3);
    protected ListIterator<Fragment> fragmentIterator;

    private UiLifecycleHelper lifecycleHelper;
    private PhotoController photoController;

    @Inject ProfileController controller;

    /**
     * Cancel and authorization errors end loading and show a toast. Any other outcome, including
     * other exception types, sends the token when the session is open with a non-empty token, and
     * otherwise just ends loading. Every non-null exception is also logged.
     */
    private Session.StatusCallback sessionCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            if (exception instanceof FacebookOperationCanceledException ||
                    exception instanceof FacebookAuthorizationException) {
                setLoading(false);
                showToast();

            } else {
                if (session.isOpened() && !Strings.isEmpty(session.getAccessToken())) {
                    sendFacebookToken(session.getAccessToken());
                } else {
                    setLoading(false);
                }
            }

            if (exception != null) {
                Log.e(tag, "onSessionStateChange error:", exception);
            }
        }
    };

    protected void showToast() {
        Toast.makeText(this, R.string.message_facebook_login_error, Toast.LENGTH_SHORT).show();
    }
    private void sendFacebookToken(String accessToken) {
        getController().loginWithFacebook(accessToken);
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);

        Fragment fragment = getFragmentManager().findFragmentById(android.R.id.content);
        if (fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onLoadingChanged(isLoading);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The iterator starts before the first step; onRestoreInstanceState advances it later when
        // there is saved state.
        this.fragmentIterator = fragments.listIterator();
        lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
        lifecycleHelper.onCreate(savedInstanceState);

        photoController = new PhotoController(this);
        // Pairs with onActivityResult: a handled photo result turns loading on, then either the
        // avatar upload starts or onPhotoError turns loading off.
        photoController.setListener(new PhotoController.Listener() {
            @Override
            public void onPhotoTaken(File photo) {
                controller.uploadAvatar(photo);
            }

            @Override
            public void onPhotoError() {
                setLoading(false);
            }
        });

        initDoneDiscardBar();
        getDoneDiscardBar().setDiscardMode(false);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Advances idx + 1 times to rebuild the saved previousIndex: a saved 1 calls next twice
        // and leaves previousIndex at 1 again, while a saved -1 (no step shown yet) advances
        // nothing. The hasNext check stops early if there are fewer steps.
        for (int idx = savedInstanceState.getInt("step-idx"); fragmentIterator.hasNext() && idx >= 0; --idx)
            fragmentIterator.next();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
        controller.onResume(this, spice);
    }

    @Override
    protected void onPause() {
        // Tears down in the reverse order of onResume: controller first, then the Facebook helper.
        controller.onPause(this);
        lifecycleHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo controller sees the result first; only results it does not handle reach the
        // base class and the Facebook helper.
        if (photoController.handleActivityResult(requestCode, resultCode, data)) {
            setLoading(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            lifecycleHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleHelper.onSaveInstanceState(outState);
        // Stores -1 when next has never been called on the iterator.
        outState.putInt("step-idx", fragmentIterator.previousIndex());
    }

    @Override
    protected void onStop() {
        lifecycleHelper.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleHelper.onDestroy();
        super.onDestroy();
    }

    protected ProfileController getController() {
        return controller;
    }

    @Override
    public PhotoController getPhotoController() {
        return photoController;
    }


    protected void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, false);
    }
    /**
     * When the visible fragment and the new one are both confirm-code fragments, nothing is
     * replaced and the current one stays. Every other pairing replaces the content container,
     * animated unless noTransition is true.
     */
    protected void replaceFragment(Fragment fragment, boolean noTransition) {
        Fragment current = getFragmentManager().findFragmentById(android.R.id.content);
        boolean isNextConfirm = fragment instanceof BaseInputConfirmCodeFragment;
        boolean isPreviousConfirm = (current != null && current instanceof BaseInputConfirmCodeFragment);

        if (!isPreviousConfirm || !isNextConfirm) {
            FragmentTransaction transaction = getFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, fragment);

            if (!noTransition) transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        }
    }
}
