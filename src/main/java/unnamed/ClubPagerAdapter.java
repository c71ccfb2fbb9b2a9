/*
 * Supplies pager pages in two modes chosen by the constructor: club screen tabs from
 * ClubDestination entries (mode 0) and main feed tabs from FeedPage entries (mode 1). The fields
 * are shared but hold different types per mode, and v casts them to match, so each instance must
 * be used only with the tab type of its mode. Page count, title lookup, position lookup and page
 * creation all index into the same tabs list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ClubPagerAdapter extends androidx.fragment.app.c0 {

    /**
     * Mode 0 stores the chat activity here, which is cast and handed to a newly built chat
     * fragment; mode 1 uses it to resolve tab titles.
     */
    public final Context context;
    /**
     * ClubActivity in mode 0, used for title lookup and fragment instantiation; FeedTabFragment in
     * mode 1, set as the personal feed's listener.
     */
    public final Object host;
    /**
     * ClubItem in mode 0, put into every club fragment's arguments; FeedPagerDependency in mode 1,
     * not read in this class.
     */
    public final Object item;
    // 0: club screen tabs, 1: main feed tabs
    public final int mode;
    /**
     * Starts empty; position i always maps to tabs.get(i), so an index outside the list throws
     * from ArrayList.get.
     */
    public final ArrayList tabs;
    /**
     * Mode 0 holds the pending message id, which only the next built fragment receives; mode 1
     * holds a LinkedHashMap that is not read here.
     */
    public Serializable extra;
    /**
     * Mode 0 holds the screen key string given to every club fragment; mode 1 holds the last
     * fragment passed to q.
     */
    public Object screenKey;

    @Override
    public final int g() {
        // Both modes report the number of tabs.
        switch (this.mode) {
            case 0:
                return this.tabs.size();
            default:
                return this.tabs.size();
        }
    }

    @Override
    public int h(Object object) {
        switch (this.mode) {
            case 0:
                // Throws NullPointerException for a null object before the search.
                object.getClass();
                ArrayList list = this.tabs;
                Integer num = null;
                Iterator it = list.iterator();
                int i = 0;
                while (it.hasNext()) {
                    // Returns the index of the first destination whose fragment class is the
                    // object's class or a supertype of it; with no match the result is -1.
                    // Example: a fragment of the class at index 2 gives 2.
                    if (((ClubDestination) it.next()).fragmentClass.isAssignableFrom(object.getClass())) {
                        num = Integer.valueOf(i);
                        break;
                    }
                    i++;
                }
                return num != null ? num.intValue() : -1;
            default:
                return super.h(object);
        }
    }

    @Override
    public final CharSequence i(int i) {
        int currentMode = this.mode;
        ArrayList arrayList = this.tabs;
        Context context = this.context;
        switch (currentMode) {
            case 0:
                // Mode 0 resolves the title resource through the host activity; mode 1 resolves it
                // through context.
                String string = ((ClubActivity) this.host).getString(((ClubDestination) arrayList.get(i)).titleRes);
                string.getClass();
                return string;
            default:
                int titleRes = ((FeedPage) arrayList.get(i)).titleRes;
                String title = context.getString(titleRes);
                title.getClass();
                return title;
        }
    }

    @Override
    public final void q(ViewGroupHolder viewGroupHolder, int i, Object object) {
        int currentMode = this.mode;
        object.getClass();
        switch (currentMode) {
            case 0:
                Fragment fragment = (Fragment) object;
                super.q(viewGroupHolder, i, fragment);
                break;
            default:
                // Only mode 1 records the fragment passed in, keeping it in screenKey before
                // delegating.
                this.screenKey = (Fragment) object;
                super.q(viewGroupHolder, i, object);
                break;
        }
    }

    @Override
    public final Fragment v(int i) {
        int currentMode = this.mode;
        Object obj = this.host;
        ArrayList arrayList = this.tabs;
        switch (currentMode) {
            case 0:
                Object tab = arrayList.get(i);
                tab.getClass();
                ClubDestination clubDestination = (ClubDestination) tab;
                Bundle bundle = new Bundle();
                bundle.putString("ARG_SCREEN_KEY", (String) this.screenKey);
                bundle.putParcelable("ARG_CLUB", (ClubItem) this.item);
                // The message id is consumed here: after this line extra is null, so every later
                // fragment gets a null ARG_MESSAGE_ID.
                bundle.putString("ARG_MESSAGE_ID", (String) this.extra);
                this.extra = null;
                Fragment fragment = Fragment.instantiate((ClubActivity) obj, clubDestination.fragmentClass.getName(), bundle);
                // The chat fragment also receives the chat activity directly, assigned after
                // instantiation.
                if (clubDestination == ClubDestination.CHAT) {
                    fragment.getClass();
                    ((ClubChatFragment) fragment).clubActivity = (ClubActivity) this.context;
                }
                fragment.getClass();
                return fragment;
            default:
                Object page = arrayList.get(i);
                page.getClass();
                FeedPage feedPage = (FeedPage) page;
                // The CLUBS page gets a ClubsTabFragment with no arguments; every other page gets
                // a MainFeedFragment whose personal flag is true only for PERSONAL.
                if (feedPage == FeedPage.CLUBS) {
                    ClubsTabFragment.FACTORY.getClass();
                    return new ClubsTabFragment();
                }
                ClubMembershipCompanion companion = MainFeedFragment.viewPool;
                FeedPage personalPage = FeedPage.PERSONAL;
                boolean isPersonal = feedPage == personalPage;
                companion.getClass();
                Bundle feedBundle = new Bundle();
                feedBundle.putBoolean("ARG_IS_PERSONAL_FEED", isPersonal);
                MainFeedFragment mainFeedFragment = new MainFeedFragment();
                mainFeedFragment.setArguments(feedBundle);
                // Only the personal feed gets the host fragment as its listener.
                if (feedPage == personalPage) {
                    mainFeedFragment.listener = (FeedTabFragment) obj;
                }
                // Each feed fragment's tracker is built from its page index, the value 1 and this
                // adapter.
                mainFeedFragment.feedTracker = new ActionFunction(i, 1, this);
                return mainFeedFragment;
        }
    }

    /**
     * Checks the index first: for size 3 and index 3 it calls throwIndexOutOfBounds with a message
     * joined from "size: ", "; index: ", 3 and 3.
     */
    public FeedPage getTab(int i) {
        ArrayList arrayList = this.tabs;
        if (i < 0 || i >= arrayList.size()) {
            ErrorThrowingAdapter.throwIndexOutOfBounds(TextConcat.join("size: ", "; index: ", arrayList.size(), i));
            return null;
        }
        Object obj = arrayList.get(i);
        obj.getClass();
        return (FeedPage) obj;
    }

    /**
     * Same bounds check as getTab, without reading the tab.
     */
    public void checkTabIndex(int i) {
        ArrayList arrayList = this.tabs;
        if (i < 0 || i >= arrayList.size()) {
            ErrorThrowingAdapter.throwIndexOutOfBounds(TextConcat.join("size: ", "; index: ", arrayList.size(), i));
        }
    }

    /**
     * Builds mode 1; fragmentManager and feedTabFragment are null-checked, and context and
     * dependency are stored without a check.
     */
    public ClubPagerAdapter(Context context, FragmentManager fragmentManager, FeedTabFragment feedTabFragment, FeedPagerDependency dependency) {
        super(fragmentManager);
        this.mode = 1;
        fragmentManager.getClass();
        feedTabFragment.getClass();
        this.context = context;
        this.host = feedTabFragment;
        this.item = dependency;
        this.tabs = new ArrayList();
        this.extra = new LinkedHashMap();
    }

    /**
     * Builds mode 0 with the club activity's fragment manager; clubItem and screenKey are
     * null-checked, and messageId may be null.
     */
    public ClubPagerAdapter(ClubActivity clubActivity, ClubActivity chatActivity, ClubItem clubItem, String screenKey, String messageId) {
        super(clubActivity.getSupportFragmentManager());
        this.mode = 0;
        clubItem.getClass();
        screenKey.getClass();
        this.context = chatActivity;
        this.item = clubItem;
        this.screenKey = screenKey;
        this.extra = messageId;
        this.tabs = new ArrayList();
        this.host = clubActivity;
    }
}
