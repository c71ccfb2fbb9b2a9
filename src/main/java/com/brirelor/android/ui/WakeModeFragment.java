/*
 * Shows the wake mode screen: a background, the number of live sleepies, a status line, and a
 * toggle that switches wake mode through WakeModeController. Otto bus events drive its state:
 * sleepies responses set the count, sleepy-found events set a flag, and state-changed events
 * re-enable the toggle, which stays disabled while a toggle is pending. Each event ends in
 * updateViews, which redraws every view from the controller's mode and those two fields. The
 * fragment also logs screen analytics and handles debug menu actions.
 */
package com.brirelor.android.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.brirelor.android.DebugPreferences;
import com.brirelor.android.R;
import com.brirelor.android.controllers.WakeModeController;
import com.brirelor.android.events.WakeModeStateChangedEvent;
import com.brirelor.android.events.ui.SleepyFoundEvent;
import com.brirelor.android.model.requests.LiveSleepiesResponse;
import com.brirelor.android.push.gcm.GcmHelper;
import com.brirelor.android.ui.debug.DebugVoipActivity;
import com.brirelor.android.widget.CheckableFrameLayout;

import javax.inject.Inject;

public class WakeModeFragment extends BaseFragment {

    @Inject WakeModeController controller;
    @Inject GcmHelper gcmHelper;
    @Inject DebugPreferences debugPrefs;

    ViewGroup mainContainer;
    ImageView bgImageView;
    TextView sleepiesCountView;
    TextView statusView;
    View goodInetView;
    View canLeaveAppView;
    CheckableFrameLayout wakeModeToggle;
    TextView wakeModeToggleTitle;

    /**
     * The count is set only by sleepies responses and is 0 until the first one arrives; the found
     * flag is cleared by any sleepies response or wake mode state change.
     */
    private int sleepiesCount;
    private boolean sleepyFound;

    private final Rect drawingRect = new Rect();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wake_mode, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem debugUiMenuItem = menu.findItem(R.id.menu_debug_ui_item);
        if (debugUiMenuItem != null) {
            debugUiMenuItem.setChecked(debugPrefs.isDebugEnabled());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_debug_voip_item:
                DebugVoipActivity.start(getActivity());
                return true;
            case R.id.menu_debug_gcm_item:
                gcmHelper.runDebugAction();
                return true;
            case R.id.menu_debug_ui_item:
                // The check mark is flipped first and the new state is stored afterwards, so the
                // preference matches the mark the user now sees.
                item.setChecked(!item.isChecked());
                debugPrefs.setDebugEnabled(item.isChecked());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint and resume can arrive in either order; this path and onResume each track only
        // when both hold, so the screen is logged once it is both visible and resumed.
        if (isVisibleToUser && isResumed()) {
            trackScreenShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            trackScreenShown();
        }
    }

    private void trackScreenShown() {
        // Nothing is tracked in wake mode; otherwise the key depends on the count, e.g. a count of
        // 0 gives notify_me_showed and a count of 2 gives wake_someone_up_showed.
        if (!controller.isInWakeMode()) {
            String screenKey;
            if (sleepiesCount == 0) {
                screenKey = "notify_me_showed";
            } else {
                screenKey = "wake_someone_up_showed";
            }
            analytics.trackWakeup(screenKey);
        }
    }

    void onWakeModeToggle() {
        controller.toggleWakeMode();
        // The toggle stays disabled until onWakeModeStateChanged re-enables it, so a second toggle
        // cannot start before the first one is reported.
        wakeModeToggle.setEnabled(false);

        // track screen events
        if (controller.isInWakeMode()) {
            analytics.trackWakeup("end");
        } else {
            // track "start..." screen events
            analytics.trackWakeup("start");

            String screenKey;
            if (sleepiesCount == 0) {
                screenKey = "notify_me_pressed";
            } else {
                screenKey = "wake_someone_up_pressed";
            }
            analytics.trackWakeup(screenKey);
        }
    }

    @Subscribe
    public void onLiveSleepiesEvent(final LiveSleepiesResponse response) {
        sleepiesCount = response.getCount();
        sleepyFound = false;
        updateViews();
    }

    @Subscribe
    public void onWakeModeStateChanged(WakeModeStateChangedEvent event) {
        wakeModeToggle.setEnabled(true);
        sleepyFound = false;

        if (event.enabled) {
            // The view slides in only when wake mode turned on, and the slide is animated only if
            // event.success is set; otherwise the view jumps straight into place.
            showWithAnimation(canLeaveAppView, event.success);
        }
        updateViews();
    }

    private void showWithAnimation(View view, boolean animate) {
        view.getDrawingRect(drawingRect);
        mainContainer.offsetDescendantRectToMyCoords(view, drawingRect);

        // Starts the view below its place by the gap to the container's bottom, e.g. a bottom of
        // 1200 and a top of 900 give an offset of 300, then slides it back to 0.
        view.setTranslationY(mainContainer.getBottom() - drawingRect.top);
        view.setVisibility(View.VISIBLE);
        // When animated, the slide waits 3000 ms and then runs for the platform's long animation
        // time; otherwise both the delay and the duration are 0.
        view.animate()
                .translationY(0)
                .setDuration(animate ?
                        getResources().getInteger(android.R.integer.config_longAnimTime) : 0)
                .setStartDelay(animate ? 3000 : 0)
                .start();
    }

    @Subscribe
    public void onSleepyFound(SleepyFoundEvent event) {
        sleepyFound = true;
        updateViews();
    }

    private void updateViews() {
        final boolean isInWakeMode = controller.isInWakeMode();

        final int imageBgRes;
        // The background is the off image outside wake mode, on_2 once a sleepy is found, and on_1
        // while waiting.
        if (!isInWakeMode) {
            imageBgRes = R.drawable.bg_wake_mode_page_off;
        } else if (sleepyFound) {
            imageBgRes = R.drawable.bg_wake_mode_page_on_2;
        } else {
            imageBgRes = R.drawable.bg_wake_mode_page_on_1;
        }

        bgImageView.setImageResource(imageBgRes);
        sleepiesCountView.setText(String.valueOf(sleepiesCount));
        sleepiesCountView.setVisibility(isInWakeMode ? View.INVISIBLE : View.VISIBLE);

        final String statusText;
        final String sleepiesText;
        // A count of 0 uses its own string; any other count picks the plural form that the
        // locale's quantity rules give for that number.
        if (sleepiesCount == 0) {
            sleepiesText = getString(R.string.wake_mode_sleepies_count_zero);
        } else {
            sleepiesText = getResources().getQuantityString(
                    R.plurals.wake_mode_sleepies_count, sleepiesCount);
        }

        statusText = isInWakeMode ?
                getString(R.string.wake_mode_status_waiting) : sleepiesText;

        statusView.setText(statusText);
        statusView.setVisibility(sleepyFound ? View.INVISIBLE : View.VISIBLE);

        // goodInetView shows only outside wake mode, and canLeaveAppView shows only in wake mode
        // before a sleepy is found.
        goodInetView.setVisibility(isInWakeMode ? View.GONE : View.VISIBLE);
        canLeaveAppView.setVisibility(isInWakeMode && !sleepyFound ? View.VISIBLE : View.GONE);

        wakeModeToggle.setChecked(isInWakeMode);

        int toggleTitleTextRes;
        if (sleepiesCount == 0) {
            toggleTitleTextRes = R.string.wake_mode_toggle_title_off_zero;
        } else {
            toggleTitleTextRes = R.string.wake_mode_toggle_title_off;
        }
        wakeModeToggleTitle.setText(
                isInWakeMode ? R.string.wake_mode_toggle_title_on : toggleTitleTextRes);
    }
}
