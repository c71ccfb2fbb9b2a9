package com.brirelor.wakiex.presentation;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.fragment.feed.FeedTabFragment;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Shadows;

import java.time.Duration;

/** Test helper: the clubs tab of the home screen, its fragments and its club lists (the club job tests). */
public final class ClubsTab {
    private ClubsTab() {}

    /** The home tab's feed pager switches to its clubs tab (a click on the tab); returns its page of this class. */
    public static <T extends Fragment> T open(MainActivity main, Class<T> page) throws Exception {
        FeedTabFragment feedTab = fragment(main.getSupportFragmentManager(), FeedTabFragment.class);
        TabLayout tabs = feedTab.getView().findViewById(R.id.feedTabLayout);
        AppRun.waitFor("the clubs tab", () -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).view.performClick();
        Object[] found = new Object[1];
        AppRun.waitFor("the clubs tab's " + page.getSimpleName(), () -> (found[0] = find(feedTab.getChildFragmentManager(), page)) != null
                && page.cast(found[0]).getView() != null);
        return page.cast(found[0]);
    }

    /** The fragment of this class in the manager or any added fragment's children, once there. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) throws Exception {
        Object[] found = new Object[1];
        AppRun.waitFor(cls.getSimpleName(), () -> (found[0] = find(fm, cls)) != null);
        return cls.cast(found[0]);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The list's row bound to the club of this title (rows carry their ClubItem as tag), scrolling the list to each row. */
    public static View waitForRow(RecyclerView list, String title) throws Exception {
        View[] row = new View[1];
        AppRun.waitFor("the club " + title, () -> {
            for (int p = 0; p < list.getAdapter().getItemCount() && row[0] == null; p++) {
                list.scrollToPosition(p);
                // a frame passes: the list lays out the rows it scrolled to in the screen's own window
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                for (int i = 0; i < list.getChildCount(); i++) {
                    Object tag = list.getChildAt(i).getTag();
                    if (tag instanceof ClubItem && title.equals(((ClubItem) tag).getTitle())) row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }
}
