package com.brirelor.wakiex.presentation.ui.fragment.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity;
import com.brirelor.wakiex.presentation.ui.widget.feed.BoostCarouselItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.Backend;

/** Job 6: the carousel (the person's startup screen) shows others' cards from the backend; a swipe reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CarouselJobTest {
    private static Backend backend;
    private static String ann;
    /** The others' topics (by id) and their authors' names. */
    private static final Map<String, String> AUTHORS = new HashMap<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("carousel");
        ann = AppRun.signedUp(backend, "Ann", "female");
        topic("Bob", "Shall we talk about films?");
        topic("Cara", "Practice my English with me");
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
    public void theCarouselShowsOthersCardsAndASwipeReachesTheBackend() throws Exception {
        backend.request(ann, "topic.boost.start");
        MainActivity main = AppRun.signedIn();
        CarouselFragment[] carousel = new CarouselFragment[1];
        TopicCarouselItemView[] cards = new TopicCarouselItemView[2];
        AppRun.waitFor("the carousel's current and next cards", () -> {
            carousel[0] = (CarouselFragment) main.getSupportFragmentManager().findFragmentByTag("carousel");
            if (carousel[0] == null || carousel[0].getView() == null) return false;
            int current = ((ViewPager) carousel[0].requireView().findViewById(R.id.carousel)).getCurrentItem();
            return (cards[0] = cardAt(carousel[0], current)) != null && (cards[1] = cardAt(carousel[0], current + 1)) != null;
        });
        for (TopicCarouselItemView card : cards) {
            String author = AUTHORS.get(card.getCard().getId());
            assertTrue(author != null && ((TextView) card.findViewById(R.id.name)).getText().toString().contains(author));
            // without a background image the name, details and stars read on the card's tint over its own background
            assertReadsOnCard(card, tint(card), background(card));
        }
        // Ann is boosted: the ring shows around her avatar in the header
        View header = carousel[0].requireView();
        assertTrue(Views.ringAround(header.findViewById(R.id.avatarBoosted), header.findViewById(R.id.avatar)));
        // the header's title reads beside the filter and collapse buttons
        TextView title = carousel[0].requireView().findViewById(R.id.toolbarTitle);
        assertTrue(title.getWidth() >= title.getPaint().measureText(title.getText().toString()));
        // the requests panel's texts read on it; its set-up button's word stands on the button's own colour
        View sheet = carousel[0].requireView().findViewById(R.id.requestsBottomSheet);
        int panel = ((ColorDrawable) sheet.getBackground()).getColor();
        for (int id : new int[] {R.id.requestsTitle, android.R.id.empty, R.id.retryText, R.id.retry_btn, R.id.onlineCounter}) {
            assertTrue(ColorUtils.calculateContrast(((TextView) sheet.findViewById(id)).getCurrentTextColor(), panel) >= 4.5);
        }
        TextView setUp = sheet.findViewById(R.id.emptyPlaceholderButton);
        assertTrue(setUp.getBackground() instanceof ColorDrawable
                && ColorUtils.calculateContrast(setUp.getCurrentTextColor(), ((ColorDrawable) setUp.getBackground()).getColor()) >= 4.5);
        String next = cards[1].getCard().getId();
        assertEquals(1, offered(next));

        // the swipe to the next card: the pager settles on it
        ViewPager pager = carousel[0].requireView().findViewById(R.id.carousel);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        AppRun.waitFor("the card swiped to seen on the backend", () -> offered(next) == 0);
        // at night the card's background (its night form) keeps them readable
        RuntimeEnvironment.setQualifiers("+night");
        View night = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BrirelorX_Dark))
                .inflate(R.layout.carousel_item_topic, null);
        assertReadsOnCard(night, tint(cards[0]), background(night));
    }

    /**
     * The card's name and details read at 4.5:1 and its stars (at rating 0 the empty ones: colorControlNormal at the
     * theme's disabledAlpha, as the small rating bar draws them) at 3:1 on its tint over the card's background.
     */
    private static void assertReadsOnCard(View card, int tint, int background) {
        int back = ColorUtils.compositeColors(tint, background);
        for (int id : new int[] {R.id.name, R.id.user_detail}) {
            TextView text = card.findViewById(id);
            assertTrue(text.getText() + " on the card", ColorUtils.calculateContrast(text.getCurrentTextColor(), back) >= 4.5);
        }
        RatingBar stars = card.findViewById(R.id.rating);
        TypedArray disabled = stars.getContext().obtainStyledAttributes(new int[] {android.R.attr.disabledAlpha});
        float alpha = disabled.getFloat(0, 1);
        disabled.recycle();
        int normal = Views.themeColor(stars.getContext(), android.R.attr.colorControlNormal);
        int empty = ColorUtils.setAlphaComponent(normal, Math.round(Color.alpha(normal) * alpha));
        assertTrue("empty stars on the card", ColorUtils.calculateContrast(empty, back) >= 3);
    }

    /** The tint the card gives its content (the author's colour, or purple, at 70%). */
    private static int tint(View card) {
        return ((ColorDrawable) card.findViewById(R.id.content).getBackground()).getColor();
    }

    /** The card's own background, under its background image and tint. */
    private static int background(View card) {
        return ((ColorDrawable) card.findViewById(R.id.card).getBackground()).getColor();
    }

    @Test
    public void aQuestionsCardInTheCarouselOffersItsTopics() throws Exception {
        MainActivity main = AppRun.signedIn();
        CarouselFragment[] carousel = new CarouselFragment[1];
        AppRun.waitFor("the carousel's cards", () -> {
            carousel[0] = (CarouselFragment) main.getSupportFragmentManager().findFragmentByTag("carousel");
            return carousel[0] != null && carousel[0].getView() != null && page(main, carousel[0], TopicCarouselItemView.class) != null;
        });
        backend.sendCard(ann, "feed.carousel.cards.created", "carousel_boost", JsonParser.parseString("{id: 'b1',"
                + " header: 'What shall we talk about?', topics: [{id: 't1', text: 'Films'}, {id: 't2', text: 'Travel'}]}").getAsJsonObject());
        View[] boost = new View[1];
        AppRun.waitFor("the questions card with its topics", () -> (boost[0] = page(main, carousel[0], BoostCarouselItemView.class)) != null
                && Views.find(boost[0], "Travel") != null);
        Views.find(boost[0], "Travel").performClick();
        AppRun.waitFor("the chosen topic marked", () -> Views.find(page(main, carousel[0], BoostCarouselItemView.class), "Travel").isSelected());
        AppRun.waitFor("the choice on the backend", () -> backend.lastSent(ann, "user.question_popup.send") != null);
        // the card's texts read on what they lie on: its title and header on the card, its topics on their marks over it
        // (the chosen one on its white mark); at night too (the card's night form, as the window inflates it)
        BoostCarouselItemView shown = (BoostCarouselItemView) page(main, carousel[0], BoostCarouselItemView.class);
        assertBoostReads(shown);
        RuntimeEnvironment.setQualifiers("+night");
        BoostCarouselItemView night = (BoostCarouselItemView) main.getLayoutInflater()
                .cloneInContext(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(R.layout.carousel_item_boost, null);
        night.bindCard(shown.getCard(), 0, false, false, null, null);
        assertBoostReads(night);
    }

    /** The questions card's title and header read at 4.5:1 on the card, each topic on its own mark over the card. */
    private static void assertBoostReads(BoostCarouselItemView boost) {
        int card = ((ColorDrawable) boost.findViewById(R.id.card).getBackground()).getColor();
        for (int id : new int[] {R.id.title, R.id.header}) {
            TextView text = boost.findViewById(id);
            assertTrue(text.getText() + " on the card", ColorUtils.calculateContrast(text.getCurrentTextColor(), card) >= 4.5);
        }
        ViewGroup topics = boost.findViewById(R.id.topicContainer);
        assertTrue(topics.getChildCount() > 0);
        for (int i = 0; i < topics.getChildCount(); i++) {
            TextView topic = (TextView) topics.getChildAt(i);
            int back = ColorUtils.compositeColors(((ColorDrawable) topic.getBackground().getCurrent()).getColor(), card);
            assertTrue(topic.getText() + (topic.isSelected() ? " (chosen)" : "") + " on its mark",
                    ColorUtils.calculateContrast(topic.getCurrentTextColor(), back) >= 4.5);
        }
    }

    @Test
    public void aFailedLoadShowsTheCarouselsErrorAndRetryLoadsTheCards() throws Exception {
        topic("Dan", "Anyone up for a chess talk?");
        backend.failCalls("feed.carousel.load", "unknown");
        MainActivity main = AppRun.signedIn();
        CarouselFragment[] carousel = new CarouselFragment[1];
        AppRun.waitFor("the carousel's error view", () -> {
            carousel[0] = (CarouselFragment) main.getSupportFragmentManager().findFragmentByTag("carousel");
            return carousel[0] != null && carousel[0].getView() != null
                    && carousel[0].getView().findViewById(R.id.carousel_error_view).getVisibility() == View.VISIBLE;
        });

        backend.failCalls("feed.carousel.load", null);
        carousel[0].requireView().findViewById(R.id.carousel_retry_btn).performClick();
        AppRun.waitFor("Dan's card after the retry", () -> cardOf(carousel[0], "Dan") != null);
        assertEquals(View.GONE, carousel[0].requireView().findViewById(R.id.carousel_error_view).getVisibility());
    }

    @Test
    public void showingTheOwnCardBoostsTheOwnTopicForOthers() throws Exception {
        String own = backend.request(ann, "topic.create", "title", "Ask me about Lisbon").getAsJsonObject().get("id").getAsString();
        MainActivity main = AppRun.signedIn();
        MyCardActivity myCard = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        SwitchCompat visible = myCard.findViewById(R.id.visibility_switch);
        AppRun.waitFor("the own card's switch", () -> visible.isEnabled());
        // the card stands in from the screen's edge; its language reads as a chooser: boxed with its arrow, tap-high
        Views.layout(myCard);
        View language = myCard.findViewById(R.id.language);
        assertTrue(myCard.findViewById(R.id.avatar).getLeft() > 0 && language.getLeft() > 0 && language.getBackground() != null
                && language.getHeight() >= 48 * myCard.getResources().getDisplayMetrics().density);
        visible.performClick();
        AppRun.waitFor("the own card shown", visible::isChecked);
        // the carousel header rings Ann's avatar without a reload
        CarouselFragment carousel = (CarouselFragment) main.getSupportFragmentManager().findFragmentByTag("carousel");
        AppRun.waitFor("the ring in the carousel header", () -> Views.layout(main) != null && carousel.getView() != null
                && Views.ringAround(carousel.getView().findViewById(R.id.avatarBoosted), carousel.getView().findViewById(R.id.avatar)));

        // another person asking for Ann's boosted topic gets the own card's topic
        JsonElement boosted = backend.request(backend.addUser("Eve"), "topic.boost.get_topic", "user_id", ann);
        assertEquals(own, boosted.getAsJsonObject().getAsJsonObject("content").get("id").getAsString());
        // hidden again: the header covers her avatar with the hidden overlay
        visible.performClick();
        AppRun.waitFor("the hidden overlay in the carousel header", () -> Views.layout(main) != null
                && carousel.requireView().findViewById(R.id.avatarHiddenOverlay).isShown());
    }

    @Test
    public void theTutorClosedWhileItFadesInLeavesTheCardShown() throws Exception {
        MainActivity main = AppRun.signedIn();
        CarouselFragment[] carousel = new CarouselFragment[1];
        TopicCarouselItemView[] card = new TopicCarouselItemView[1];
        AppRun.waitFor("the carousel's current card", () -> {
            carousel[0] = (CarouselFragment) main.getSupportFragmentManager().findFragmentByTag("carousel");
            if (carousel[0] == null || carousel[0].getView() == null) return false;
            int current = ((ViewPager) carousel[0].requireView().findViewById(R.id.carousel)).getCurrentItem();
            return (card[0] = cardAt(carousel[0], current)) != null;
        });
        // the tutor starts fading in over the card and is closed before its fade ends
        card[0].onCardUpdated(true, null, null);
        card[0].onCardUpdated(false, null, null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, card[0].findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, card[0].findViewById(R.id.tutor).getVisibility());
    }

    /** The carousel pager's first page of the kind (a frame passes first), or null. */
    private static View page(MainActivity main, CarouselFragment carousel, Class<?> kind) {
        Views.layout(main);
        ViewPager pager = carousel.requireView().findViewById(R.id.carousel);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (kind.isInstance(pager.getChildAt(i))) return pager.getChildAt(i);
        }
        return null;
    }

    private static void topic(String author, String title) {
        String id = backend.request(backend.addUser(author), "topic.create", "title", title).getAsJsonObject().get("id").getAsString();
        AUTHORS.put(id, author);
    }

    /** How many of the cards the backend would still offer Ann hold the topic. */
    private static int offered(String topicId) {
        int n = 0;
        for (JsonElement card : backend.request(ann, "feed.carousel.load").getAsJsonArray()) {
            if (topicId.equals(card.getAsJsonObject().get("id").getAsString())) n++;
        }
        return n;
    }

    /** The carousel's card at the pager position, or null (a frame passes first). */
    private static TopicCarouselItemView cardAt(CarouselFragment carousel, int position) {
        layout(carousel);
        ViewPager pager = carousel.requireView().findViewById(R.id.carousel);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof TopicCarouselItemView && ((TopicCarouselItemView) page).getPosition() == position) {
                return (TopicCarouselItemView) page;
            }
        }
        return null;
    }

    /** The carousel's card whose author name holds the name, or null (a frame passes first). */
    private static View cardOf(CarouselFragment carousel, String name) {
        layout(carousel);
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

    /** A frame passes: the carousel's window lays out its pages. */
    private static void layout(CarouselFragment carousel) {
        Views.layout(carousel.requireActivity());
    }
}
