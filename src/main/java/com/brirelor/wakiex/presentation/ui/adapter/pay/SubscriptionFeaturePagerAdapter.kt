/*
 * Builds the pages of a ViewPager, one per entry of featureList and in the same order. Each page
 * is a feature view inflated from a layout chosen by its FeatureName. It is bound with that
 * feature's text from featureMap plus the profile, featureData or paidFeatures. instantiateItem
 * creates and adds each page, and destroyItem removes it. The rollback page registers a listener
 * on the shared nimbusAnimator when it is created, and destroyItem unregisters it, so the two
 * methods must stay paired. POSITION_NONE from getItemPosition makes the pager rebuild every page
 * on notifyDataSetChanged.
 */
package com.brirelor.wakiex.presentation.ui.adapter.pay

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.ui.widget.pay.features.AvatarFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.BaseFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.DecorFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.FilterFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.PollFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.RollbackFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.SimpleSubscriptionFeatureItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.features.SubVisitorsFeatureItemView

class SubscriptionFeaturePagerAdapter(
    private val paidFeatures: PaidFeatures,
    private val nimbusAnimator: NimbusAnimator,
    private val featureList: List<FeatureName>,
    private val featureMap: Map<FeatureName, String>,
    private val profile: Profile,
    private val featureData: FeatureData,
    private val isFatStyle: Boolean
) : PagerAdapter() {

    /**
     * The page count follows featureList, so a list of three features gives pages 0 to 2.
     */
    override fun getCount(): Int {
        return featureList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val featureName = featureList[position]
        // Each branch inflates a layout and casts it to the matching view class. The names in the
        // last branch throw, so featureList must never contain them.
        val view: BaseFeatureItemView = when (featureName) {
            FeatureName.REQUESTS,
            FeatureName.SWIPES,
            FeatureName.AI_BOT_CHAT,
            FeatureName.AI_BOT_PHOTO -> {
                val view = container.inflateChild(R.layout.list_item_sub_feature_simple) as SimpleSubscriptionFeatureItemView
                // The `!!` throws a NullPointerException if featureMap has no text for a listed
                // feature. Every branch except VISITORS needs an entry.
                view.bind(featureName, featureMap[featureName]!!)
                view
            }
            FeatureName.ROLLBACK -> {
                // The animated rollback card needs the user carried by CarouselRevert. For any
                // other featureData, rollback falls back to the simple text page.
                if (featureData is FeatureData.CarouselRevert) {
                    val view = container.inflateChild(R.layout.list_item_sub_feature_rollback) as RollbackFeatureItemView
                    view.bind(featureData.user, featureMap[featureName]!!)
                    // This listener is removed again in destroyItem. Without that, the animator
                    // would keep calling pages that are already gone.
                    nimbusAnimator.addListener(view.nimbusAnimatorListener)
                    view
                } else {
                    val view = container.inflateChild(R.layout.list_item_sub_feature_simple) as SimpleSubscriptionFeatureItemView
                    view.bind(featureName, featureMap[featureName]!!)
                    view
                }
            }
            FeatureName.BADGE -> {
                val view = container.inflateChild(R.layout.list_item_sub_feature_badge) as AvatarFeatureItemView
                view.bind(featureMap[featureName]!!, profile)
                view
            }
            FeatureName.BACKGROUND -> {
                val view = container.inflateChild(R.layout.list_item_sub_feature_profile_bg) as AvatarFeatureItemView
                view.bind(featureMap[featureName]!!, profile)
                view
            }
            FeatureName.PROFILE_DECOR -> {
                val view = container.inflateChild(R.layout.list_item_sub_feature_profile_decor) as DecorFeatureItemView
                // The safe cast yields null for any other featureData, so the decor view is then
                // bound with null shape, badge and avatar.
                val profileDecor = featureData as? FeatureData.ProfileDecor
                view.bind(
                    featureMap[featureName]!!,
                    profile,
                    profileDecor?.shapeId,
                    profileDecor?.badgeUrl,
                    profileDecor?.avatarUri
                )
                view
            }
            FeatureName.FILTER -> {
                val view = container.inflateChild(R.layout.list_item_sub_feature_filter) as FilterFeatureItemView
                view.bind(featureMap[featureName]!!, profile)
                view
            }
            FeatureName.VISITORS -> {
                val view = container.inflateChild(R.layout.list_item_sub_feature_visitors) as SubVisitorsFeatureItemView
                // Visitors is the only page bound without featureMap text; it uses only
                // featureData.visitorsInfo.
                view.bind(featureData.visitorsInfo)
                view
            }
            FeatureName.POLLS -> {
                val view = container.inflateChild(R.layout.list_item_sub_feature_polls) as PollFeatureItemView
                view.bind(featureMap[featureName]!!, paidFeatures.avatarUrls)
                view
            }
            // These features have no page here, and requesting one throws an
            // IllegalArgumentException with no message.
            FeatureName.ROCKETS,
            FeatureName.GIFTS,
            FeatureName.VISITORS_COINS,
            FeatureName.MINIGAMES,
            FeatureName.AI_BOT_TALK -> throw IllegalArgumentException()
        }

        // The style is applied after binding and before the page is attached, the same way for
        // every page type.
        view.changeFatStyle(isFatStyle)
        container.addView(view)
        // The view itself is returned as the page key, which isViewFromObject and destroyItem rely
        // on.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only rollback pages registered an animator listener, so only they need it removed.
        if (obj is RollbackFeatureItemView) {
            nimbusAnimator.removeListener(obj.nimbusAnimatorListener)
        }
        container.removeView(obj as? View)
    }

    /**
     * The key is the page view itself, so this comparison is true only for the view returned by
     * instantiateItem.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj as? View == view
    }

    /**
     * With POSITION_NONE, every existing page is destroyed and re-created after
     * notifyDataSetChanged, so listeners are re-registered each time.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
