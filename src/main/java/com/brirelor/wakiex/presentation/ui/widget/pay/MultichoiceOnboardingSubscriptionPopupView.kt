/*
 * Adapts the multi-choice subscription popup for newbie onboarding. Each override first runs the
 * base behaviour, then adjusts the skip button, the short-onboarding title, the feature titles and
 * the close button from NewbieOnboarding data. Any other feature data is only logged and leaves
 * the base result unchanged. bindPopup hides the skip button and clears its click handler, while
 * setProducts later shows it and makes it close the popup, so products are expected after binding.
 * The overrides are final, so subclasses cannot change this sequence.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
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

open class MultichoiceOnboardingSubscriptionPopupView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MultichoiceSubscriptionPopupView(context, attrs, defStyleAttr) {

	private val closeBtn: View by bindView(R.id.pay_close_btn)
	/**
	 * Acts as the way out during short onboarding, when the close button is hidden.
	 */
	private val cancelBtn: TextView by bindView(R.id.skip_button)
	private val shortOnboardingTitleView: TextView by bindView(R.id.short_onboarding_title)

	final override fun setProducts(
		offers: List<FullSubscriptionDetails>,
		defaultOffer: FullSubscriptionDetails,
		purchaseProcessing: Boolean,
		purchaseError: SubError?
	) {
		super.setProducts(offers, defaultOffer, purchaseProcessing, purchaseError)
		// Copied into a local so Kotlin can smart-cast it to NewbieOnboarding, which it cannot do
		// on a property.
		val featureDataTopUp = featureData
		if (featureDataTopUp is NewbieOnboarding) {
			// Shown only for short onboarding with no purchase error; an error keeps it hidden
			// whatever the onboarding state.
			cancelBtn.isVisible = purchaseError == null && featureDataTopUp.isShortOnboarding
			// The handler is attached even while the button is hidden, so it works as soon as the
			// button becomes visible.
			cancelBtn.setOnClickListener { onCloseClick?.invoke() }
		} else {
			DebugLog.unexpectedState()
		}
	}

	final override fun updatePayButtons(selectedItem: FullSubscriptionDetails) {
		super.updatePayButtons(selectedItem)
		val featureDataTopUp = featureData
		if (featureDataTopUp is NewbieOnboarding) {
			// The label follows the offer the user has selected: trial offers get the trial
			// wording and all others the plain wording.
			cancelBtn.setText(if (selectedItem.subscriptionProduct.isTrial) {
				R.string.newbiew_onboarding_popup_pre_skip_button_trial
			} else {
				R.string.newbiew_onboarding_popup_pre_skip_button
			})
		} else {
			DebugLog.unexpectedState()
		}
	}

	/**
	 * Runs the base binding first, so the onboarding changes below override what it set on these
	 * views.
	 */
	final override fun bindPopup(profile: Profile, features: PaidFeatures, popupInfo: FeatureData, isSubscribed: Boolean, action: SubscriptionAction, lifecycleAware: NimbusAnimator) {
		super.bindPopup(profile, features, popupInfo, isSubscribed, action, lifecycleAware)
		// Any popup info other than NewbieOnboarding is logged and skips all onboarding setup,
		// leaving the base binding as is.
		if (popupInfo !is NewbieOnboarding) {
			DebugLog.unexpectedState(); return
		}
		val onboardingData = popupInfo.newbieOnboardingData
		// For example, a short onboarding shows the pre-popup title, rewrites the feature titles
		// and hides the close button, while a long one reverses each of these.
		val onboardingActive = popupInfo.isShortOnboarding

		// While onboarding is active the skip button keeps its space but stays hidden
		cancelBtn.visibility = if (onboardingActive) View.INVISIBLE else View.GONE
		// Drops any handler from an earlier setProducts until setProducts attaches one again.
		cancelBtn.setOnClickListener(null)

		shortOnboardingTitleView.isVisible = onboardingActive
		with (shortOnboardingTitleView) {
			// The title text is set even when the view is hidden, so it is correct if the view is
			// shown later.
			this.text = onboardingData.prePopupTitle
		}

		if (onboardingActive) {
			featureTitleViews.forEach {
				// Every feature title view receives the same text, built from the onboarding
				// data's features title.
				it.text = subscriptionPopupHelper.buildFeaturesTitleText(onboardingData.prePopupFeaturesTitle)
			}
		}

		// The close button is hidden while onboarding is active and shown otherwise.
		closeBtn.isVisible = !onboardingActive
	}
}
