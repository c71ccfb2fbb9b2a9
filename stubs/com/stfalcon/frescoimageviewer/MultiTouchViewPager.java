// Stand-in for FrescoImageViewer (com.github.stfalcon:frescoimageviewer, not served here).
package com.stfalcon.frescoimageviewer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {
    /**
     * Plain ViewPager; no multi-touch handling added.
     */
    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
