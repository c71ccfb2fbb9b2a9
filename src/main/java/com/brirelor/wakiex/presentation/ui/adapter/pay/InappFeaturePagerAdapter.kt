/*
 * ViewPager adapter with one page per entry of featureList, in that order. Each page is inflated
 * from a layout chosen by feature name and bound to its own data: the text from featureMap,
 * visitor info and open cost from featureData, or gift urls from paidFeatures. The created view
 * itself is the page key, which isViewFromObject and destroyItem rely on.
 */
package com.brirelor.wakiex.presentation.ui.adapter.pay

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract
import com.brirelor.wakiex.presentation.ui.widget.pay.features.BaseFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.InappGiftsFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.InappVisitorsFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.SimpleInappFeatureItemView

class InappFeaturePagerAdapter(
        private val paidFeatures: PaidFeatures,
        private val featureList: List<FeatureName>,
        private val featureMap: Map<FeatureName, String>,
        private val featureData: InappPayPopupContract.FeatureData,
        private val visitorOpenCost: Int
): PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as? View == view)

    override fun getCount(): Int = featureList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val name = featureList[position]

        // ROCKETS and MINIGAMES share the simple layout; any name outside the four handled ones
        // throws, and ROCKETS, MINIGAMES and GIFTS need an entry in featureMap or the non-null
        // assertion fails.
        val view = when (name) {
            FeatureName.ROCKETS -> {
                container.inflateChild<View>(R.layout.list_item_inapp_feature_simple).also {
                    (it as SimpleInappFeatureItemView).bind(name, featureMap[name]!!)
                }
            }
            FeatureName.MINIGAMES -> {
                container.inflateChild<View>(R.layout.list_item_inapp_feature_simple).also {
                    (it as SimpleInappFeatureItemView).bind(name, featureMap[name]!!)
                }
            }
            FeatureName.VISITORS_COINS -> {
                container.inflateChild<View>(R.layout.list_item_inapp_feature_visitors).also {
                    (it as InappVisitorsFeatureItemView).bind(featureData.visitorsInfo, visitorOpenCost)
                }
            }
            FeatureName.GIFTS -> {
                container.inflateChild<View>(R.layout.list_item_inapp_feature_gifts).also {
                    (it as InappGiftsFeatureItemView).bind(featureMap[name]!!, paidFeatures.giftUrls)
                }
            }
            else -> throw IllegalArgumentException()
        } as BaseFeatureItemView

        // The adapter, not the pager, attaches the page view, and the same view is returned as its
        // key.
        container.addView(view)
        return view
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }

    /**
     * POSITION_NONE makes the pager recreate every page on notifyDataSetChanged instead of keeping
     * the existing ones.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
