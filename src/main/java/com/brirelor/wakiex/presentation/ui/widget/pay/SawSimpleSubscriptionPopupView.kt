/*
 * Adds a pulsing "saw" view and saw-specific titles to the regular subscription popup, on top of
 * SimpleSubscriptionPopupView. bindPopup always replaces the feature titles and hides the
 * pay-section title. setProducts then shows that title or removes it from layout, depending on
 * whether a SubError was passed. For trial products, updatePayButtons overwrites the base hint and
 * button text. Attaching to a window starts an endless scale pulse, and detaching cancels it
 * through the shared sawAnimator field.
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

class SawSimpleSubscriptionPopupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SimpleSubscriptionPopupView(context, attrs, defStyle), ISubscriptionPopupView {

    private val paySectionTitleView: TextView by bindView(R.id.pay_section_title)
    private val sawView: View by bindView(R.id.saw)

    private val decelerateInterpolator: DecelerateInterpolator = DecelerateInterpolator()
    /**
     * Resolved on the first animation frame that has a laid-out view; it is the pixel amount the
     * height shrinks at the pulse minimum.
     */
    private val maxSawHeightDiff: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.saw_size_max_diff) }

    /**
     * The animator started on the most recent attach, kept so detach can cancel it.
     */
    private var sawAnimator: Animator? = null

    override val isFatStyle: Boolean = true

    override fun bindPopup(profile: Profile, paidFeatures: PaidFeatures, featureData: FeatureData, foldType: Boolean,
                           subscriptionAction: SubscriptionAction, nimbusAnimator: NimbusAnimator) {
        super.bindPopup(profile, paidFeatures, featureData, foldType, subscriptionAction, nimbusAnimator)

        // Unlike the onboarding variant, no feature data type is required; the title is kept
        // invisible, still taking space, until products arrive.
        paySectionTitleView.visibility = View.INVISIBLE
        // Every feature title gets the saw text, regardless of feature data.
        featureTitleViews.forEach {
            val textResId = R.string.pay_popup_features_title_saw
            it.text = subscriptionPopupHelper.buildFeaturesTitleText(resources.getString(textResId))
        }
    }

    override fun setProducts(products: List<FullSubscriptionDetails>, selectedProduct: FullSubscriptionDetails,
                             productTypeL: Boolean, hidePaySection: SubError?) {
        super.setProducts(products, selectedProduct, productTypeL, hidePaySection)
        // Null SubError shows the title; any error removes it from layout along with the hidden
        // pay section.
        paySectionTitleView.visibility = if (hidePaySection != null) View.GONE else View.VISIBLE
    }

    override fun updatePayButtons(product: FullSubscriptionDetails) {
        super.updatePayButtons(product)

        // Only trial products change here; other products keep the base class text.
        if (product.subscriptionProduct.isTrial) {
            val selectedPriceDuration = subscriptionPopupHelper.getSubscriptionPeriod(
                    product.subscriptionProduct.subscriptionPeriod)

            // The hint combines the SKU price string with the readable period from the helper.
            payHintTextViews.forEach {
                val hintText = resources.getString(R.string.pay_hint_short_onboarding_trial,
                        product.skuDetails.price, selectedPriceDuration)
                it.text = hintText
            }

            payButtons.forEach {
                // trialPeriod selects the plural form and is also the number shown, e.g. 7 gives
                // the form for 7 with "7" inserted.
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
        // Clears a previous animator first, so re-attaching does not stack pulses.
        stopAnimation()

        val sawAnimator = ValueAnimator.ofFloat(1f, 0f)
        sawAnimator.duration = 800
        sawAnimator.interpolator = decelerateInterpolator
        sawAnimator.repeatMode = ValueAnimator.REVERSE
        // Runs forever, 800 ms per direction, easing out with the shared interpolator.
        sawAnimator.repeatCount = ValueAnimator.INFINITE
        // A zero width or height means the view is not yet measured, and dividing by a zero height
        // would give an invalid scale.
        sawAnimator.addUpdateListener { valueAnimator ->
            if (sawView.height == 0 || sawView.width == 0) return@addUpdateListener

            val animatorValue = valueAnimator.animatedValue as Float
            // At value 0 the scale is 1 - maxSawHeightDiff / height, e.g. diff 30 on a 150 px view
            // gives 0.8.
            sawView.scaleX = 1 + (animatorValue - 1) * maxSawHeightDiff / sawView.height
            sawView.scaleY = sawView.scaleX
        }

        sawAnimator.start()
        // Kept in the field after start so stopAnimation can cancel it on detach.
        this.sawAnimator = sawAnimator
    }

    private fun stopAnimation() {
        sawAnimator?.removeAllListeners()
        // cancel leaves the view at its current scale rather than jumping to an end value.
        sawAnimator?.cancel()
    }

}
