/*
 * Walks the signed-in person from the profile tab through settings, privacy and online status to
 * the excluded-featured-friends screen, then checks that list, its header's layout and its search.
 * The backend and accounts are built once for the class in startBackend, and every test signs in
 * on that data and leaves in leave. Setup keeps Cid out of Ann's featuring but not Dan, so Cid
 * shows on the list and Dan is only reachable through search.
 */
package com.brirelor.wakiex.presentation.ui.activity.featuredfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.Backend;

import com.brirelor.wakiex.presentation.ui.activity.settings.OnlineStatusSettingsActivity;
import com.brirelor.wakiex.presentation.ui.activity.settings.PrivacySettingsActivity;
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity;


/** Featured friends: the people kept out of featuring, listed from the backend. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedFriendsJobTest {
    /**
     * Shared by every test in the class; started once before them and closed once after them.
     */
    private static Backend backend;
    private static String ann;
    private static String cid;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("featured");
        ann = AppRun.signedUp(backend, "Ann", "female");
        // Cid's id, which is passed to excludeFromFeatured so that Cid is the one row the excluded
        // list holds.
        cid = backend.account("Cid", "male", null);
        backend.excludeFromFeatured(ann, cid);
        // Dan is created but never excluded, so he is the name the search in the test should find.
        backend.account("Dan", "male", null);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @After
    public void leave() {
        // Runs after each test so the next test's signed-in session starts fresh.
        AppRun.leave();
    }

    @Test
    public void aPersonSeesWhomTheyKeepOutOfFeaturing() throws Exception {
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_profile).performClick();
        Views.shownText(main, "Ann");
        Shadows.shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, AppRun.started(main, SettingsActivity.class)).setup().get();
        Views.shownView(settings, R.id.privacy).performClick();
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class,
                AppRun.started(settings, PrivacySettingsActivity.class)).setup().get();
        Views.shownView(privacy, R.id.show_online_status).performClick();
        OnlineStatusSettingsActivity onlineStatus = Robolectric.buildActivity(OnlineStatusSettingsActivity.class,
                AppRun.started(privacy, OnlineStatusSettingsActivity.class)).setup().get();
        Views.shownView(onlineStatus, R.id.online_status_everyone).performClick();
        Views.shownView(onlineStatus, R.id.excluded_featured_friends).performClick();
        ExcludedFeaturedFriendsActivity excluded = Robolectric.buildActivity(ExcludedFeaturedFriendsActivity.class,
                AppRun.started(onlineStatus, ExcludedFeaturedFriendsActivity.class)).setup().get();
        Views.shownText(excluded, "Cid");
        // the list's header reads its title above its add button, and each row's menu shows
        View add = Views.shownView(excluded, R.id.add);
        // Looks up the title through the add button's parent, so the check uses the header's own
        // title and not another view with the same id.
        View title = ((View) add.getParent()).findViewById(R.id.title);
        // The add button must be at least 48 dp tall, which is 48 * density px (for example, 96 px
        // at density 2.0). The header must also be shorter than half the window, so it stays a
        // header and does not fill the screen.
        assertTrue("header title " + title.getWidth() + " px wide, add button " + add.getHeight() + " px tall",
                title.getWidth() > 0 && add.getHeight() >= 48 * excluded.getResources().getDisplayMetrics().density
                        && ((View) add.getParent()).getHeight() < excluded.getWindow().getDecorView().getHeight() / 2);
        assertTrue(Views.shownView(excluded, R.id.menu_anchor).getWidth() > 0);
        // the add button's search lists only the people whose names hold what was typed
        add.performClick();
        SearchView search = (SearchView) Views.find(excluded.getWindow().getDecorView(), v -> v instanceof SearchView);
        // Passes false so the query is only typed and not submitted. Of Ann, Cid and Dan, only
        // "Dan" contains "Da".
        search.setQuery("Da", false);
        RecyclerView results = excluded.getSearchRecyclerView();
        // Polls until the filtered adapter holds exactly one item and a laid-out view reads "Dan",
        // because the results arrive asynchronously.
        AppRun.waitFor("Dan alone in the search list", () -> results.getAdapter().getItemCount() == 1
                && Views.find(Views.layout(excluded), "Dan") != null);
        // what was typed reads on the purple toolbar
        int bar = ((MaterialShapeDrawable) excluded.findViewById(R.id.toolbar).getBackground()).getFillColor().getDefaultColor();
        // A contrast ratio of 4.5 is the WCAG AA minimum for normal text, measured here between
        // the search field's text color and the toolbar's fill color.
        assertTrue(ColorUtils.calculateContrast(((TextView) Views.find(search, v -> v instanceof EditText)).getCurrentTextColor(), bar) >= 4.5);
    }
}
