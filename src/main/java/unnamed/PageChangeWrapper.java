package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brirelor.wakiex.presentation.ui.widget.RtlViewPager;

/**
 * Passes page events on to the caller's listener with logical positions: in RTL, position p of 5
 * pages is reported as 5 - p - 1, and a scroll from p towards p + 1 as a scroll from the page
 * before the logical one towards it.
 */
public final class PageChangeWrapper implements ViewPager.OnPageChangeListener {

    private final RtlViewPager pager;
    private final ViewPager.OnPageChangeListener listener;

    public PageChangeWrapper(RtlViewPager pager, ViewPager.OnPageChangeListener listener) {
        this.pager = pager;
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        final PagerAdapter adapter = RtlViewPager.superAdapterOf(pager);
        if (adapter != null && pager.isRtl()) {
            position = adapter.getCount() - position - 1;
            if (positionOffset > 0f) {
                position--;
                positionOffset = 1f - positionOffset;
                positionOffsetPixels = pager.getWidth() - positionOffsetPixels;
            }
        }
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        final PagerAdapter adapter = RtlViewPager.superAdapterOf(pager);
        listener.onPageSelected(adapter != null && pager.isRtl() ? adapter.getCount() - position - 1 : position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
