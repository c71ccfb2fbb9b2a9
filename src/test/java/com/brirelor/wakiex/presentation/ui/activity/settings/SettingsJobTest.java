package com.brirelor.wakiex.presentation.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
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
        shownText(main, "Ann");
        Shadows.shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, AppRun.started(main, SettingsActivity.class)).setup().get();

        shownView(settings, R.id.privacy).performClick();
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class,
                AppRun.started(settings, PrivacySettingsActivity.class)).setup().get();
        shownView(privacy, R.id.show_online_status).performClick();
        OnlineStatusSettingsActivity onlineStatus = Robolectric.buildActivity(OnlineStatusSettingsActivity.class,
                AppRun.started(privacy, OnlineStatusSettingsActivity.class)).setup().get();
        shownView(onlineStatus, R.id.online_status_everyone).performClick();
        AppRun.waitFor("show_online everyone in the backend",
                () -> backend.stored(ann, "profile").contains("\"show_online\":\"everyone\""));

        UserProfileActivity.start(main, bob);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, AppRun.started(main, UserProfileActivity.class)).setup().get();
        shownText(profile, "Bob");
        Shadows.shadowOf(profile).clickMenuItem(R.id.action_block_user);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("Bob blocked in the backend", () -> backend.stored(ann, "blocks").contains(bob));

        shownView(settings, R.id.blocked_users).performClick();
        BlockedUsersActivity blocked = Robolectric.buildActivity(BlockedUsersActivity.class,
                AppRun.started(settings, BlockedUsersActivity.class)).setup().get();
        shownText(blocked, "Bob");

        shownView(settings, R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.started(settings, SplashActivity.class);
    }

    /** The next screen of that class the activity starts (others it starts meanwhile are passed over). */
    private static View shownView(Activity activity, int id) throws InterruptedException {
        View[] found = new View[1];
        AppRun.waitFor("view " + activity.getResources().getResourceEntryName(id) + " on " + activity.getClass().getSimpleName(), () -> {
            found[0] = find(layout(activity), v -> v.getId() == id && v.isShown());
            return found[0] != null;
        });
        return found[0];
    }

    private static void shownText(Activity activity, String text) throws InterruptedException {
        java.util.List<String> shown = new java.util.ArrayList<>();
        try {
            AppRun.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> find(layout(activity), v -> {
                if (v instanceof TextView && v.isShown()) shown.add(((TextView) v).getText().toString());
                return v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text);
            }) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + shown.subList(Math.max(0, shown.size() - 40), shown.size()));
        }
    }

    private static View layout(Activity activity) {
        // a frame passes: lists lay out their changes on the next animation frame
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), test);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
