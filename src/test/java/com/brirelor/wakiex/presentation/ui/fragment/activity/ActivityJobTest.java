package com.brirelor.wakiex.presentation.ui.fragment.activity;

import android.widget.TextView;


import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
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
        AppRun.waitFor("the item in the activity list", () -> Views.textView(main, "Bob says welcome") != null);

        Views.row(Views.textView(main, "Bob says welcome")).performClick();
        AppRun.waitFor("the item read on the backend", () -> backend.activityStatuses(ann).equals(List.of("read")));
    }
}
