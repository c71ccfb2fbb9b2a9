package com.brirelor.wakiex.presentation.ui.fragment.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** Job 20: the activity tab lists the backend's items; a tapped new item is marked read. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobTest {
    private static Backend backend;
    private static String ann;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("activity");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.account("Bob", "male", null);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void annSeesHerActivityAndATappedItemIsRead() throws Exception {
        backend.addActivity(ann, bob, "text", "Bob says welcome");
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_activity).performClick();
        AppRun.waitFor("the item in the activity list", () -> textView(main, "Bob says welcome") != null);

        row(textView(main, "Bob says welcome")).performClick();
        AppRun.waitFor("the item read on the backend", () -> backend.activityStatuses(ann).equals(List.of("read")));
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
