/*
 * Shows a tap-target highlight around the filter action in the hosting activity's toolbar, after
 * telling the presenter the onboarding was shown. Tapping the highlighted target also forwards to
 * the presenter's filter click handler. The Runnable first reads the fragment's filter menu item
 * and stops when that item exists but is hidden.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import android.app.Activity
import android.graphics.Typeface
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.brirelor.android.R

private class FilterOnboardingRunnable(
        private val fragment: DoubleFeedFragment
) : Runnable {

    override fun run() {
        // return if filter button is hidden now
        val filterMenuItem = fragment.filterMenuItem
        // A null menu item does not stop the run; only an existing, invisible item does.
        if (filterMenuItem != null && !filterMenuItem.isVisible) return

        fragment.presenter?.filterOnboardingShown()

        // The fragment's activity is cast to BaseActivity to reach its toolbar.
        TapTargetView.showFor(fragment.activity as Activity, TapTarget.forToolbarMenuItem((fragment.activity as BaseActivity<*, *>).toolbar,
                        R.id.action_filter,
                        fragment.getString(R.string.feed_filter_onboarding_title),
                        fragment.getString(R.string.feed_filter_onboarding_desc))
                        .outerCircleColor(R.color.primary)
                        .targetCircleColor(R.color.white)
                        .textColor(R.color.white)
                        .textTypeface(Typeface.SANS_SERIF)
                        .dimColor(android.R.color.transparent)
                        .drawShadow(true)
                        .cancelable(true)
                        .tintTarget(true),
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        fragment.presenter?.onFilterClick()
                    }
                })
    }
}
