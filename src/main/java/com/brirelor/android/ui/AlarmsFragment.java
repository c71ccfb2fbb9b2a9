/*
 * Shows the user's alarms and starts the add and edit flows. Every refresh path (resume, swipe,
 * tap on the empty view) only asks AlarmsController to fetch; updateList() later rebuilds the
 * adapter from controller.getAlarms() when an AlarmsRefreshedEvent or AlarmEditedEvent arrives.
 * Adding an alarm first requires that the profile has no required fields left and that the alarm
 * mode is not "not_available", then starts AlarmEditActivity for a result. Two flags carry state
 * across activity results: shouldOpenEditor is consumed in onResume, and hintPending on the next
 * list update to show a one-time hint bubble.
 */
package com.brirelor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.R;
import com.brirelor.android.controllers.AlarmsController;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.AlarmEditedEvent;
import com.brirelor.android.events.AlarmsRefreshedEvent;
import com.brirelor.android.events.ui.AlarmAddEvent;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.model.alarms.Alarm;
import com.brirelor.android.util.HintBubbleUtil;
import com.brirelor.android.widget.adapter.AlarmsAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Alarm list screen. It acts as its own swipe-to-refresh listener, and the list is filled only
 * from bus events, never straight from onRefresh().
 */
public class AlarmsFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Inject AlarmsController controller;
    @Inject ProfileController profileController;
    @Inject GlobalPreferences globalPrefs;
    @Inject Preferences prefs;

    @InjectView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.root) FrameLayout root;

    /**
     * Created once in onCreate and reused; it becomes the list adapter only on the first
     * updateList() call.
     */
    private AlarmsAdapter adapter;
    /**
     * Set by a successful result on request code 101 and cleared in onResume just before the
     * editor is opened.
     */
    private boolean shouldOpenEditor;
    /**
     * True after a successful result on request code 301 while the first-alarm hint is still
     * unshown; cleared on the next updateList().
     */
    private boolean hintPending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(2130968622, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new AlarmsAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a fetch; the list itself changes only when the resulting event
        // arrives.
        onRefresh();
        // onActivityResult runs before onResume, so the flag set there is acted on here once the
        // fragment is resumed again.
        if (shouldOpenEditor) {
            shouldOpenEditor = false;
            openNewAlarm();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(2131361845, 2131361846, 2131361847, 2131361848);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131820545, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                addAlarm();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        controller.fetchAlarms();
    }

    /* Click listeners */

    @OnClick(android.R.id.empty)
    void onEmptyViewClicked() {
        // A refresh started in code does not show the spinner by itself; it is turned on here and
        // off in onAlarmsUpdated.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /* Actions */

    protected void addAlarm() {
        // checkProfileComplete() returns true when fields are still missing, after it has already
        // launched the input screen, so adding stops here.
        if (checkProfileComplete()) {
            return;
        }

        openNewAlarm();
    }

    private boolean checkCountryAvailable() {
        // Unavailable only when the alarm mode equals exactly "not_available"; in that case
        // WrongCountryActivity is launched and true is returned, so callers negate the result.
        boolean isAlarmModeAvailable = !"not_available".equals(prefs.getTakeOffResponse().getAlarmMode());
        if (!isAlarmModeAvailable) {
            WrongCountryActivity.start(getActivity());
        }
        return !isAlarmModeAvailable;
    }

    private boolean checkProfileComplete() {
        List<String> requiredFields = profileController.getRequiredFields();
        // A null or empty list counts as complete and nothing is launched.
        boolean incomplete = requiredFields != null && !requiredFields.isEmpty();
        if (incomplete) {
            // Phone takes precedence: with ["user.sex", "user.phone"] missing only the
            // phone-dialog event is tracked; with other fields only, nothing is tracked but the
            // input screen still opens.
            if (requiredFields.contains("user.phone")) {
                analytics.trackDataDialog("show_phone_dialog_from_alarm");
            } else if (requiredFields.contains("user.sex")) {
                analytics.trackDataDialog("show_gender_dialog_from_alarm");
            }
            UserInfoInputActivity.startForResult(this, new ArrayList<String>(requiredFields));
        }
        return incomplete;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                shouldOpenEditor = true;
            }
        } else if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                // Set only if the hint was never shown, so a later successful result does not
                // repeat it.
                hintPending = !globalPrefs.wasFirstAlarmHintShown();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        editAlarm(adapter.getItem(position));
    }

    @Subscribe
    public void onAddAlarmEvent(AlarmAddEvent event) {
        addAlarm();
    }

    private void editAlarm(Alarm alarm) {
        AlarmEditActivity.start(getActivity(), alarm.getId());
    }

    private void openNewAlarm() {
        // checkCountryAvailable() returns true when the mode is unavailable, hence the negation.
        boolean isAlarmModeAvailable = !checkCountryAvailable();
        if (isAlarmModeAvailable) {
            AlarmEditActivity.startForResult(this);
        }
    }

    /* Hint bubble */

    private void updateList() {
        // Clears and refills the adapter from the controller's current list on every call.
        adapter.clearItems();
        adapter.setItems(controller.getAlarms());
        adapter.notifyDataSetChanged();

        // Until the first event arrives the fragment has no list adapter, so the list shows
        // nothing.
        if (getListAdapter() == null) {
            setListAdapter(adapter);
        }

        if (hintPending) {

            // Shown only for exactly one active alarm; zero alarms, one inactive alarm or two
            // alarms mark the hint as shown at once, so it is never offered later.
            if (adapter.getCount() == 1 && adapter.getItem(0).isActive()) {
                // The 300 ms delay lets the list lay out its rows; the runnable checks the view
                // still exists and has a row, and records the hint as shown only after showing it.
                getListView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null && getListView().getChildCount() > 0) {
                            showHintBubble(true);
                            globalPrefs.setFirstAlarmHintShown();
                        }
                    }
                }, 300);
            } else {
                globalPrefs.setFirstAlarmHintShown();
            }

            // Cleared in both branches, so a delayed show that finds no view is not retried on
            // later updates.
            hintPending = false;
        }
    }

    private void showHintBubble(boolean show) {
        // Needs at least one visible row, which the caller checks; the bubble is placed in root at
        // that row's bottom edge.
        View firstChild = getListView().getChildAt(0);
        HintBubbleUtil.showHint(getString(2131689509), 2130837981, root,
                firstChild.getBottom(), show);
    }

    /* Events */

    @Subscribe
    public void onAlarmsUpdated(AlarmsRefreshedEvent event) {
        // Stops the spinner started by a swipe or an empty-view tap before rebuilding.
        swipeRefreshLayout.setRefreshing(false);
        updateList();
    }

    @Subscribe
    public void onAlarmEdited(AlarmEditedEvent event) {
        // An edit only rebuilds from the controller's current list, with no fetch and no spinner
        // change.
        updateList();
    }

}
