/*
 * Adapts the simple subscription popup to newbie onboarding, using the feature data's
 * short-onboarding flag to choose between a close button and a skip button with a short-onboarding
 * title. bindPopup runs first and sets the initial state: in short onboarding the skip button is
 * invisible with no listener, the title is shown and the close button is hidden. setProducts later
 * reveals the skip button and wires it to onCloseClick only when there is no subscription error.
 * updatePayButtons adjusts the skip and hint texts for trial products. Any feature data other than
 * NewbieOnboarding is reported as an unhandled state.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import unnamed.DebugLog
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData.NewbieOnboarding
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.SubError
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import kotterknife.bindView

open class SimpleOnboardingSubscriptionPopupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SimpleSubscriptionPopupView(context, attrs, defStyleAttr) {
    private val closeBtn: View by bindView(R.id.pay_close_btn)
    private val cancelBtn: TextView by bindView(R.id.skip_button)
    /**
     * An empty list, so inherited code that iterates this list finds no pay-wrapper views here.
     */
    override val payWrapperViews: List<View> = emptyList()
    val shortOnboardingTitleView: TextView by bindView(R.id.short_onboarding_title)

    override fun setProducts(details: List<FullSubscriptionDetails>, selectedProduct: FullSubscriptionDetails, canBuy: Boolean, subError: SubError?) {
        super.setProducts(details, selectedProduct, canBuy, subError)
        // The local copy lets the is-check smart-cast featureData to NewbieOnboarding. Any other
        // type only logs an invalid state and leaves the views unchanged.
        val featureData = featureData

        if (featureData is NewbieOnboarding) {
           // Example: short onboarding with no error gives VISIBLE, while an error or a regular
           // onboarding gives GONE.
           cancelBtn.visibility = if (subError == null && featureData.isShortOnboarding) View.VISIBLE else View.GONE
           cancelBtn.setOnClickListener { onCloseClick?.invoke() }
        } else DebugLog.reportUnhandledState()
    }

    override fun updatePayButtons(selectedProduct: FullSubscriptionDetails) {
        super.updatePayButtons(selectedProduct)
        val product = selectedProduct.subscriptionProduct
        val featureData = featureData
        if (featureData is NewbieOnboarding) {
           cancelBtn.setText(if (product.isTrial) R.string.newbiew_onboarding_popup_pre_skip_button_trial
                                               else R.string.newbiew_onboarding_popup_pre_skip_button)
            // Only trial products get the custom hint; for other products payHintTextViews keep
            // whatever the super call left.
            if (product.isTrial) {
                // The trial duration text comes from the product's subscription period and is
                // combined with the SKU price in each hint.
                val trialDuration = subscriptionPopupHelper.getSubscriptionPeriod(product.subscriptionPeriod)
                payHintTextViews.forEach {
                    it.text  = resources.getString(R.string.pay_hint_short_onboarding_trial,
                            selectedProduct.skuDetails.price, trialDuration)
                }
            }
        } else DebugLog.reportUnhandledState()
    }

    override fun bindPopup(nubile: Profile, features: PaidFeatures, payTypeWithProductsInfo: FeatureData,
                           nubileInStealthMode: Boolean, mvpAction: SubscriptionAction,
                           lifecycleAware: NimbusAnimator) {
        super.bindPopup(nubile, features, payTypeWithProductsInfo, nubileInStealthMode, mvpAction, lifecycleAware)

        // setup specific views
        if (payTypeWithProductsInfo is NewbieOnboarding)  {
            val popupInfo = payTypeWithProductsInfo.newbieOnboardingData
            val shortOnboarding = payTypeWithProductsInfo.isShortOnboarding // Showed from short onboarding
            // INVISIBLE keeps the button's space in the layout while waiting for setProducts. The
            // null listener stops a click handler from an earlier binding from firing.
            cancelBtn.visibility = if (shortOnboarding) View.INVISIBLE else View.GONE
            cancelBtn.setOnClickListener(null)
            shortOnboardingTitleView.visibility = if (shortOnboarding) View.VISIBLE else View.GONE
            shortOnboardingTitleView.text = popupInfo.prePopupTitle
            if (shortOnboarding) {
                featureTitleViews.forEach {
                    it.text = subscriptionPopupHelper.buildFeaturesTitleText(popupInfo.prePopupFeaturesTitle)
                }
            }
            // The close button and the short-onboarding title are never visible at the same time.
            closeBtn.visibility = if (shortOnboarding) View.GONE else View.VISIBLE
        } else DebugLog.reportUnhandledState()
    }
}
