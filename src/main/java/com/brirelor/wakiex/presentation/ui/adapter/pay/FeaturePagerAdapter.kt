/*
 * Supplies the pages of a ViewPager that presents paid features, one page per entry of
 * featureList, in its order. instantiateItem picks a layout and item view class by feature name.
 * It binds that view with the feature's text from featureMap, the profile or the visitors data,
 * then adds it to the container and returns the view itself as the page key. destroyItem and
 * isViewFromObject rely on that key being the view.
 */
package com.brirelor.wakiex.presentation.ui.adapter.pay

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.ui.widget.pay.features.BadgeFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.FilterFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.SimpleFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.VisitorsFeatureItemView

class FeaturePagerAdapter(
                private val featureList: List<FeatureName>,
        private val featureMap: Map<FeatureName, String>,
        private val profile: Profile,
        private val featureData: FeatureData
) : PagerAdapter() {

    override fun getCount() = featureList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The four simple features share one layout. BADGE and BACKGROUND both bind through
        // BadgeFeatureItemView but use different layouts. Any other feature name throws
        // IllegalArgumentException.
        when (featureList[position]) {
            FeatureName.REQUESTS, FeatureName.ROLLBACK, FeatureName.SWIPES, FeatureName.POLLS -> {
                val view = container.inflateChild(R.layout.list_item_feature_simple) as SimpleFeatureItemView
                val featureName = featureList[position]
                // featureMap needs an entry for every listed feature except VISITORS, or the !!
                // throws NullPointerException.
                view.bind(featureName, featureMap[featureName]!!)
                // Each item view must extend LinearLayout for this cast, and it is attached to the
                // container before being returned as its own key.
                container.addView(view as LinearLayout)
                return view
            }
            FeatureName.BADGE -> {
                val view = container.inflateChild(R.layout.list_item_feature_badge) as BadgeFeatureItemView
                view.bind(featureMap[featureList[position]]!!, profile)
                container.addView(view as LinearLayout)
                return view
            }
            FeatureName.BACKGROUND -> {
                val view = container.inflateChild(R.layout.list_item_feature_profile_bg) as BadgeFeatureItemView
                view.bind(featureMap[featureList[position]]!!, profile)
                container.addView(view as LinearLayout)
                return view
            }
            FeatureName.FILTER -> {
                val view = container.inflateChild(R.layout.list_item_feature_filter) as FilterFeatureItemView
                view.bind(featureMap[featureList[position]]!!, profile)
                container.addView(view as LinearLayout)
                return view
            }
            FeatureName.VISITORS -> {
                val view = container.inflateChild(R.layout.list_item_feature_visitors) as VisitorsFeatureItemView
                // The visitors page ignores featureMap and binds only visitorsInfo.
                view.bind(featureData.visitorsInfo)
                container.addView(view as LinearLayout)
                return view
            }
            else -> throw IllegalArgumentException("No page for feature ${featureList[position]}")
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Since instantiateItem returns the view as its key, a page matches only that same view
        // instance.
        return (obj as? View) == view
    }

    // Forces the pager to recreate every page on data set change
    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }
}
