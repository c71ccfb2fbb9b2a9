package com.brirelor.wakiex.presentation.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;

/** Settings: the hub from the More tab's menu, online status (privacy), blocked users, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private static Backend backend;
    private static String ann;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("settings");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.account("Bob", "male", null);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void aPersonChangesOnlineStatusBlocksSomeoneAndLogsOut() throws Exception {
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_profile).performClick();
        Views.shownText(main, "Ann");
        Shadows.shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, AppRun.started(main, SettingsActivity.class)).setup().get();

        Views.shownView(settings, R.id.privacy).performClick();
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class,
                AppRun.started(settings, PrivacySettingsActivity.class)).setup().get();
        Views.shownView(privacy, R.id.show_online_status).performClick();
        OnlineStatusSettingsActivity onlineStatus = Robolectric.buildActivity(OnlineStatusSettingsActivity.class,
                AppRun.started(privacy, OnlineStatusSettingsActivity.class)).setup().get();
        Views.shownView(onlineStatus, R.id.online_status_everyone).performClick();
        AppRun.waitFor("show_online everyone in the backend",
                () -> backend.stored(ann, "profile").contains("\"show_online\":\"everyone\""));

        UserProfileActivity.start(main, bob);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, AppRun.started(main, UserProfileActivity.class)).setup().get();
        Views.shownText(profile, "Bob");
        Shadows.shadowOf(profile).clickMenuItem(R.id.action_block_user);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("Bob blocked in the backend", () -> backend.stored(ann, "blocks").contains(bob));

        Views.shownView(settings, R.id.blocked_users).performClick();
        BlockedUsersActivity blocked = Robolectric.buildActivity(BlockedUsersActivity.class,
                AppRun.started(settings, BlockedUsersActivity.class)).setup().get();
        Views.shownText(blocked, "Bob");

        Views.shownView(settings, R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.started(settings, SplashActivity.class);
    }
}
