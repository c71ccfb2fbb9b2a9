/*
 * Robolectric tests that open a topic by Bob on the topic screen under different roles for the
 * signed-in user. They check which moderator items the options menu and a comment's long-press
 * menu offer, and what the violate and delete-and-ban dialogs do. One backend, started before all
 * tests and closed after them, is shared by every test. Each test sets its own roles first, so
 * none relies on roles another test left behind. It then opens the screen the way a push does,
 * through TopicJobTest.openedByPush, using a fresh topic from bobsTopic.
 */
package com.brirelor.wakiex.presentation.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** Job 23: a moderator opens someone's topic and marks it as a violation through the topic screen's menu; others get no such items. */
@RunWith(RobolectricTestRunner.class)
public class ModerationJobTest {
    /**
     * Shared by every test; startBackend creates it before any test runs.
     */
    private static Backend backend;
    /**
     * Id of the signed-in user whose roles each test sets before opening a topic.
     */
    private static String me;
    /**
     * Author of every topic and comment opened here, so the signed-in user always acts on someone
     * else's content.
     */
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("moderation");
        me = AppRun.signedUp(backend, "Mia", "female");
        bob = backend.addUser("Bob");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    /**
     * Runs AppRun.leave after every test, before the next test opens its own screen.
     */
    @After
    public void leave() {
        AppRun.leave();
    }

    @Test
    public void aModeratorMarksATopicAsViolationAndTheBackendRemovesIt() throws Exception {
        // Both roles are needed for the Violate and Unsure items the next assertion expects.
        backend.setRoles(me, "moder", "moder_violate_content");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, TopicJobTest.openedByPush(AppRun.signedIn(),
                bobsTopic("Buy cheap followers here, best price", "Message me for the price"))).setup().get();
        // the moderator's long press on Bob's comment: the common items then Violate and Unsure, each once
        assertEquals(List.of("Reply", "Copy comment link", "Copy text", "Violate", "Unsure"), commentMenu(topic, "Message me for the price"));
        // The options menu can still be null, or lack the item, when the screen is first built, so
        // the checks run in this order inside the poll to avoid a null dereference.
        AppRun.waitFor("the topic's menu with the moderator's items", () -> topic.getOptionsMenu() != null
                && topic.getOptionsMenu().findItem(R.id.action_violate) != null
                && topic.getOptionsMenu().findItem(R.id.action_violate).isVisible());

        Shadows.shadowOf(topic).clickMenuItem(R.id.action_violate);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Spam", reasons.getListView().getAdapter().getItem(0).toString());
        // Picks the first reason, Spam, by position 0 with id 0; the view argument is not needed
        // for the click.
        reasons.getListView().performItemClick(null, 0, 0);

        // Both conditions must hold: the title is gone from Bob's topics on the backend and the
        // screen is finishing.
        AppRun.waitFor("the backend to remove the topic and the screen to close", () ->
                !backend.topicTitles(bob).contains("Buy cheap followers here, best price") && topic.isFinishing());
    }

    @Test
    public void aModeratorWhoBansChoosesHowFromTheDeleteAndBanOptions() throws Exception {
        // Only the ban role is granted here, not the violate role.
        backend.setRoles(me, "moder", "moder_ban");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                TopicJobTest.openedByPush(AppRun.signedIn(), bobsTopic("Follow me for free coins"))).setup().get();
        AppRun.waitFor("the topic's menu with delete and ban", () -> topic.getOptionsMenu() != null
                && topic.getOptionsMenu().findItem(R.id.action_delete_n_ban) != null
                && topic.getOptionsMenu().findItem(R.id.action_delete_n_ban).isVisible());

        Shadows.shadowOf(topic).clickMenuItem(R.id.action_delete_n_ban);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Views are laid out before their heights are read; before layout, getHeight reads 0.
        Views.layout(topic);
        String banDay = topic.getString(R.string.dialog_delete_n_ban_option_delete_n_ban_1d);
        TextView option = Views.find(options.getWindow().getDecorView(), banDay);
        // The one-day ban option must be at least 48 pixels tall to count as a tap target.
        assertTrue(option.getHeight() >= 48);
        option.performClick();
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation must be a new dialog, not the options dialog, and it must repeat the
        // chosen option's wording.
        assertTrue(confirmation != options && Views.find(confirmation.getWindow().getDecorView(), banDay) != null);
    }

    @Test
    public void someoneWithoutModeratorRolesGetsNoModeratorItems() throws Exception {
        // Called with no roles, so the moderator roles the other tests grant on the shared backend
        // are cleared.
        backend.setRoles(me);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                TopicJobTest.openedByPush(AppRun.signedIn(), bobsTopic("Who else likes rainy days?", "I love the sound of it"))).setup().get();
        AppRun.waitFor("the topic's menu", () -> topic.getOptionsMenu() != null
                && topic.getOptionsMenu().findItem(R.id.action_report) != null);
        // The report item stands in for the common menu, to show the menu is ready before the
        // moderator items are checked as hidden.
        assertTrue(topic.getOptionsMenu().findItem(R.id.action_report).isVisible());
        // a long press on Bob's comment in Bob's topic: only the common items, each once (no Delete, Limit, Remove user, Violate)
        assertEquals(List.of("Reply", topic.getString(R.string.menu_topic_comment_report), "Copy comment link", "Copy text"),
                commentMenu(topic, "I love the sound of it"));
        // The moderator's up and down arrows must be hidden.
        assertFalse(topic.findViewById(R.id.arrow_up_mod).isShown() || topic.findViewById(R.id.arrow_down_mod).isShown());
        assertFalse(topic.getOptionsMenu().findItem(R.id.action_violate).isVisible());
        assertFalse(topic.getOptionsMenu().findItem(R.id.action_delete_n_ban).isVisible());
    }

    /** The reason Other asks for a clarification in an input as wide as the dialog, with its own hint (it was 49 px, "Input"). */
    @Test
    public void aModeratorWritesAClarificationInAFullWidthInput() throws Exception {
        backend.setRoles(me, "moder", "moder_violate_content");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                TopicJobTest.openedByPush(AppRun.signedIn(), bobsTopic("Odd offers inside"))).setup().get();
        AppRun.waitFor("the topic's violate item", () -> topic.getOptionsMenu() != null
                && topic.getOptionsMenu().findItem(R.id.action_violate) != null
                && topic.getOptionsMenu().findItem(R.id.action_violate).isVisible());
        Shadows.shadowOf(topic).clickMenuItem(R.id.action_violate);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Other sits at position 2 and is chosen with the same position and id.
        assertEquals("Other", reasons.getListView().getAdapter().getItem(2).toString());
        reasons.getListView().performItemClick(null, 2, 2);
        AlertDialog clarify = (AlertDialog) ShadowDialog.getLatestDialog();
        Views.layout(topic);
        EditText input = clarify.findViewById(R.id.input);
        // The input must be wider than half the dialog's window; with a 720 px window, for
        // example, it needs more than 360 px.
        assertTrue(clarify != reasons && input.getWidth() > clarify.getWindow().getDecorView().getWidth() / 2);
        assertEquals(topic.getString(R.string.hint_clarify_input), String.valueOf(input.getHint()));
    }

    /** The items of the menu a long press on the comment opens, once the comment shows. */
    private static List<String> commentMenu(TopicActivity topic, String comment) throws InterruptedException {
        // The comment loads asynchronously, so the long press waits until its text appears in the
        // list.
        AppRun.waitFor("the comment " + comment, () -> Views.find(topic.findViewById(android.R.id.list), comment) != null);
        assertTrue(Views.row(Views.find(topic.findViewById(android.R.id.list), comment)).performLongClick());
        // The comment menu is a PopupWindow, read from the application's shadow as the most recent
        // one shown.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> items = TopicJobTest.menuItems(menu);
        // The menu is dismissed so it does not stay open over later steps of the caller.
        menu.dismiss();
        return items;
    }

    private static String bobsTopic(String title, String... comments) {
        // Creates the topic as Bob and reads its id from the JSON reply; the returned id is what
        // openedByPush needs.
        String id = backend.request(bob, "topic.create", "title", title).getAsJsonObject().get("id").getAsString();
        // Comments are added in argument order; with none given, the topic has only its title.
        for (String text : comments) backend.request(bob, "topic.comment.create", "topic_id", id, "text", text);
        return id;
    }
}
