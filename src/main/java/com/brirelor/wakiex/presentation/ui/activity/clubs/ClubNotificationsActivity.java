package com.brirelor.wakiex.presentation.ui.activity.clubs;

import kotterknife.KotterKnifeKt;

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
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.NotificationsPresenter;
import unnamed.NotificationsScreenCompanion;
import unnamed.PresenterFactory;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.ScreenSection;
import unnamed.SupportActionBar;
import kotlin.properties.ReadOnlyProperty;

/**
 * Screen with three switches, one per notification section (chat, feed, air) of the club passed in
 * the ARG_CLUB extra. A section turns on at once, but turning it off needs confirmation.
 */
public final class ClubNotificationsActivity extends BaseToolbarActivity {
    /**
     * getValue calls look entries up by index (0 content layout, 1–2 chat row and switch, 3–4
     * feed, 5–6 air). Reordering this array breaks those lookups.
     */
    public static final KProperty[] PROPERTIES = {new PropertyReference1Impl(ClubNotificationsActivity.class, "contentLayoutView",
            "getContentLayoutView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationChatView",
            "getNotificationChatView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationChatSwitchView",
            "getNotificationChatSwitchView()Landroidx/appcompat/widget/SwitchCompat;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationFeedView",
            "getNotificationFeedView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationFeedSwitchView",
            "getNotificationFeedSwitchView()Landroidx/appcompat/widget/SwitchCompat;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationAirView",
            "getNotificationAirView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "notificationAirSwitchView",
            "getNotificationAirSwitchView()Landroidx/appcompat/widget/SwitchCompat;", 0),
            new PropertyReference1Impl(ClubNotificationsActivity.class, "hintView", "getHintView()Landroid/widget/TextView;", 0)};
    public static final NotificationsScreenCompanion COMPANION = new NotificationsScreenCompanion(6);
    public static final String ARG_CLUB = "ARG_CLUB";

    public DialogHandle alertDialog;

    public final ReadOnlyProperty contentLayoutViewDelegate = KotterKnifeKt.bindView(this, R.id.contentLayout);
    public final ReadOnlyProperty notificationChatViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_chat);
    public final ReadOnlyProperty notificationChatSwitchViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_chat_switch);
    public final ReadOnlyProperty notificationFeedViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_feed);
    public final ReadOnlyProperty notificationFeedSwitchViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_feed_switch);
    public final ReadOnlyProperty notificationAirViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_air);
    public final ReadOnlyProperty notificationAirSwitchViewDelegate = KotterKnifeKt.bindView(this, R.id.notification_air_switch);
    public final ReadOnlyProperty hintViewDelegate = KotterKnifeKt.bindView(this, R.id.notifications_hint);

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
        final View contentLayout = (View) contentLayoutViewDelegate.getValue(this, PROPERTIES[0]);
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

        ((View) notificationChatViewDelegate.getValue(this, PROPERTIES[1])).setOnClickListener(new ClickListener(0, this));
        ((View) notificationFeedViewDelegate.getValue(this, PROPERTIES[3])).setOnClickListener(new ClickListener(0, this));
        ((View) notificationAirViewDelegate.getValue(this, PROPERTIES[5])).setOnClickListener(new ClickListener(0, this));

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
        return (SwitchCompat) notificationAirSwitchViewDelegate.getValue(this, PROPERTIES[6]);
    }

    public final SwitchCompat getNotificationChatSwitchView() {
        return (SwitchCompat) notificationChatSwitchViewDelegate.getValue(this, PROPERTIES[2]);
    }

    public final SwitchCompat getNotificationFeedSwitchView() {
        return (SwitchCompat) notificationFeedSwitchViewDelegate.getValue(this, PROPERTIES[4]);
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
