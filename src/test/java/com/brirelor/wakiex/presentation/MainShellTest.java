package com.brirelor.wakiex.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.BackendStatus;
import com.brirelor.wakiex.presentation.ui.activity.auth.MaintenanceActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.fragment.activity.ActivityFragment;
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationMenuItemView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;

/** A signed-up person opens the app and lands on the main screen; its bottom tabs and their counters. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private static Backend backend;
    private static String ann;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("main");
        ann = AppRun.signedUp(backend, "Ann", "female");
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
    public void aSignedUpPersonLandsOnTheMainScreen() throws Exception {
        MainActivity main = AppRun.signedIn();
        assertTrue(main.findViewById(com.brirelor.android.R.id.bottomNavigation) != null);
        // The bottom navigation at the bottom of the window, its four tabs sharing the width; nothing offered yet.
        View window = Views.layout(main);
        View nav = main.findViewById(R.id.bottomNavigation);
        int[] at = new int[2];
        nav.getLocationInWindow(at);
        assertEquals(window.getHeight(), at[1] + nav.getHeight());
        for (int tab : new int[] {R.id.tab_home, R.id.tab_chats, R.id.tab_activity, R.id.tab_profile}) {
            assertEquals(nav.getWidth() / 5, main.findViewById(tab).getWidth());
        }
        main.findViewById(R.id.suggested_fave_layout).getLocationInWindow(at);
        assertTrue(at[1] >= Views.top(main.findViewById(R.id.bottomNavigationContainer)));
        assertFalse(main.findViewById(R.id.limited_offer_btn).isShown());
        assertFalse(main.findViewById(R.id.special_offer_btn).isShown());
        // Nothing unread: the chats and activity tabs keep their badges hidden when the window shows (Android tells
        // each view of a window that shows, after the splash or coming back to the app; Robolectric does not).
        for (int tab : new int[] {R.id.tab_chats, R.id.tab_activity}) {
            NavigationMenuItemView item = main.findViewById(tab);
            AppRun.waitFor("the tab's counter", () -> item.getBadge() != null);
            item.onVisibilityAggregated(true);
            assertFalse(item.getBadge().isVisible());
        }
        // The home tab strip scrolls, each tab as wide as its title (a third of the strip wrapped it past the strip's height).
        assertEquals(TabLayout.MODE_SCROLLABLE, ((TabLayout) Views.shownView(main, R.id.feedTabLayout)).getTabMode());
        // its titles in the middle of the strip's height
        View title = Views.shownView(main, R.id.tab_title);
        assertEquals(((View) title.getParent()).getHeight() / 2, (title.getTop() + title.getBottom()) / 2, 1);
        // the request button's word lies whole on its purple background
        TextView word = main.findViewById(R.id.requestBtn);
        View purple = main.findViewById(R.id.requestBackground);
        for (int i = 0; i < word.getLineCount(); i++) {
            float left = word.getLeft() + word.getTotalPaddingLeft() + word.getLayout().getLineLeft(i);
            assertTrue(left >= purple.getLeft() && left + word.getLayout().getLineWidth(i) <= purple.getRight());
        }

        // The chats tab shows the bar and its page below it; back on the home tab the bar goes and the page starts at the top.
        main.findViewById(R.id.tab_chats).performClick();
        View bar = main.findViewById(R.id.toolbar_wrapper);
        AppRun.waitFor("the chats page below the bar", () -> {
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("TAG_CHATS");
            if (page == null || page.getView() == null || !bar.isShown()) return false;
            page.getView().getLocationInWindow(at);
            Views.layout(main);
            return at[1] == bar.getBottom() && bar.getBottom() > 0;
        });
        main.findViewById(R.id.tab_home).performClick();
        AppRun.waitFor("the home page at the top", () -> {
            Views.layout(main);
            main.findViewById(R.id.fragment_content).getLocationInWindow(at);
            return !bar.isShown() && at[1] == 0;
        });

        // A suggested fave: the sheet comes up above the bottom navigation; the tabs and the request button stay uncovered.
        backend.sendEvent(ann, "faves.suggested", "text", "Add Bob to your faves", "trigger", "talk", "user", Map.of("id", bob, "name", "Bob"));
        Views.shownText(main, "Add Bob to your faves");
        View sheet = main.findViewById(R.id.suggested_fave_layout);
        int navTop = Views.top(main.findViewById(R.id.bottomNavigationContainer));
        AppRun.waitFor("the sheet up", () -> Views.layout(main) != null && BottomSheetBehavior.from(sheet).getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertTrue(Views.top(sheet) + sheet.getHeight() <= Math.min(navTop, Views.top(main.findViewById(R.id.requestButton))));
    }

    @Test
    public void afterMaintenanceTheAppOpensTheMainScreenOnceTheBackendIsBack() throws Exception {
        AppRun.signedIn();
        // The app found the backend in maintenance (a server error, then the status host's texts) ...
        Intent down = new Intent(RuntimeEnvironment.getApplication(), MaintenanceActivity.class).putExtra(MaintenanceActivity.statusExtraKey,
                new BackendStatus("Back soon", "We are updating the servers.", "Thank you for waiting", "Write to [[support]]"));
        Robolectric.buildActivity(MaintenanceActivity.class, down).setup();
        // ... and its connection opens again (as its 3 s retry does once the backend answers), no tap.
        App.get().restartWsConnection();
        Intent splash = AppRun.started(SplashActivity.class);
        // A phone takes a while to bring up the new screen; the app's threads and its main thread go on meanwhile.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        AppRun.waitFor("the splash to open the next screen", again::isFinishing);
        AppRun.started(again, MainActivity.class);
    }

    @Test
    public void whenTheFirstTakeoffFailsTheSplashOpensTheMainScreenAfterTheRetry() throws Exception {
        backend.failCalls("auth.login", "network_error");
        AppRun.deviceStart();
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The takeoff on connect fails: the splash tells the person and stays.
            AppRun.waitFor("the takeoff error", () -> splash.getString(R.string.network_error_try_later).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            backend.failCalls("auth.login", null);
        }
        // The connection opens again and takes off; this time the backend answers.
        App.get().restartWsConnection();
        AppRun.started(splash, MainActivity.class);
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void onADeviceWithPlayServicesTheAppGivesTheBackendItsPushToken() throws Exception {
        AppRun.signedIn();
        AppRun.waitFor("the push token at the backend", () -> backend.lastSent(ann, "user.update_push_token") != null);
    }

    /** The device's part that Robolectric lacks: Play services installed and up to date. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    public void aTabOpensItsPageAndAServerCounterShowsOnItsTab() throws Exception {
        MainActivity main = AppRun.signedIn();

        main.findViewById(R.id.tab_activity).performClick();
        AppRun.waitFor("the activity page", () -> {
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("TAG_ACTIVITY");
            return page instanceof ActivityFragment && page.isVisible();
        });
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("TAG_HOME");
        assertTrue(home == null || home.isHidden());

        // Bob writes to Ann: the backend counts her unread chats (chat.counter.updated) and the chats tab shows it
        backend.request(bob, "chat.request", "recipients", List.of(ann), "text", "Hi Ann");
        NavigationMenuItemView chatsTab = main.findViewById(R.id.tab_chats);
        AppRun.waitFor("the chats tab's badge", () -> chatsTab.getBadge() != null && chatsTab.getBadge().isVisible() && chatsTab.getBadge().hasNumber());
        BadgeDrawable badge = chatsTab.getBadge();
        assertEquals(1, badge.getNumber());

        // Ann reads her chats on another device: the counter drops to 0 and the badge goes
        backend.request(ann, "chat.mark_read_all");
        AppRun.waitFor("the chats tab's badge to go", () -> !badge.isVisible());

        // back leaves another tab for the first one and keeps the app open
        main.onBackPressed();
        AppRun.waitFor("the home page again", () -> {
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("TAG_HOME");
            return page != null && page.isVisible();
        });
        assertFalse(main.isFinishing());
    }
}
