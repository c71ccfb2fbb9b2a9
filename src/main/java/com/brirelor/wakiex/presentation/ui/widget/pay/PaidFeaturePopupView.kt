/*
 * Abstract base layout for a subscription pay popup. Subclasses supply lists of views, and each
 * step applies the same change to every view in a list, so one layout can hold several copies of a
 * control. The host calls bindPopup first to store the profile, feature set and FeatureData and to
 * show the loaders. setProducts then reveals the pay buttons, shows a purchase error and may start
 * the discount promo, and updatePayButtons writes the price-dependent labels. The limited-offer
 * and discount-promo texts are driven by two one-second RxJava timers; both are stopped on detach
 * and restarted on attach from the stored state.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.SimpleSubPaidFeature
import com.brirelor.wakiex.domain.model.pay.SubPeriod
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import androidx.viewpager.widget.ViewPager
import com.brirelor.wakiex.presentation.ui.adapter.pay.SubscriptionFeaturePagerAdapter
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import timber.log.Timber
import rx.Observable
import com.brirelor.wakiex.presentation.ui.widget.pay.ISubscriptionPopupView
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.SubError
import androidx.core.content.res.ResourcesCompat
import rx.schedulers.Schedulers
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import com.brirelor.wakiex.presentation.helper.SubscriptionPopupHelper
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import kotterknife.bindOptionalView
import unnamed.SpanUtils.colorMarkup
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

/**
 * Any view list may be empty, and the matching step then does nothing. pagerIndicatorViews is
 * indexed by pager position, so it needs at least as many entries as featurePagers.
 */
abstract class PaidFeaturePopupView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : RelativeLayout(context, attrs, defStyleAttr), ISubscriptionPopupView {

    /**
     * Host callbacks. bindPopup clears the pay buttons' listeners and only setProducts wires them
     * to onPayClick, so taps before products arrive do nothing.
     */
    override var onPayClick: (() -> Unit)? = null
    override var onCloseClick: (() -> Unit)? = null

    /**
     * Views
     */
    abstract val payWrapperViews: List<View>
    abstract val payButtons: List<MaterialButton>
    abstract val payHintTextViews: List<TextView>
    abstract val skuLoaderViews: List<View>
    abstract val subErrorViews: List<TextView>
    abstract val pagerIndicatorViews: List<ViewGroup>
    abstract val featurePagers: List<ViewPager>
    abstract val discountPromoViews: List<View>
    abstract val discountPromoTitleViews: List<TextView>
    abstract val discountPromoTimerViews: List<TextView>
    abstract val featureTitleViews: List<TextView>
    abstract val limitedOfferInfoViews: List<TextView>

    /**
     * Optional binding: when the layout has no view with this id, no close listener is set.
     */
    private val closeButton: View? by bindOptionalView(R.id.pay_close_btn)

    /**
     * Dependencies
     */
    val subscriptionPopupHelper = SubscriptionPopupHelper(context)

    /**
     * Matches either a run that starts and ends with a digit and has digits, dots, commas or
     * whitespace between, or a plain digit run. For example, in "1 299,00 ₽" it matches "1
     * 299,00", whose plain spaces are then swapped for no-break spaces so the number stays on one
     * line.
     */
    private val priceRegex = Regex("([0-9][0-9.,\\s]+[0-9])|([0-9]+)")

    /**
     * Subclasses override this to pick the fat indicator layout and to pass the style to the pager
     * adapter.
     */
    protected open val isFatStyle: Boolean = false

    /**
     * Assigned in bindPopup. Reading any of these before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: Profile
    lateinit var paidFeatures: PaidFeatures
    lateinit var featureData: FeatureData

    /**
     * Only ever set to true, in bindPopup; onAttachedToWindow reads it to restart the
     * limited-offer timer.
     */
    private var limitedOfferActive: Boolean = false
    private var limitedOfferCountdown: Subscription? = null

    /**
     * Start point for the discount countdown. Once it is non-null, onAttachedToWindow restarts the
     * promo timer.
     */
    private var discountPromoExpiration: WDateTime? = null
    private var discountPromoCountdown: Subscription? = null

    /**
     * Reads the lateinit featureData and paidFeatures, so calling this before bindPopup throws.
     * The when must list every FeatureData subtype to compile as an expression.
     */
    private val paidFeature: SimpleSubPaidFeature get() {
        return when (featureData) {
            is FeatureData.Visitors                   -> paidFeatures.visitors
            is FeatureData.CarouselRevert             -> paidFeatures.carouselRevert
            is FeatureData.ProfileDecor               -> paidFeatures.profileDecor
            is FeatureData.Poll                       -> paidFeatures.polls
            is FeatureData.SpecialOffer               -> paidFeatures.specialOffer
            is FeatureData.NewbieOnboarding           -> paidFeatures.newbieOnboarding
            is FeatureData.ExtendedFilter             -> paidFeatures.extendedFeedFilter
            is FeatureData.LimitedOffer               -> paidFeatures.limitedOffer
            is FeatureData.DeeplinkOffer              -> paidFeatures.deeplinkOffers
            is FeatureData.CarouselSwipe              -> paidFeatures.carouselSwipe
            is FeatureData.TalkRequest                -> paidFeatures.talkRequest
            is FeatureData.HrachikLetter              -> paidFeatures.founderLetter
            is FeatureData.ProfileBackground          -> paidFeatures.customBackground
        }
    }


    /**
     * isInEditMode is true in the layout editor preview, where title building and click wiring are
     * skipped.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        featureTitleViews.forEach { it.text = subscriptionPopupHelper.buildFeaturesTitleText(null) }
        closeButton?.setOnClickListener { onCloseClick?.invoke() }
    }

    /**
     * Restarts the timers that onDetachedFromWindow cancels, so a reattached popup keeps ticking
     * from the current time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (limitedOfferActive) startLimitedOfferCountdown()
        if (discountPromoExpiration != null) startDiscountPromoCountdown()
    }

    /**
     * Unsubscribing ends the interval streams, so no tick updates views of a detached popup.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        limitedOfferCountdown?.unsubscribe()
        discountPromoCountdown?.unsubscribe()
    }


    /**
     * Must run before setProducts and updatePayButtons, since both read paidFeature and
     * subscriptionAction, which depend on the values stored here.
     */
    open fun bindPopup(profile: Profile, paidFeatures: PaidFeatures,
                       featureData: FeatureData, discountPromoActive: Boolean,
                       subscriptionAction: SubscriptionAction, lifecycleAware: NimbusAnimator) {
        this.profile = profile
        this.paidFeatures = paidFeatures
        this.featureData = featureData
        // Kept for updatePayButtons, which picks the new-subscription or change-plan hint from it.
        this.subscriptionAction = subscriptionAction

        subErrorViews.forEach { it.visibility = View.GONE }

        // hide pay button and show loader while sku data is loading, hide all other text
        skuLoaderViews.forEach { it.visibility = View.VISIBLE }
        // INVISIBLE keeps each button's layout space while the loader shows. Clearing the listener
        // stops onPayClick until setProducts sets it again.
        payButtons.forEach { btn ->
            btn.visibility = View.INVISIBLE
            btn.setOnClickListener(null)
        }
        payHintTextViews.forEach { it.visibility = View.INVISIBLE }

        Timber.d("paidFeature.limitedOfferExpiration = ${paidFeature.limitedOfferExpiration}, " +
                "paidFeature.limitedOfferExpiration != null = ${paidFeature.limitedOfferExpiration != null}")

        // The limited offer shows only when the feature has an expiration and no discount promo is
        // active. For example, with an expiration set but discountPromoActive true, the info views
        // are hidden and no timer starts.
        if (paidFeature.limitedOfferExpiration != null && !discountPromoActive) {
            limitedOfferActive = true

            limitedOfferInfoViews.forEach { it.visibility = View.VISIBLE }
            startLimitedOfferCountdown()

        } else {
            limitedOfferInfoViews.forEach { it.visibility = View.GONE }
        }

        // One adapter per pager
        featurePagers.forEachIndexed { index, pager ->
            val adapter = SubscriptionFeaturePagerAdapter(
                    paidFeatures,
                    lifecycleAware,
                    paidFeature.featureKeyListCopy,
                    paidFeatures.getFeatureNameMap(),
                    profile,
                    featureData,
                    isFatStyle,
            )

            pager.adapter = adapter

            // One indicator child is inflated per adapter page. For example, a three-page adapter
            // adds three dots, using the fat layout when isFatStyle is set.
            val pageCount = adapter.count

            repeat(pageCount) {
                pagerIndicatorViews[index].addView(
                        pagerIndicatorViews[index].inflateChild<View>(if (isFatStyle) R.layout.item_paid_feature_pager_indicator_fat
                                else R.layout.item_paid_feature_pager_indicator)
                )
            }
            // The first dot is activated to match the pager's initial page 0. The listener then
            // activates only the selected dot: selecting position 2 of three deactivates dots 0
            // and 1 and activates dot 2.
            val indicatorGroup = pagerIndicatorViews[index]
            for (idx in 0 until indicatorGroup.childCount) {
                indicatorGroup.getChildAt(idx).isActivated = idx == 0
            }
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    for (idx in 0 until indicatorGroup.childCount) {
                        indicatorGroup.getChildAt(idx).isActivated = idx == position
                    }
                }
            })
        }

        // The discount promo starts hidden; setProducts decides later whether to show it.
        discountPromoViews.forEach { view ->
            view.visibility = View.GONE
        }
    }

    override fun setProducts(oldSkuList: List<FullSubscriptionDetails>,
                              skuDetailsMap: FullSubscriptionDetails,
                              purchaseError: Boolean,
                              buySkuError: SubError?) {
        // Loaders give way to the pay buttons, which from here on call onPayClick when tapped.
        skuLoaderViews.forEach { it.visibility = View.GONE }
        payButtons.forEach { btn ->
            btn.visibility = View.VISIBLE
            btn.setOnClickListener { onPayClick?.invoke() }
        }

        // On a buy error, the error text shows, the hints are hidden and the buttons take the
        // restore label with the accent tint. A tap still goes to onPayClick.
        if (buySkuError != null) {
            subErrorViews.forEach { it.apply {
                visibility = View.VISIBLE
                // Used as an expression, this when must cover every SubError value.
                text = this@PaidFeaturePopupView.resources.getString(when (buySkuError) {
                    SubError.ALREADY_PURCHASED -> R.string.error_subscription_already_bought
                    SubError.PENDING_TRANSACTION -> R.string.error_subscription_pending_transaction
                })
            }}
            payHintTextViews.forEach { hintTextView ->
                hintTextView.visibility = View.GONE
            }
            payButtons.forEach { btn ->
                btn.apply {
                    setText(R.string.restore_sub_button)
                    iconTint = ResourcesCompat.getColorStateList(this@PaidFeaturePopupView.resources,
                            R.color.tint_button_accent_variant, null)
                }
            }

        } else {
            subErrorViews.forEach { it.visibility = View.GONE }
        }

        // start promo only if it has discount banner message
        if (purchaseError && paidFeature.discountAdMessage != null) {
            discountPromoViews.forEach { it.visibility = View.VISIBLE }

            discountPromoTitleViews.forEach { it.text = paidFeature.discountAdMessage }

            discountPromoExpiration = paidFeature.discountStartTime ?: WDateTime()
            startDiscountPromoCountdown()

        } else {
            discountPromoViews.forEach { it.visibility = View.GONE }
            discountPromoCountdown?.unsubscribe()
        }
    }

    /**
     * Tints the buttons with the error color for discount products and the accent color otherwise,
     * then labels them. Lifetime products show a price label; other periods pick the hint by
     * subscriptionAction and the button text by trial state.
     */
    open fun updatePayButtons(skuDetailsMap: FullSubscriptionDetails) {
        payButtons.forEach { btn ->
            btn.iconTint = ResourcesCompat.getColorStateList(resources,
                    if (skuDetailsMap.isDiscountProduct) R.color.tint_button_error else R.color.tint_button_accent_variant,
                    null)
        }
        payHintTextViews.forEach { it.visibility = View.VISIBLE }

        val skuDetails = skuDetailsMap.skuDetails
        val product = skuDetailsMap.subscriptionProduct

        when (product.subscriptionPeriod) {
            SubPeriod.LIFETIME -> {
                // The comparison with true treats a null isAccurate like false, so a price appears
                // only when it is explicitly true.
                if (paidFeatures.isAccurate == true) {
                    payButtons.forEach { btn ->
                        btn.text = context.getString(R.string.pay_popup_lifetime_button, skuDetails.price)
                    }
                } else {
                    payButtons.forEach { btn ->
                        btn.setText(R.string.pay_popup_button_continue)
                    }
                }
                payHintTextViews.forEach { hintTextView ->
                    hintTextView.setText(R.string.sub_popup_hint_lifetime)
                }
            }
            else -> {
                val duration = subscriptionPopupHelper.getSubscriptionPeriod(product.subscriptionPeriod)
                when (subscriptionAction) {
                    SubscriptionAction.SUBSCRIBE -> {
                        payHintTextViews.forEach { hintTextView ->
                            hintTextView.setText(R.string.sub_popup_hint_new)
                        }
                    }
                    else -> {
                        payHintTextViews.forEach { hintTextView ->
                            hintTextView.setText(R.string.sub_popup_hint_change_plan)
                        }
                    }
                }

                // The trial label is used only when isTrial is set and trialPeriod is non-zero. A
                // trial product with trialPeriod 0 falls through to the regular price label.
                when (product.isTrial && product.trialPeriod != 0) {
                    true -> {
                        if (paidFeatures.isAccurate == true) {
                            payButtons.forEach { btn ->
                                btn.text = context.getString(R.string.pay_popup_button_trial_w_price, product.trialPeriod,
                                        priceRegex.replace(skuDetails.price) { it.value.replace(' ', '\u00A0') }, duration
                                )
                            }
                        } else {
                            payButtons.forEach { btn ->
                                btn.text = context.getString(R.string.pay_popup_button_trial_new, product.trialPeriod)
                            }
                        }
                    }
                    false -> {
                        if (paidFeatures.isAccurate == true) {
                            payButtons.forEach { btn ->
                                btn.text = context.getString(R.string.pay_popup_button,
                                        priceRegex.replace(skuDetails.price) { it.value.replace(' ', '\u00A0') }, duration
                                )
                            }
                        } else {
                            payButtons.forEach { btn ->
                                btn.setText(R.string.pay_popup_button_continue)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects discountPromoExpiration and paidFeature.discountDuration to be non-null when a tick
     * runs, since both are read with !!. Any earlier timer is cancelled first. Ticks fire at once
     * and then every second on the computation scheduler and are handled on the main thread.
     */
    fun startDiscountPromoCountdown() {
        discountPromoCountdown?.unsubscribe()

        discountPromoViews.forEach { it.visibility = View.VISIBLE }
        discountPromoCountdown = Observable.interval(
                0L, 1000L, TimeUnit.MILLISECONDS,
                Schedulers.computation()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // discountDuration is in seconds. For example, with expiration at T, duration 3600 and
            // the clock at T plus 1,000,000 ms, 2,600,000 ms remain, giving 2600 s and the text
            // 00:43:20.
            val discountDurationInMs = paidFeature.discountDuration!! * 1000
            val timeLeftInMs = discountPromoExpiration!!.toMillis(false) + discountDurationInMs - System.currentTimeMillis()
            // Negative remainders clamp to 0, so after the end the text shows 00:00:00 and the
            // timer unsubscribes on that tick.
            val timeLeftInS = max(timeLeftInMs / 1000, 0L /*at least 0*/)

            // Hours are not wrapped at 24, so 90000 s formats as 25:00:00. Each field is
            // zero-padded to at least two digits.
            val timeLeftStr = String.format(Locale.getDefault(), "%1\$02d:%2\$02d:%3\$02d",
                    timeLeftInS /60/60, timeLeftInS /60%60, timeLeftInS %60)

            discountPromoTimerViews.forEach { it.text = resources.getString(R.string.pay_popup_discount_promo_timer, timeLeftStr) }
            if (timeLeftInS == 0L) discountPromoCountdown?.unsubscribe()
        }
    }

    /**
     * Same one-second cycle as the discount timer, but it counts down to limitedOfferExpiration
     * itself. That value must be non-null on each tick; for example, 59 s left shows 00:00:59.
     */
    fun startLimitedOfferCountdown() {
        limitedOfferCountdown?.unsubscribe()
        limitedOfferCountdown = Observable.interval(
                0L, 1000L, TimeUnit.MILLISECONDS,
                Schedulers.computation()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val timeLeftInMs = paidFeature.limitedOfferExpiration!!.toMillis(false) - System.currentTimeMillis()
            val timeLeftInS = max(timeLeftInMs / 1000, 0L /*at least 0*/)

            val timeLeftStr = String.format(Locale.getDefault(), "%1\$02d:%2\$02d:%3\$02d",
                    timeLeftInS /60/60, timeLeftInS /60%60, timeLeftInS %60)

            // The info string is rebuilt every tick and passed through colorMarkup with the orange
            // color resource.
            limitedOfferInfoViews.forEach {
                val infoText = resources.getString(R.string.pay_popup_limited_offer_info, timeLeftStr)
                it.text = colorMarkup(resources.getColor(R.color.orange), infoText)
            }
            if (timeLeftInS == 0L) limitedOfferCountdown?.unsubscribe()
        }
    }

    /**
     * Assigned in bindPopup and read by updatePayButtons; reading it before bindPopup throws.
     */
    private lateinit var subscriptionAction: SubscriptionAction
}
