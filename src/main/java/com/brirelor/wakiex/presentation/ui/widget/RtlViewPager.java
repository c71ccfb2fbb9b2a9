/*
 * A view pager that mirrors page positions for right-to-left layouts. The adapter is wrapped in
 * ReversiblePagerAdapter and each page-change listener in PageChangeWrapper. Public position
 * methods translate between logical and wrapper positions with count - item - 1 whenever rtlState
 * is RTL. rtlState is updated in onRtlPropertiesChanged and carried through saved instance state,
 * so the mapping survives recreation.
 */
package com.brirelor.wakiex.presentation.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import unnamed.PageChangeWrapper;
import unnamed.ReversiblePagerAdapter;
import unnamed.RtlSavedState;

/**
 * View pager that reverses page positions when the layout direction is RTL.
 *
 * Public methods of this view deal with logical positions of the user's adapter, while the
 * underlying pager works with the positions of the wrapping {@link ReversiblePagerAdapter}.
 */
public class RtlViewPager extends ViewPager {

    public static final int DEFAULT_RTL_STATE = 0;

    /**
     * Layout direction the pages are arranged for: 1 for RTL, 0 for LTR.
     */
    public int rtlState;

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * rtlState starts at 0, which matches LAYOUT_DIRECTION_LTR, so a new pager maps positions
     * unchanged.
     */
    public final boolean isRtl() {
        return rtlState == LAYOUT_DIRECTION_RTL;
    }

    /**
     * Returns the wrapping adapter the underlying pager uses, bypassing the overridden getAdapter,
     * which returns the user's delegate.
     */
    public static final PagerAdapter superAdapterOf(RtlViewPager pager) {
        return pager.getSuperAdapter();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // wrap original adapter with reversible adapter
        final PagerAdapter superAdapter = adapter != null ? new ReversiblePagerAdapter(this, adapter) : adapter;

        super.setAdapter(superAdapter);

        // Shows logical page 0, which in RTL is wrapper position count - 1, for example 4 of 5.
        setCurrentItem(0);
    }

    @Override
    public PagerAdapter getAdapter() {
        // The cast relies on setAdapter having wrapped any adapter the underlying pager holds.
        final ReversiblePagerAdapter adapter = (ReversiblePagerAdapter) super.getAdapter();

        if (adapter != null) {
            return adapter.delegate;
        } else {
            return null;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        final PagerAdapter adapter = superAdapterOf(this);
        // With 5 pages in RTL, logical item 1 becomes wrapper position 5 - 1 - 1 = 3. Without an
        // adapter the item is passed unchanged.
        super.setCurrentItem(adapter != null && isRtl() ? adapter.getCount() - item - 1 : item);
    }

    /**
     * Accepts a logical position and passes the mirrored position on when the layout is RTL.
     */
    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        final PagerAdapter adapter = superAdapterOf(this);

        final int superItem;
        if (adapter != null && isRtl()) {
            superItem = adapter.getCount() - item - 1;
        } else {
            superItem = item;
        }

        super.setCurrentItem(superItem, smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        final int superCurrentItem = super.getCurrentItem();

        final PagerAdapter superAdapter = superAdapterOf(this);
        final int currentItem;
        // Inverse of setCurrentItem: wrapper position 3 of 5 in RTL reads back as logical item 1.
        if (superAdapter != null && isRtl()) {
            currentItem = superAdapter.getCount() - superCurrentItem - 1;
        } else {
            currentItem = superCurrentItem;
        }

        return currentItem;
    }

    /**
     * With an unspecified height the pager takes the height of the tallest child next to the
     * current item, or the given size when none could be measured.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Works with the wrapper-side position, the one the underlying pager itself uses.
            final int superCurrentItem = super.getCurrentItem();

            int maxHeight = 0;
            for (int i = 0, count = getChildCount(); i < count; i++) {
                final View child = getChildAt(i);

                if (getAdapter() != null && Math.abs(i - superCurrentItem) <= 1) {
                    try {
                        // An unspecified height lets each child report its natural height.
                        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        final int h = child.getMeasuredHeight();
                        if (h > maxHeight) {
                            maxHeight = h;
                        }
                    } catch (Exception e) {
                        // children that fail to measure are skipped
                    }
                }
            }

            // A tallest child of 300 px fixes the height at exactly 300. When nothing was
            // measured, the incoming size is used in EXACTLY mode.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight == 0 ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onRtlPropertiesChanged(final int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);

        final int newLayoutState;
        // Every direction other than RTL is treated as LTR.
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            newLayoutState = LAYOUT_DIRECTION_RTL;
        } else {
            newLayoutState = LAYOUT_DIRECTION_LTR;
        }
        if (newLayoutState != rtlState) {
            final PagerAdapter superAdapter = superAdapterOf(this);
            // The logical item is read while the old mapping still applies and set again under the
            // new one. For example, LTR item 1 of 5 becomes RTL wrapper position 3, so the same
            // page stays on screen.
            final int item = superAdapter != null ? getCurrentItem() : 0;

            rtlState = newLayoutState;
            if (superAdapter != null) {
                setCurrentItem(item);
            }
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Assumes the super state is an AbsSavedState (ViewPager's own); anything else throws
        // ClassCastException.
        return new RtlSavedState((androidx.customview.view.AbsSavedState) superState, rtlState);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof RtlSavedState) {
            RtlSavedState savedState = (RtlSavedState) state;

            // The mapping is restored before the pager's own state is handed to super.
            rtlState = savedState.rtlState;

            super.onRestoreInstanceState(savedState.superState);
        } else {
            // States not produced by onSaveInstanceState above leave rtlState unchanged.
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Maps each listener to the wrapper registered with the pager, so removeOnPageChangeListener
     * can find that wrapper again.
     */
    public final HashMap<OnPageChangeListener, PageChangeWrapper> wrappedListeners = new HashMap<>();

    @Override
    public final void addOnPageChangeListener(OnPageChangeListener listener) {
        // A null listener throws NullPointerException before anything is registered.
        listener.getClass();

        final PageChangeWrapper listenerWrapper = new PageChangeWrapper(this, listener);
        wrappedListeners.put(listener, listenerWrapper);

        super.addOnPageChangeListener(listenerWrapper);
    }

    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        listener.getClass();

        // do setListener with proxy to properly handle callback invocation
        final PageChangeWrapper listenerWrapper = new PageChangeWrapper(this, listener);
        // This wrapper is not stored in wrappedListeners, so removeOnPageChangeListener cannot
        // remove it.
        super.setOnPageChangeListener(listenerWrapper);
    }

    @Override
    public final void removeOnPageChangeListener(final OnPageChangeListener listener) {
        listener.getClass();

        // Listeners that were never added through addOnPageChangeListener are not found in the
        // map, and nothing is removed.
        final PageChangeWrapper wrapper = wrappedListeners.remove(listener);
        if (wrapper != null) {
            super.removeOnPageChangeListener(wrapper);
        }
    }

    /**
     * Private bridge that lets the static superAdapterOf reach the underlying pager's adapter.
     */
    private PagerAdapter getSuperAdapter() {
        return super.getAdapter();
    }
}
