package com.brirelor.wakiex.presentation.ui.fragment.feed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView;
import com.google.gson.JsonElement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 6: the carousel (the person's startup screen) shows others' cards from the backend; a swipe reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CarouselJobTest {
    private static Backend backend;
    private static String ann;
    private static String bobsTopic;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("carousel");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bobsTopic = topic(backend.addUser("Bob"), "Shall we talk about films?");
        topic(backend.addUser("Cara"), "Practice my English with me");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void theCarouselShowsOthersCardsAndASwipeReachesTheBackend() throws Exception {
        MainActivity main = AppRun.signedIn();
        CarouselFragment[] carousel = new CarouselFragment[1];
        // newest first: Cara's card, then Bob's
        AppRun.waitFor("Cara's card in the carousel", () -> {
            carousel[0] = (CarouselFragment) main.getSupportFragmentManager().findFragmentByTag("carousel");
            return carousel[0] != null && carousel[0].getView() != null && cardOf(carousel[0], "Cara") != null;
        });
        ViewPager pager = carousel[0].requireView().findViewById(R.id.carousel);
        assertEquals(1, offered(bobsTopic));

        // the swipe to the next card: the pager settles on it
        pager.setCurrentItem(1, false);
        AppRun.waitFor("Bob's card seen on the backend", () -> offered(bobsTopic) == 0);
        assertEquals(1, pager.getCurrentItem());
    }

    private static String topic(String author, String title) {
        return backend.request(author, "topic.create", "title", title).getAsJsonObject().get("id").getAsString();
    }

    /** How many of the cards the backend would still offer Ann hold the topic. */
    private static int offered(String topicId) {
        int n = 0;
        for (JsonElement card : backend.request(ann, "feed.carousel.load").getAsJsonArray()) {
            if (topicId.equals(card.getAsJsonObject().get("id").getAsString())) n++;
        }
        return n;
    }

    /** The carousel's card whose author name holds the name, or null (the carousel is laid out first). */
    private static View cardOf(CarouselFragment carousel, String name) {
        View root = carousel.getDialog() != null ? carousel.getDialog().getWindow().getDecorView() : carousel.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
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
