/*
 * Robolectric tests of server-driven UI: a per-class backend pushes events to the signed-in
 * account. Each test then checks what the app shows, either a toast, an alert dialog or a popup
 * screen built from the intent `AppRun.started` returns. The app-rate test goes one step further:
 * it drives the popup through its steps and reads back the response the app sent to the backend.
 */
package com.brirelor.wakiex.presentation.ui.activity.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** Server-driven popups: the backend's toast, alert and general popup events are shown; the app-rate popup sends the rating. */
@RunWith(RobolectricTestRunner.class)
public class PopupsJobTest {
    /**
     * one backend for all tests in the class; closed in stopBackend.
     */
    private static Backend backend;
    /**
     * Ann's account id, the target of every sendEvent and lastSent.
     */
    private static String me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("popups");
        me = AppRun.signedUp(backend, "Ann", "female");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @After
    public void leave() {
        AppRun.leave();
    }

    @Test
    public void theServersToastAndAlertAreShown() throws Exception {
        AppRun.signedIn();
        // after the account and the event name, the arguments alternate key and value.
        backend.sendEvent(me, "tools.toast", "text", "Welcome back");
        // the toast appears asynchronously, so the test polls the latest toast's text.
        AppRun.waitFor("the toast", () -> "Welcome back".equals(ShadowToast.getTextOfLatestToast()));

        backend.sendEvent(me, "tools.popup", "title", "Heads up", "message", "Maintenance at noon", "button", "OK");
        AppRun.waitFor("the alert", () -> {
            // several dialogs may have been shown, so every one still showing is searched for a
            // message view with the expected text.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView message = d.isShowing() ? d.findViewById(android.R.id.message) : null;
                if (message != null && "Maintenance at noon".equals(message.getText().toString())) return true;
            }
            return false;
        });
    }

    @Test
    public void theServersGeneralPopupOpens() throws Exception {
        AppRun.signedIn();
        // a header, title, text and button label, with is_update false.
        backend.sendEvent(me, "popup.created", "header", "News", "popup_title", "Clubs are here", "text", "Join one today",
                "button_text", "Great", "is_update", false);
        GeneralPopupActivity popup = Robolectric.buildActivity(GeneralPopupActivity.class,
                AppRun.started(GeneralPopupActivity.class)).setup().get();
        assertEquals("Clubs are here", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        assertEquals("Join one today", ((TextView) popup.findViewById(R.id.message)).getText().toString());
        // the header and texts are drawn on the popup itself
        android.graphics.Rect card = new android.graphics.Rect();
        android.graphics.Rect text = new android.graphics.Rect();
        com.brirelor.wakiex.presentation.Views.shownView(popup, R.id.popup).getGlobalVisibleRect(card);
        for (int id : new int[] {R.id.header, R.id.title, R.id.message}) {
            popup.findViewById(id).getGlobalVisibleRect(text);
            assertTrue(card.contains(text));
        }
    }

    @Test
    public void theAppRatePopupSendsTheRating() throws Exception {
        AppRun.signedIn();
        // enables the like question and the fake stars but not the store-rating step; trigger is
        // sent as talks.
        backend.sendEvent(me, "app_rate.show_v2", "id", "rate1", "show_fake_stars", true, "show_like_popup", true,
                "show_rate_popup", false, "trigger", "talks");
        AppRateActivity rate = Robolectric.buildActivity(AppRateActivity.class, AppRun.started(AppRateActivity.class)).setup().get();
        settle();
        // before the yes answer the stars panel is hidden.
        assertFalse(rate.findViewById(R.id.fakePopup).isShown()); // the stars come after the answer
        rate.findViewById(R.id.positive).performClick(); // "do you like the app?" yes -> the stars
        settle();
        ((RatingBar) rate.findViewById(R.id.fakeRating)).setRating(5f);
        rate.findViewById(R.id.fakePositive).performClick();
        settle();

        // lastSent stays null until the app's response reaches the backend.
        AppRun.waitFor("the rating", () -> backend.lastSent(me, "app_rate.show_v2_response") != null);
        JsonObject sent = backend.lastSent(me, "app_rate.show_v2_response").getAsJsonObject();
        assertEquals("rate1", sent.get("id").getAsString());
        assertEquals("yes", sent.get("like_popup_reaction").getAsString());
        assertEquals(5, sent.get("fake_stars").getAsInt());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void theServersRateEventOpensTheRatePopup() throws Exception {
        AppRun.signedIn();
        // the event carries no fields.
        backend.sendEvent(me, "app_rate.show");
        AppRatePopupActivity rate = Robolectric.buildActivity(AppRatePopupActivity.class,
                AppRun.started(AppRatePopupActivity.class)).setup().get();
        // the step's title and both answers are drawn on the popup itself
        android.graphics.Rect card = new android.graphics.Rect();
        android.graphics.Rect view = new android.graphics.Rect();
        com.brirelor.wakiex.presentation.Views.shownView(rate, R.id.popup).getGlobalVisibleRect(card);
        for (int id : new int[] {R.id.title, R.id.positive, R.id.negative}) {
            com.brirelor.wakiex.presentation.Views.shownView(rate, id).getGlobalVisibleRect(view);
            assertTrue(card.contains(view));
        }
    }

    /** Lets the popups' animations run to their end. */
    private static void settle() {
        // advances the main looper by one second, running whatever it has scheduled within that
        // time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
