/*
 * Adds a pulsing "saw" view and saw-specific text to the onboarding subscription popup. bindPopup
 * accepts only NewbieOnboarding feature data and sets the feature and pay-section titles. The
 * pay-section title stays invisible until setProducts shows it or removes it from layout,
 * depending on whether a SubError was passed. For trial products, updatePayButtons replaces the
 * hint and button text. The scale animation starts in onAttachedToWindow and is cancelled in
 * onDetachedFromWindow, and the current animator is kept in a single field.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.SubError
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.model.SubscriptionAction

import kotterknife.bindView

class SawSimpleOnboardingSubscriptionPopupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SimpleOnboardingSubscriptionPopupView(context, attrs, defStyle), ISubscriptionPopupView {

    private val paySectionTitleView: TextView by bindView(R.id.pay_section_title)
    private val sawView: View by bindView(R.id.saw)

    private val decelerateInterpolator: DecelerateInterpolator = DecelerateInterpolator()
    /**
     * Read lazily on first use, in the first animation frame after layout; it is how many pixels
     * the saw view's height shrinks at the deepest point of the pulse.
     */
    private val maxSawHeightDiff: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.saw_size_max_diff) }

    /**
     * Holds the running animator so stopAnimation can cancel it; startAnimation replaces it on
     * each attach.
     */
    private var sawAnimator: Animator? = null

    override val isFatStyle: Boolean = true

    override fun bindPopup(profile: Profile, paidFeatures: PaidFeatures, featureData: FeatureData, foldType: Boolean,
                           subscriptionAction: SubscriptionAction, nimbusAnimator: NimbusAnimator) {
        super.bindPopup(profile, paidFeatures, featureData, foldType, subscriptionAction, nimbusAnimator)
        // Precondition: other feature data types throw, after the base class has already bound the
        // popup.
        if (featureData !is FeatureData.NewbieOnboarding) throw IllegalArgumentException()

        shortOnboardingTitleView.visibility = View.GONE

        // Short onboarding keeps the base class feature titles; only the full onboarding swaps in
        // the saw title.
        if (!featureData.isShortOnboarding) {
            featureTitleViews.forEach {
                val text = resources.getString(R.string.pay_popup_features_title_saw)
                it.text = subscriptionPopupHelper.buildFeaturesTitleText(text)
            }
        }

        // INVISIBLE keeps the title's space in layout while products are unknown; setProducts
        // later makes it VISIBLE or GONE.
        paySectionTitleView.visibility = View.INVISIBLE
        paySectionTitleView.text = if (featureData.isShortOnboarding) {
            featureData.newbieOnboardingData.prePopupTitle
        } else {
            context.getString(R.string.saw_sub_popup_pay_section_title)
        }
    }

    override fun setProducts(products: List<FullSubscriptionDetails>, selectedProduct: FullSubscriptionDetails,
                             productTypeL: Boolean, hidePaySection: SubError?) {
        super.setProducts(products, selectedProduct, productTypeL, hidePaySection)
        // A non-null SubError means the pay section is hidden, so its title is taken out of layout
        // as well.
        paySectionTitleView.visibility = if (hidePaySection != null) View.GONE else View.VISIBLE
    }

    override fun updatePayButtons(product: FullSubscriptionDetails) {
        super.updatePayButtons(product)

        // Non-trial products keep whatever text the base class set.
        if (product.subscriptionProduct.isTrial) {
            val selectedPriceDuration = subscriptionPopupHelper.getSubscriptionPeriod(
                    product.subscriptionProduct.subscriptionPeriod)

            payHintTextViews.forEach {
                it.text = resources.getString(R.string.pay_hint_short_onboarding_trial,
                        product.skuDetails.price, selectedPriceDuration)
            }

            payButtons.forEach {
                // trialPeriod is both the plural selector and the format argument, so a 3-day
                // trial picks the plural form for 3 and shows 3.
                it.text = resources.getQuantityString(R.plurals.pay_popup_button_trial_saw,
                        product.subscriptionProduct.trialPeriod, product.subscriptionProduct.trialPeriod)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    private fun startAnimation() {
        // Cancels any earlier animator so repeated attaches never leave two animators driving the
        // same view.
        stopAnimation()

        val sawAnimator = ValueAnimator.ofFloat(1f, 0f)
        sawAnimator.duration = 800
        sawAnimator.interpolator = decelerateInterpolator
        // REVERSE with INFINITE repeat swings the value 1 → 0 → 1 without end, 800 ms each way.
        sawAnimator.repeatMode = ValueAnimator.REVERSE
        sawAnimator.repeatCount = ValueAnimator.INFINITE
        // Frames before layout are skipped, because the scale below divides by the view height.
        sawAnimator.addUpdateListener { valueAnimator ->
            if (sawView.height == 0 || sawView.width == 0) return@addUpdateListener

            val animatorValue = valueAnimator.animatedValue as Float
            // Shrinks the height by up to maxSawHeightDiff pixels: with height 200 and diff 20,
            // value 1 gives scale 1.0 and value 0 gives 1 - 20/200 = 0.9, i.e. 180 px.
            sawView.scaleX = 1 + (animatorValue - 1) * maxSawHeightDiff / sawView.height
            // The same factor on both axes keeps the aspect ratio.
            sawView.scaleY = sawView.scaleX
        }

        sawAnimator.start()
        // Stored after start so stopAnimation can reach this instance later.
        this.sawAnimator = sawAnimator
    }

    private fun stopAnimation() {
        sawAnimator?.removeAllListeners()
        // cancel halts the repeat at the current frame, so the view keeps the last scale it was
        // given.
        sawAnimator?.cancel()
    }

}
