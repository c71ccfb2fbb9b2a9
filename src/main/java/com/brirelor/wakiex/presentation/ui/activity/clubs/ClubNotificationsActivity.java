package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;

import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogParams;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.BaseToolbarActivity;
import unnamed.CheckedChangeListener;
import unnamed.Checks;
import unnamed.ClickListener;
import unnamed.CollectionUtils;
import unnamed.ComponentProvider;
import unnamed.DebugLog;
import unnamed.DialogClickListener;
import unnamed.DialogHandle;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import unnamed.InstanceProvider;
import unnamed.MediaEventUtils;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.NotificationsPresenter;
import unnamed.NotificationsScreenCompanion;
import unnamed.PresenterFactory;
import unnamed.ReflectedProperty;
import unnamed.ReflectedPropertyImpl;
import unnamed.ScopedProvider;
import unnamed.ScreenSection;
import unnamed.SupportActionBar;
import unnamed.WeakScopedLazy;

/**
 * Screen with three switches, one per notification section (chat, feed, air) of the club passed in
 * the ARG_CLUB extra. A section turns on at once, but turning it off needs confirmation.
 */
public final class ClubNotificationsActivity extends BaseToolbarActivity {
    /**
     * getValue calls look entries up by index (0 content layout, 1–2 chat row and switch, 3–4
     * feed, 5–6 air). Reordering this array breaks those lookups.
     */
    public static final ReflectedProperty[] PROPERTIES = {new ReflectedPropertyImpl(ClubNotificationsActivity.class, "contentLayoutView",
            "getContentLayoutView()Landroid/view/View;"),
            new ReflectedPropertyImpl(ClubNotificationsActivity.class, "notificationChatView",
            "getNotificationChatView()Landroid/view/View;"),
            new ReflectedPropertyImpl(ClubNotificationsActivity.class, "notificationChatSwitchView",
            "getNotificationChatSwitchView()Landroidx/appcompat/widget/SwitchCompat;"),
            new ReflectedPropertyImpl(ClubNotificationsActivity.class, "notificationFeedView",
            "getNotificationFeedView()Landroid/view/View;"),
            new ReflectedPropertyImpl(ClubNotificationsActivity.class, "notificationFeedSwitchView",
            "getNotificationFeedSwitchView()Landroidx/appcompat/widget/SwitchCompat;"),
            new ReflectedPropertyImpl(ClubNotificationsActivity.class, "notificationAirView",
            "getNotificationAirView()Landroid/view/View;"),
            new ReflectedPropertyImpl(ClubNotificationsActivity.class, "notificationAirSwitchView",
            "getNotificationAirSwitchView()Landroidx/appcompat/widget/SwitchCompat;"),
            new ReflectedPropertyImpl(ClubNotificationsActivity.class, "hintView", "getHintView()Landroid/widget/TextView;")};
    public static final NotificationsScreenCompanion COMPANION = new NotificationsScreenCompanion(6);
    public static final String ARG_CLUB = "ARG_CLUB";

    public DialogHandle alertDialog;

    public final WeakScopedLazy contentLayoutViewDelegate = MediaEventUtils.bindView(this, R.id.contentLayout);
    public final WeakScopedLazy notificationChatViewDelegate = MediaEventUtils.bindView(this, R.id.notification_chat);
    public final WeakScopedLazy notificationChatSwitchViewDelegate = MediaEventUtils.bindView(this, R.id.notification_chat_switch);
    public final WeakScopedLazy notificationFeedViewDelegate = MediaEventUtils.bindView(this, R.id.notification_feed);
    public final WeakScopedLazy notificationFeedSwitchViewDelegate = MediaEventUtils.bindView(this, R.id.notification_feed_switch);
    public final WeakScopedLazy notificationAirViewDelegate = MediaEventUtils.bindView(this, R.id.notification_air);
    public final WeakScopedLazy notificationAirSwitchViewDelegate = MediaEventUtils.bindView(this, R.id.notification_air_switch);
    public final WeakScopedLazy hintViewDelegate = MediaEventUtils.bindView(this, R.id.notifications_hint);

    @Override
    public final boolean hasPrice() {
        return false;
    }

    @Override
    public final void applyWindowInsets(WindowInsetsCompat event, Float defaultBottomInset) {
        WindowInsetsCompat windowInsets = event;
        Insets systemBarsInsets = windowInsets.getInsets(519);
        Insets imeInsets = windowInsets.getInsets(8);
        // Uses the larger of the two bottom insets. For example, bottoms of 48 and 600 give 600,
        // so the content stays above the taller one.
        int bottomInset = Math.max(systemBarsInsets.bottom, imeInsets.bottom);
        final View contentLayout = (View) contentLayoutViewDelegate.getValue(PROPERTIES[0], this);
        // Only the bottom padding is replaced, so repeated inset events overwrite it rather than
        // add to it.
        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(), contentLayout.getPaddingRight(), bottomInset);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_club_notifications);

        SupportActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.club_notifications_settings_screen_title);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((View) notificationChatViewDelegate.getValue(PROPERTIES[1], this)).setOnClickListener(new ClickListener(0, this));
        ((View) notificationFeedViewDelegate.getValue(PROPERTIES[3], this)).setOnClickListener(new ClickListener(0, this));
        ((View) notificationAirViewDelegate.getValue(PROPERTIES[5], this)).setOnClickListener(new ClickListener(0, this));

        // Switches changed through switchSilently are tagged before setChecked, so this listener
        // can tell code changes from user changes.
        getNotificationChatSwitchView().setOnCheckedChangeListener(new CheckedChangeListener(3, this));
        getNotificationFeedSwitchView().setOnCheckedChangeListener(new CheckedChangeListener(3, this));
        getNotificationAirSwitchView().setOnCheckedChangeListener(new CheckedChangeListener(3, this));
    }

    /**
     * Handles a click on a section row or on its switch. An id that matches no section is reported
     * and ignored.
     */
    public final void onNotificationViewClick(View clickedView) {
        final ScreenSection section;
        int id = clickedView.getId();
        if (id == R.id.notification_chat || id == R.id.notification_chat_switch) {
            section = ScreenSection.CHAT;
        } else if (id == R.id.notification_feed || id == R.id.notification_feed_switch) {
            section = ScreenSection.FEED;
        } else if (id == R.id.notification_air || id == R.id.notification_air_switch) {
            section = ScreenSection.AIR;
        } else {
            Checks.unexpected();
            return;
        }

        // Only a row click flips the switch here. A click on the switch has already toggled it.
        int clickedId = clickedView.getId();
        if (clickedId == R.id.notification_chat) {
            switchSilently(getNotificationChatSwitchView(), !getNotificationChatSwitchView().isChecked());
        } else if (clickedId == R.id.notification_feed) {
            switchSilently(getNotificationFeedSwitchView(), !getNotificationFeedSwitchView().isChecked());
        } else if (clickedId == R.id.notification_air) {
            switchSilently(getNotificationAirSwitchView(), !getNotificationAirSwitchView().isChecked());
        }

        final NotificationsPresenter presenter = (NotificationsPresenter) getPresenterHolder().presenter;
        if (presenter != null) {
            // Whether to confirm is decided by the presenter's enabled sections, not by the
            // switch, which may already show the new state.
            final boolean isNotificationsOn = CollectionUtils.contains(presenter.enabledSections, section);
            if (isNotificationsOn) {
                final ClubNotificationsActivity view = (ClubNotificationsActivity) presenter.view;
                if (view != null) {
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
                            DebugLog.unreachable();
                            return;
                    }

                    final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(view);
                    alertDialogBuilder.setMessage(alertDialogMessageResId);
                    alertDialogBuilder.setPositiveButton(R.string.dialog_button_club_notification,
                            new DialogClickListener(view, section, 0));
                    alertDialogBuilder.setNegativeButton(android.R.string.cancel,
                            new DialogClickListener(view, section, 1));
                    ((AlertDialogParams) alertDialogBuilder.params).cancelable = false;
                    // Kept so onDestroy can dismiss it.
                    view.alertDialog = alertDialogBuilder.show();
                }
            } else {
                // isNotificationsOn is false here, so this passes true.
                presenter.setNotificationsEnabled(section, !isNotificationsOn);
            }
        }
    }

    /**
     * Sets a section's switch to the given state without it counting as a user change. An unknown
     * section is reported and left alone.
     */
    public final void setSectionChecked(ScreenSection section, boolean checked) {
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
                DebugLog.unreachable();
                return;
        }

        switchSilently(switchView, checked);
    }

    public final SwitchCompat getNotificationAirSwitchView() {
        return (SwitchCompat) notificationAirSwitchViewDelegate.getValue(PROPERTIES[6], this);
    }

    public final SwitchCompat getNotificationChatSwitchView() {
        return (SwitchCompat) notificationChatSwitchViewDelegate.getValue(PROPERTIES[2], this);
    }

    public final SwitchCompat getNotificationFeedSwitchView() {
        return (SwitchCompat) notificationFeedSwitchViewDelegate.getValue(PROPERTIES[4], this);
    }

    /**
     * Returns early when the state already matches. setChecked would then notify nobody, and the
     * tag would be set for nothing.
     */
    public static void switchSilently(SwitchCompat viewToSwitch, boolean newState) {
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
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dismisses the last dialog shown so it does not outlive this activity's window.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public final Object getPresenterView() {
        return this;
    }

    @Override
    public final MvpPresenter createPresenter() {
        // The club comes from the ARG_CLUB extra. If the extra is absent, null is passed to the
        // presenter.
        ClubItem clubItem = getIntent().getParcelableExtra(ARG_CLUB);
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        InstanceProvider clubProvider = new InstanceProvider(9, clubItem);
        ComponentProvider componentProvider = new ComponentProvider(appComponent, 2);
        return (NotificationsPresenter) ((ScopedProvider) ScopedProvider.of(new PresenterFactory(clubProvider, componentProvider, 5))).get();
    }
}
