/*
 * Builds a letter-style subscription popup on top of BaseSubscriptionPopupView. After inflation it
 * wires a bottom-of-scroll callback and the close button. init runs the base setup, then fills the
 * summary, five letter paragraphs and a quote from string resources. Every text goes through the
 * same span step: it doubles each newline and shrinks the second newline of each pair to 12dp, so
 * paragraphs get a short gap. Subclasses can call buildSummaryText with a day count; it requires
 * featureData to be FeatureData.HrachikLetter.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails

import kotterknife.bindView
import kotterknife.bindViews

import java.util.regex.Pattern

abstract class BaseLetterSubscriptionPopupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSubscriptionPopupView(context, attrs, defStyleAttr), ISubscriptionPopupView {

    protected val inNutshellView: TextView by bindView(R.id.nutshell_message)
    private val textView1: TextView by bindView(R.id.text1)
    private val textView2: TextView by bindView(R.id.text2)
    private val quoteView: TextView by bindView(R.id.quote)
    private val textView3: TextView by bindView(R.id.text3)
    private val textView4: TextView by bindView(R.id.text4)
    private val textView5: TextView by bindView(R.id.text5)
    private val closeButton: View by bindView(R.id.cancel_button)

    /**
     * Each list binds a top and a bottom copy of one control by id, overriding the matching base
     * class members.
     */
    protected override val payButtons: List<MaterialButton> by bindViews(R.id.pay_button_top, R.id.pay_button_bottom)
    protected override val payHintTextViews: List<TextView> by bindViews(R.id.pay_hint_top, R.id.pay_hint_bottom)
    protected override val featureTitleViews: List<TextView> by bindViews(R.id.features_title_top, R.id.features_title_bottom)
    protected override val subErrorViews: List<TextView> by bindViews(R.id.sub_error_bottom, R.id.sub_error_top)
    protected override val limitedOfferInfoViews: List<TextView> by bindViews(R.id.limited_offer_info_top, R.id.limited_offer_info_bottom)
    protected override val featurePagers: List<ViewPager> by bindViews(R.id.feature_pager_top, R.id.feature_pager_bottom)
    protected override val pagerIndicatorViews: List<ViewGroup> by bindViews(R.id.feature_pager_indicator_top, R.id.feature_pager_indicator_bottom)

    /**
     * Invoked from the scroll listener set in onFinishInflate; while null, reaching the bottom
     * does nothing.
     */
    var onScrolledToBottom: (() -> Unit)? = null
    var onProductSelected: ((FullSubscriptionDetails) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor preview no listeners are attached.
        if (isInEditMode) return

        viewTreeObserver.addOnScrollChangedListener {
            // True once the visible bottom edge reaches the first child's bottom, for example
            // scrollY 900 plus height 1000 against a child bottom of 1900. The listener runs on
            // every scroll change, so the callback can fire repeatedly while the view stays at the
            // bottom.
            val scroll = scrollY + height >= getChildAt(0).bottom

            if (scroll) {
                onScrolledToBottom?.invoke()
            }
        }

        // Close clicks are forwarded to onCloseClick, declared by ISubscriptionPopupView.
        closeButton.setOnClickListener {
            onCloseClick?.invoke()
        }
    }

    override fun init(profile: Profile, paidFeatures: PaidFeatures, featureData: FeatureData,
                      isTrialAvailable: Boolean, subscriptionAction: SubscriptionAction,
                      nimbusAnimator: NimbusAnimator) {
        super.init(profile, paidFeatures, featureData, isTrialAvailable, subscriptionAction, nimbusAnimator)

        inNutshellView.visibility = View.VISIBLE
        // A day count of 0 selects the plain summary string rather than the plural trial message.
        inNutshellView.text = buildSummaryText(0)

        textView1.text = paragraphizeText(resources.getString(R.string.hrachiks_letter_text1))
        textView2.text = paragraphizeText(resources.getString(R.string.hrachiks_letter_text2))
        quoteView.text = paragraphizeText(resources.getString(R.string.hrachiks_letter_quote))
        textView3.text = paragraphizeText(resources.getString(R.string.hrachiks_letter_text3))
        textView4.text = paragraphizeText(resources.getString(R.string.hrachiks_letter_text4))
        textView5.text = paragraphizeText(resources.getString(R.string.hrachiks_letter_text5))
    }

    private fun paragraphizeText(text: String): CharSequence {
        // Each single newline becomes a blank line, for example "A\nB" becomes "A\n\nB".
        val spannable = SpannableString(text.replace("\n", "\n\n"))

        // Уменьшить пустую строку между абзацами до 12dp
        val m = Pattern.compile("\n\n").matcher(spannable)
        while (m.find()) {
            val size = 12
            // The span covers only the second newline of each pair, which is index 2 to 3 in the
            // example above. The blank line is drawn at 12dp while the first newline still ends
            // the paragraph; true makes the size dp.
            spannable.setSpan(AbsoluteSizeSpan(size, true), m.start() + 1, m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    protected fun buildSummaryText(daysLeft: Int): CharSequence {
        // A nonzero day count picks a plural resource and passes daysLeft as both quantity and
        // format argument. The cast throws ClassCastException if featureData is any other
        // FeatureData type.
        val message = if (daysLeft != 0) {
            resources.getQuantityString(
                    if ((featureData as FeatureData.HrachikLetter).showBadgeSection) R.plurals.hrachiks_letter_nutshell_message_trial_new
                    else R.plurals.hrachiks_letter_nutshell_message_no_badge_trial,
                    daysLeft, daysLeft)
        } else {
            resources.getString(
                    if ((featureData as FeatureData.HrachikLetter).showBadgeSection) R.string.hrachiks_letter_nutshell_message
                    else R.string.hrachiks_letter_nutshell_message_no_badge)
        }

        // Newlines are doubled before the bold formatting, so the matcher below searches the
        // already formatted text.
        val finalMessage = TextUtils.formatTextWithBold(message.replace(Regex("\n"), "\n\n"))
        // Уменьшить пустую строку между абзацами до 12dp
        val spannable = SpannableString(finalMessage)
        // Same 12dp gap step as paragraphizeText, applied to a SpannableString copy of the
        // formatted message.
        val m = Pattern.compile("\n\n").matcher(spannable)
        while (m.find()) {
            val size = 12
            spannable.setSpan(AbsoluteSizeSpan(size, true), m.start() + 1, m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

}
