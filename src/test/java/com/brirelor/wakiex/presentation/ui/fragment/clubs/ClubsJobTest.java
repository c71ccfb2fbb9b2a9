package com.brirelor.wakiex.presentation.ui.fragment.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubQuestionAnswerActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.fragment.feed.FeedTabFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import backend.Backend;

/**
 * Job 9, clubs: the clubs tab lists the backend's clubs; a person joins one (the public club's question screen) and
 * writes in its chat; creates a club through the create screens; a private club takes a request instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubsJobTest {
    private static Backend backend;
    private static String me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("clubs");
        me = AppRun.signedUp(backend, "Ann", "female");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void aPersonFindsAClubInTheClubsTabJoinsItAndWritesInItsChat() throws Exception {
        String clubId = backend.seedClub("Bob", "Chess lovers", "public");
        MainActivity main = AppRun.signedIn();
        ClubsDiscoveryFragment discovery = openClubsTab(main);

        View row = waitForRow(discovery.getView().findViewById(android.R.id.list), "Chess lovers");
        row.performClick();
        Intent intent = AppRun.nextStarted(main);
        ClubActivity club = Robolectric.buildActivity(ClubActivity.class, intent).setup().get();
        TextView join = club.findViewById(R.id.join_btn);
        AppRun.waitFor("the join button", () -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        ClubQuestionAnswerActivity answer = Robolectric.buildActivity(ClubQuestionAnswerActivity.class, AppRun.nextStarted(club)).setup().get();
        AppRun.waitFor("the club's question", () -> answer.getAnsweringStateView().getVisibility() == View.VISIBLE);
        answer.getInputView().setText("I play every day");
        answer.findViewById(R.id.send).performClick();
        AppRun.waitFor("the membership", () -> "member".equals(backend.clubRole(clubId, me)));
        AppRun.waitFor("the join button to go", () -> join.getVisibility() == View.GONE);

        ClubChatFragment chat = fragment(club.getSupportFragmentManager(), ClubChatFragment.class);
        AppRun.waitFor("the chat", () -> chat.getView() != null);
        ((EditText) chat.getView().findViewById(R.id.text_input)).setText("Hello, chess lovers");
        chat.getView().findViewById(R.id.send).performClick();
        AppRun.waitFor("the message in the backend", () -> backend.clubChatTexts(clubId).contains("Hello, chess lovers"));
        RecyclerView list = chat.getView().findViewById(android.R.id.list);
        assertNotNull(waitForText(list, "Hello, chess lovers"));
    }

    @Test
    public void aPersonCreatesAClubThroughTheCreateScreens() throws Exception {
        MainActivity main = AppRun.signedIn();
        openClubsTab(main);
        Shadows.shadowOf(main).clickMenuItem(R.id.action_create);
        ClubCreateActivity create = Robolectric.buildActivity(ClubCreateActivity.class, AppRun.nextStarted(main)).setup().get();

        Fragment step = waitForStep(create, ClubCreateNameAndTypeFragment.class);
        ((EditText) step.getView().findViewById(R.id.input_text)).setText("Night owls");
        Shadows.shadowOf(create).clickMenuItem(R.id.action_next);
        step = waitForStep(create, ClubCreateDescriptionFragment.class);
        ((EditText) step.getView().findViewById(R.id.input_text)).setText("We talk at night");
        Shadows.shadowOf(create).clickMenuItem(R.id.action_next);

        Intent info = AppRun.nextStarted(create);
        assertEquals(ClubInfoActivity.class.getName(), info.getComponent().getClassName());
        String clubId = backend.clubByTitle("Night owls");
        assertNotNull(clubId);
        assertEquals(clubId, info.getStringExtra("ARG_CLUB_ID"));
        assertEquals("owner", backend.clubRole(clubId, me));
        assertTrue(create.isFinishing());

        // back in the clubs tab, the person's own clubs show the new one
        TabLayout myClubsTabs = fragment(main.getSupportFragmentManager(), ClubsTabFragment.class).getView().findViewById(R.id.tab_layout);
        AppRun.waitFor("the my-clubs tab", () -> myClubsTabs.getVisibility() == View.VISIBLE);
        myClubsTabs.getTabAt(0).view.performClick();
        ClubsFragment mine = fragment(main.getSupportFragmentManager(), ClubsFragment.class);
        assertNotNull(waitForRow(mine.getView().findViewById(android.R.id.list), "Night owls"));
    }

    @Test
    public void aPrivateClubTakesAJoinRequestThatWaitsForItsAdmins() throws Exception {
        String clubId = backend.seedClub("Dan", "Secret garden", "private");
        MainActivity main = AppRun.signedIn();
        waitForRow(openClubsTab(main).getView().findViewById(android.R.id.list), "Secret garden").performClick();
        ClubActivity club = Robolectric.buildActivity(ClubActivity.class, AppRun.nextStarted(main)).setup().get();
        TextView join = club.findViewById(R.id.join_btn);
        AppRun.waitFor("the join button", () -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        AppRun.waitFor("the request in the backend", () -> backend.hasClubRequest(clubId, me));
        AppRun.waitFor("the join button to go", () -> join.getVisibility() == View.GONE);
        assertNull(backend.clubRole(clubId, me));
    }

    /** The home tab's feed pager switches to its clubs tab (a click on the tab); returns the discovery page. */
    private static ClubsDiscoveryFragment openClubsTab(MainActivity main) throws Exception {
        return openClubsTab(main, ClubsDiscoveryFragment.class);
    }

    /** The home tab's feed pager switches to its clubs tab (a click on the tab); returns its page of this class. */
    private static <T extends Fragment> T openClubsTab(MainActivity main, Class<T> page) throws Exception {
        FeedTabFragment feedTab = fragment(main.getSupportFragmentManager(), FeedTabFragment.class);
        TabLayout tabs = feedTab.getView().findViewById(R.id.feedTabLayout);
        AppRun.waitFor("the clubs tab", () -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).view.performClick();
        Object[] found = new Object[1];
        AppRun.waitFor("the clubs tab's " + page.getSimpleName(), () -> (found[0] = find(feedTab.getChildFragmentManager(), page)) != null
                && page.cast(found[0]).getView() != null);
        return page.cast(found[0]);
    }

    private static Fragment waitForStep(FragmentActivity activity, Class<? extends Fragment> cls) throws Exception {
        AppRun.waitFor(cls.getSimpleName(), () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
            return cls.isInstance(f) && f.getView() != null;
        });
        // the step focuses its input 150 ms after it shows, before the person types
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) throws Exception {
        Object[] found = new Object[1];
        AppRun.waitFor(cls.getSimpleName(), () -> (found[0] = find(fm, cls)) != null);
        return cls.cast(found[0]);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The list's row bound to the club of this title (rows carry their ClubItem as tag), scrolling the list to each row. */
    private static View waitForRow(RecyclerView list, String title) throws Exception {
        View[] row = new View[1];
        AppRun.waitFor("the club " + title, () -> {
            for (int p = 0; p < list.getAdapter().getItemCount() && row[0] == null; p++) {
                list.scrollToPosition(p);
                layout(list);
                for (int i = 0; i < list.getChildCount(); i++) {
                    Object tag = list.getChildAt(i).getTag();
                    if (tag instanceof ClubItem && title.equals(((ClubItem) tag).getTitle())) row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static View waitForText(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        AppRun.waitFor("the text " + text, () -> {
            layout(list);
            return (found[0] = findText(list, text)) != null;
        });
        return found[0];
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View inner = findText(((ViewGroup) v).getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
