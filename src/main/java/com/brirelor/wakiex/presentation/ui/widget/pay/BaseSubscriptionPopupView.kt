/*
 * Shows a subscription pay popup whose subclasses supply lists of parallel views (pagers, buttons,
 * hints, timers), and each step here applies the same change to every view in a list. The host
 * calls init first, with the profile, paid features and feature type. init stores them, puts the
 * popup into a loading state, builds each feature pager with its dot indicators and may start the
 * limited-offer countdown. Later, setProducts hides the loaders, enables the pay buttons and shows
 * either a purchase error or the discount promo countdown. Both countdowns tick every second on
 * the computation scheduler, update views on the main thread, stop on detach and restart on
 * reattach.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.SimpleSubPaidFeature
import com.brirelor.wakiex.domain.model.pay.SubPeriod
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.helper.SubscriptionPopupHelper
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract
import com.brirelor.wakiex.presentation.ui.adapter.pay.SubscriptionFeaturePagerAdapter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotterknife.bindOptionalView
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

abstract class BaseSubscriptionPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ISubscriptionPopupView {

    protected abstract val discountPromoViews: List<View>
    protected abstract val discountPromoTitleViews: List<TextView>
    protected abstract val discountPromoTimerViews: List<TextView>
    /**
     * init pairs featurePagers[i] with pagerIndicatorViews[i], so the indicator list must be at
     * least as long as the pager list or init throws IndexOutOfBoundsException.
     */
    protected abstract val featurePagers: List<ViewPager>
    protected abstract val pagerIndicatorViews: List<ViewGroup>
    protected abstract val payButtons: List<MaterialButton>
    protected abstract val payWrapperViews: List<View>
    protected abstract val payHintTextViews: List<TextView>
    protected abstract val subErrorViews: List<TextView>
    protected abstract val skuLoaderViews: List<View>
    protected abstract val limitedOfferInfoViews: List<TextView>
    protected abstract val featureTitleViews: List<TextView>

    /**
     * Optional binding, so a layout without R.id.pay_close_btn yields null and no close listener
     * is set, rather than failing.
     */
    private val closeButton: View? by bindOptionalView(R.id.pay_close_btn)

    protected val subscriptionPopupHelper = SubscriptionPopupHelper(context)

    /**
     * Only init sets these lateinit fields; reading paidFeature or running a timer tick before
     * init throws UninitializedPropertyAccessException.
     */
    protected lateinit var featureData: SubscriptionPayPopupContract.FeatureData
    protected lateinit var profile: Profile
    protected lateinit var paidFeatures: PaidFeatures
    private lateinit var subscriptionAction: SubscriptionAction

    /**
     * The host assigns these callbacks; the pay listener is attached to the buttons only in
     * setProducts, so taps before products load run nothing.
     */
    override var onPayClick: (() -> Unit)? = null
    override var onCloseClick: (() -> Unit)? = null

    /**
     * Kept so onAttachedToWindow can restart countdowns that onDetachedFromWindow stopped; a
     * non-null discountPromoStartTime also serves as the flag for the discount timer.
     */
    private var shouldShowLimitedOffer: Boolean = false
    private var discountPromoStartTime: WDateTime? = null
    private var limitedOfferTimerSubscription: Subscription? = null
    private var discountPromoTimerSubscription: Subscription? = null

    /**
     * Picks the SimpleSubPaidFeature whose expiry, discount and feature-key data match the popup's
     * feature type. The when is an expression with no else, so each FeatureData subtype needs a
     * branch here. It is re-evaluated on every access, including every timer tick.
     */
    private val paidFeature: SimpleSubPaidFeature
        get() = when (featureData) {
            is SubscriptionPayPopupContract.FeatureData.CarouselRevert -> paidFeatures.carouselRevert
            is SubscriptionPayPopupContract.FeatureData.CarouselSwipe -> paidFeatures.carouselSwipe
            is SubscriptionPayPopupContract.FeatureData.TalkRequest -> paidFeatures.talkRequest
            is SubscriptionPayPopupContract.FeatureData.Visitors -> paidFeatures.visitors
            is SubscriptionPayPopupContract.FeatureData.ExtendedFilter -> paidFeatures.extendedFeedFilter
            is SubscriptionPayPopupContract.FeatureData.NewbieOnboarding -> paidFeatures.newbieOnboarding
            is SubscriptionPayPopupContract.FeatureData.HrachikLetter -> paidFeatures.founderLetter
            is SubscriptionPayPopupContract.FeatureData.ProfileBackground -> paidFeatures.customBackground
            is SubscriptionPayPopupContract.FeatureData.Poll -> paidFeatures.polls
            is SubscriptionPayPopupContract.FeatureData.LimitedOffer -> paidFeatures.limitedOffer
            is SubscriptionPayPopupContract.FeatureData.DeeplinkOffer -> paidFeatures.deeplinkOffers
            is SubscriptionPayPopupContract.FeatureData.SpecialOffer -> paidFeatures.specialOffer
            is SubscriptionPayPopupContract.FeatureData.ProfileDecor -> paidFeatures.profileDecor
        }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Skipped in the layout editor preview (isInEditMode), so the preview renders without the
        // title builder or the click wiring.
        if (!isInEditMode) {
            featureTitleViews.forEach {
                it.text = subscriptionPopupHelper.buildFeaturesTitleText()
            }

            closeButton?.setOnClickListener { onCloseClick?.invoke() }
        }
    }

    /**
     * Set by the subclass; in init it selects both the adapter style and the fat or normal
     * indicator layout.
     */
    protected abstract val isFatStyle: Boolean

    /**
     * Call this before setProducts, because setProducts reads paidFeature and so depends on the
     * fields stored here.
     */
    open fun init(
        profile: Profile,
        paidFeatures: PaidFeatures,
        featureData: SubscriptionPayPopupContract.FeatureData,
        hideLimitedOffer: Boolean,
        subscriptionAction: SubscriptionAction,
        nimbusAnimator: NimbusAnimator
    ) {
        this.profile = profile
        this.paidFeatures = paidFeatures
        this.featureData = featureData
        this.subscriptionAction = subscriptionAction

        // Loading state: loaders visible, error hidden, and buttons INVISIBLE rather than GONE so
        // they keep their layout space. Their click listener stays cleared until setProducts sets
        // it again.
        subErrorViews.forEach { it.visibility = View.GONE }
        skuLoaderViews.forEach { it.visibility = View.VISIBLE }
        payButtons.forEach { it.visibility = View.INVISIBLE; it.setOnClickListener(null) }
        payHintTextViews.forEach { it.visibility = View.INVISIBLE }

        Timber.e("paidFeature.limitedOfferExpiration = ${paidFeature.limitedOfferExpiration}, paidFeature.limitedOfferExpiration != null = ${paidFeature.limitedOfferExpiration != null}")
        // The limited offer shows only when the feature has an expiration and the caller did not
        // ask to hide it. Setting shouldShowLimitedOffer lets onAttachedToWindow restart the
        // countdown after a detach.
        if (paidFeature.limitedOfferExpiration != null && !hideLimitedOffer) {
            shouldShowLimitedOffer = true
            limitedOfferInfoViews.forEach { it.visibility = View.VISIBLE }
            startLimitedOfferTimer()
        } else {
            limitedOfferInfoViews.forEach { it.visibility = View.GONE }
        }

        // Each pager gets its own adapter built from the same feature keys and style, so every
        // pager shows the same pages.
        featurePagers.forEachIndexed { index, pagerView ->
            val adapter = SubscriptionFeaturePagerAdapter(
                paidFeatures,
                nimbusAnimator,
                paidFeature.featureKeyListCopy,
                paidFeatures.getFeatureNameMap(),
                profile,
                featureData,
                isFatStyle
            )
            pagerView.adapter = adapter
            // Appends one indicator child per adapter page to this pager's paired container;
            // existing children are not removed.
            for (i in 0 until adapter.count) {
                val indicatorLayoutRes = if (isFatStyle) {
                    R.layout.item_paid_feature_pager_indicator_fat
                } else {
                    R.layout.item_paid_feature_pager_indicator
                }
                pagerIndicatorViews[index].addView(pagerIndicatorViews[index].inflateChild(indicatorLayoutRes))
            }
            // A new pager starts on page 0, so the first dot is activated now; the listener below
            // keeps the dots in step as the user swipes.
            changeIndicator(pagerIndicatorViews[index], 0)

            pagerView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    changeIndicator(pagerIndicatorViews[index], position)
                }
            })
        }

        // The discount promo stays hidden until setProducts decides whether to show it.
        discountPromoViews.forEach { it.visibility = View.GONE }
    }

    override fun setProducts(
        products: List<SubscriptionPayPopupContract.FullSubscriptionDetails>,
        selectedProduct: SubscriptionPayPopupContract.FullSubscriptionDetails,
        showDiscountPromo: Boolean,
        subError: SubscriptionPayPopupContract.SubError?
    ) {
        // Leaves the loading state and turns on payment; the error and promo sections below are
        // then applied independently of each other.
        skuLoaderViews.forEach { it.visibility = View.GONE }
        payButtons.forEach { btn ->
            btn.visibility = View.VISIBLE
            btn.setOnClickListener { onPayClick?.invoke() }
        }

        // On a purchase error each error view gets the message for its SubError, the hints are
        // hidden, and the pay buttons show the restore label with the accent tint; a tap still
        // runs onPayClick. The when must cover every SubError value.
        if (subError != null) {
            subErrorViews.forEach {
                it.visibility = View.VISIBLE
                val messageResId = when (subError) {
                    SubscriptionPayPopupContract.SubError.ALREADY_PURCHASED -> R.string.error_subscription_already_bought
                    SubscriptionPayPopupContract.SubError.PENDING_TRANSACTION -> R.string.error_subscription_pending_transaction
                }
                it.text = resources.getString(messageResId)
            }
            payHintTextViews.forEach { it.visibility = View.GONE }
            payButtons.forEach {
                it.setText(R.string.restore_sub_button)
                it.iconTint = ResourcesCompat.getColorStateList(resources, R.color.tint_button_accent_variant, null)
            }
        } else {
            subErrorViews.forEach { it.visibility = View.GONE }
        }

        // The promo needs both the caller's flag and a discount message. Without a
        // discountStartTime the countdown starts from now, that is, from the full
        // discountDuration.
        if (showDiscountPromo && paidFeature.discountAdMessage != null) {
            discountPromoViews.forEach { it.visibility = View.VISIBLE }
            discountPromoTitleViews.forEach { it.text = paidFeature.discountAdMessage }
            discountPromoStartTime = paidFeature.discountStartTime ?: WDateTime.now()

            startDiscountPromoTimer()
        } else {
            discountPromoViews.forEach { it.visibility = View.GONE }
            // Stops any discount countdown started by an earlier call.
            stopDiscountPromoTimer()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each start call first unsubscribes any running timer, so a limited-offer timer already
        // started by init is not run twice.
        if (shouldShowLimitedOffer) startLimitedOfferTimer()
        if (discountPromoStartTime != null) startDiscountPromoTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        stopLimitedOfferTimer()
        stopDiscountPromoTimer()
    }

    private fun startLimitedOfferTimer() {
        stopLimitedOfferTimer()
        // Ticks at once, then every second. If the main thread lags, onBackpressureLatest keeps
        // only the newest tick; no time is lost because each tick recomputes from the wall clock.
        limitedOfferTimerSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The non-null assertion holds because init only sets up this timer when
                // limitedOfferExpiration is non-null.
                val endTime = paidFeature.limitedOfferExpiration!!.toMillis(false)
                val nowTime = System.currentTimeMillis()
                val diffTime = endTime - nowTime
                // Whole seconds left, truncated and floored at 0. For example, 3,725,400 ms left
                // gives 3725, which is formatted below as 01:02:05. Hours are not wrapped, so 100
                // hours show as 100.
                val secStr = Math.max(diffTime / 1000, 0)

                val formatted = String.format(Locale.getDefault(), "%1$02d:%2$02d:%3$02d",
                    secStr / 60 / 60,
                    secStr / 60 % 60,
                    secStr % 60
                )

                limitedOfferInfoViews.forEach { it.text = TextUtils.formatTextWithColor(
                    resources.getString(R.string.pay_popup_limited_offer_info, formatted),
                    resources.getColor(R.color.orange))
                }

                // Once the offer has expired, the views show 00:00:00 and the timer unsubscribes
                // itself; a later reattach ticks once more at zero and stops again.
                if (secStr == 0L) {
                    limitedOfferTimerSubscription?.unsubscribe()
                }
            }
    }

    private fun stopLimitedOfferTimer() {
        limitedOfferTimerSubscription?.unsubscribe()
    }

    private fun startDiscountPromoTimer() {
        stopDiscountPromoTimer()
        // Also makes the promo views visible, since onAttachedToWindow calls this directly.
        discountPromoViews.forEach { it.visibility = View.VISIBLE }
        discountPromoTimerSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // discountDuration is in seconds, so it is multiplied by 1000 before being added
                // to the start time in milliseconds. For example, a duration of 3600 with a start
                // 600 s ago leaves 3000 s, shown as 00:50:00. The assertion throws if the duration
                // is null.
                val duration = paidFeature.discountDuration!!
                val endTime = discountPromoStartTime!!.toMillis(false) + duration * 1000
                val nowTime = System.currentTimeMillis()
                val diffTime = endTime - nowTime
                val secStr = Math.max((diffTime) / 1000, 0)

                val formatted = String.format(Locale.getDefault(), "%1$02d:%2$02d:%3$02d",
                    secStr / 60 / 60,
                    secStr / 60 % 60,
                    secStr % 60
                )

                discountPromoTimerViews.forEach { it.text = resources.getString(R.string.pay_popup_discount_promo_timer, formatted) }

                // Stops at zero and leaves 00:00:00 on screen.
                if (secStr == 0L) {
                    discountPromoTimerSubscription?.unsubscribe()
                }
            }
    }


    private fun stopDiscountPromoTimer() {
        discountPromoTimerSubscription?.unsubscribe()
    }

    /**
     * Concrete prices only appear when paidFeatures.isAccurate == true. Otherwise the buttons show a
     * generic continue or trial label.
     */
    protected open fun changeTextsBasedOnSelectedProduct(product: SubscriptionPayPopupContract.FullSubscriptionDetails) {
        // A discount product gets tint_button_error and any other product gets the accent tint, so
        // the button's icon color marks a discounted product.
        payButtons.forEach {
            it.iconTint = ResourcesCompat.getColorStateList(resources, if (product.isDiscountProduct) R.color.tint_button_error else R.color.tint_button_accent_variant, null)
        }
        payHintTextViews.forEach { it.visibility = View.VISIBLE }
        // Lifetime products have no period or trial, so only the price or the continue label and
        // the lifetime hint apply.
        if (product.subscriptionProduct.subscriptionPeriod == SubPeriod.LIFETIME) {
            if (paidFeatures.isAccurate == true) {
                payButtons.forEach { it.text = context.getString(R.string.pay_popup_lifetime_button, product.skuDetails.price) }
            } else {
                payButtons.forEach { it.setText(R.string.pay_popup_button_continue) }
            }
            payHintTextViews.forEach { it.setText(R.string.sub_popup_hint_lifetime) }
        } else {
            // Period text for recurring products, passed as the last format argument of the price
            // labels below.
            val period = subscriptionPopupHelper.getSubscriptionPeriod(product.subscriptionProduct.subscriptionPeriod)
            // The hint depends on whether this is a new subscription or a plan change.
            if (subscriptionAction == SubscriptionAction.SUBSCRIBE) {
                payHintTextViews.forEach { it.setText(R.string.sub_popup_hint_new) }
            } else {
                payHintTextViews.forEach { it.setText(R.string.sub_popup_hint_change_plan) }
            }
            // A trial counts only when it is flagged and its trialPeriod is non-zero; that period
            // is the first format argument of both trial strings.
            if (product.subscriptionProduct.isTrial && product.subscriptionProduct.trialPeriod != 0) {
                if (paidFeatures.isAccurate == true) {
                    payButtons.forEach {
                        it.text = context.getString(
                            R.string.pay_popup_button_trial_w_price, product.subscriptionProduct.trialPeriod,
                            dropZeroDecimals(product.skuDetails.price), period
                        )
                    }
                } else {
                    payButtons.forEach {
                        it.text = context.getString(R.string.pay_popup_button_trial_new,
                            product.subscriptionProduct.trialPeriod)
                    }
                }
            } else {
                if (paidFeatures.isAccurate == true) {
                    payButtons.forEach {
                        it.text = context.getString(R.string.pay_popup_button,
                            dropZeroDecimals(product.skuDetails.price), period)
                    }
                } else {
                    payButtons.forEach { it.setText(R.string.pay_popup_button_continue) }
                }
            }
        }
    }

    /**
     * Activates the child at position and deactivates all the others; a position past the child
     * count leaves every dot inactive.
     */
    private fun changeIndicator(indicatorsContainer: ViewGroup, position: Int) {
        for (i in 0 until indicatorsContainer.childCount) {
            indicatorsContainer.getChildAt(i).isActivated = i == position
        }
    }

    /**
     * Matches either a run that starts and ends with a digit and may hold digits, dots, commas and
     * whitespace in between, or a bare run of digits. This keeps a grouped price like 1 299,00 as
     * one match.
     */
    private val regexPattern = Regex("([0-9][0-9.,\\s]+[0-9])|([0-9]+)")

    // Strips a trailing ",00" / ".00" from every number found in the price string
    private fun dropZeroDecimals(input: String): String {
        // For example, "$4.00" becomes "$4" and "1 299,00" becomes "1 299", while "4.99" and
        // "4.50" are unchanged; only a separator followed by exactly two final zeros is dropped.
        return regexPattern.replace(input) {
            val result = it.groupValues.first()
            if (result.endsWith(",00") || result.endsWith(".00")) {
                result.dropLast(3)
            } else {
                result
            }
        }
    }

}
