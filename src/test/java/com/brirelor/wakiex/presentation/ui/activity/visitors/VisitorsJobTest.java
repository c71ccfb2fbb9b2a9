package com.brirelor.wakiex.presentation.ui.activity.visitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
    }

    /** Ann taps the backend's "visitors" item of her activity tab. */
    private static VisitorsActivity openVisitors() throws Exception {
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_activity).performClick();
        AppRun.waitFor("the visitors item", () -> textView(main, "Someone viewed your profile") != null);
        row(textView(main, "Someone viewed your profile")).performClick();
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
        if (view instanceof RecyclerView) { // each row, scrolled to and laid out at a screen's size
            RecyclerView list = (RecyclerView) view;
            int rows = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int row = 0; row < rows; row++) {
                list.scrollToPosition(row);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView found = find(list.getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row holding the view. */
    private static View row(View view) {
        View row = view;
        for (ViewParent p = view.getParent(); !(p instanceof RecyclerView); p = p.getParent()) row = (View) p;
        return row;
    }
}
