package com.brirelor.wakiex.presentation.ui.activity.profile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import backend.Backend;

/** Profile: another person's profile (fave them), the own More tab (faves list, about edit). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    private static Backend backend;
    private static String ann;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("profile");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.account("Bob", "male", null);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void aPersonFavesSomeoneSeesThemInTheirFavesAndEditsTheirAbout() throws Exception {
        MainActivity main = AppRun.signedIn();

        UserProfileActivity.start(main, bob);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, AppRun.started(main, UserProfileActivity.class)).setup().get();
        shownText(profile, "Bob");
        shownView(profile, R.id.faveButton).performClick();
        AppRun.waitFor("Bob in Ann's faves", () -> backend.stored(ann, "faves").contains(bob));

        main.findViewById(R.id.tab_profile).performClick();
        shownText(main, "Ann");
        shownView(main, R.id.faves_button).performClick();
        UserFavesActivity faves = Robolectric.buildActivity(UserFavesActivity.class, AppRun.started(main, UserFavesActivity.class)).setup().get();
        shownText(faves, "Bob");

        shownView(main, R.id.about).performClick();
        ProfileTextFieldsEditActivity edit = Robolectric.buildActivity(ProfileTextFieldsEditActivity.class,
                AppRun.started(main, ProfileTextFieldsEditActivity.class)).setup().get();
        ((EditText) shownView(edit, R.id.input_text)).setText("I like long walks and short talks");
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_save);
        AppRun.waitFor("the about text in the backend",
                () -> backend.stored(ann, "profile").contains("\"about\":\"I like long walks and short talks\""));
        AppRun.waitFor("the editor to close", edit::isFinishing);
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
