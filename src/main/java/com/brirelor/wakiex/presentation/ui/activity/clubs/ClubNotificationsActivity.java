/*
 * Lets the user turn a club's chat, feed and air notifications on or off from three rows, each
 * with its own switch. A tap on a row or a switch is mapped to a section in
 * onNotificationViewClick and passed to the presenter's changeSetting. The presenter answers
 * through changeSettingState or showTurnOffDialog, and the dialog's buttons report back through
 * turnOffConfirmed or turnOffDeclined. Any state change made from code goes through
 * switchSilently, whose tag marks that change so the switch listener skips it and the presenter is
 * not called a second time.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubNotificationComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubNotificationsModule;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract.ClubNotificationType;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract.IClubNotificationsPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract.IClubNotificationsView;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotterknife.KotterKnifeKt;

public final class ClubNotificationsActivity extends BaseActivity<IClubNotificationsView, IClubNotificationsPresenter> implements IClubNotificationsView {
    /**
     * Each view delegate's getValue is passed the entry for its property, in this order: 0 content
     * layout, 1 chat row, 2 chat switch, 3 feed row, 4 feed switch, 5 air row, 6 air switch, 7
     * hint.
     */
    public static final KProperty[] PROPERTIES = {new PropertyReference1Impl(ClubNotificationsActivity.class, "contentLayoutView",
            "getContentLayoutView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationChatView", "getNotificationChatView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationChatSwitchView", "getNotificationChatSwitchView()Landroidx/appcompat/widget/SwitchCompat;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationFeedView", "getNotificationFeedView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationFeedSwitchView", "getNotificationFeedSwitchView()Landroidx/appcompat/widget/SwitchCompat;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationAirView", "getNotificationAirView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationAirSwitchView", "getNotificationAirSwitchView()Landroidx/appcompat/widget/SwitchCompat;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "hintView", "getHintView()Landroid/widget/TextView;", 0)};
    public static final String ARG_CLUB = "ARG_CLUB";

    /**
     * Holds the most recent turn-off dialog so that onDestroy can dismiss it.
     */
    public AlertDialog alertDialog;

    /**
     * Each delegate finds its view by id when getValue is first called, so it can only be read
     * after setContentView in onCreate.
     */
    public final ReadOnlyProperty contentLayoutViewDelegate = KotterKnifeKt.bindView(this, R.id.contentLayout);
    public final ReadOnlyProperty notificationChatViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_chat);
    public final ReadOnlyProperty notificationChatSwitchViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_chat_switch);
    public final ReadOnlyProperty notificationFeedViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_feed);
    public final ReadOnlyProperty notificationFeedSwitchViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_feed_switch);
    public final ReadOnlyProperty notificationAirViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_air);
    public final ReadOnlyProperty notificationAirSwitchViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_air_switch);
    public final ReadOnlyProperty hintViewDelegate = KotterKnifeKt.bindView(this, R.id.notifications_hint);

    /**
     * The bottom padding becomes the larger of the system-bar and keyboard bottoms. For example, a
     * 48 px navigation bar with a closed keyboard gives 48, and an open 700 px keyboard gives 700.
     * The other three paddings are kept.
     */
    public final void applyWindowInsets(WindowInsetsCompat event) {
        WindowInsetsCompat windowInsets = event;
        Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        int bottomInset = Math.max(systemBarsInsets.bottom, imeInsets.bottom);
        final View contentLayout = (View) contentLayoutViewDelegate.getValue(this, PROPERTIES[0]);
        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(), contentLayout.getPaddingRight(), bottomInset);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_club_notifications);

        // The title and the up arrow are set only when the theme provides an action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.club_notifications_settings_screen_title);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((View) notificationChatViewDelegate.getValue(this, PROPERTIES[1])).setOnClickListener(this::onNotificationViewClick);
        ((View) notificationFeedViewDelegate.getValue(this, PROPERTIES[3])).setOnClickListener(this::onNotificationViewClick);
        ((View) notificationAirViewDelegate.getValue(this, PROPERTIES[5])).setOnClickListener(this::onNotificationViewClick);

        // A non-null tag means switchSilently made this change. The listener clears the tag and
        // stops, so only changes made by the user reach onNotificationViewClick.
        CompoundButton.OnCheckedChangeListener switchListener = (buttonView, isChecked) -> {
            if (buttonView.getTag() != null) {
                buttonView.setTag(null);
            } else {
                onNotificationViewClick(buttonView);
            }
        };
        getNotificationChatSwitchView().setOnCheckedChangeListener(switchListener);
        getNotificationFeedSwitchView().setOnCheckedChangeListener(switchListener);
        getNotificationAirSwitchView().setOnCheckedChangeListener(switchListener);

        // The insets are returned rather than consumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener((View) contentLayoutViewDelegate.getValue(this, PROPERTIES[0]), (v, insets) -> {
            applyWindowInsets(insets);
            return insets;
        });
    }

    /**
     * Handles a click on a section row or on its switch. An id that matches no section is ignored.
     */
    public final void onNotificationViewClick(View clickedView) {
        // The row and its switch map to the same section, so a tap on either one affects the same
        // setting.
        final ClubNotificationType section;
        int id = clickedView.getId();
        if (id == R.id.notification_chat || id == R.id.notification_chat_switch) {
            section = ClubNotificationType.CHAT;
        } else if (id == R.id.notification_feed || id == R.id.notification_feed_switch) {
            section = ClubNotificationType.FEED;
        } else if (id == R.id.notification_air || id == R.id.notification_air_switch) {
            section = ClubNotificationType.AIR;
        } else {
            return;
        }

        // Only a row tap flips its switch here, because a tapped switch has already flipped
        // itself. Flipping silently keeps the listener from calling this method again for the same
        // tap.
        int clickedId = clickedView.getId();
        if (clickedId == R.id.notification_chat) {
            switchSilently(getNotificationChatSwitchView(), !getNotificationChatSwitchView().isChecked());
        } else if (clickedId == R.id.notification_feed) {
            switchSilently(getNotificationFeedSwitchView(), !getNotificationFeedSwitchView().isChecked());
        } else if (clickedId == R.id.notification_air) {
            switchSilently(getNotificationAirSwitchView(), !getNotificationAirSwitchView().isChecked());
        }

        // Whether to confirm is decided by the presenter's settings, not by the switch, which may
        // already show the new state.
        final IClubNotificationsPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.changeSetting(section);
        }
    }

    /**
     * Sets a section's switch to the given state without it counting as a user change.
     */
    @Override
    public final void changeSettingState(ClubNotificationType section, boolean checked) {
        // Called by the presenter to show the stored state, for example after a turn-off is
        // declined.
        SwitchCompat switchView;
        switch (section) {
            case CHAT:
                switchView = getNotificationChatSwitchView();
                break;
            case FEED:
                switchView = getNotificationFeedSwitchView();
                break;
            case AIR:
                switchView = getNotificationAirSwitchView();
                break;
            default:
                return;
        }

        // Done silently so that showing the presenter's own state does not come back to it as a
        // new click.
        switchSilently(switchView, checked);
    }

    /**
     * Turning a section off needs confirmation; the dialog cannot be cancelled, so one of its
     * buttons answers the presenter.
     */
    @Override
    public final void showTurnOffDialog(ClubNotificationType section) {
        int alertDialogMessageResId;
        switch (section) {
            case CHAT:
                alertDialogMessageResId = R.string.dialog_message_club_notification_chat;
                break;
            case FEED:
                alertDialogMessageResId = R.string.dialog_message_club_notification_feed;
                break;
            case AIR:
                alertDialogMessageResId = R.string.dialog_message_club_notification_air;
                break;
            default:
                return;
        }

        // The dialog is kept in the field so it can be dismissed if the activity is destroyed
        // while it is showing.
        alertDialog = new AlertDialog.Builder(this)
                .setMessage(alertDialogMessageResId)
                .setPositiveButton(R.string.dialog_button_club_notification, (dialog, which) -> {
                    IClubNotificationsPresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.turnOffConfirmed(section);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    IClubNotificationsPresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.turnOffDeclined(section);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** The club's title under the screen title. */
    @Override
    public final void init(String title) {
        // The subtitle is set only if an action bar exists. The title set in onCreate stays.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(title);
        }
    }

    /**
     * These getters are what the switch code uses. Rows and the content layout are read through
     * their delegates directly.
     */
    public final SwitchCompat getNotificationAirSwitchView() {
        return (SwitchCompat) notificationAirSwitchViewDelegate.getValue(this, PROPERTIES[6]);
    }

    public final SwitchCompat getNotificationChatSwitchView() {
        return (SwitchCompat) notificationChatSwitchViewDelegate.getValue(this, PROPERTIES[2]);
    }

    public final SwitchCompat getNotificationFeedSwitchView() {
        return (SwitchCompat) notificationFeedSwitchViewDelegate.getValue(this, PROPERTIES[4]);
    }

    /**
     * Changes a switch from code by setting an empty-string tag. Only the checked-change listener
     * in onCreate reads the tag and clears it.
     */
    public static void switchSilently(SwitchCompat viewToSwitch, boolean newState) {
        // The early return matters because setChecked fires the listener only when the state
        // really changes. A tag set with no change would never be cleared, and the user's next
        // toggle would then be swallowed.
        if (viewToSwitch.isChecked() == newState) {
            return;
        }

        // Mark the switch before changing its state from code
        viewToSwitch.setTag("");
        viewToSwitch.setChecked(newState);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like back, and returning true marks the item as handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing keeps the last dialog from outliving the activity's window.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public final IClubNotificationsView provideView() {
        // The activity itself is the view the presenter calls.
        return this;
    }

    @Override
    public final IClubNotificationsPresenter initializePresenter() {
        // The club comes from the ARG_CLUB extra; the module needs it, so a missing extra throws.
        ClubItem clubItem = getIntent().getParcelableExtra(ARG_CLUB);
        // The component is built from the app-wide component and a module holding this club, and
        // the presenter comes from that graph.
        return DaggerClubNotificationComponent.builder()
                .appComponent(getAppComponent())
                .clubNotificationsModule(new ClubNotificationsModule(clubItem))
                .build()
                .getPresenter();
    }
}
