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
        backend.addActivity(ann, bob, "goto_visitors", "Someone viewed your profile");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void anUnpaidPersonSeesTheVisitsAndThePayPopup() throws Exception {
        backend.setPaid(ann, "visitors", false);
        VisitorsActivity visitors = openVisitors();
        AppRun.waitFor("Bob's visit in the list", () -> Views.textView(visitors, "1 visits") != null);
        assertNull(Views.textView(visitors, "Bob"));
        Intent popup = AppRun.nextStarted(visitors);
        assertEquals(SubscriptionPayPopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(PopupType.VISITORS, popup.getSerializableExtra("ARG_TYPE"));
    }

    @Test
    public void aPaidPersonSeesWhoVisited() throws Exception {
        backend.setPaid(ann, "visitors", true);
        VisitorsActivity visitors = openVisitors();
        AppRun.waitFor("Bob's name in the list", () -> Views.textView(visitors, "Bob") != null);
        // the row's name and its visit line stand one below the other, not at one spot
        TextView name = Views.textView(visitors, "Bob");
        View info = Views.row(name).findViewById(R.id.info_primary);
        int[] nameAt = new int[2], infoAt = new int[2];
        name.getLocationInWindow(nameAt);
        info.getLocationInWindow(infoAt);
        assertTrue("visit line at " + infoAt[1] + ", name at " + nameAt[1] + "+" + name.getHeight(),
                info.isShown() && infoAt[1] >= nameAt[1] + name.getHeight());
    }

    /** Ann taps the backend's "visitors" item of her activity tab. */
    private static VisitorsActivity openVisitors() throws Exception {
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_activity).performClick();
        AppRun.waitFor("the visitors item", () -> Views.textView(main, "Someone viewed your profile") != null);
        Views.row(Views.textView(main, "Someone viewed your profile")).performClick();
        Intent opened = AppRun.nextStarted(main);
        assertEquals(VisitorsActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(VisitorsActivity.class, opened).setup().get();
    }
}
