/*
 * Wraps a PagerAdapter so a pager that can run right to left shows its pages mirrored. Calls that
 * take a position map it to getCount() - position - 1 when the pager reports RTL, and
 * getItemPosition maps the delegate's answer back the same way. Calls without a position pass
 * straight through. isRtl is read on every call, so the mapping follows the pager's current
 * direction. Changes in the delegate's data are passed on, so the pager refreshes.
 */
package unnamed;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.brirelor.wakiex.presentation.ui.widget.RtlViewPager;

public final class ReversiblePagerAdapter extends PagerAdapter {

    public final RtlViewPager pager;
    public final PagerAdapter delegate;

    public ReversiblePagerAdapter(RtlViewPager pager, PagerAdapter delegate) {
        super();
        this.pager = pager;
        this.delegate = delegate;
        // Raises each change in the delegate again through this adapter's notifyDataSetChanged,
        // which makes the pager holding this wrapper refresh.
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                // Invalidation is treated as a change, so both events end in notifyDataSetChanged.
                onChanged();
            }
        });
    }

    @Override
    public final int getCount() {
        return delegate.getCount();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return delegate.isViewFromObject(view, obj);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // With 5 pages in RTL, position 0 maps to delegate position 4 and position 4 maps to 0. In
        // LTR positions pass through unchanged.
        return delegate.getPageTitle(pager.isRtl() ? (getCount() - position - 1) : position);
    }

    @Override
    public final float getPageWidth(int position) {
        return delegate.getPageWidth(pager.isRtl() ? (getCount() - position - 1) : position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        delegate.destroyItem(container, pager.isRtl() ? (getCount() - position - 1) : position, obj);
    }

    @Override
    public final int getItemPosition(Object object) {
        int ret = delegate.getItemPosition(object);
        if (pager.isRtl()) {
            // -2 (POSITION_NONE) and -1 (POSITION_UNCHANGED) are not positions, so both become
            // POSITION_NONE and the pager treats the item as gone. A real index is mirrored, so 1
            // of 5 becomes 3.
            return (ret == -2 || ret == -1) ? -2 : (getCount() - ret - 1);
        }

        return ret;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        // Saved state is passed through unmapped, so it stays in the delegate's own positions.
        delegate.restoreState(state, loader);
    }

    @Override
    public final Parcelable saveState() {
        return delegate.saveState();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Creating, destroying and setting the primary item all use the same mirrored index. Each
        // page object is therefore handled under one delegate position while the direction stays
        // the same.
        return delegate.instantiateItem(container, pager.isRtl() ? (getCount() - position - 1) : position);
    }

    @Override
    public final void destroyItem(View container, int position, Object obj) {
        delegate.destroyItem(container, pager.isRtl() ? (getCount() - position - 1) : position, obj);
    }

    @Override
    public final void startUpdate(View container) {
        delegate.startUpdate(container);
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        delegate.startUpdate(container);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object obj) {
        delegate.setPrimaryItem(container, pager.isRtl() ? (getCount() - position - 1) : position, obj);
    }

    @Override
    public final void finishUpdate(View container) {
        delegate.finishUpdate(container);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        delegate.finishUpdate(container);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        // Observers register on the delegate itself. The delegate notifies them directly, without
        // going through this wrapper.
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }

}
