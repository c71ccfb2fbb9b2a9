/*
 * Builds one pager page per entry in features, choosing the layout by the feature's ordinal and
 * filling it from featureTexts, the paid features' gift URLs or the visitors data. instantiateItem
 * adds the inflated view to the container and returns the view itself as the page key. destroyItem
 * removes that key, and isViewFromObject compares it with the shown view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.presentation.ui.widget.pay.features.InappGiftsFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.InappVisitorsFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.SimpleInappFeatureItemView

class InappFeaturesPagerAdapter(
    private val paidFeatures: PaidFeatures,
    private val features: ArrayList<FeatureName>,
    private val featureTexts: LinkedHashMap<FeatureName, String>,
    private val visitorsHolder: PaidFeatureType,
    private val visitorsCount: Int
) : PagerAdapterBase() {

    override fun getCount(): Int {
        return features.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return -2
    }

    override fun instantiateItem(container: PagerContainer, position: Int): Any? {
        val feature = features[position]
        val titlesMap = featureTexts

        // Branches are chosen by the feature's position in FeatureName
        val root = when (feature.ordinal) {
            8, 12, 15 -> createFeatureSimple(container, feature, titlesMap)

            9 -> createFeatureAirs(container, feature, titlesMap)
            11 -> createFeatureVisitors(container, feature, titlesMap)

            else -> {
                // An unmapped feature is reported and yields null, with nothing added to the
                // container.
                ErrorHelper.fail()
                return null
            }
        }

        container.addView(root)
        return root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as? View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return (`object` as? View) == view
    }

    /**
     * The title is the cost phrase for visitorsCount plus a count phrase: the empty text when
     * there is no info or the total is 0, the total plural when no visitors are new, else the new
     * plural. Example: total 5 and new 0 use the total form for 5; total 5 and new 2 use the new
     * form for 2.
     */
    private fun createFeatureVisitors(container: PagerContainer, feature: FeatureName, titlesMap: LinkedHashMap<FeatureName, String>): InappVisitorsFeatureItemView {
        val view = (container.inflateView(R.layout.list_item_inapp_feature_visitors) as InappVisitorsFeatureItemView).apply {
            // A null value selects the empty count text.
            val visitorsInfo = visitorsHolder.value as VisitorsInfo?
            setVisitorsInfo(visitorsInfo)
            val title = resources.getQuantityString(R.plurals.inapp_visitors_pay_popup_title_cost, visitorsCount, visitorsCount)
            val visitorsTitle =
                    if (visitorsInfo == null || visitorsInfo.getTotalCount() == 0)
                        resources.getString(R.string.inapp_visitors_pay_popup_title_count_empty)
                    else if (visitorsInfo.getNewCount() == 0)
                        resources.getQuantityString(R.plurals.inapp_visitors_pay_popup_title_count_total, visitorsInfo.getTotalCount(), visitorsInfo.getTotalCount())
                    else
                        resources.getQuantityString(R.plurals.inapp_visitors_pay_popup_title_count_new, visitorsInfo.getNewCount(), visitorsInfo.getNewCount())
            textView.text = StringBuilder().append(title).append(" ").append(visitorsTitle).toString()
        }
        return view
    }

    private fun createFeatureAirs(container: PagerContainer, feature: FeatureName, titlesMap: LinkedHashMap<FeatureName, String>): InappGiftsFeatureItemView {
        val view = (container.inflateView(R.layout.list_item_inapp_feature_gifts) as InappGiftsFeatureItemView).apply {
            val giftUrls = this@InappFeaturesPagerAdapter.paidFeatures.getGiftUrls()
            // titlesMap must hold this feature, or the !! throws.
            bind(titlesMap[feature]!!, giftUrls)
        }
        return view
    }

    private fun createFeatureSimple(container: PagerContainer, feature: FeatureName, titlesMap: LinkedHashMap<FeatureName, String>): SimpleInappFeatureItemView {
        val view = (container.inflateView(R.layout.list_item_inapp_feature_simple) as SimpleInappFeatureItemView).apply {
            // Same requirement: a feature missing from titlesMap throws here.
            bind(feature, titlesMap[feature]!!)
        }
        return view
    }

}
