package com.brirelor.wakiex.presentation.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.wakiex.data.socket.WsMessageHandler;
import com.brirelor.wakiex.domain.model.mark.ReactionType;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.foundation.ReactionsKt;
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity;
import com.brirelor.wakiex.presentation.ui.activity.attachments.EditPollActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.widget.comment.CollapsedCommentView;
import com.brirelor.wakiex.presentation.ui.widget.comment.BaseCommentView;
import com.brirelor.wakiex.presentation.ui.widget.mention.MentionableEditText;
import com.brirelor.wakiex.presentation.ui.widget.mention.UserMentionSpan;
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/** Job 7: a person writes a topic on the create screen, opens it, reads the comments and writes one. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobTest {
    private static Backend backend;
    private static String me;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("topic");
        me = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.addUser("Bob");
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
    public void aWrittenTopicReachesTheBackendAndItsCommentsShow() throws Exception {
        backend.setPaid(me, "polls", true);
        MainActivity main = AppRun.signedIn();
        View[] button = new View[1];
        AppRun.waitFor("the feed's create-topic button", () -> (button[0] = shown(main, R.id.topicCreateButton, R.id.topicCreateFab)) != null);
        button[0].performClick();
        TopicCreateActivity create = Robolectric.buildActivity(TopicCreateActivity.class, AppRun.nextStarted(main)).setup().get();

        // the poll editor (polls paid): each option's input beside a worded Delete, and a worded Add option that adds a row
        AppRun.waitFor("the poll row on the create screen", () -> create.findViewById(R.id.poll_container).isShown());
        create.findViewById(R.id.poll_container).performClick();
        EditPollActivity poll = Robolectric.buildActivity(EditPollActivity.class, AppRun.nextStarted(create)).setup().get();
        ViewGroup options = poll.findViewById(R.id.options_container);
        TextView addOption = poll.findViewById(R.id.add_option);
        assertTrue(addOption.isEnabled() && addOption.getText().toString().equals(poll.getString(R.string.poll_add_option)));
        addOption.performClick();
        Views.layout(poll);
        assertEquals(2, options.getChildCount());
        for (int i = 0; i < options.getChildCount(); i++) {
            assertTrue(options.getChildAt(i).findViewById(R.id.input_text).getWidth() > options.getWidth() / 2);
            assertEquals(poll.getString(R.string.delete), ((TextView) options.getChildAt(i).findViewById(R.id.delete)).getText().toString());
        }
        options.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals(1, options.getChildCount());
        poll.finish();

        String title = "Who wants to talk about jazz tonight?";
        ((EditText) create.findViewById(R.id.text_input)).setText(title);
        Shadows.shadowOf(create).clickMenuItem(R.id.action_publish);
        Intent opened = AppRun.nextStarted(create);
        assertEquals(List.of(title), backend.topicTitles(me));

        String topicId = opened.<Topic>getParcelableExtra("ARG_TOPIC").getId();
        String bobs = "Count me in, I play the sax! S" + "o".repeat(400) + " glad you asked";
        backend.request(bob, "topic.boost.start");
        String bobsId = backend.request(bob, "topic.comment.create", "topic_id", topicId, "text", bobs).getAsJsonObject().get("id").getAsString();
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, opened).setup().get();
        // the comment input shows its hint before anything is typed
        assertEquals(topic.getString(R.string.hint_topic_comment_input), String.valueOf(((EditText) topic.findViewById(R.id.text_input)).getHint()));
        AppRun.waitFor("Bob's comment on the topic screen", () -> shows(topic, "Count me in, I play the sax"));
        AppRun.waitFor("the topic's participants row", () -> shows(topic, "Topic participants 1"));

        // Bob's long comment (Bob boosted) reads whole: its text within its bubble, the boosted ring over the avatar
        View row = Views.row(Views.find(topic.findViewById(android.R.id.list), "Count me in, I play the sax"));
        Views.layout(topic);
        assertTrue(row.findViewById(R.id.text).getWidth() > 0 && row.findViewById(R.id.text).getRight() <= row.findViewById(R.id.bubble).getWidth());
        assertTrue(ringAround(row));
        // a long press on Bob's comment opens its menu: the common items and, in my topic, Limit, each once
        assertTrue(row.performLongClick());
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing() && Views.find(menu.getContentView(), v -> v instanceof TextView && v.getParent().getClass() == LinearLayout.class
                && ((TextView) v).getText().length() > 0) != null);
        assertEquals(List.of("Reply", topic.getString(R.string.menu_topic_comment_report), "Copy comment link", "Copy text",
                topic.getString(R.string.menu_topic_comment_limit_n_kick)), menuItems(menu));
        menu.dismiss();
        // the first tap on its like shows the reactions tutor, each reaction to choose from
        Views.find(row, v -> v.getId() == R.id.likeButton).performClick();
        PopupWindow tutor = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tutor != menu && tutor.isShowing() && ((ViewGroup) tutor.getContentView().findViewById(R.id.reactionWrapper))
                .getChildCount() == ReactionType.values().length);
        tutor.dismiss();
        // the next tap likes it; the row shows Ann's own reaction chosen, and a tap on it takes the like back
        Views.find(commentRow(topic), v -> v.getId() == R.id.likeButton).performClick();
        AppRun.waitFor("Ann's like of the comment on the backend, and on its row as her own", () -> likers(bobsId) == 1
                && ((BaseCommentView) commentRow(topic)).getTopicComment().getReactions().getCount() == 1 && Views.ownReaction(commentRow(topic)) != null);
        Views.ownReaction(commentRow(topic)).performClick();
        AppRun.waitFor("the like taken back on the backend and the row", () -> likers(bobsId) == 0
                && ((BaseCommentView) commentRow(topic)).getTopicComment().getReactions().getCount() == 0
                && Views.find(commentRow(topic), v -> v.getId() == R.id.likeButton).getVisibility() == View.VISIBLE);

        // the author edits the own topic
        AppRun.waitFor("the topic's edit item", () -> topic.getOptionsMenu() != null && topic.getOptionsMenu().findItem(R.id.action_edit) != null);
        Shadows.shadowOf(topic).clickMenuItem(R.id.action_edit);
        assertEquals(TopicEditActivity.class.getName(), AppRun.nextStarted(topic).getComponent().getClassName());

        int rows = ((RecyclerView) topic.findViewById(android.R.id.list)).getAdapter().getItemCount();
        ((EditText) topic.findViewById(R.id.text_input)).setText("Great, see you at eight");
        // the comment goes out once the screen has drawn it (on a phone the answer takes longer than a frame)
        WsMessageHandler ws = App.getAppComponent().getWsMessageHandler();
        ws.setCanExecuteCommonRequests(false);
        topic.findViewById(R.id.send).performClick();
        Views.layout(topic);
        ws.setCanExecuteCommonRequests(true);
        AppRun.waitFor("my comment on the backend and on the screen", () ->
                backend.commentTexts(topicId).contains("Great, see you at eight") && shows(topic, "Great, see you at eight"));
        assertEquals(List.of(bobs, "Great, see you at eight"), backend.commentTexts(topicId));
        AppRun.waitFor("the participants row with me", () -> shows(topic, "Topic participants 2"));
        // my comment is listed once
        assertEquals(rows + 1, ((RecyclerView) topic.findViewById(android.R.id.list)).getAdapter().getItemCount());
        // my own comment's menu: the common items for my own and Delete
        assertTrue(Views.row(Views.find(topic.findViewById(android.R.id.list), "Great, see you at eight")).performLongClick());
        PopupWindow mine = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(List.of("Reply", "Copy comment link", "Copy text", "Delete"), menuItems(mine));
        mine.dismiss();
        ((View) Views.find(topic.findViewById(android.R.id.list), "Topic participants 2").getParent()).performClick();
        TopicParticipantsActivity people = Robolectric.buildActivity(TopicParticipantsActivity.class, AppRun.nextStarted(topic)).setup().get();
        AppRun.waitFor("Bob among the topic's participants", () -> Views.textView(people, "Bob") != null);

        // the next topic's create screen offers the written one among the recent topics
        TopicCreateActivity next = Robolectric.buildActivity(TopicCreateActivity.class).setup().get();
        AppRun.waitFor("the recent topic on the create screen", () -> Views.find(next.findViewById(R.id.recent_topics_layout), title) != null);
    }

    /** A topic with a poll, its publish tapped twice at once, reaches the backend once. */
    @Test
    public void aTopicWithAPollPublishedWithTwoTapsIsCreatedOnce() throws Exception {
        backend.setPaid(me, "polls", true);
        AppRun.signedIn();
        TopicCreateActivity create = Robolectric.buildActivity(TopicCreateActivity.class).setup().get();
        AppRun.waitFor("the poll row on the create screen", () -> create.findViewById(R.id.poll_container).isShown());
        create.onActivityResult(1221, Activity.RESULT_OK, new Intent().putExtra("RES_QUESTION", "Which night?")
                .putStringArrayListExtra("RES_OPTIONS", new ArrayList<>(List.of("Friday", "Saturday"))));
        String title = "Jazz night, the day chosen by a vote";
        ((EditText) create.findViewById(R.id.text_input)).setText(title);
        Shadows.shadowOf(create).clickMenuItem(R.id.action_publish);
        Shadows.shadowOf(create).clickMenuItem(R.id.action_publish);
        AppRun.nextStarted(create);
        long settled = System.currentTimeMillis() + 2_000;
        AppRun.waitFor("a second topic, if any, to reach the backend", () -> System.currentTimeMillis() > settled);
        assertEquals(1, Collections.frequency(backend.topicTitles(me), title));
    }

    @Test
    public void aCommentTheBackendRefusesStaysOnTheScreenMarkedUnsent() throws Exception {
        String topicId = backend.request(bob, "topic.create", "title", "Only my friends may answer here")
                .getAsJsonObject().get("id").getAsString();
        backend.request(bob, "topic.comment.limit", "topic_id", topicId, "user_id", me);
        // Bob (boosted) has a comment I reported: it shows collapsed, the ring around the avatar
        backend.request(bob, "topic.boost.start");
        String reported = backend.request(bob, "topic.comment.create", "topic_id", topicId, "text", "Buy my sax")
                .getAsJsonObject().get("id").getAsString();
        backend.request(me, "topic.comment.complaint", "id", reported, "reason", "spam");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, openedByPush(AppRun.signedIn(), topicId)).setup().get();
        // a person writes once the comments have loaded (a comment sent before that load was wiped by it)
        AppRun.waitFor("Bob's topic with its comments loaded", () -> Views.find(topic.findViewById(android.R.id.list),
                v -> v instanceof CollapsedCommentView) != null);
        Views.layout(topic);
        assertTrue(ringAround(Views.find(topic.findViewById(android.R.id.list), v -> v instanceof CollapsedCommentView)));
        assertTrue(shows(topic, "Reported: spam")); // the collapsed row shows the complaint's text in place of the comment

        ((EditText) topic.findViewById(R.id.text_input)).setText("Hello, may I join?");
        topic.findViewById(R.id.send).performClick();
        AppRun.waitFor("the backend's refusal", () -> "Comments limited".equals(ShadowToast.getTextOfLatestToast()));
        // the list shows the row on its next layout
        AppRun.waitFor("my comment on the screen, marked unsent", () -> shows(topic, "Hello, may I join?")
                && topic.findViewById(R.id.sending_failed).getVisibility() == View.VISIBLE);
        assertEquals(List.of("Buy my sax"), backend.commentTexts(topicId));
    }

    /** Bob's comment, written while mine was refused, shows when the connection is reset: it comes in above my unsent one. */
    @Test
    public void aCommentMissedWhileMineWasRefusedShowsAfterAConnectionReset() throws Exception {
        String topicId = backend.request(bob, "topic.create", "title", "Who has a spare drum kit?")
                .getAsJsonObject().get("id").getAsString();
        backend.request(bob, "topic.comment.create", "topic_id", topicId, "text", "Mine is too old");
        backend.request(bob, "topic.comment.limit", "topic_id", topicId, "user_id", me);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, openedByPush(AppRun.signedIn(), topicId)).setup().get();
        AppRun.waitFor("Bob's comment", () -> shows(topic, "Mine is too old"));
        ((EditText) topic.findViewById(R.id.text_input)).setText("I have one");
        topic.findViewById(R.id.send).performClick();
        AppRun.waitFor("my comment on the screen, marked unsent", () -> shows(topic, "I have one")
                && topic.findViewById(R.id.sending_failed).getVisibility() == View.VISIBLE);
        backend.request(bob, "topic.comment.create", "topic_id", topicId, "text", "Ask Odile, she sells hers");
        backend.sendEvent(me, "connection.reset");
        AppRun.waitFor("Bob's new comment", () -> shows(topic, "Ask Odile, she sells hers"));
        RecyclerView list = topic.findViewById(android.R.id.list);
        assertTrue(list.getChildAdapterPosition(Views.row(Views.find(list, "Ask Odile, she sells hers")))
                < list.getChildAdapterPosition(Views.row(Views.find(list, "I have one"))));
    }

    @Test
    public void aLongPressOnAReportedCommentOpensItsMenu() throws Exception {
        String odile = backend.addUser("Odile"), nadia = backend.addUser("Nadia");
        String topicId = backend.request(odile, "topic.create", "title", "Swap old records?").getAsJsonObject().get("id").getAsString();
        String reported = backend.request(nadia, "topic.comment.create", "topic_id", topicId, "text", "Cheap pills here")
                .getAsJsonObject().get("id").getAsString();
        backend.request(me, "topic.comment.complaint", "id", reported, "reason", "spam");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, openedByPush(AppRun.signedIn(), topicId)).setup().get();
        View[] row = new View[1];
        AppRun.waitFor("the reported comment, collapsed", () -> (row[0] = Views.find(topic.findViewById(android.R.id.list),
                v -> v instanceof CollapsedCommentView)) != null);
        Views.layout(topic);
        assertTrue(row[0].performLongClick());
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
    }

    @Test
    public void aTopicsPollShowsItsOptionsAndTakesMyVote() throws Exception {
        backend.setPaid(bob, "polls", true);
        String pollId = backend.request(bob, "attachment.poll.create", "question", "Which night suits you?",
                "options", List.of("Friday", "Saturday")).getAsJsonObject().get("id").getAsString();
        String topicId = backend.request(bob, "topic.create", "title", "Jazz night, pick the day", "attachments", List.of(pollId))
                .getAsJsonObject().get("id").getAsString();
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, openedByPush(AppRun.signedIn(), topicId)).setup().get();
        AppRun.waitFor("the poll's question and options on the topic", () ->
                shows(topic, "Which night suits you?") && shows(topic, "Friday") && shows(topic, "Saturday"));

        // a tap on an option votes; the poll then shows its result
        ((View) Views.find(topic.findViewById(android.R.id.list), "Saturday").getParent()).performClick();
        AppRun.waitFor("my vote on the backend and the result on the screen", () -> backend.request(me, "topic.get", "id", topicId)
                .getAsJsonObject().getAsJsonArray("attachments").get(0).getAsJsonObject().getAsJsonObject("content").get("voted").toString().equals("1")
                && shows(topic, "100 %"));
    }

    /** Bob's topic with more comments than a page: they read oldest at the top, and the earlier ones load at one tap. */
    @Test
    public void aLongTopicsCommentsReadInOrderAndTheEarlierOnesLoad() throws Exception {
        String topicId = backend.request(bob, "topic.create", "title", "Jazz standards, one a comment").getAsJsonObject().get("id").getAsString();
        for (int i = 101; i <= 122; i++) backend.request(bob, "topic.comment.create", "topic_id", topicId, "text", "Standard no " + i);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, openedByPush(AppRun.signedIn(), topicId)).setup().get();
        AppRun.waitFor("the newest comments", () -> shows(topic, "Standard no 122"));
        RecyclerView list = topic.findViewById(android.R.id.list);
        View newest = Views.find(list, "Standard no 122"); // the list scrolled to it, the one before shows above it
        assertTrue(Views.top(Views.find(list, v -> v.isShown() && v instanceof TextView
                && ((TextView) v).getText().toString().equals("Standard no 121"))) < Views.top(newest));
        // the prev row loads the two earlier ones, then goes
        prevRow(list).performClick();
        AppRun.waitFor("the earliest comment", () -> shows(topic, "Standard no 101"));
        assertTrue(prevRow(list) == null);
    }

    /** The topic screens at 360x640 dp: each shows what it holds, readable, with no blank blocks. */
    @Test
    public void theTopicScreensShowWhatTheyHold() throws Exception {
        String topicId = backend.request(bob, "topic.create", "title", "Rain or sun today?").getAsJsonObject().get("id").getAsString();
        backend.request(bob, "topic.comment.create", "topic_id", topicId, "text", "Sun, surely");
        backend.request(me, "topic.comment.create", "topic_id", topicId, "text", "Rain for me");
        MainActivity main = AppRun.signedIn();
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, openedByPush(main, topicId)).setup().get();
        AppRun.waitFor("both comments", () -> shows(topic, "Sun, surely") && shows(topic, "Rain for me"));
        // the participants row heads the comments: both of us, who wrote before the screen opened (the app names the open topic to the server)
        AppRun.waitFor("the topic's participants row", () -> shows(topic, "Topic participants 2"));
        // Bob's and my comment read on their bubbles; my bubble ends at its reactions (the hidden unsent mark adds no strip)
        for (String text : List.of("Sun, surely", "Rain for me")) {
            View row = Views.row(Views.find(topic.findViewById(android.R.id.list), text));
            View bubble = row.findViewById(R.id.bubble);
            View reactions = row.findViewById(R.id.reactionContainer);
            Views.layout(topic);
            int colour = bubble.getBackgroundTintList() != null ? bubble.getBackgroundTintList().getDefaultColor()
                    : ((GradientDrawable) bubble.getBackground()).getColor().getDefaultColor();
            assertTrue(ColorUtils.calculateContrast(((TextView) row.findViewById(R.id.text)).getCurrentTextColor(), colour) >= 4.5);
            assertEquals(Views.top(bubble) + bubble.getHeight() - bubble.getPaddingBottom(), Views.top(reactions) + reactions.getHeight());
        }
        // the band over Bob's topic holds a rocket that shows (it was a blank 32dp band), in a colour apart from the window
        ImageView rocket = topic.findViewById(R.id.active_topic_small).findViewById(R.id.rocket);
        assertTrue(rocket.isShown() && rocket.getDrawable() != null
                && ColorUtils.calculateContrast(rocket.getImageTintList().getDefaultColor(), Views.themeColor(topic, android.R.attr.colorBackground)) >= 3);

        // my new topic without comments says so (its row was 0 px high)
        TopicCreateActivity create = Robolectric.buildActivity(TopicCreateActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.text_input)).setText("Nobody has answered this yet");
        Shadows.shadowOf(create).clickMenuItem(R.id.action_publish);
        TopicActivity mine = Robolectric.buildActivity(TopicActivity.class, AppRun.nextStarted(create)).setup().get();
        String none = mine.getString(R.string.placeholder_topic_no_comments, "").trim();
        AppRun.waitFor("the no-comments row", () -> Views.find(mine.findViewById(android.R.id.list), none) != null);
        Views.layout(mine);
        assertTrue(Views.find(mine.findViewById(android.R.id.list), none).getHeight() > 0);
        // its edit screen: the badges on the avatar (it showed, blank, over two 48dp badge blocks), the avatar's placeholder, no sample texts
        AppRun.waitFor("the topic's edit item", () -> mine.getOptionsMenu() != null && mine.getOptionsMenu().findItem(R.id.action_edit) != null);
        Shadows.shadowOf(mine).clickMenuItem(R.id.action_edit);
        TopicEditActivity edit = Robolectric.buildActivity(TopicEditActivity.class, AppRun.nextStarted(mine)).setup().get();
        Views.layout(edit);
        SimpleDraweeView avatar = edit.findViewById(R.id.avatar_image);
        for (int badge : new int[] {R.id.badge_primary, R.id.badge_secondary}) {
            assertTrue(Views.top(edit.findViewById(badge)) + edit.findViewById(badge).getHeight() <= Views.top(avatar) + avatar.getHeight());
        }
        assertTrue(avatar.getHierarchy().hasPlaceholderImage());
        assertFalse(edit.findViewById(R.id.post_time).isShown() || edit.findViewById(R.id.symbol_counter).isShown());
    }

    /** Ann mentions Radka, picked from the input's popup: the title goes out with her mention, she hears of it, the card links her name. */
    @Test
    public void aPersonPickedFromTheMentionPopupIsMentionedInTheTopic() throws Exception {
        String radka = backend.addUser("Radka");
        AppRun.signedIn();
        TopicCreateActivity create = Robolectric.buildActivity(TopicCreateActivity.class).setup().get();
        MentionableEditText input = create.findViewById(R.id.text_input);
        input.setText("Jazz tonight with ");
        input.setSelection(input.length());
        input.getText().append("@Rad");
        // the input shows its drop-down itself only in a visible window, and Robolectric (legacy graphics) marks none visible
        AppRun.waitFor("Radka offered in the mention popup", () -> {
            input.showDropDown();
            return Views.find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Radka") != null;
        });
        ListView offered = (ListView) Views.find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                v -> v instanceof ListView);
        View row = Views.find(offered, v -> v.getParent() == offered && Views.find(v, "Radka") != null);
        offered.performItemClick(row, offered.getPositionForView(row), 0);
        Shadows.shadowOf(create).clickMenuItem(R.id.action_publish);
        Intent opened = AppRun.nextStarted(create);
        String topicId = opened.<Topic>getParcelableExtra("ARG_TOPIC").getId();
        assertTrue(backend.request(me, "topic.get", "id", topicId).getAsJsonObject().get("title").getAsString().contains("[" + radka + "@Radka]"));
        JsonObject activity = backend.request(radka, "activity.get").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(topicId, activity.getAsJsonObject("content").get("topic_id").getAsString());

        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, opened).setup().get();
        AppRun.waitFor("the topic's card", () -> shows(topic, "Jazz tonight with @Radka"));
        Spanned title = (Spanned) Views.find(topic.findViewById(android.R.id.list), "Jazz tonight with @Radka").getText();
        UserMentionSpan[] links = title.getSpans(0, title.length(), UserMentionSpan.class);
        assertTrue(links.length == 1 && radka.equals(links[0].getMentionLink().getId())
                && "Radka".equals(title.subSequence(title.getSpanStart(links[0]), title.getSpanEnd(links[0])).toString()));
        backend.request(me, "topic.remove", "id", topicId); // Ann's other test counts her topics
    }

    /** Bob's topic card counts its comments as they go: one removed by Bob, one by a moderator. */
    @Test
    public void aTopicsCardCountsItsCommentsAsTheyAreRemoved() throws Exception {
        String topicId = backend.request(bob, "topic.create", "title", "Name a jazz club").getAsJsonObject().get("id").getAsString();
        String birdland = backend.request(bob, "topic.comment.create", "topic_id", topicId, "text", "Birdland").getAsJsonObject().get("id").getAsString();
        String blueNote = backend.request(bob, "topic.comment.create", "topic_id", topicId, "text", "Blue Note").getAsJsonObject().get("id").getAsString();
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, openedByPush(AppRun.signedIn(), topicId)).setup().get();
        AppRun.waitFor("the card counting 2 comments", () -> "2".equals(commentCount(topic)));
        backend.request(bob, "topic.comment.remove", "id", birdland);
        AppRun.waitFor("the card counting 1 comment", () -> "1".equals(commentCount(topic)));
        String mod = backend.addUser("Mod");
        backend.setRoles(mod, "moder");
        backend.request(mod, "moderation.react", "content_type", "comment", "content_id", blueNote, "action", "violate");
        AppRun.waitFor("the card counting no comments", () -> "".equals(commentCount(topic)));
    }

    /** Reactions issue, item 2: under Nadia's comment on Odile's topic, Hugo sees the like control (it was an empty 24dp strip) and can tap it. */
    @Test
    public void aCommentsLikeControlShows() throws Exception {
        TopicActivity topic = nadiasCommentOnOdilesTopic("Lake at noon?", "Count me in for the lake");
        View row = Views.row(Views.find(topic.findViewById(android.R.id.list), "Count me in for the lake"));
        Views.layout(topic);
        ImageView like = row.findViewById(R.id.likeButton);
        assertTrue(like.isShown() && like.isClickable() && like.getWidth() > 0
                && like.getDrawable() != null && like.getDrawable().getIntrinsicWidth() > 0);
    }

    /** Reactions issue, item 1: Hugo likes Nadia's comment with the first reaction of the popup: one small reaction shows (it was a blank bubble block). */
    @Test
    public void aLikedCommentShowsOneSmallReaction() throws Exception {
        TopicActivity topic = nadiasCommentOnOdilesTopic("Bikes or a bus?", "Bikes, surely");
        RecyclerView list = topic.findViewById(android.R.id.list);
        Views.find(Views.row(Views.find(list, "Bikes, surely")), v -> v.getId() == R.id.likeButton).performClick();
        Views.firstReactionOfThePopup();
        Views.assertSmallReaction(topic, () -> Views.row(Views.find(list, "Bikes, surely")));
    }

    /** Reactions issue, item 4: the reactions the popup offers each have their own colour (three were nearly the same teal). */
    @Test
    public void theReactionsOfferedTellApart() throws Exception {
        TopicActivity topic = nadiasCommentOnOdilesTopic("Tea or coffee?", "Tea, always");
        Views.find(Views.row(Views.find(topic.findViewById(android.R.id.list), "Tea, always")), v -> v.getId() == R.id.likeButton).performClick();
        ViewGroup offered = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.reactionWrapper);
        assertEquals(ReactionType.values().length, offered.getChildCount());
        float[][] hsl = new float[offered.getChildCount()][3];
        for (int i = 0; i < hsl.length; i++) {
            ColorUtils.colorToHSL(((GradientDrawable) ((ImageView) offered.getChildAt(i)).getDrawable()).getColor().getDefaultColor(), hsl[i]);
        }
        for (int i = 0; i < hsl.length; i++) {
            for (int j = i + 1; j < hsl.length; j++) {
                float apart = Math.abs(hsl[i][0] - hsl[j][0]);
                assertTrue("reactions " + i + " and " + j, Math.min(apart, 360 - apart) >= 20);
            }
        }
        // item 2 (small icons): each reaction's small icon, shown under the liked rows, has the colour it is offered in
        for (ReactionType type : ReactionType.values()) {
            ImageView small = new ImageView(topic);
            small.setImageResource(ReactionsKt.toSmallDrawableRes(type));
            assertEquals(type + "", Views.iconColor(offered.getChildAt(type.ordinal())), Views.iconColor(small));
        }
        // folded hands (it was nearly the bubbles' violet) stands apart (3:1) from the fill of the bubble it shows on
        int bubble = Views.row(Views.find(topic.findViewById(android.R.id.list), "Tea, always")).findViewById(R.id.bubble).getBackgroundTintList().getDefaultColor();
        double apart = ColorUtils.calculateContrast(Views.iconColor(offered.getChildAt(ReactionType.FOLDED_HANDS.ordinal())), bubble);
        assertTrue("folded hands " + apart + ":1 on the bubble", apart >= 3);
    }

    /** Reactions issue, item 1 (night): four people like Nadia's comment; its reaction's count reads (4.5:1) on the comment's bubble by day and at night. */
    @Test
    public void aCommentsReactionCountReadsByDayAndAtNight() throws Exception {
        String odile = backend.addUser("Odile"), nadia = backend.addUser("Nadia");
        String topicId = backend.request(odile, "topic.create", "title", "Picnic on Sunday?").getAsJsonObject().get("id").getAsString();
        String commentId = backend.request(nadia, "topic.comment.create", "topic_id", topicId, "text", "I bring the blanket")
                .getAsJsonObject().get("id").getAsString();
        for (String name : new String[] {"Jo", "Kai", "Lu", "Mo"}) {
            backend.request(backend.addUser(name), "like.set", "content_id", commentId, "content_type", "topic_comment");
        }
        Intent opened = openedByPush(AppRun.signedIn(), topicId);
        for (String when : new String[] {"day", "night"}) {
            if (when.equals("night")) RuntimeEnvironment.setQualifiers("+night");
            TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, opened).setup().get();
            View[] reaction = new View[1];
            AppRun.waitFor("the count under Nadia's comment by " + when, () -> {
                View found = shows(topic, "I bring the blanket") ? Views.find(topic.findViewById(android.R.id.list), "I bring the blanket") : null;
                return found != null && (reaction[0] = Views.find(Views.row(found), v -> v instanceof ReactionButton && v.isShown())) != null;
            });
            Views.layout(topic);
            double contrast = Views.countContrast(reaction[0]);
            assertTrue("the count " + contrast + ":1 by " + when, contrast >= 4.5);
        }
    }

    /** Odile's topic with Nadia's comment, opened by Ann (as Hugo) from a push; once the comment shows. */
    private static TopicActivity nadiasCommentOnOdilesTopic(String title, String comment) throws Exception {
        String odile = backend.addUser("Odile"), nadia = backend.addUser("Nadia");
        String topicId = backend.request(odile, "topic.create", "title", title).getAsJsonObject().get("id").getAsString();
        backend.request(nadia, "topic.comment.create", "topic_id", topicId, "text", comment);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, openedByPush(AppRun.signedIn(), topicId)).setup().get();
        AppRun.waitFor("Nadia's comment", () -> shows(topic, comment));
        return topic;
    }

    private static String commentCount(TopicActivity topic) {
        TextView count = (TextView) Views.find(Views.layout(topic), v -> v.getId() == R.id.comments && v.isShown());
        return count == null ? null : count.getText().toString();
    }

    private static View prevRow(RecyclerView list) {
        list.scrollToPosition(0);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return Views.find(list, v -> v.getId() == R.id.load_more_btn && v.isShown());
    }

    /** The topic screen as a push about the topic opens it: through the router (it finishes in onCreate). */
    static Intent openedByPush(MainActivity main, String topicId) throws InterruptedException {
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class,
                RouterActivity.Companion.getTopicIntent(main, topicId, null, null)).create().get();
        Intent next = AppRun.nextStarted(router);
        while (!TopicActivity.class.getName().equals(next.getComponent().getClassName())) next = AppRun.nextStarted(router);
        return next;
    }

    /** Whether a comment row's boosted ring shows around its avatar: centred on it, its circle wider than the avatar. */
    private static boolean ringAround(View row) {
        View ring = row.findViewById(R.id.avatar_boosted_view);
        View avatar = row.findViewById(R.id.avatar_image);
        float[] radius = {0};
        ring.getBackground().setBounds(0, 0, ring.getWidth(), ring.getHeight());
        ring.getBackground().draw(new Canvas() {
            @Override public void drawCircle(float cx, float cy, float r, Paint paint) { radius[0] = r; }
        });
        return Views.ringAround(ring, avatar) && radius[0] > avatar.getWidth() / 2f;
    }

    /** The items of a comment's long-press menu, as they read. */
    static List<String> menuItems(PopupWindow menu) {
        ViewGroup items = menu.getContentView().findViewById(R.id.popupMenu);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) texts.add(((TextView) items.getChildAt(i)).getText().toString());
        return texts;
    }

    private static View shown(MainActivity main, int... ids) {
        for (int id : ids) {
            View v = main.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Whether the screen's comment list, in the screen's own window, shows the text on one of its rows. */
    private static boolean shows(TopicActivity activity, String text) {
        RecyclerView list = activity.findViewById(android.R.id.list);
        return list.getAdapter() != null && Views.find(list, text) != null;
    }

    /** Bob's comment's row on the topic screen. */
    private static View commentRow(TopicActivity topic) {
        return Views.find(Views.row(Views.find(topic.findViewById(android.R.id.list), "Count me in, I play the sax")), v -> v instanceof BaseCommentView);
    }

    private static int likers(String contentId) {
        return backend.request(bob, "like.get_likers", "content_id", contentId).getAsJsonObject().get("count").getAsInt();
    }
}
