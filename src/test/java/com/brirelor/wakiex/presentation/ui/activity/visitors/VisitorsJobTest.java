package com.brirelor.wakiex.presentation.ui.activity.visitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.PopupType;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 21: visitors, opened from the "More" tab; an unpaid person gets the pay popup over the list. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsJobTest {
    private static Backend backend;
    private static String ann;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("visitors");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.addUser("Bob", "male");
        backend.visitProfile(ann, bob);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void anUnpaidPersonSeesTheVisitsAndThePayPopup() throws Exception {
        VisitorsActivity visitors = openVisitors();
        AppRun.waitFor("Bob's visit in the list", () -> textView(visitors, "1 visits") != null);
        assertNull(textView(visitors, "Bob"));
        Intent popup = AppRun.nextStarted(visitors);
        assertEquals(SubscriptionPayPopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(PopupType.VISITORS, popup.getSerializableExtra("ARG_TYPE"));
    }

    @Test
    public void aPaidPersonSeesWhoVisited() throws Exception {
        backend.setPaid(ann, "visitors", true);
        VisitorsActivity visitors = openVisitors();
        AppRun.waitFor("Bob's name in the list", () -> textView(visitors, "Bob") != null);
        backend.setPaid(ann, "visitors", false);
    }

    /** Ann opens the "More" tab and its visitors item. */
    private static VisitorsActivity openVisitors() throws Exception {
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_profile).performClick();
        AppRun.waitFor("the visitors item", () -> clickMenuItem(main, R.id.action_visitors));
        Intent opened = AppRun.nextStarted(main);
        assertEquals(VisitorsActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(VisitorsActivity.class, opened).setup().get();
    }

    /** The TextView showing the text, after a layout pass of the screen; null if none. */
    private static TextView textView(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the toolbar's menu item once the screen shows it; false while it is not shown. */
    private static boolean clickMenuItem(Activity activity, int id) {
        android.view.MenuItem item = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
        if (item == null || !item.isVisible()) return false;
        return ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }
}
