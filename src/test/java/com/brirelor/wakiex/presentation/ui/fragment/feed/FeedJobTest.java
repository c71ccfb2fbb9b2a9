/*
 * Robolectric tests that sign Ann in to the main activity against a local backend and check the
 * home tab's live feed: its topics, likes, muting, other card kinds, opening a topic, load errors
 * and pinning. One backend, Ann, Bob and Bob's first topic are set up once for the whole class, so
 * topics and likes that one test creates stay on the backend for the tests that run after it. Each
 * test signs in, changes things through the backend or by clicking views, and then polls with
 * AppRun.waitFor until the screen or the backend shows the result. The lookup helpers at the end
 * lay out the window and find the live feed's page again on every poll, returning null until it is
 * there, so they work as wait conditions.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;
import com.brirelor.wakiex.presentation.ui.widget.feed.AutoTopicItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoOthersCardItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoTopicCardItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.NormalTopicItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.SystemQuestionView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 5: the main (live) feed shows the backend's topics; a like goes to the backend; a card opens its topic; a failed load offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {
    /**
     * Title of Bob's setup topic; most tests find his card by this text because other topics may
     * be in the feed.
     */
    private static final String TITLE = "Tea or coffee in the morning?";
    private static Backend backend;
    private static String ann;
    private static String bob;
    /**
     * Id of Bob's setup topic, used by likers() and compared with the topic that a click on the
     * card opens.
     */
    private static String topicId;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Created once for the class and closed after the last test, so every test shares the same
        // backend data.
        backend = AppRun.backend("feed");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.addUser("Bob");
        // Made before any test signs in, so every live feed load can hold this topic.
        topicId = backend.request(bob, "topic.create", "title", TITLE).getAsJsonObject().get("id").getAsString();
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
    public void theFeedShowsOthersTopicsAndALikeReachesTheBackend() throws Exception {
        // Ann is boosted before she signs in, so the first screen already shows the ring checked
        // below.
        backend.request(ann, "topic.boost.start");
        MainActivity main = AppRun.signedIn();
        View[] card = new View[1];
        // A one-element array lets the lambda hand the found view back, since a lambda can only
        // capture effectively final locals.
        AppRun.waitFor("Bob's topic in the live feed", () -> (card[0] = topicCard(main, TITLE)) != null);
        // Ann is boosted: the ring shows around her avatar on the create-topic button
        View create = liveFeedView(main).findViewById(R.id.topicCreateButton);
        assertTrue(Views.ringAround(create.findViewById(R.id.avatar_boosted_view), create.findViewById(R.id.avatar_image)));

        TextView like = card[0].findViewById(R.id.like);
        like.performClick();
        // Exactly 1, because Ann is the only user who likes this topic.
        AppRun.waitFor("Ann's like on the backend", () -> likers() == 1);
        assertEquals("1", like.getText().toString());
        // the card shows Ann's own like (the topic as she sees it), and a second tap takes it back
        AppRun.waitFor("the card shown liked", () -> topicCard(main, TITLE).findViewById(R.id.like_btn).isActivated()
                && topicCard(main, TITLE).findViewById(R.id.like).isActivated());
        topicCard(main, TITLE).findViewById(R.id.like).performClick();
        // After the like is taken back the counter shows no text rather than "0".
        AppRun.waitFor("the like gone on the backend and the card", () -> likers() == 0
                && ((TextView) topicCard(main, TITLE).findViewById(R.id.like)).getText().length() == 0
                && !topicCard(main, TITLE).findViewById(R.id.like_btn).isActivated());
    }

    @Test
    public void aNewTopicOfAMutedAuthorStaysOutOfTheLiveFeed() throws Exception {
        MainActivity main = AppRun.signedIn();
        AppRun.waitFor("Bob's topic in the live feed", () -> topicCard(main, TITLE) != null);
        String dan = backend.addUser("Dan");
        // Dan is muted before he creates a topic, so this checks a topic that arrives while the
        // feed is open, not one from the first load.
        backend.request(ann, "feed.mute", "user_id", dan);

        backend.request(dan, "topic.create", "title", "Muted voices here");
        backend.request(bob, "topic.create", "title", "Who plays chess?");
        // Bob's topic is created after Dan's, so once Bob's card is shown the feed has had time to
        // receive Dan's; only then is Dan's absence checked.
        AppRun.waitFor("Bob's new topic in the live feed", () -> topicCard(main, "Who plays chess?") != null);
        assertTrue(topicCard(main, "Muted voices here") == null);
    }

    @Test
    public void cardsOfOtherKindsShowTheirViews() throws Exception {
        // an auto topic (its badge beside the title), then a system question and a carousel promo sent as new cards
        String auto = backend.request(bob, "topic.create", "title", "Who is up at dawn?").getAsJsonObject().get("id").getAsString();
        // Makes Bob's topic an auto topic whose badge reads "Daily", as asserted below.
        backend.setAutoTopic(auto, "", "Daily");
        MainActivity main = AppRun.signedIn();
        View[] card = new View[1];
        AppRun.waitFor("the auto topic in the live feed", () -> (card[0] = feedCard(main, AutoTopicItemView.class)) != null);
        assertTrue(((TextView) card[0].findViewById(R.id.text)).getText().toString().contains("Who is up at dawn?"));
        assertEquals("Daily", ((TextView) card[0].findViewById(R.id.badge)).getText().toString());

        backend.sendCard(ann, "feed.card.created", "system_question", JsonParser.parseString("{id: 'q1', title: 'How did you find us?',"
                + " text: 'One tap', thanks_info: {emoji: ':)', title: 'Thanks!', subtitle: 'It helps'}, options: [{title: 'Friends',"
                + " value: 'f'}, {title: 'Ads', value: 'a'}, {title: 'Store', value: 's'}]}").getAsJsonObject());
        AppRun.waitFor("the system question in the live feed", () -> (card[0] = feedCard(main, SystemQuestionView.class)) != null);
        ViewGroup options = card[0].findViewById(R.id.buttons_container);
        // The options are Friends, Ads and Store, yet "Ads" is asserted at child index 2, so the
        // container's children do not start with the first option at index 0.
        assertEquals("Ads", ((TextView) options.getChildAt(2)).getText().toString());
        // Tapping an option sends the answer to the backend, and the card then shows its thanks
        // block.
        options.getChildAt(2).performClick();
        AppRun.waitFor("the answer on the backend", () -> backend.lastSent(ann, "system_question.set_answer") != null);
        assertEquals(View.VISIBLE, card[0].findViewById(R.id.thanks_block).getVisibility());

        JsonObject promo = new JsonObject();
        // The promo's topics array wraps the raw topic.create response, so it carries the topic
        // exactly as the backend returned it.
        promo.add("topics", JsonParser.parseString("[" + backend.request(bob, "topic.create", "title", "Films tonight?") + "]"));
        promo.add("avatars", JsonParser.parseString("['a1', 'a2']"));
        promo.addProperty("is_set_up_my_card", false);
        backend.sendCard(ann, "feed.card.created", "carousel_promo", promo);
        // The wait needs the others' card inside the promo, not just the promo row.
        AppRun.waitFor("the carousel promo in the live feed", () -> (card[0] = feedCard(main, CarouselPromoItemView.class)) != null
                && Views.find(card[0], v -> v instanceof CarouselPromoOthersCardItemView) != null);
        View topicCard = Views.find(card[0], v -> v instanceof CarouselPromoTopicCardItemView);
        assertTrue(((TextView) topicCard.findViewById(R.id.title)).getText().toString().contains("Films tonight?"));
    }

    @Test
    public void aCarouselPromoWithoutTopicsShowsOnlyItsOthersCard() throws Exception {
        MainActivity main = AppRun.signedIn();
        AppRun.waitFor("Bob's topic in the live feed", () -> topicCard(main, TITLE) != null);
        JsonObject promo = new JsonObject();
        promo.add("avatars", JsonParser.parseString("['a1']"));
        promo.addProperty("is_set_up_my_card", false);
        // Unlike the promo in the previous test, this one has no "topics" key.
        backend.sendCard(ann, "feed.card.created", "carousel_promo", promo);
        View[] card = new View[1];
        AppRun.waitFor("the carousel promo in the live feed", () -> (card[0] = feedCard(main, CarouselPromoItemView.class)) != null
                && Views.find(card[0], v -> v instanceof CarouselPromoOthersCardItemView) != null);
        assertTrue(Views.find(card[0], v -> v instanceof CarouselPromoTopicCardItemView) == null);
    }

    @Test
    public void clickingATopicCardOpensThatTopic() throws Exception {
        MainActivity main = AppRun.signedIn();
        View[] card = new View[1];
        AppRun.waitFor("Bob's topic in the live feed", () -> (card[0] = topicCard(main, TITLE)) != null);

        // The click goes to the card's body view.
        card[0].findViewById(R.id.card_body).performClick();
        // Gives the intent of the activity that the click started.
        Intent opened = AppRun.nextStarted(main);
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        // The topic travels as a Parcelable under "ARG_TOPIC"; its id must be the topic created in
        // setup.
        assertEquals(topicId, opened.<Topic>getParcelableExtra("ARG_TOPIC").getId());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsTheTopics() throws Exception {
        // Every feed.get call fails with "unknown" until null is passed for the same call below.
        backend.failCalls("feed.get", "unknown");
        MainActivity main = AppRun.signedIn();
        AppRun.waitFor("the live feed's error view", () -> {
            View feed = liveFeedView(main);
            return feed != null && feed.findViewById(R.id.error_view).getVisibility() == View.VISIBLE;
        });
        // While the error view shows, the list is not visible, so topicCard returns null.
        assertTrue(topicCard(main, TITLE) == null);

        // The failure is lifted before the retry tap; otherwise the retry would fail again.
        backend.failCalls("feed.get", null);
        liveFeedView(main).findViewById(R.id.retry_btn).performClick();
        AppRun.waitFor("Bob's topic after the retry", () -> topicCard(main, TITLE) != null);
        assertEquals(View.GONE, liveFeedView(main).findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void aCardTheServerPinsMovesToTheTopOfTheFeed() throws Exception {
        String pinned = "Pinned: the house rules";
        // The topic that gets pinned is created first, so the newer topic is the one it must move
        // above.
        String pinnedId = backend.request(bob, "topic.create", "title", pinned).getAsJsonObject().get("id").getAsString();
        String newer = "Who is in for a walk today?";
        backend.request(bob, "topic.create", "title", newer);
        MainActivity main = AppRun.signedIn();
        AppRun.waitFor("both topics in the live feed", () -> topicCard(main, pinned) != null && topicCard(main, newer) != null);
        // the server pins the older card: it moves above the newer one, and each topic still shows
        backend.sendEvent(ann, "feed.card.updated", "id", pinnedId, "isPinned", true);
        // A smaller getTop means higher on the screen; both cards must still be found, so pinning
        // must not drop either topic.
        AppRun.waitFor("the pinned card above the newer one", () -> topicCard(main, pinned) != null && topicCard(main, newer) != null
                && topicCard(main, pinned).getTop() < topicCard(main, newer).getTop());
    }

    /** Topic cards at 360x640 dp: the rocket controls show (they were blank 32dp taps) and a like count reads once. */
    @Test
    public void topicCardsShowTheirRocketsAndTheLikeCountOnce() throws Exception {
        String liked = "Which tea do you like best?";
        String likedId = backend.request(bob, "topic.create", "title", liked).getAsJsonObject().get("id").getAsString();
        // Ann likes Bob's topic before she signs in, so its card loads with a like count of 1.
        backend.request(ann, "like.set", "content_id", likedId, "content_type", "topic");
        String mine = "Any good films this week?";
        // Ann's own topic, whose card is checked for the rocket promo button.
        backend.request(ann, "topic.create", "title", mine);
        MainActivity main = AppRun.signedIn();
        AppRun.waitFor("Bob's liked topic and Ann's own in the live feed", () -> topicCard(main, liked) != null && topicCard(main, mine) != null);
        ImageView promo = topicCard(main, mine).findViewById(R.id.rocket_promo_btn);
        // isShown needs the view and all its parents to be visible, and a non-null drawable means
        // the icon was set.
        assertTrue(promo.isShown() && promo.getDrawable() != null);
        View card = topicCard(main, liked);
        ImageView rocket = card.findViewById(R.id.rocket);
        assertTrue(rocket.isShown() && rocket.getDrawable() != null);
        // "1 Comment", not "1 1 Comment": the reactions' own counter takes no room beside the like count
        int[] ones = {0};
        // The predicate never returns true, so the search only visits the card's views while
        // counting visible, laid-out TextViews that read exactly "1".
        Views.find(card, v -> {
            if (v instanceof TextView && v.isShown() && v.getWidth() > 0 && ((TextView) v).getText().toString().equals("1")) ones[0]++;
            return false;
        });
        // A second visible "1" would mean the reactions' counter is shown beside the like count,
        // as in "1 1 Comment".
        assertEquals(1, ones[0]);
    }

    /** The live feed's first card of the kind in its list, or null. */
    private static View feedCard(MainActivity main, Class<?> kind) {
        View feed = liveFeedView(main);
        // When the feed is not there yet, list is null, so the loop ends at once and null is
        // returned.
        RecyclerView list = feed == null ? null : feed.findViewById(android.R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (kind.isInstance(list.getChildAt(i))) return list.getChildAt(i);
        }
        return null;
    }

    private static int likers() {
        // Bob, the topic's author, asks for its likers, and the answer's "count" field is read.
        JsonObject answer = backend.request(bob, "like.get_likers", "content_id", topicId).getAsJsonObject();
        return answer.get("count").getAsInt();
    }

    /** The view of the home tab's live feed page (a frame passes first), or null. */
    private static View liveFeedView(MainActivity main) {
        Views.layout(main);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("TAG_HOME");
        // Null until the home fragment is added, so callers keep polling.
        if (home == null || !home.isAdded()) return null;
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // The live feed is the MainFeedFragment page whose ARG_IS_PERSONAL_FEED is false;
            // requireArguments throws if a page has no arguments.
            if (page instanceof MainFeedFragment && !page.requireArguments().getBoolean("ARG_IS_PERSONAL_FEED")) {
                return page.getView();
            }
        }
        return null;
    }

    /** The live feed's card showing the topic title (its rows scrolled to one by one), or null. */
    private static View topicCard(MainActivity main, String title) {
        View feed = liveFeedView(main);
        if (feed == null) return null;
        RecyclerView list = feed.findViewById(android.R.id.list);
        // A hidden list, for example while the error view shows, counts as having no card.
        if (list.getVisibility() != View.VISIBLE) return null;
        TextView text = Views.find(list, title);
        // The matching text must be the "text" view of a NormalTopicItemView row, so the same
        // title on another kind of card, such as a promo's topic card, gives null.
        return text == null || text.getId() != R.id.text || !(Views.row(text) instanceof NormalTopicItemView) ? null : Views.row(text);
    }
}
