/*
 * Robolectric tests for the visitors screen, run against one backend that is started once for the
 * class and shared by every test. Setup signs Ann up, creates Bob, records a visit between them
 * and adds an activity item. Each test sets Ann's paid state first, then reaches the screen
 * through openVisitors. That helper taps the activity-tab item and builds the VisitorsActivity
 * that the tap started.
 */
package com.brirelor.wakiex.presentation.ui.activity.visitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.PopupType;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 21: visitors, opened from the activity tab's item; an unpaid person gets the pay popup over the list. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsJobTest {
    private static Backend backend;
    private static String ann;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("visitors");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.account("Bob", "male", null);
        backend.visitProfile(ann, bob);
        // openVisitors finds this item by its exact text, so the text here and the text it
        // searches for must stay the same.
        backend.addActivity(ann, bob, "goto_visitors", "Someone viewed your profile");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @After
    public void leave() {
        // JUnit runs this after every test, whether it passes or fails.
        AppRun.leave();
    }

    @Test
    public void anUnpaidPersonSeesTheVisitsAndThePayPopup() throws Exception {
        // The paid flag outlives each test on the shared backend, so every test sets it explicitly
        // and none depends on test order.
        backend.setPaid(ann, "visitors", false);
        VisitorsActivity visitors = openVisitors();
        AppRun.waitFor("Bob's visit in the list", () -> Views.textView(visitors, "1 visits") != null);
        // The count "1 visits" shows while Bob's name stays hidden, so the unpaid list gives the
        // number of visits but not who visited.
        assertNull(Views.textView(visitors, "Bob"));
        Intent popup = AppRun.nextStarted(visitors);
        assertEquals(SubscriptionPayPopupActivity.class.getName(), popup.getComponent().getClassName());
        // The key "ARG_TYPE" must match the key the popup uses to read its type.
        assertEquals(PopupType.VISITORS, popup.getSerializableExtra("ARG_TYPE"));
    }

    @Test
    public void aSubscriberSeesTheHintAndOnceCancelledTheRestoreBanner() throws Exception {
        backend.setPaid(ann, "visitors", true);
        backend.setActiveSub(ann, "visitors_month", false);
        // The finally block clears the subscription even when an assertion fails, so later tests
        // do not inherit it.
        try {
            VisitorsActivity visitors = openVisitors();
            TextView hint = (TextView) Views.shownView(visitors, R.id.feature_hint_text);
            assertTrue(hint.getText().toString().contains("Plus feature hint visitors text"));
            Views.shownView(visitors, R.id.feature_hint_close).performClick();
            AppRun.waitFor("the hint closed", () -> !hint.isShown());
            // This changes the subscription while the screen is open; the wait below polls the
            // adapter's first item type until it becomes the banner layout.
            backend.setActiveSub(ann, "visitors_month", true);
            // the banner comes above the rows in view: the person scrolls back to the top
            AppRun.waitFor("the banner's row", () -> ((androidx.recyclerview.widget.RecyclerView) visitors.findViewById(android.R.id.list))
                    .getAdapter().getItemViewType(0) == R.layout.restore_sub_banner_light);
            ((androidx.recyclerview.widget.RecyclerView) visitors.findViewById(android.R.id.list)).scrollToPosition(0);
            // shownView needs the button to be visible, which is why the list scrolls back to
            // position 0 first.
            TextView resub = (TextView) Views.shownView(visitors, R.id.restore_sub_button);
            assertEquals("Restore sub banner button", resub.getText().toString());
            // A height above zero shows that the title was laid out, not just that it exists.
            assertTrue(Views.shownView(visitors, R.id.restore_sub_title).getHeight() > 0);
        } finally {
            // Passing null with false resets Ann to having no active subscription.
            backend.setActiveSub(ann, null, false);
        }
    }

    @Test
    public void theVisitorsPayPopupShowsTheVisitorsFaces() throws Exception {
        backend.setPaid(ann, "visitors", false);
        VisitorsActivity visitors = openVisitors();
        // Carol is created after the screen has opened, so the app only learns of her through a
        // later update; the wait below polls until that update carries avatars.
        String carol = backend.account("Carol", "female", null);
        backend.setAvatar(carol);
        backend.visitProfile(ann, carol);
        com.brirelor.wakiex.presentation.App app = (com.brirelor.wakiex.presentation.App) org.robolectric.RuntimeEnvironment.getApplication();
        AppRun.waitFor("Carol's face among the visitors", () -> app.getVisitorsInfo() != null && !app.getVisitorsInfo().getAvatars().isEmpty());
        SubscriptionPayPopupActivity popup = Robolectric.buildActivity(SubscriptionPayPopupActivity.class, AppRun.nextStarted(visitors)).setup().get();
        // the popup's visitors page: the faces in a row (blurred), its caption below them
        View face = Views.shownView(popup, R.id.avatar_image1);
        TextView caption = (TextView) Views.shownView(popup, R.id.text);
        assertTrue(face.getWidth() > 0 && caption.getText().length() > 0 && caption.getHeight() > 0);
        // The caption's top is compared with the bottom of the face's grandparent, the row holding
        // all the faces, so the caption must sit below the whole row.
        assertTrue(caption.getTop() >= ((View) face.getParent().getParent()).getBottom());
        // the store knows the popup's product: its price on the pay button, no spinner in its place
        TextView pay = (TextView) Views.shownView(popup, R.id.pay_button);
        // The pay text is also the failure message, so a failing run shows what the button
        // actually read.
        assertTrue(pay.getText().toString(), pay.getText().toString().contains("$"));
    }

    @Test
    public void aPaidPersonSeesWhoVisited() throws Exception {
        backend.setPaid(ann, "visitors", true);
        VisitorsActivity visitors = openVisitors();
        AppRun.waitFor("Bob's name in the list", () -> Views.textView(visitors, "Bob") != null);
        // the row's name and its visit line stand one below the other, not at one spot
        TextView name = Views.textView(visitors, "Bob");
        // The lookup starts from Bob's row, so the visit line found is the one that belongs to
        // him.
        View info = Views.row(name).findViewById(R.id.info_primary);
        int[] nameAt = new int[2], infoAt = new int[2];
        name.getLocationInWindow(nameAt);
        info.getLocationInWindow(infoAt);
        // Both positions are window coordinates, so they can be compared directly; the visit
        // line's top must be at or below the name's bottom edge.
        assertTrue("visit line at " + infoAt[1] + ", name at " + nameAt[1] + "+" + name.getHeight(),
                info.isShown() && infoAt[1] >= nameAt[1] + name.getHeight());
    }

    /** Ann taps the backend's "visitors" item of her activity tab. */
    private static VisitorsActivity openVisitors() throws Exception {
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_activity).performClick();
        AppRun.waitFor("the visitors item", () -> Views.textView(main, "Someone viewed your profile") != null);
        // The click goes to the row containing the text, not to the text view itself.
        Views.row(Views.textView(main, "Someone viewed your profile")).performClick();
        Intent opened = AppRun.nextStarted(main);
        assertEquals(VisitorsActivity.class.getName(), opened.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are ready when
        // it is returned.
        return Robolectric.buildActivity(VisitorsActivity.class, opened).setup().get();
    }
}
