package com.brirelor.wakiex.presentation.ui.activity.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.push.fcm.FcmMessageListenerService;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity;
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment;
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView;
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView;
import com.brirelor.wakiex.presentation.ui.widget.requests.TalkRequestNotificationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import backend.Backend;

/**
 * Job 11: a person asks for a talk on another person's topic card; the topic's author accepts; the countdown and
 * the dialer run the SIP call (pjsua2 stand-in); after hanging up the rating reaches the backend. A direct call
 * rings (push -> incoming call screen) and its acceptance reaches the backend. Over the free talk requests the
 * request button opens the pay popup instead.
 * The VoIP package is instrumented so that Robolectric's no-op stands for System.loadLibrary("pjsua2") (the
 * stand-in classes replace the native library).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(instrumentedPackages = {"com.brirelor.wakiex.presentation.talk.voip"})
public class TalkJobTest {
    private static Backend backend;
    private static String ann;
    private static String bob;
    private static String bobsTopic;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("talk");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.addUser("Bob");
        bobsTopic = backend.request(bob, "topic.create", "title", "Shall we talk about films?")
                .getAsJsonObject().get("id").getAsString();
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
    public void aTalkRequestIsAcceptedCalledAndRated() throws Exception {
        // the countdown rings with a sound of the app's (a second long, as far as Robolectric's player knows)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = AppRun.signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View[] card = new View[1];
        AppRun.waitFor("Bob's card in the carousel", () -> (card[0] = cardOf(main, "Bob")) != null);

        card[0].findViewById(R.id.sendRequestButton).performClick();
        AppRun.waitFor("Ann's request on the backend", () -> requests().size() == 1);
        assertEquals(ann, requests().get(0).getAsJsonObject().getAsJsonObject("author").get("id").getAsString());

        // Bob accepts: the app opens the countdown with the call the backend started
        backend.request(bob, "talk.asker.accept_giver", "topic_id", bobsTopic, "giver_id", ann);
        Intent countdownIntent = AppRun.started(CallCountdownActivity.class);
        CallCountdownActivity countdown = Robolectric.buildActivity(CallCountdownActivity.class, countdownIntent).setup().get();
        assertEquals("Shall we talk about films?", ((TextView) countdown.findViewById(R.id.text)).getText().toString());
        // the person sees what to tap: accept and decline say so
        assertEquals("Accept", ((TextView) Views.shownView(countdown, R.id.accept)).getText().toString());
        assertEquals("Decline", ((TextView) Views.shownView(countdown, R.id.decline)).getText().toString());
        // under accept, the seconds left of the ten the pie takes to fill, counting down from 10
        TextView secondsLeft = countdown.findViewById(R.id.accept_text);
        AppRun.waitFor("the countdown's first second", () -> secondsLeft.length() > 0);
        assertEquals("10", secondsLeft.getText().toString());

        countdown.findViewById(R.id.accept).performClick();
        Intent dialerIntent = AppRun.started(DialerActivity.class);
        AppRun.waitFor("the talk accepted on the backend", () -> talk().get("accepted").getAsBoolean());
        DialerActivity dialer = Robolectric.buildActivity(DialerActivity.class, dialerIntent).setup().get();

        TextView callTime = dialer.findViewById(R.id.abTitle);
        AppRun.waitFor("the talk's time on the dialer", () -> callTime.getText().toString().matches("\\d\\d:\\d\\d"));
        // one state at a time: no video request in an audio talk; the talk's controls say what they do
        assertFalse(dialer.findViewById(R.id.videoRequestMakeButton).isShown() || dialer.findViewById(R.id.videoRequestAcceptButton).isShown());
        assertEquals("Mic", ((TextView) Views.shownView(dialer, R.id.mic)).getText().toString());
        assertEquals("Speaker", ((TextView) Views.shownView(dialer, R.id.speaker)).getText().toString());
        assertEquals("Hang up", ((TextView) Views.shownView(dialer, R.id.hang_up)).getText().toString());
        // the main screen behind shows the talk as a small bubble, not over the whole screen
        View bubble = Views.find(Views.layout(main), v -> v instanceof MiniDialerView && v.isShown());
        assertTrue(bubble.getWidth() < main.getWindow().getDecorView().getWidth() / 2 && bubble.getHeight() < main.getWindow().getDecorView().getHeight() / 2);
        // they talk for a minute, then Ann hangs up
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        dialer.findViewById(R.id.hang_up).performClick();
        // the call ends (the SIP worker's end-of-call sound takes a few seconds of the clock)
        for (int i = 0; i < 5; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        Intent ratingIntent = AppRun.started(TalkRatingActivity.class);
        TalkRatingActivity rating = Robolectric.buildActivity(TalkRatingActivity.class, ratingIntent).setup().get();
        // the title and all five stars are on the screen
        View stars = Views.shownView(rating, R.id.rating_bar);
        assertTrue(rating.findViewById(R.id.title).getWidth() > 0);
        int[] at = new int[2];
        stars.getLocationInWindow(at);
        assertTrue(at[0] + stars.getWidth() <= rating.getWindow().getDecorView().getWidth());
        // one star: the reasons to report show on the screen
        ((android.widget.RatingBar) rating.findViewById(R.id.rating_bar)).setRating(1f);
        // the chosen star stands apart from the purple screen and from the empty stars
        assertChosenStarsStandOut(rating);
        View[] reason = new View[1];
        AppRun.waitFor("the last reason laid out", () -> (reason[0] = Views.find(Views.layout(rating).findViewById(R.id.recycler_list),
                v -> v instanceof TextView && v.isShown() && "Silence".contentEquals(((TextView) v).getText()))) != null);
        reason[0].getLocationInWindow(at);
        assertTrue(at[1] + reason[0].getHeight() <= rating.getWindow().getDecorView().getHeight());
        // the whole last row lies inside the list's box (not cut off at its bottom)
        assertTrue(((View) reason[0].getParent()).getBottom() <= rating.findViewById(R.id.recycler_list).getHeight());
        // the tapped reason stands out: its row takes a solid colour the white text reads on
        ((View) reason[0].getParent()).performClick();
        AppRun.waitFor("the tapped reason marked", () -> Views.textView(rating, "Silence").getParent() instanceof View row
                && row.isActivated() && row.getBackground() != null && row.getBackground().getCurrent() instanceof ColorDrawable);
        int marked = ((ColorDrawable) ((View) Views.textView(rating, "Silence").getParent()).getBackground().getCurrent()).getColor();
        assertTrue(Color.alpha(marked) == 255 && ColorUtils.calculateContrast(Color.WHITE, marked) >= 4.5);
        ((android.widget.RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5f);
        rating.findViewById(R.id.btn_rate).performClick();
        AppRun.waitFor("Bob rated on the backend", () -> bobsRatingCount() == 1);
        // at night the chosen stars stand apart too
        RuntimeEnvironment.setQualifiers("+night");
        TalkRatingActivity night = Robolectric.buildActivity(TalkRatingActivity.class, ratingIntent).setup().get();
        ((android.widget.RatingBar) night.findViewById(R.id.rating_bar)).setRating(1f);
        assertChosenStarsStandOut(night);
    }

    /** The stars in the colours the rating bar tints them: a chosen one stands apart from the screen and from an empty one (3:1). */
    private static void assertChosenStarsStandOut(Activity screen) {
        RatingBar bar = screen.findViewById(R.id.rating_bar);
        View screenRoot = bar;
        while (!(screenRoot.getBackground() instanceof ColorDrawable)) screenRoot = (View) screenRoot.getParent();
        int purple = ((ColorDrawable) screenRoot.getBackground()).getColor();
        Context stars = bar.getContext();
        // untinted, the bar's stars take the theme's control colours, the empty ones at the disabled alpha
        TypedValue disabled = new TypedValue();
        stars.getTheme().resolveAttribute(android.R.attr.disabledAlpha, disabled, true);
        int normal = Views.themeColor(stars, android.R.attr.colorControlNormal);
        int chosen = bar.getProgressTintList() != null ? bar.getProgressTintList().getDefaultColor()
                : Views.themeColor(stars, android.R.attr.colorControlActivated);
        int empty = bar.getProgressBackgroundTintList() != null ? bar.getProgressBackgroundTintList().getDefaultColor()
                : ColorUtils.setAlphaComponent(normal, Math.round(Color.alpha(normal) * disabled.getFloat()));
        chosen = ColorUtils.compositeColors(chosen, purple);
        empty = ColorUtils.compositeColors(empty, purple);
        double onScreen = ColorUtils.calculateContrast(chosen, purple);
        double apart = ColorUtils.calculateContrast(chosen, empty);
        assertTrue("chosen star " + onScreen + ":1 on the screen, " + apart + ":1 to an empty one", onScreen >= 3 && apart >= 3);
    }

    @Test
    public void aDirectCallRingsAndIsAccepted() throws Exception {
        AppRun.signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        backend.request(bob, "talk.start_directcall", "user_id", ann);

        // the push FCM brings for the call (the backend stand-in sends none)
        JsonObject payload = new JsonObject();
        payload.addProperty("id", "push1");
        payload.addProperty("text", "Bob is calling");
        payload.addProperty("type", "directcall");
        payload.addProperty("mute", false);
        payload.addProperty("badge", 0);
        JsonObject custom = new JsonObject();
        custom.add("partner", backend.request(ann, "user.get_profile", "id", bob));
        custom.addProperty("ring_time", 30_000);
        payload.add("custom", custom);
        Bundle push = new Bundle();
        push.putString("payload", payload.toString());
        Robolectric.buildService(FcmMessageListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));

        // it rings: the incoming call screen (the notification's full-screen intent)
        Intent ringing = ringingIntent();
        assertEquals(IncomingCallActivity.class.getName(), ringing.getComponent().getClassName());
        IncomingCallActivity incoming = Robolectric.buildActivity(IncomingCallActivity.class, ringing).setup().get();
        assertEquals("Bob", ((TextView) incoming.findViewById(R.id.name)).getText().toString());

        assertEquals("Accept", ((TextView) Views.shownView(incoming, R.id.discuss)).getText().toString());
        assertEquals("Decline", ((TextView) Views.shownView(incoming, R.id.skip)).getText().toString());
        incoming.findViewById(R.id.discuss).performClick();
        Robolectric.buildActivity(DialerActivity.class, AppRun.started(DialerActivity.class)).setup();
        AppRun.waitFor("Bob's call accepted on the backend", () -> {
            for (JsonObject talk : backend.talksOf(ann)) {
                if (bob.equals(talk.get("caller").getAsString()) && talk.get("accepted").getAsBoolean()) return true;
            }
            return false;
        });
    }

    @Test
    public void aDirectCallUnansweredCloses() throws Exception {
        AppRun.signedIn();
        backend.request(bob, "talk.start_directcall", "user_id", ann);
        Robolectric.buildService(FcmMessageListenerService.class).create().get().onMessageReceived(directCallPush(bob, 3));

        Intent ringing = ringingIntent();
        IncomingCallActivity incoming = Robolectric.buildActivity(IncomingCallActivity.class, ringing).setup().get();
        // nobody answers: after the ring time (3 s) the prompt closes on its own
        AppRun.waitFor("the unanswered prompt closed", incoming::isFinishing);
    }

    /** Runs last (its topics would come before Bob's in the carousel). */
    @Test
    public void overTheFreeTalkRequestsThePayPopupOpens() throws Exception {
        for (String name : new String[] {"Cara", "Dan", "Eve"}) {
            String topic = backend.request(backend.addUser(name), "topic.create", "title", name + "'s topic")
                    .getAsJsonObject().get("id").getAsString();
            backend.request(ann, "talk.giver.request", "topic_id", topic);
        }
        String fay = backend.addUser("Fay");
        String faysTopic = backend.request(fay, "topic.create", "title", "Fay's topic").getAsJsonObject().get("id").getAsString();
        MainActivity main = AppRun.signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View[] card = new View[1];
        AppRun.waitFor("Fay's card in the carousel", () -> (card[0] = cardOf(main, "Fay")) != null);

        card[0].findViewById(R.id.sendRequestButton).performClick();
        SubscriptionPayPopupActivity popup = Robolectric.buildActivity(SubscriptionPayPopupActivity.class,
                AppRun.started(SubscriptionPayPopupActivity.class)).setup().get();
        // the talk request's popup stacks its title, its message and the button that goes on to pay
        int[] title = new int[2];
        int[] message = new int[2];
        int[] button = new int[2];
        Views.shownView(popup, R.id.paid_title).getLocationInWindow(title);
        Views.shownView(popup, R.id.paid_message).getLocationInWindow(message);
        Views.shownView(popup, R.id.paid_button).getLocationInWindow(button);
        assertTrue(title[1] + popup.findViewById(R.id.paid_title).getHeight() <= message[1]);
        assertTrue(message[1] + popup.findViewById(R.id.paid_message).getHeight() <= button[1]);
        assertEquals(0, backend.request(fay, "talk.request.get_list", "topic_id", faysTopic).getAsJsonArray().size());
        // once the popup leaves the window its hint's countdown stops ticking
        TextView hint = popup.findViewById(R.id.paid_hint);
        View actions = (View) hint.getParent();
        ((android.view.ViewGroup) actions.getParent()).removeView(actions);
        hint.setText("");
        Thread.sleep(1500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", hint.getText().toString());
    }

    @Test
    public void theRatingScreenKeepsItsReasonsWhenItTurns() throws Exception {
        AppRun.signedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkRatingActivity.class).putExtra("ARG_TALK_ID", "talk-1");
        ActivityController<TalkRatingActivity> screen = Robolectric.buildActivity(TalkRatingActivity.class, intent).setup();
        AppRun.waitFor("the reasons loaded",
                () -> ((RecyclerView) screen.get().findViewById(R.id.recycler_list)).getAdapter().getItemCount() > 0);
        // the screen turns: the new screen shows the reasons the first one loaded
        screen.recreate();
        TalkRatingActivity turned = screen.get();
        ((RatingBar) turned.findViewById(R.id.rating_bar)).setRating(1f);
        AppRun.waitFor("the reasons on the turned screen", () -> Views.find(Views.layout(turned).findViewById(R.id.recycler_list),
                v -> v instanceof TextView && v.isShown() && "Silence".contentEquals(((TextView) v).getText())) != null);
    }

    /** In a call the main screen shows the call's bubble; while that screen is stopped the bubble goes, and it comes back when the screen starts. */
    @Test
    public void theTalkBubbleGoesWhileTheMainScreenIsStopped() throws Exception {
        AppRun.deviceStart();
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, AppRun.nextStarted(
                Robolectric.buildActivity(com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity.class).setup().get())).setup();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        backend.request(bob, "talk.start_directcall", "user_id", ann);
        Robolectric.buildService(FcmMessageListenerService.class).create().get().onMessageReceived(directCallPush(bob, 30_000));
        Intent ringing = ringingIntent();
        Robolectric.buildActivity(IncomingCallActivity.class, ringing).setup().get().findViewById(R.id.discuss).performClick();
        Robolectric.buildActivity(DialerActivity.class, AppRun.started(DialerActivity.class)).setup();
        View[] bubble = new View[1];
        AppRun.waitFor("the call's bubble on the main screen", () ->
                (bubble[0] = Views.find(Views.layout(mainScreen.get()), v -> v instanceof MiniDialerView && v.isShown())) != null);
        // drawn on a device the bubble's video texture gets its surface (Robolectric draws no hardware layer); the call has no video
        android.view.TextureView texture = bubble[0].findViewById(R.id.miniDialerTexture);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 100, 100);

        mainScreen.pause().stop();
        assertEquals(View.GONE, bubble[0].getVisibility());
        mainScreen.start();
        AppRun.waitFor("the bubble back", () -> bubble[0].getVisibility() == View.VISIBLE);
    }

    @Test
    public void whenTheFirstCallTimesOutTheSecondKeepsRinging() throws Exception {
        AppRun.signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String gil = backend.addUser("Gil");
        // Bob's call rings for a second; before that second is over Gil calls
        FcmMessageListenerService service = Robolectric.buildService(FcmMessageListenerService.class).create().get();
        service.onMessageReceived(directCallPush(bob, 1));
        service.onMessageReceived(directCallPush(gil, 30_000));

        // Bob's call times out, and Gil's call still rings
        Thread.sleep(1_500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification ringing = Shadows.shadowOf(notifications).getNotification(200);
        assertTrue(ringing != null && ringing.fullScreenIntent != null);
    }

    /** A talk request on Ann's own topic pops up, and the wave round its accept button moves (redraws as time passes). */
    @Test
    public void yourTopicsTalkRequestPopsUpWithAMovingWave() throws Exception {
        String annsTopic = backend.request(ann, "topic.create", "title", "Ann's topic").getAsJsonObject().get("id").getAsString();
        String hal = backend.addUser("Hal");
        // the popup rings with a sound of the app's
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = AppRun.signedIn();
        // Ann closes the carousel with back (while it is open, requests do not pop up)
        AppRun.waitFor("the carousel open", () -> main.getSupportFragmentManager().findFragmentByTag("carousel") instanceof DialogFragment f
                && f.getDialog() != null && f.getDialog().isShowing());
        AppRun.waitFor("the carousel closed", () -> {
            if (!main.isCarouselOpened()) return true;
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("carousel")).getDialog().onBackPressed();
            return false;
        });
        // the popup's wave loops forever: frames come only as the clock moves on, else idling never ends
        ShadowChoreographer.setPaused(true);
        backend.request(hal, "talk.giver.request", "topic_id", annsTopic);
        // the server's notice of the new request (the backend stand-in sends none of its own)
        JsonObject request = backend.request(ann, "talk.request.get_list", "topic_id", annsTopic).getAsJsonArray().get(0).getAsJsonObject();
        backend.sendEvent(ann, "talk.request.notify", "request", request, "header", "New request", "text", "Hal wants to talk",
                "button", "Requests", "counter", 1, "all_counter", 1);
        View[] popup = new View[1];
        AppRun.waitFor("the request's popup", () ->
                (popup[0] = Views.find(Views.layout(main), v -> v instanceof TalkRequestNotificationView && v.isShown())) != null);
        Drawable wave = popup[0].findViewById(R.id.acceptWave).getBackground();
        int[] redraws = new int[1];
        Drawable.Callback screen = new Drawable.Callback() {
            @Override public void invalidateDrawable(Drawable who) { redraws[0]++; }
            @Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            @Override public void unscheduleDrawable(Drawable who, Runnable what) { }
        };
        wave.setCallback(screen);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(redraws[0] > 0);
        backend.request(hal, "talk.giver.cancel_request", "topic_id", annsTopic);
    }

    /** The incoming call screen's intent: the full-screen intent of the ringing notification. */
    private static Intent ringingIntent() {
        Intent ringing = null;
        for (Notification n : Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (n.fullScreenIntent != null) ringing = Shadows.shadowOf(n.fullScreenIntent).getSavedIntent();
        }
        return ringing;
    }

    /** The push FCM brings for a direct call from the caller, ringing for ringTime seconds. */
    private static RemoteMessage directCallPush(String caller, int ringTime) {
        JsonObject payload = new JsonObject();
        payload.addProperty("id", "push-" + caller);
        payload.addProperty("text", "A call");
        payload.addProperty("type", "directcall");
        payload.addProperty("mute", false);
        payload.addProperty("badge", 0);
        JsonObject custom = new JsonObject();
        custom.add("partner", backend.request(ann, "user.get_profile", "id", caller));
        custom.addProperty("ring_time", ringTime);
        payload.add("custom", custom);
        Bundle push = new Bundle();
        push.putString("payload", payload.toString());
        return new RemoteMessage(push);
    }

    private static JsonArray requests() {
        return backend.request(bob, "talk.request.get_list", "topic_id", bobsTopic).getAsJsonArray();
    }

    /** Ann's talk on Bob's topic. */
    private static JsonObject talk() {
        for (JsonObject talk : backend.talksOf(ann)) if (bobsTopic.equals(talk.get("content_id").getAsString())) return talk;
        return null;
    }

    private static int bobsRatingCount() {
        return backend.request(bob, "user.get_own_profile").getAsJsonObject().getAsJsonObject("rating").get("count").getAsInt();
    }

    /** The carousel's card whose author name holds the name, or null. */
    private static View cardOf(MainActivity main, String name) {
        CarouselFragment carousel = (CarouselFragment) main.getSupportFragmentManager().findFragmentByTag("carousel");
        if (carousel == null || carousel.getView() == null) return null;
        Views.layout(main);
        ViewPager pager = carousel.requireView().findViewById(R.id.carousel);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof TopicCarouselItemView
                    && ((TextView) page.findViewById(R.id.name)).getText().toString().contains(name)) {
                return page;
            }
        }
        return null;
    }
}
