package com.brirelor.wakiex.presentation.ui.activity.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubsTabFragment;
import com.brirelor.wakiex.presentation.ui.fragment.feed.FeedTabFragment;
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakRequestGridItemView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * Job 10, club air: the airs discovery lists a live air; the person listens in, asks to speak and leaves. The call's audio
 * is pjsua2's stand-in (stubs/org/pjsip); the VoIP classes are instrumented so that their System.loadLibrary of the
 * native pjsua2 is Robolectric's no-op.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brirelor.wakiex.presentation.talk.voip")
public class ClubAirJobTest {
    private static Backend backend;
    private static String me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("clubair");
        me = AppRun.signedUp(backend, "Ann", "female");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void aPersonListensToALiveAirAndAsksToSpeak() throws Exception {
        String clubId = backend.seedClub("Cleo", "Jazz talk", "public");
        backend.startAir(clubId);
        MainActivity main = AppRun.signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        ClubsTabFragment clubsTab = openClubsTab(main);
        clubsTab.getView().findViewById(R.id.explore_more).performClick();
        ClubAirsDiscoveryActivity airs = Robolectric.buildActivity(ClubAirsDiscoveryActivity.class, AppRun.nextStarted(main)).setup().get();
        waitForRow(airs.findViewById(android.R.id.list), "Jazz talk").performClick();

        ClubActivity club = Robolectric.buildActivity(ClubActivity.class, AppRun.nextStarted(airs)).setup().get();
        AppRun.waitFor("listening in the air", () -> backend.airUser(clubId, me) != null);
        JsonObject listener = backend.airUser(clubId, me);
        assertFalse(listener.get("speaker").getAsBoolean());

        AirSpeakRequestGridItemView[] request = new AirSpeakRequestGridItemView[1];
        AppRun.waitFor("the speak request tile", () -> (request[0] = find(club.findViewById(R.id.club_air), AirSpeakRequestGridItemView.class)) != null);
        request[0].performClick();
        AppRun.waitFor("the speak request in the backend", () -> backend.airUser(clubId, me).get("requested").getAsBoolean());
        AppRun.waitFor("the tile showing the request", () -> {
            AirSpeakRequestGridItemView tile = find(club.findViewById(R.id.club_air), AirSpeakRequestGridItemView.class);
            return tile != null && club.getString(R.string.club_air_speak_status_requested)
                    .equals(((TextView) tile.findViewById(R.id.title)).getText().toString());
        });

        club.findViewById(R.id.airActionButton).performClick();
        AppRun.waitFor("leaving the air", () -> backend.airUser(clubId, me) == null);
    }

    /** The home tab's feed pager switches to its clubs tab (a click on the tab). */
    private static ClubsTabFragment openClubsTab(MainActivity main) throws Exception {
        FeedTabFragment[] feedTab = new FeedTabFragment[1];
        AppRun.waitFor("the home tab", () -> (feedTab[0] = find(main.getSupportFragmentManager(), FeedTabFragment.class)) != null);
        TabLayout tabs = feedTab[0].getView().findViewById(R.id.feedTabLayout);
        AppRun.waitFor("the clubs tab", () -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).view.performClick();
        ClubsTabFragment[] clubs = new ClubsTabFragment[1];
        AppRun.waitFor("the clubs tab's page", () -> (clubs[0] = find(feedTab[0].getChildFragmentManager(), ClubsTabFragment.class)) != null
                && clubs[0].getView() != null);
        return clubs[0];
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T inner = find(((ViewGroup) v).getChildAt(i), cls);
                if (inner != null) return inner;
            }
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

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
