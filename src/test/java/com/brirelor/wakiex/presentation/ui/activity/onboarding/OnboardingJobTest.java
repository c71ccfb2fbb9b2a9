package com.brirelor.wakiex.presentation.ui.activity.onboarding;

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
import java.nio.charset.StandardCharsets;

/** Onboarding demos: the feed's first start opens the fake feed, whose found topic starts the fake call with its author. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("onboarding");
        AppRun.signedUp(backend, "Ann", "female");
        String dan = backend.otherPerson("Dan", "male");
        backend.onboardingDemo(dan, "What makes a good morning?", "demo".getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void aNewPersonWalksThroughTheFakeFeedIntoTheFakeCall() throws Exception {
        MainActivity main = AppRun.signedIn();
        FakeFeedActivity feed = Robolectric.buildActivity(FakeFeedActivity.class, started(main, FakeFeedActivity.class)).setup().get();
        shownView(feed, R.id.btn_searching).performClick();
        shownText(feed, "What makes a good morning?");
        shownView(feed, R.id.discuss).performClick();
        FakeDialerActivity dialer = Robolectric.buildActivity(FakeDialerActivity.class, started(feed, FakeDialerActivity.class)).setup().get();
        shownText(dialer, "Dan");
    }

    /** The next screen of that class the activity starts (others it starts meanwhile are passed over). */
    private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        AppRun.waitFor(screen.getSimpleName() + " to open", () -> {
            for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View shownView(Activity activity, int id) throws InterruptedException {
        View[] found = new View[1];
        AppRun.waitFor("view " + activity.getResources().getResourceEntryName(id) + " on " + activity.getClass().getSimpleName(), () -> {
            found[0] = find(layout(activity), v -> v.getId() == id && v.isShown());
            return found[0] != null;
        });
        return found[0];
    }

    private static void shownText(Activity activity, String text) throws InterruptedException {
        AppRun.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> find(layout(activity),
                v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) != null);
    }

    private static View layout(Activity activity) {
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
