package com.brirelor.wakiex.presentation.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** Job 23: a moderator opens someone's topic and marks it as a violation through the topic screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class ModerationJobTest {
    private static Backend backend;
    private static String bob;
    private static String topicId;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("moderation");
        String me = AppRun.signedUp(backend, "Mia", "female");
        backend.setRoles(me, "moder", "moder_violate_content");
        bob = backend.addUser("Bob");
        topicId = backend.request(bob, "topic.create", "title", "Buy cheap followers here, best price")
                .getAsJsonObject().get("id").getAsString();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void aModeratorMarksATopicAsViolationAndTheBackendRemovesIt() throws Exception {
        MainActivity main = AppRun.signedIn();
        // the topic's push opens the router, which opens the topic screen and finishes in onCreate
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class,
                RouterActivity.Companion.getTopicIntent(main, topicId, null, null)).create().get();
        Intent opened = nextStartedOf(router, TopicActivity.class);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, opened).setup().get();
        AppRun.waitFor("the topic's menu with the moderator's items", () -> topic.getOptionsMenu() != null
                && topic.getOptionsMenu().findItem(R.id.action_violate) != null
                && topic.getOptionsMenu().findItem(R.id.action_violate).isVisible());

        Shadows.shadowOf(topic).clickMenuItem(R.id.action_violate);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Spam", reasons.getListView().getAdapter().getItem(0).toString());
        reasons.getListView().performItemClick(null, 0, 0);

        AppRun.waitFor("the backend to remove the topic and the screen to close", () ->
                backend.topicTitles(bob).isEmpty() && topic.isFinishing());
    }

    private static Intent nextStartedOf(Activity activity, Class<?> screen) throws InterruptedException {
        Intent next = AppRun.nextStarted(activity);
        while (!screen.getName().equals(next.getComponent().getClassName())) next = AppRun.nextStarted(activity);
        return next;
    }
}
