package com.brirelor.wakiex.presentation.ui.activity.featuredfriend;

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

import com.brirelor.wakiex.presentation.ui.activity.settings.OnlineStatusSettingsActivity;
import com.brirelor.wakiex.presentation.ui.activity.settings.PrivacySettingsActivity;
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity;


/** Featured friends: the people kept out of featuring, listed from the backend. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedFriendsJobTest {
    private static Backend backend;
    private static String ann;
    private static String cid;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("featured");
        ann = AppRun.signedUp(backend, "Ann", "female");
        cid = backend.account("Cid", "male", null);
        backend.excludeFromFeatured(ann, cid);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void aPersonSeesWhomTheyKeepOutOfFeaturing() throws Exception {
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
        shownView(onlineStatus, R.id.excluded_featured_friends).performClick();
        ExcludedFeaturedFriendsActivity excluded = Robolectric.buildActivity(ExcludedFeaturedFriendsActivity.class,
                AppRun.started(onlineStatus, ExcludedFeaturedFriendsActivity.class)).setup().get();
        shownText(excluded, "Cid");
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
