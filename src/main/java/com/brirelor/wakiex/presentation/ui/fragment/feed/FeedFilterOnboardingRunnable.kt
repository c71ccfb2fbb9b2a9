/*
 * Shows a TapTargetView spotlight over the toolbar's filter action and tells the presenter it was
 * shown. A tap on the highlighted target is forwarded to the presenter as a filter click.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import android.graphics.Typeface
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.brirelor.android.R

internal class FeedFilterOnboardingRunnable(
        private val fragment: FeedFragment
) : Runnable {

    override fun run() {
        val menuItem = fragment.filterMenuItem
        // A null menu item makes this comparison false, so the spotlight is still shown; only an
        // item that exists and is hidden skips it.
        if (menuItem?.isVisible == false) {
            // do not show if filter button is not visible
            return
        }

        fragment.presenter?.filterOnboardingShown()
        // The host activity must be a BaseActivity to reach its toolbar; any other host makes this
        // cast throw.
        TapTargetView.showFor(fragment.activity, TapTarget.forToolbarMenuItem((fragment.activity as BaseActivity<*, *>).toolbar,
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
                        // The super call keeps the library's default target-click handling before
                        // the presenter is told.
                        super.onTargetClick(view)
                        fragment.presenter?.onFilterClick()
                    }
                })
    }
}
