package com.brirelor.wakiex.presentation.ui.fragment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Job 20: the activity tab lists the backend's items; a tapped new item is marked read, "Read all" reads the rest, here or on another device. */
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

    @After
    public void leave() {
        AppRun.leave();
    }

    @Test
    public void annSeesHerActivityReadsATappedItemThenAll() throws Exception {
        for (int i = 0; i < 20; i++) backend.addActivity(ann, bob, "text", "Earlier " + i); // a full first page
        backend.addActivity(ann, bob, "text", "Bob says welcome");
        backend.addActivity(ann, bob, "text", "Bob waves");
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_activity).performClick();
        AppRun.waitFor("the item in the activity list", () -> Views.textView(main, "Bob says welcome") != null);

        // a long press opens the item's menu: the actions the row handles, no Read/Unread
        Views.row(Views.textView(main, "Bob says welcome")).performLongClick();
        assertEquals(List.of("Hide"), popupMenuTitles());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        Views.row(Views.textView(main, "Bob says welcome")).performClick();
        AppRun.waitFor("the item read on the backend", () -> backend.activityStatuses(ann).contains("read"));

        // "Read all" reads the rest, and the tab shows them read
        Toolbar toolbar = main.getToolbar();
        AppRun.waitFor("the Read all item", () -> toolbar.getMenu().findItem(R.id.action_read_all) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_read_all, 0);
        AppRun.waitFor("all items read on the backend", () -> !backend.activityStatuses(ann).contains("new"));
        AppRun.waitFor("the item shown read", () -> !Views.row(Views.textView(main, "Bob waves")).isActivated());

        // a new item, read on Ann's other device: the tab shows it read too (the backend's activity.read_all)
        backend.addActivity(ann, bob, "text", "Bob again");
        AppRun.waitFor("the new item", () -> Views.textView(main, "Bob again") != null
                && Views.row(Views.textView(main, "Bob again")).isActivated());
        backend.request(ann, "activity.read_all");
        AppRun.waitFor("the new item shown read", () -> !Views.row(Views.textView(main, "Bob again")).isActivated());

        // the first page was full: the list ends in a loader row as tall as its loader, not the list's height
        RecyclerView list = (RecyclerView) Views.row(Views.textView(main, "Bob again")).getParent();
        int loader = list.getAdapter().getItemCount() - 1;
        assertEquals(R.layout.list_item_loader, list.getAdapter().getItemViewType(loader));
        list.scrollToPosition(loader);
        Views.layout(main);
        assertTrue(list.findViewHolderForAdapterPosition(loader).itemView.getHeight() < list.getHeight() / 4);
    }

    /** The titles of the popup menu last shown. */
    private static List<String> popupMenuTitles() {
        ListView list = (ListView) Views.find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                v -> v instanceof ListView);
        ListAdapter items = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) titles.add(((MenuItem) items.getItem(i)).getTitle().toString());
        return titles;
    }
}
