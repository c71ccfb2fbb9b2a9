/*
 * Renders the pre-popup of newbie onboarding: a title, a features header, one text row per
 * feature, and pay and skip buttons. The button labels depend on whether the first onboarding
 * product is a trial. Clicks are forwarded through onSkipClick and onPayClick, which are read at
 * click time, so they can be assigned before or after inflation. bind can be called again and
 * rebuilds the feature list from scratch.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.helper.SubscriptionPopupHelper
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class NewbieOnboardingPrePopupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val textFormatter = SubscriptionPopupHelper(context)
    private val titleView: TextView by bindView(R.id.pre_title)
    private val featuresTitleView: TextView by bindView(R.id.pre_feature_title)
    private val featureContainerView: LinearLayout by bindView(R.id.pre_feature_container)
    private val payButton: TextView by bindView(R.id.pre_pay_button)
    private val skipButton: TextView by bindView(R.id.pre_skip_button)
    var onSkipClick: (() -> Unit)? = null

    var onPayClick: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor no click handlers are attached.
        if (isInEditMode) return
        skipButton.setOnClickListener { onSkipClick?.invoke() }
        payButton.setOnClickListener { onPayClick?.invoke() }
    }

    private fun setupFeatureList(featureList: List<String>) {
        // Dropping old rows first lets bind be called repeatedly without duplicating features. An
        // empty list leaves the container empty.
        featureContainerView.removeAllViews()
        featureList.forEach { feature ->
            val featureView = featureContainerView.inflateChild<TextView>(R.layout.list_item_pay_feature)
            featureView.text = feature
            featureContainerView.addView(featureView)
        }
    }

    fun bind(previewData: NewbieOnboardingData, paidFeatures: PaidFeatures) {
        titleView.text = previewData.prePopupTitle
        featuresTitleView.text = textFormatter.buildFeaturesTitleText(previewData.prePopupFeaturesTitle)
        setupFeatureList(previewData.prePopupFeatureList)

        // Only the first product decides the button texts. products must be non-empty, because
        // first() throws otherwise.
        val trial = paidFeatures.newbieOnboarding.products.first().isTrial
        payButton.setText(if (trial) R.string.newbiew_onboarding_popup_pre_pay_button_trial
                          else R.string.newbiew_onboarding_popup_pre_pay_button)
        skipButton.setText(if (trial) R.string.newbiew_onboarding_popup_pre_skip_button_trial
                           else R.string.newbiew_onboarding_popup_pre_skip_button)

    }
}
