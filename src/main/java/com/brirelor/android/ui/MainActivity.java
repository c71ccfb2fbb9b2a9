/*
 * Hosts the app's main tabbed screen. A ViewPager gets one page for each Tab constant, and a tab
 * strip is bound to it. EXTRA_TAB_IDX chooses the page, both on first create and on onNewIntent.
 * The static helpers build intents that either just open the screen, replace the whole task, or
 * bring an existing instance forward on a given tab.
 */
package com.brirelor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.astuetz.FixedPagerSlidingTabStrip;
import com.brirelor.android.R;
import com.brirelor.android.widget.adapter.SlidingTabStripPagerAdapter;

/**
 * The main screen: one page per tab, switched by the tab strip. The extra TAB_IDX picks the page
 * to show.
 */
public class MainActivity extends BaseActivity {
    public static final String EXTRA_TAB_IDX = "com.brirelor.android.extra.TAB_IDX";

    /**
     * The constant order is the page order, because getIndex uses ordinal. Reordering the
     * constants changes which page an EXTRA_TAB_IDX value opens.
     */
    public enum Tab {
        WAKE_MODE(WakeModeFragment.class, R.string.tab_wake_mode, R.drawable.ic_tab_wake_mode),
        ALARMS(AlarmsFragment.class, R.string.tab_alarms, R.drawable.ic_tab_alarms),
        COMMUNITY(CommunityFragment.class, R.string.tab_community, R.drawable.ic_tab_community),
        ACTIVITY(ActivityFragment.class, R.string.tab_activity, R.drawable.ic_tab_activity),
        MORE(MoreFragment.class, R.string.tab_more, R.drawable.ic_tab_more);

        /**
         * Each tab's page fragment is a framework android.app.Fragment, not an androidx one.
         */
        private final Class<? extends android.app.Fragment> fragmentClass;
        private final int titleRes;
        private final int iconRes;

        Tab(Class<? extends android.app.Fragment> fragmentClass, int titleRes, int iconRes) {
            this.fragmentClass = fragmentClass;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }

        /** The tab's page in the pager. */
        public int getIndex() {
            return ordinal();
        }

        public Class<? extends android.app.Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        pager = (ViewPager) findViewById(R.id.pager);
        final FixedPagerSlidingTabStrip tabStrip = (FixedPagerSlidingTabStrip) findViewById(R.id.tabs);
        final SlidingTabStripPagerAdapter adapter = new SlidingTabStripPagerAdapter(this, tabStrip);
        // Tabs are added in declaration order, so page n is Tab.values()[n].
        for (Tab tab : Tab.values()) {
            adapter.addTab(tab);
        }
        pager.setAdapter(adapter);
        // The strip is bound only after the pager has its adapter and pages.
        tabStrip.setViewPager(pager);

        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent, not the one the activity
        // was created with.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        // Without the extra, the current page is left as it is. For example, a plain start or
        // startClearTask shows page 0 on a fresh create.
        if (intent.hasExtra(EXTRA_TAB_IDX)) {
            pager.setCurrentItem(intent.getIntExtra(EXTRA_TAB_IDX, 0));
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent createIntent(Context context, Tab tab) {
        return createIntent(context).putExtra(EXTRA_TAB_IDX, tab.getIndex());
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    /** Starts the main screen as the only one in a new task, e.g. after login. */
    public static void startClearTask(Context context) {
        context.startActivity(createIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void startWithTab(Context context, Tab tab) {
        // CLEAR_TOP with SINGLE_TOP removes any activities above an existing MainActivity and
        // sends it this intent through onNewIntent, which then selects the tab.
        context.startActivity(createIntent(context, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
