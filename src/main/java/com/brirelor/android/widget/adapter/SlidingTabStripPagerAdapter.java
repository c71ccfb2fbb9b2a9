/*
 * Supplies the main screen's pages and tab headers from an ordered list of tabs added with addTab.
 * getItem creates a fresh fragment from the tab's fragment class, getPageTitle resolves its title
 * string, and getCustomTabView builds the header: the WAKE_MODE tab inflates tab_wake_mode and
 * keeps it for getTabView, other tabs get a focusable ImageButton with the tab's icon. The adapter
 * makes itself the strip's page listener in the constructor and forwards every page event to the
 * single listener set with setPageChangeListener, if any.
 */
package com.brirelor.android.widget.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.astuetz.FixedPagerSlidingTabStrip;
import com.brirelor.android.R;
import com.brirelor.android.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabStripPagerAdapter extends FragmentPagerAdapter
        implements FixedPagerSlidingTabStrip.CustomTabProvider, FixedPagerSlidingTabStrip.OnPageChangeListener {

    private FixedPagerSlidingTabStrip.OnPageChangeListener pageChangeListener;

    private Context context;
    /**
     * The last view inflated for WAKE_MODE; null until getCustomTabView has run for that tab.
     */
    private View tabView;

    /**
     * List order is page order; each position indexes this list.
     */
    private List<MainActivity.Tab> tabs = new ArrayList<>();

    public SlidingTabStripPagerAdapter(Activity activity, FixedPagerSlidingTabStrip tabStrip) {
        super(activity.getFragmentManager());

        this.context = activity;

        // As the adapter is the strip's listener, other code gets page events by way of
        // setPageChangeListener.
        tabStrip.setOnPageChangeListener(this);
    }

    public void addTab(MainActivity.Tab tab) {
        tabs.add(tab);
        // Notifying lets the pager pick up the new count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        final MainActivity.Tab tab = tabs.get(position);
        final String className = tab.getFragmentClass().getName();
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position yet, and each call here builds a new instance with no arguments.
        return Fragment.instantiate(context, className, null);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final MainActivity.Tab tab = tabs.get(position);
        return context.getString(tab.getTitleRes());
    }

    @Override
    public View getCustomTabView(int position) {
        final MainActivity.Tab tab = tabs.get(position);

        if (tab == MainActivity.Tab.WAKE_MODE) {
            tabView = LayoutInflater.from(context).inflate(R.layout.tab_wake_mode, null);
            return tabView;
        } else {
            final ImageButton imageButton = new ImageButton(context);
            imageButton.setFocusable(true);
            imageButton.setImageResource(tab.getIconRes());
            return imageButton;
        }
    }

    public View getTabView() {
        return tabView;
    }

    public void setPageChangeListener(FixedPagerSlidingTabStrip.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        // Events that arrive before a listener is set are dropped.
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onTabReselected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onTabReselected(position);
        }
    }
}
