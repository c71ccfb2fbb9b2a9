/*
 * Hosts a full-screen subscription popup for a paid feature, shown over the opening screen and
 * returning a result to it. The companion's starters put the popup type, action, scenario and
 * feature details into the intent. initializePresenter turns those extras into a FeatureData and
 * builds the presenter. The presenter then drives the view: init builds up to three panels into
 * contentView (an optional header, an optional footer and the pay popup), and each show call
 * slides one panel in after sliding another out or fading the content in. All animations share the
 * currentAnimator slot, so a new one cancels the one still running.
 */
package com.brirelor.wakiex.presentation.ui.activity.pay

import androidx.fragment.app.Fragment
import android.app.Activity
import android.content.Intent
import android.content.Context
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.dagger.component.pay.DaggerMultichoicePayPopupComponent
import com.brirelor.wakiex.presentation.dagger.module.pay.MultichoicePayPopupModule
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.helper.NimbusAnimatorImpl
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FilterType
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.ISubscriptionPayPopupPresenter
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.ISubscriptionPayPopupView
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.SubError
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.widget.pay.MultichoiceSubscriptionPopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.NewbieOnboardingPrePopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.NewbieOnboardingPurposePopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.PaidFeaturePopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.PaidFeatureType
import com.brirelor.wakiex.presentation.ui.widget.pay.SimpleSubscriptionPopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.TopicActionsPopupView
import kotlin.math.max
import kotterknife.bindView

class SubscriptionPayPopupActivity : BaseActivity<ISubscriptionPayPopupView, ISubscriptionPayPopupPresenter>(),
        ISubscriptionPayPopupView {

    companion object {

        /**
         * These keys are shared by the intent builders below and by initializePresenter; a key
         * written under one name and read under another leaves the extra missing.
         */
        const val ARG_ACTION = "ARG_ACTION"
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_USER = "ARG_USER"
        const val ARG_TOPIC_ID = "ARG_TOPIC_ID"
        const val ARG_FILTER_POPUP_TYPE = "ARG_FILTER_POPUP_TYPE"
        const val ARG_NEWBIE_ONBOARDING_DATA = "ARG_NEWBIE_ONBOARDING_DATA"
        const val ARG_IS_SHORT_ONBOARDING = "ARG_IS_SHORT_ONBOARDING"
        const val ARG_SHAPE_ID = "ARG_SHAPE_ID"
        const val ARG_BADGE_URL = "ARG_BADGE_URL"
        const val ARG_AVATAR_URI = "ARG_AVATAR_URI"
        const val ARG_SCENARIO = "ARG_SCENARIO"

        /**
         * PopupType and SubscriptionAction go in through the Serializable putExtra overload, which
         * is why initializePresenter reads them back with getSerializableExtra. JvmStatic makes
         * this callable as a static method from Java.
         */
        @JvmStatic
        fun createIntent(context: Context, type: PopupType, action: SubscriptionAction, scenario: String?): Intent =
            Intent(context, SubscriptionPayPopupActivity::class.java)
                .putExtra(ARG_TYPE, type)
                .putExtra(ARG_ACTION, action)
                .putExtra(ARG_SCENARIO, scenario)

        // Carousel and talk-request popups need the user and the topic the popup is about.
        private fun startForUserPopup(fragment: Fragment, requestCode: Int, type: PopupType, action: SubscriptionAction,
                                      user: User, topicId: String) {
            // Started for a result so that RESULT_OK, set by dismiss(true), reaches the fragment's
            // onActivityResult with this requestCode. No scenario is passed, so the presenter gets
            // null for it.
            fragment.startActivityForResult(
                createIntent(fragment.requireContext(), type, action, null)
                    .putExtra(ARG_USER, user)
                    .putExtra(ARG_TOPIC_ID, topicId),
                requestCode
            )
        }

        fun startForResultCarouselRevert(fragment: Fragment, requestCode: Int, action: SubscriptionAction, user: User, topicId: String) =
            startForUserPopup(fragment, requestCode, PopupType.CAROUSEL_REVERT, action, user, topicId)

        fun startForResultCarouselSwipe(fragment: Fragment, requestCode: Int, action: SubscriptionAction, user: User, topicId: String) =
            startForUserPopup(fragment, requestCode, PopupType.CAROUSEL_SWIPE, action, user, topicId)

        fun startForResultTalkRequest(fragment: Fragment, requestCode: Int, action: SubscriptionAction, user: User, topicId: String) =
            startForUserPopup(fragment, requestCode, PopupType.TALK_REQUEST, action, user, topicId)

        /**
         * The offer and background popups need no user or topic and always use the SUBSCRIBE
         * action.
         */
        fun startForResultLimitedOffer(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                createIntent(fragment.requireContext(), PopupType.LIMITED_OFFER, SubscriptionAction.SUBSCRIBE, null), requestCode)
        }

        fun startForResultSpecialOffer(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                createIntent(fragment.requireContext(), PopupType.SPECIAL_OFFER, SubscriptionAction.SUBSCRIBE, null), requestCode)
        }

        fun startForResultBackground(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                createIntent(fragment.requireContext(), PopupType.CUSTOM_BACKGROUND, SubscriptionAction.SUBSCRIBE, null), requestCode)
        }

        // The decor popup previews the shape, badge and avatar being bought; each may be absent.
        fun startForResultProfileDecor(fragment: Fragment, requestCode: Int, action: SubscriptionAction,
                                       shapeId: String?, badgeUrl: String?, avatarUri: String?) {
            // Null strings are stored as null extras, and FeatureData.ProfileDecor receives them
            // through getStringExtra as nulls.
            fragment.startActivityForResult(
                createIntent(fragment.requireContext(), PopupType.PROFILE_DECOR, action, null)
                    .putExtra(ARG_SHAPE_ID, shapeId)
                    .putExtra(ARG_BADGE_URL, badgeUrl)
                    .putExtra(ARG_AVATAR_URI, avatarUri),
                requestCode
            )
        }
    }

    /**
     * kotterknife looks these views up on first access, so they may only be touched after
     * setContentView has run in onCreate.
     */
    val contentView: ViewGroup by bindView(R.id.content)
    val loaderView: View by bindView(R.id.loader)
    val loaderProcessingView: View by bindView(R.id.loader_processing)

    /**
     * Decelerate is used for views entering and fades in; accelerate is used for views leaving and
     * fades out.
     */
    val accelerateInterpolator = AccelerateInterpolator()
    val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Each offset is measured once, on first use, and then cached; a later change in size or
     * layout is not reflected. The lazy has no locking, so it is read on the main thread only.
     * headerOffset and footerOffset throw if they are first read while their view is null.
     */
    val headerOffset: Float by lazy(LazyThreadSafetyMode.NONE) { measureViewHeight(headerView!!) }
    val footerOffset: Float by lazy(LazyThreadSafetyMode.NONE) { measureViewHeight(footerView!!) }
    val popupOffset: Float by lazy(LazyThreadSafetyMode.NONE) { measureViewHeight(popupView) }

    /**
     * Always true, and isFullscreen only returns it.
     */
    val showsBackground: Boolean = true
    /**
     * One animator is handed to every subscription popup in bindPopup and follows this activity's
     * pause, resume and destroy.
     */
    val pulseAnimator = NimbusAnimatorImpl()

    /**
     * The header is set only for onboarding and the footer only for types with a pre-popup;
     * bindPopup assigns popupView on every branch.
     */
    var headerView: View? = null
    var footerView: View? = null
    lateinit var popupView: PaidFeaturePopupView

    /**
     * A single slot shared by slideInView, slideOutView, fadeInView and fadeOutView.
     */
    var currentAnimator: ObjectAnimator? = null

    /**
     * Holds the last dialog shown so that onDestroy can dismiss it.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Kept from bindPopup so that showLimitIncreasedToast can pick its message by popup type.
     */
    var popupModel: FeatureData? = null

    fun isFullscreen(): Boolean {
        return showsBackground
    }

    // No talk requests, survey popups, mini dialer or connectivity view over the popup.
    override val isShowTalkRequests: Boolean = false
    override val canShowPopups: Boolean = false
    override val canShowMiniDialer: Boolean = false
    override val isShowConnectivityView: Boolean = false

    override val activity: Activity
        get() = this

    override fun provideView(): ISubscriptionPayPopupView = this

    /**
     * Bottom padding is the larger of the bar and keyboard insets, so an open keyboard lifts the
     * content above itself. For example, a bar inset of 48 and a keyboard inset of 300 give 300;
     * with the keyboard closed it is 48.
     */
    fun onApplyInsets(insets: WindowInsetsCompat) {
        // 519 is the inset type mask used for the content padding
        val barsInsets = insets.getInsets(519)
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val navBarInset: Int = max(
                barsInsets.bottom,
                imeInsets.bottom
        )
        val topBarInset: Int = barsInsets.top

        // Only the top and bottom padding change; the left and right padding are kept as they are.
        contentView.setPadding(contentView.paddingLeft, topBarInset, contentView.paddingRight, navBarInset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_pay_popup)

        supportActionBar?.hide()

        // The insets are returned without being consumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            onApplyInsets(insets)
            insets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing when the activity dies would otherwise leak its window.
        alertDialog?.dismiss()
        pulseAnimator.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        pulseAnimator.onPause()
    }

    override fun onResume() {
        super.onResume()
        pulseAnimator.onResume()
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the activity by itself; the presenter decides
        // via closeClicked.
        presenter?.closeClicked()
    }

    /**
     * The view is measured at the screen width minus its side margins, and its height may be at
     * most contentView's current height. The result includes the vertical margins, so it is the
     * full distance the view must move to leave the screen.
     */
    fun measureViewHeight(view: View): Float {
        // The cast throws if the view's layout params carry no margins.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        val widthSpec = View.MeasureSpec.makeMeasureSpec(
                resources.displayMetrics.widthPixels - layoutParams.leftMargin - layoutParams.rightMargin,
                View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
                contentView.height,
                View.MeasureSpec.AT_MOST
        )

        view.measure(widthSpec, heightSpec)

        // For example, a measured height of 600 with margins of 16 and 24 gives 640.
        return view.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin.toFloat()
    }

    fun slideInView(view: View, offset: Float, completion: () -> Unit) {
        // The slot is cleared before cancel. On Android, cancelling a running animator also calls
        // onAnimationEnd, so the old completion still runs (and slideOutView still hides its
        // view). The old listener's "currentAnimator = null" then hits an empty slot instead of
        // the animator that is assigned next.
        currentAnimator?.let {
            currentAnimator = null
            it.cancel()
        }

        val layoutParams = view.layoutParams as? FrameLayout.LayoutParams

        // A view centred vertically must travel further to leave the bottom edge. With contentView
        // 2000 high and an offset of 800, the view's top sits at 600, and 800 + (2000 − 800) / 2 =
        // 1400 moves it to 2000. A view with any other gravity moves by its own offset only.
        view.translationY = when {
            layoutParams?.gravity?.and(Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL -> {
                offset + (contentView.height - offset) / 2f
            }

            else -> offset
        }
        view.visibility = View.VISIBLE

        // Animating to 0 brings the view back to its laid-out position. The completion runs only
        // when the animation ends or is cancelled.
        currentAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f).apply {
            duration = 250

            interpolator = decelerateInterpolator

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                    completion()
                }
            })
            start()
        }
    }

    fun slideOutView(view: View, offset: Float, completion: (() -> Unit)?) {
        currentAnimator?.let {
            currentAnimator = null
            it.cancel()
        }

        val layoutParams = view.layoutParams as? FrameLayout.LayoutParams

        // The same end position as the start position in slideInView: fully below the bottom edge.
        val value: Float = when {
            layoutParams?.gravity?.and(Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL -> {
                offset + (contentView.height - offset) / 2f
            }

            else -> offset
        }

        currentAnimator = ObjectAnimator.ofFloat(view, "translationY", value).apply {
            duration = 250

            interpolator = accelerateInterpolator

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // GONE makes later "visibility == VISIBLE" checks treat this panel as hidden.
                    view.visibility = View.GONE
                    currentAnimator = null
                    completion?.invoke()
                }
            })
            start()
        }
    }

    /**
     * With a single value, ObjectAnimator starts from the current alpha. If the alpha is already
     * 1, the 150 ms still pass before the completion runs.
     */
    fun fadeInView(view: View, completion: (() -> Unit)?) {
        currentAnimator?.let {
            currentAnimator = null
            it.cancel()
        }

        currentAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f).apply {
            duration = 150

            interpolator = decelerateInterpolator

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                    completion?.invoke()
                }
            })
            start()
        }
    }

    /**
     * Used only by hidePopup when no panel is visible; the activity finishes after the fade.
     */
    fun fadeOutView(group: ViewGroup, completion: () -> Unit) {
        currentAnimator?.let {
            currentAnimator = null
            it.cancel()
        }

        currentAnimator = ObjectAnimator.ofFloat(group, "alpha", 0f).apply {
            duration = 150

            interpolator = accelerateInterpolator

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                    completion()
                }
            })
            start()
        }
    }

    /**
     * The cast throws if the layout's root view is of another class. Product taps and close go to
     * the presenter; pay is wired later in bindPopup.
     */
    fun createMultichoicePopup(profile: Profile, features: PaidFeatures, popupInfo: FeatureData,
                               isOnboarding: Boolean, scenario: SubscriptionAction): MultichoiceSubscriptionPopupView {
        val view = contentView.inflateChild<View>(R.layout.popup_multichoice_subscriptions) as MultichoiceSubscriptionPopupView
        view.onProductSelected = { presenter?.productSelected(it) }
        view.onCloseClick = { presenter?.closeClicked() }
        view.bindPopup(profile, features, popupInfo, isOnboarding, scenario, pulseAnimator)

        return view
    }

    /**
     * The simple popup has no product choice, so only close is wired here.
     */
    fun createSimplePopup(profile: Profile, features: PaidFeatures, popupInfo: FeatureData,
                          isOnboarding: Boolean, scenario: SubscriptionAction): SimpleSubscriptionPopupView {
        val view = contentView.inflateChild<View>(R.layout.popup_simple_subscriptions) as SimpleSubscriptionPopupView
        view.onCloseClick = { presenter?.closeClicked() }
        view.bindPopup(profile, features, popupInfo, isOnboarding, scenario, pulseAnimator)

        return view
    }

    /**
     * Builds the footer used as the pre-popup for the carousel and talk-request popups, bound to
     * the user the popup is about.
     */
    fun createTopicActionsView(action: PaidFeatureType, user: User, features: PaidFeatures): View {
        val view = contentView.inflateChild<View>(R.layout.popup_topic_actions)
        (view as TopicActionsPopupView).apply {
            // Paid-feature taps go on from this pre-popup to the pay popup.
            onPaidFeatureClick = { presenter?.prePayClicked() }
            onCloseClick = { presenter?.closeClicked() }
            bindPaidFeatures(action, user, features)
        }

        return view
    }

    fun bindPopup(profile: Profile, features: PaidFeatures, popupInfo: FeatureData,
                  isMultichoice: Boolean, isOnboarding: Boolean, scenario: SubscriptionAction) {
        // popupView is lateinit. Every branch below must assign it; a FeatureData type not listed
        // leaves it uninitialised, and the access after the when throws.
        popupModel = popupInfo

        when (popupInfo) {
            is FeatureData.CarouselRevert -> {
                // The footer is added before the popup, so the popup draws above it when both are
                // visible.
                footerView = createTopicActionsView(PaidFeatureType.CAROUSEL_REVERT, popupInfo.user, features)
                contentView.addView(footerView)

                popupView = if (isMultichoice) {
                    createMultichoicePopup(profile, features, popupInfo, isOnboarding, scenario)
                } else {
                    createSimplePopup(profile, features, popupInfo, isOnboarding, scenario)
                }
                contentView.addView(popupView)
            }

            is FeatureData.CarouselSwipe -> {
                footerView = createTopicActionsView(PaidFeatureType.CAROUSEL_SWIPE, popupInfo.user, features)
                contentView.addView(footerView)

                popupView = if (isMultichoice) {
                    createMultichoicePopup(profile, features, popupInfo, isOnboarding, scenario)
                } else {
                    createSimplePopup(profile, features, popupInfo, isOnboarding, scenario)
                }
                contentView.addView(popupView)
            }

            is FeatureData.TalkRequest -> {
                footerView = createTopicActionsView(PaidFeatureType.TALK_REQUEST, popupInfo.user, features)
                contentView.addView(footerView)

                popupView = if (isMultichoice) {
                    createMultichoicePopup(profile, features, popupInfo, isOnboarding, scenario)
                } else {
                    createSimplePopup(profile, features, popupInfo, isOnboarding, scenario)
                }
                contentView.addView(popupView)
            }

            is FeatureData.NewbieOnboarding -> {
                val newbieOnboardingData = popupInfo.newbieOnboardingData

                // The purpose header is added first, so the footer and the popup draw above it.
                headerView = contentView.inflateChild<View>(R.layout.popup_newbie_onboarding_purpose)
                (headerView as NewbieOnboardingPurposePopupView).apply {
                    onPurposeSelected = { purpose -> presenter?.purposePopupOptionSelected(purpose) }
                    bind(newbieOnboardingData)
                }
                contentView.addView(headerView)

                // Without a pre-popup the footer is not created, so footerView stays null and hide
                // animations skip it.
                if (popupInfo.hasPrePopup) {
                    footerView = contentView.inflateChild<View>(R.layout.popup_newbie_onboarding_trial)
                    (footerView as NewbieOnboardingPrePopupView).apply {
                        onPayClick = { presenter?.prePayClicked() }
                        onSkipClick = { presenter?.skipClicked() }

                        bind(newbieOnboardingData, features)
                    }
                    contentView.addView(footerView)
                }

                // These are the same wirings as in createMultichoicePopup and createSimplePopup,
                // but they use the onboarding layouts.
                popupView = when {
                    isMultichoice -> {
                        val view = contentView.inflateChild<View>(R.layout.popup_multichoice_onboarding_subscriptions)
                                as MultichoiceSubscriptionPopupView

                        view.apply {
                            onProductSelected = { presenter?.productSelected(it) }
                            onCloseClick = { presenter?.closeClicked() }
                            bindPopup(profile, features, popupInfo, isOnboarding, scenario, pulseAnimator)
                        }
                    }

                    else -> {
                        (contentView.inflateChild<View>(R.layout.popup_simple_onboarding_subscriptions)
                                as SimpleSubscriptionPopupView).apply {
                            onCloseClick = { presenter?.closeClicked() }
                            bindPopup(profile, features, popupInfo, isOnboarding, scenario, pulseAnimator)
                        }
                    }
                }
                contentView.addView(popupView)
            }

            is FeatureData.Visitors, is FeatureData.ExtendedFilter, is FeatureData.Poll, is FeatureData.LimitedOffer,
            is FeatureData.DeeplinkOffer, is FeatureData.SpecialOffer, is FeatureData.ProfileDecor,
            is FeatureData.HrachikLetter, is FeatureData.ProfileBackground -> {
                // These types have neither a header nor a footer; only the pay popup is added.
                popupView = if (isMultichoice) {
                    createMultichoicePopup(profile, features, popupInfo, isOnboarding, scenario)
                } else {
                    createSimplePopup(profile, features, popupInfo, isOnboarding, scenario)
                }
                contentView.addView(popupView)
            }
        }

        // Onboarding clears contentView's background, unlike all other types.
        if (popupInfo is FeatureData.NewbieOnboarding) {
            contentView.setBackgroundResource(android.R.color.transparent)
        }

        // These are set after the when so that every branch gets them. Pay passes this activity to
        // the presenter, and close replaces the handler set by the factory with the same call.
        popupView.onPayClick = { presenter?.payClicked(this) }
        popupView.onCloseClick = { presenter?.closeClicked() }
    }

    /**
     * Not cancelable, so the dialog closes only through OK, and the presenter always hears of it.
     */
    override fun showBillingUnavailableDialog() {
        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.dialog_billing_unavailable_title)
            setMessage(R.string.dialog_billing_unavailable_message)
            // Pressing OK goes to the presenter; each dialog is kept in alertDialog so onDestroy
            // can dismiss it.
            setPositiveButton(android.R.string.ok) { _, _ -> presenter?.billingUnavailableDialogOkClicked() }
            setCancelable(false)
        }
        // show() returns the dialog, which replaces any earlier one held in alertDialog.
        alertDialog = builder.show()
    }

    /**
     * Shows a message from the presenter; OK goes to the same handler as the payment error dialog.
     */
    fun showErrorDialog(text: String) {
        val builder = AlertDialog.Builder(this).apply {
            setMessage(text)
            setCancelable(false)
            setPositiveButton(android.R.string.ok) { _, _ -> presenter?.errorDialogClickedOk() }
        }
        alertDialog = builder.show()
    }

    /**
     * Unlike showErrorDialog, the message is a fixed resource; OK goes to the same presenter
     * handler.
     */
    fun showPaymentErrorDialog() {
        val builder = AlertDialog.Builder(this).apply {
            setMessage(R.string.dialog_message_process_payment_error)
            setCancelable(false)
            setPositiveButton(android.R.string.ok) { _, _ -> presenter?.errorDialogClickedOk() }
        }
        alertDialog = builder.show()
    }

    /**
     * Only the first visible panel, in header, footer, popup order, slides out; if none is
     * visible, the content fades to full opacity. Both loaders then show at once, without waiting
     * for the animation.
     */
    fun hidePopupAndShowLoader() {
        when {
            headerView?.visibility == View.VISIBLE -> slideOutView(headerView!!, headerOffset, null)
            footerView?.visibility == View.VISIBLE -> slideOutView(footerView!!, footerOffset, null)
            popupView.visibility == View.VISIBLE -> slideOutView(popupView, popupOffset, null)
            else -> fadeInView(contentView, null)
        }
        loaderView.visibility = View.VISIBLE
        loaderProcessingView.visibility = View.VISIBLE
    }

    /**
     * The activity finishes only from the animation's completion, which also runs if that
     * animation is cancelled. When not animated, overridePendingTransition(0, 0) removes the
     * window's closing transition.
     */
    fun hidePopup(animated: Boolean) {
        val animationFinished = {
            finish()
            if (!animated) overridePendingTransition(0, 0)
        }

        when {
            headerView?.visibility == View.VISIBLE -> slideOutView(headerView!!, headerOffset, animationFinished)
            footerView?.visibility == View.VISIBLE -> slideOutView(footerView!!, footerOffset, animationFinished)
            // Closing before init (no local profile) finds no popup yet.
            ::popupView.isInitialized && popupView.visibility == View.VISIBLE ->
                slideOutView(popupView, popupOffset, animationFinished)
            else -> fadeOutView(contentView) {
                finish()
                if (!animated) overridePendingTransition(0, 0)
            }
        }
        // The loader is hidden at once, while the slide or fade is still running.
        loaderView.visibility = View.GONE
    }

    // <editor-fold desc="ISubscriptionPayPopupView">

    /**
     * The presenter passes whether the feature has several products and whether a discount runs;
     * bindPopup takes them as isMultichoice and isOnboarding. The popups are built once; a later
     * init (a reattach) keeps them. All panels stay hidden until a show call slides one in.
     */
    override fun init(profile: Profile, paidFeatures: PaidFeatures, featureData: FeatureData,
                      withPrePopup: Boolean, withPurposePopup: Boolean, action: SubscriptionAction) {
        // After the first init this returns at once, so a second call changes nothing, even with
        // different data.
        if (::popupView.isInitialized) return
        bindPopup(profile, paidFeatures, featureData, withPrePopup, withPurposePopup, action)
        // INVISIBLE rather than GONE; in both cases the show calls' "visibility == VISIBLE" checks
        // treat the panels as hidden until one is slid in.
        listOfNotNull(headerView, footerView, popupView).forEach { it.visibility = View.INVISIBLE }
    }

    override fun setProducts(products: List<FullSubscriptionDetails>, current: FullSubscriptionDetails,
                             discountAvailable: Boolean, error: SubError?) {
        // This needs init to have run first, because popupView is lateinit.
        popupView.setProducts(products, current, discountAvailable, error)
    }

    override fun showPermBanBillingErrorToast() {
        Toast.makeText(this, R.string.toast_billing_error_perm_ban, Toast.LENGTH_SHORT).show()
    }

    /**
     * The content fades in first when it is not fully opaque, else a visible header or footer
     * slides out; then the pay popup slides in and the presenter hears it is shown.
     */
    override fun showPopup() {
        // The presenter hears payPopupShown only when the slide-in ends or is cancelled.
        val slideIn = { slideInView(popupView, popupOffset) { presenter?.payPopupShown() } }
        when {
            contentView.alpha < 1f -> fadeInView(contentView, slideIn)
            headerView?.visibility == View.VISIBLE -> slideOutView(headerView!!, headerOffset, slideIn)
            footerView?.visibility == View.VISIBLE -> slideOutView(footerView!!, footerOffset, slideIn)
            else -> slideIn()
        }
        // The processing loader goes away at once, while the popup is still sliding.
        loaderProcessingView.visibility = View.GONE
    }

    /**
     * The footer is the pre-popup: the trial offer of onboarding or the topic actions.
     */
    override fun showPrePopup() {
        // A popup without a footer, such as onboarding without a pre-popup, shows nothing here and
        // leaves the processing loader as it is.
        val footer = footerView ?: return
        // The completion is empty: the presenter is not told when the pre-popup has appeared.
        val slideIn = { slideInView(footer, footerOffset) {} }
        when {
            contentView.alpha < 1f -> fadeInView(contentView, slideIn)
            headerView?.visibility == View.VISIBLE -> slideOutView(headerView!!, headerOffset, slideIn)
            popupView.visibility == View.VISIBLE -> slideOutView(popupView, popupOffset, slideIn)
            else -> slideIn()
        }
        loaderProcessingView.visibility = View.GONE
    }

    /**
     * The header is the onboarding purpose popup.
     */
    override fun showPurposePopup() {
        // Only onboarding has a header; every other type returns here without doing anything.
        val header = headerView ?: return
        val slideIn = { slideInView(header, headerOffset) {} }
        when {
            contentView.alpha < 1f -> fadeInView(contentView, slideIn)
            footerView?.visibility == View.VISIBLE -> slideOutView(footerView!!, footerOffset, slideIn)
            popupView.visibility == View.VISIBLE -> slideOutView(popupView, popupOffset, slideIn)
            else -> slideIn()
        }
        loaderProcessingView.visibility = View.GONE
    }

    /**
     * A successful close hands RESULT_OK back to the screen that opened the popup.
     */
    override fun dismiss(animated: Boolean) {
        // A close that is not animated sets no result, so the caller gets Android's default
        // RESULT_CANCELED.
        if (animated) setResult(Activity.RESULT_OK)
        hidePopup(animated)
    }

    /**
     * Only the first visible panel slides out (or the content fades in); the processing loader
     * shows while the presenter loads.
     */
    override fun showLoader() {
        // Unlike hidePopupAndShowLoader, this checks whether popupView is initialized, so it can
        // run before init. It also hides loaderView rather than showing it.
        when {
            headerView?.visibility == View.VISIBLE -> slideOutView(headerView!!, headerOffset, null)
            footerView?.visibility == View.VISIBLE -> slideOutView(footerView!!, footerOffset, null)
            ::popupView.isInitialized && popupView.visibility == View.VISIBLE -> slideOutView(popupView, popupOffset, null)
            else -> fadeInView(contentView, null)
        }
        loaderProcessingView.visibility = View.VISIBLE
        loaderView.visibility = View.GONE
    }

    /**
     * Processing and resubscription share one path: the panels give way and both loaders show.
     */
    override fun showProcessing() {
        hidePopupAndShowLoader()
    }

    override fun showError(message: String) {
        showErrorDialog(message)
    }

    override fun showSubTransferDialog(subName: String, payment: Payment) {
        // The message is only the subscription name. The payment is captured for the transfer
        // button, and cancel has its own presenter call.
        alertDialog = AlertDialog.Builder(this)
                .setMessage(subName)
                .setPositiveButton(R.string.sub_transfer_dialog_button) { _, _ -> presenter?.transferSubscription(payment) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> presenter?.transferSubCancelClicked() }
                .setCancelable(false)
                .show()
    }

    override fun showSubTransferSuccessToast() {
        Toast.makeText(this, R.string.sub_transfer_success_toast, Toast.LENGTH_SHORT).show()
    }

    override fun showSubscriptionActiveToast() {
        Toast.makeText(this, R.string.toast_brirelor_plus_subscription_active, Toast.LENGTH_LONG).show()
    }

    /**
     * A bought limit of a consumable feature: carousel revert, carousel swipe or talk request.
     */
    override fun showLimitIncreasedToast() {
        // With any other type, or with no popup bound yet, no toast is shown.
        val message = when (popupModel) {
            is FeatureData.CarouselRevert -> R.string.toast_payment_success_carousel_revert
            is FeatureData.CarouselSwipe -> R.string.toast_payment_success_carousel_swipe
            is FeatureData.TalkRequest -> R.string.toast_payment_success_talk_request
            else -> return
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Resubscribing goes straight to the store: the panels give way to the processing loader.
     */
    override fun showResubscription() {
        hidePopupAndShowLoader()
    }

    override fun showProcessPaymentError() {
        showPaymentErrorDialog()
    }

    // </editor-fold>

    override fun initializePresenter(): ISubscriptionPayPopupPresenter {
        // This assumes the application object is App; the same visitors info goes into every
        // FeatureData.
        val visitorsInfo = (applicationContext as App).visitorsInfo
        // The type and action extras are required: the non-null casts throw when either one is
        // missing.
        val action = intent.getSerializableExtra(ARG_ACTION) as SubscriptionAction
        val popupType = intent.getSerializableExtra(ARG_TYPE) as PopupType

        // The when has no else, so each PopupType must map to a FeatureData here; a type added
        // without a branch fails to compile.
        val data: FeatureData = when (popupType) {
            // Onboarding needs its data extra, and the !! throws without it; the short-onboarding
            // flag defaults to false.
            PopupType.NEWBIE_ONBOARDING -> FeatureData.NewbieOnboarding(
                    visitorsInfo,
                    intent.getParcelableExtra(ARG_NEWBIE_ONBOARDING_DATA)!!,
                    intent.getBooleanExtra(ARG_IS_SHORT_ONBOARDING, false)
            )

            // The carousel and talk-request types need both the user and the topic id, which
            // startForUserPopup always sets.
            PopupType.CAROUSEL_SWIPE -> FeatureData.CarouselSwipe(
                    visitorsInfo,
                    intent.getParcelableExtra(ARG_USER)!!,
                    intent.getStringExtra(ARG_TOPIC_ID)!!
            )

            PopupType.CAROUSEL_REVERT -> FeatureData.CarouselRevert(
                    visitorsInfo,
                    intent.getParcelableExtra(ARG_USER)!!,
                    intent.getStringExtra(ARG_TOPIC_ID)!!
            )

            PopupType.VISITORS -> FeatureData.Visitors(visitorsInfo)

            PopupType.POLLS -> FeatureData.Poll(visitorsInfo)

            PopupType.LIMITED_OFFER -> FeatureData.LimitedOffer(visitorsInfo)

            PopupType.SPECIAL_OFFER -> FeatureData.SpecialOffer(visitorsInfo)

            // The filter type may be absent and is then passed on as null.
            PopupType.EXTENDED_FEED_FILTER -> FeatureData.ExtendedFilter(visitorsInfo,
                    intent.getSerializableExtra(ARG_FILTER_POPUP_TYPE) as FilterType?)

            PopupType.DEEPLINK_OFFERS -> FeatureData.DeeplinkOffer(visitorsInfo)

            PopupType.TALK_REQUEST -> FeatureData.TalkRequest(
                    visitorsInfo,
                    intent.getParcelableExtra(ARG_USER)!!,
                    intent.getStringExtra(ARG_TOPIC_ID)!!
            )

            // Any of the three decor extras may be null, as startForResultProfileDecor allows.
            PopupType.PROFILE_DECOR -> FeatureData.ProfileDecor(visitorsInfo,
                    intent.getStringExtra(ARG_SHAPE_ID),
                    intent.getStringExtra(ARG_BADGE_URL),
                    intent.getStringExtra(ARG_AVATAR_URI))

            // The contract's FeatureData has no AI bot popup; both AI bot types are offered as the
            // deep-link offer popup.
            PopupType.AI_BOT_CHAT -> FeatureData.DeeplinkOffer(visitorsInfo)

            PopupType.AI_BOT_PHOTO -> FeatureData.DeeplinkOffer(visitorsInfo)

            PopupType.FOUNDER_LETTER -> FeatureData.HrachikLetter(visitorsInfo)

            PopupType.CUSTOM_BACKGROUND -> FeatureData.ProfileBackground(visitorsInfo)
        }

        // Every starter in the companion passes a null scenario; only callers of createIntent that
        // pass their own value supply one.
        val scenario = intent.getStringExtra(ARG_SCENARIO)
        // Every call builds a new component and presenter from the intent extras.
        return DaggerMultichoicePayPopupComponent.builder()
                .appComponent(appComponent)
                .multichoicePayPopupModule(MultichoicePayPopupModule(action, data, scenario))
                .build()
                .getPresenter()
    }
}
