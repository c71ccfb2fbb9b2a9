package com.brirelor.wakiex.presentation.ui.activity.pay

import androidx.fragment.app.Fragment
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
import androidx.core.view.WindowInsetsCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.helper.NimbusAnimatorImpl
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData.HrachikLetter
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData.ProfileBackground
import com.brirelor.wakiex.presentation.ui.widget.pay.MultichoiceSubscriptionPopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.NewbieOnboardingPrePopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.NewbieOnboardingPurposePopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.PaidFeaturePopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.SimpleSubscriptionPopupView
import com.brirelor.wakiex.presentation.ui.widget.pay.TopicActionsPopupView
import kotlin.math.max
import unnamed.a44
import unnamed.AiBotChatFeature
import unnamed.BaseToolbarActivity
import unnamed.ca
import unnamed.CarouselRevertFeature
import unnamed.CarouselSwipeFeature
import unnamed.ComponentProvider
import unnamed.DeeplinkOfferFeature
import dagger.internal.DoubleCheck
import unnamed.FeatureDataAds
import unnamed.FeatureDataCalls
import unnamed.FeatureDataGifts
import unnamed.FeatureDataLessons
import unnamed.FeatureDataMessages
import unnamed.FeatureDataStats
import unnamed.FeatureDataTopUp
import unnamed.FeatureDataVoice
import unnamed.FilterType
import unnamed.ga
import unnamed.getAppComponent
import unnamed.inflateView
import unnamed.PaidFeaturePopupApi
import unnamed.PopupInfo
import unnamed.PopupInteractor
import unnamed.SubscriptionPayPopupPresenter
import unnamed.TopicActionType
import unnamed.viewProperty

class SubscriptionPayPopupActivity : BaseToolbarActivity<SubscriptionPayPopupPresenter>() {

    companion object {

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

        @JvmStatic
        fun createIntent(context: Context, type: PopupType, action: SubscriptionAction, scenario: String?): Intent =
            Intent(context, SubscriptionPayPopupActivity::class.java)
                .putExtra(ARG_TYPE, type)
                .putExtra(ARG_ACTION, action)
                .putExtra(ARG_SCENARIO, scenario)

        // Carousel and talk-request popups need the user and the topic the popup is about.
        private fun startForUserPopup(fragment: Fragment, requestCode: Int, type: PopupType, action: SubscriptionAction,
                                      user: User, topicId: String) {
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

        fun startForResultLimitedOffer(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                createIntent(fragment.requireContext(), PopupType.LIMITED_OFFER, SubscriptionAction.SUBSCRIBE, null), requestCode)
        }

        fun startForResultSpecialOffer(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                createIntent(fragment.requireContext(), PopupType.SPECIAL_OFFER, SubscriptionAction.SUBSCRIBE, null), requestCode)
        }

        // The decor popup previews the shape, badge and avatar being bought; each may be absent.
        fun startForResultProfileDecor(fragment: Fragment, requestCode: Int, action: SubscriptionAction,
                                       shapeId: String?, badgeUrl: String?, avatarUri: String?) {
            fragment.startActivityForResult(
                createIntent(fragment.requireContext(), PopupType.PROFILE_DECOR, action, null)
                    .putExtra(ARG_SHAPE_ID, shapeId)
                    .putExtra(ARG_BADGE_URL, badgeUrl)
                    .putExtra(ARG_AVATAR_URI, avatarUri),
                requestCode
            )
        }
    }

    val contentView: ViewGroup by viewProperty(R.id.content)
    val loaderView: View by viewProperty(R.id.loader)
    val loaderProcessingView: View by viewProperty(R.id.loader_processing)

    val accelerateInterpolator = AccelerateInterpolator()
    val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Measured once, on first access, and cached. A later change in content or screen size is not
     * reflected. Only read while headerView is visible, so the !! holds.
     */
    val headerOffset: Float by lazy(LazyThreadSafetyMode.NONE) { measureViewHeight(headerView!!) }
    val footerOffset: Float by lazy(LazyThreadSafetyMode.NONE) { measureViewHeight(footerView!!) }
    val popupOffset: Float by lazy(LazyThreadSafetyMode.NONE) { measureViewHeight(popupView) }

    /**
     * Constant true; isFullscreen returns it.
     */
    val showsBackground: Boolean = true
    val pulseAnimator = NimbusAnimatorImpl()

    var headerView: View? = null
    var footerView: View? = null
    lateinit var popupView: PaidFeaturePopupView

    var currentAnimator: ObjectAnimator? = null

    var alertDialog: ga? = null

    var popupModel: PopupInfo? = null

    override fun isFullscreen(): Boolean {
        // showsBackground is always true, so this activity is always fullscreen.
        return showsBackground
    }

    override fun isProfileAllowed(): Boolean {
        return false
    }

    override fun isDialerAllowed(): Boolean {
        return false
    }

    override fun isSurveyAllowed(): Boolean {
        return false
    }

    override fun isConnectivityEnabled() = false

    override fun onApplyInsets(insets: WindowInsetsCompat, height: Float?) {
        // 519 is the inset type mask used for the content padding
        val barsInsets = insets.getInsets(519)
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Bottom padding takes the larger of the bar and keyboard insets, so an open IME lifts the
        // content above it.
        val navBarInset: Int = max(
                barsInsets.bottom,
                imeInsets.bottom
        )
        val topBarInset: Int = barsInsets.top

        contentView.setPadding(contentView.paddingLeft, topBarInset, contentView.paddingRight, navBarInset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_pay_popup)

        supportActionBar?.f()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so a dialog shown by the methods below does not outlive the activity
        // window.
        alertDialog?.dismiss()
        // The same pulseAnimator is handed to every popup via bindPopup, so its pause, resume and
        // release follow this activity's lifecycle.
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
        // via onCloseRequested.
        presenterDelegate.presenter?.onCloseRequested()
    }

    fun measureViewHeight(view: View): Float {
        // Measures the view as if laid out full-screen-width: width is exact (screen width minus
        // side margins), height is capped by contentView's current height. The result includes
        // vertical margins. For example, 1080 px screen, 24 px side margins, 600 px measured, 16
        // px top and bottom margins: width spec 1032, result 632f.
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

        return view.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin.toFloat()
    }

    fun slideInView(view: View, offset: Float, completion: () -> Unit) {
        // Animator.cancel() still fires onAnimationEnd on the old listener, so the cancelled
        // animation's completion (and GONE in slideOutView) still runs, synchronously, before the
        // new animator is assigned.
        currentAnimator?.let {
            currentAnimator = null
            it.cancel()
        }

        val layoutParams = view.layoutParams as? FrameLayout.LayoutParams

        // A vertically centred child already sits (containerHeight - offset) / 2 below the top.
        // That gap is added so the view starts fully below the bottom edge. For example, container
        // 1800, offset 600: 600 + 600 = 1200, putting the view's top at 1800. Other gravities use
        // the bare offset.
        view.translationY = when {
            layoutParams?.gravity?.and(Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL -> {
                offset + (contentView.height - offset) / 2f
            }

            else -> offset
        }
        // Made visible only after translationY is set, so the view never shows at its resting
        // place before sliding.
        view.visibility = View.VISIBLE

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

        // Same end position as the slide-in start, so the view leaves below the bottom edge.
        val value: Float = when {
            layoutParams?.gravity?.and(Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL -> {
                offset + (contentView.height - offset) / 2f
            }

            else -> offset
        }

        currentAnimator = ObjectAnimator.ofFloat(view, "translationY", value).apply {
            duration = 250

            interpolator = accelerateInterpolator

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // GONE marks this view as hidden, so later visibility checks in hidePopup and
                    // hidePopupAndShowLoader skip it.
                    view.visibility = View.GONE
                    currentAnimator = null
                    completion?.invoke()
                }
            })
            start()
        }
    }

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

    fun createMultichoicePopup(profile: Profile, features: PaidFeatures, popupInfo: PopupInfo,
                               isOnboarding: Boolean, scenario: SubscriptionAction): MultichoiceSubscriptionPopupView {
        val view = contentView.inflateView(R.layout.popup_multichoice_subscriptions) as MultichoiceSubscriptionPopupView
        view.onProductSelected = { presenterDelegate.presenter?.onProductSelected(it) }
        view.onCloseClick = { presenterDelegate.presenter?.onCloseRequested() }
        view.bindPopup(profile, features, popupInfo, isOnboarding, scenario, pulseAnimator)

        return view
    }

    fun createSimplePopup(profile: Profile, features: PaidFeatures, popupInfo: PopupInfo,
                          isOnboarding: Boolean, scenario: SubscriptionAction): SimpleSubscriptionPopupView {
        val view = contentView.inflateView(R.layout.popup_simple_subscriptions) as SimpleSubscriptionPopupView
        view.onCloseClick = { presenterDelegate.presenter?.onCloseRequested() }
        view.bindPopup(profile, features, popupInfo, isOnboarding, scenario, pulseAnimator)

        return view
    }

    fun createTopicActionsView(action: TopicActionType, user: User, features: PaidFeatures): View {
        val view = contentView.inflateView(R.layout.popup_topic_actions)
        (view as TopicActionsPopupView).apply {
            // Paid-feature taps go to the same onPayClick as the main popup's pay button.
            onPaidFeatureClick = { presenterDelegate.presenter?.onPayClick() }
            onCloseClick = { presenterDelegate.presenter?.onCloseRequested() }
            bindPaidFeatures(action, user, features)
        }

        return view
    }

    fun bindPopup(profile: Profile, features: PaidFeatures, popupInfo: PopupInfo,
                  isMultichoice: Boolean, isOnboarding: Boolean, scenario: SubscriptionAction) {
        // popupView is lateinit. Every branch below must assign it; a PopupInfo type not listed
        // leaves it uninitialised, and the access after the when throws.
        popupModel = popupInfo

        when (popupInfo) {
            is CarouselRevertFeature -> {
                // The footer is added before the popup, so the popup is drawn above it as the
                // later child.
                footerView = createTopicActionsView(TopicActionType.CAROUSEL_REVERT, popupInfo.user, features)
                contentView.addView(footerView)

                popupView = if (isMultichoice) {
                    createMultichoicePopup(profile, features, popupInfo, isOnboarding, scenario)
                } else {
                    createSimplePopup(profile, features, popupInfo, isOnboarding, scenario)
                }
                contentView.addView(popupView)
            }

            is CarouselSwipeFeature -> {
                footerView = createTopicActionsView(TopicActionType.CAROUSEL_SWIPE, popupInfo.user, features)
                contentView.addView(footerView)

                popupView = if (isMultichoice) {
                    createMultichoicePopup(profile, features, popupInfo, isOnboarding, scenario)
                } else {
                    createSimplePopup(profile, features, popupInfo, isOnboarding, scenario)
                }
                contentView.addView(popupView)
            }

            is FeatureDataLessons -> {
                footerView = createTopicActionsView(TopicActionType.TALK_REQUEST, popupInfo.user, features)
                contentView.addView(footerView)

                popupView = if (isMultichoice) {
                    createMultichoicePopup(profile, features, popupInfo, isOnboarding, scenario)
                } else {
                    createSimplePopup(profile, features, popupInfo, isOnboarding, scenario)
                }
                contentView.addView(popupView)
            }

            is FeatureDataTopUp -> {
                // Only this branch creates headerView. It is always added, and the popup is added
                // last so it is drawn on top.
                val newbieOnboardingData = popupInfo.data

                headerView = contentView.inflateView(R.layout.popup_newbie_onboarding_purpose)
                (headerView as NewbieOnboardingPurposePopupView).apply {
                    onPurposeSelected = { purpose -> presenterDelegate.presenter?.onPurposeSelected(purpose) }
                    bind(newbieOnboardingData)
                }
                contentView.addView(headerView)

                // Without a trial the footer is not created, so footerView stays null and hide
                // animations skip it.
                if (popupInfo.isTrial) {
                    footerView = contentView.inflateView(R.layout.popup_newbie_onboarding_trial)
                    (footerView as NewbieOnboardingPrePopupView).apply {
                        onPayClick = { presenterDelegate.presenter?.onPayClick() }
                        onSkipClick = { presenterDelegate.presenter?.onSkipClick() }

                        bind(newbieOnboardingData, features)
                    }
                    contentView.addView(footerView)
                }

                popupView = when {
                    isMultichoice -> {
                        val view = contentView.inflateView(R.layout.popup_multichoice_onboarding_subscriptions)
                                as MultichoiceSubscriptionPopupView

                        view.apply {
                            onProductSelected = { presenterDelegate.presenter?.onProductSelected(it) }
                            onCloseClick = { presenterDelegate.presenter?.onCloseRequested() }
                            bindPopup(profile, features, popupInfo, isOnboarding, scenario, pulseAnimator)
                        }
                    }

                    else -> {
                        (contentView.inflateView(R.layout.popup_simple_onboarding_subscriptions)
                                as SimpleSubscriptionPopupView).apply {
                            onCloseClick = { presenterDelegate.presenter?.onCloseRequested() }
                            bindPopup(profile, features, popupInfo, isOnboarding, scenario, pulseAnimator)
                        }
                    }
                }
                contentView.addView(popupView)
            }

            is FeatureDataStats, is FeatureDataCalls, is FeatureDataGifts, is FeatureDataAds,
            is DeeplinkOfferFeature, is FeatureDataVoice, is FeatureDataMessages, is AiBotChatFeature,
            is HrachikLetter, is ProfileBackground -> {
                popupView = if (isMultichoice) {
                    createMultichoicePopup(profile, features, popupInfo, isOnboarding, scenario)
                } else {
                    createSimplePopup(profile, features, popupInfo, isOnboarding, scenario)
                }
                contentView.addView(popupView)
            }
        }

        // Onboarding popups drop contentView's background.
        if (popupInfo is FeatureDataTopUp) {
            contentView.setBackgroundResource(android.R.color.transparent)
        }

        // Applied to whichever popup was built. onCloseClick overwrites the callback the create
        // methods already set, with the same target.
        popupView.onPayClick = { presenterDelegate.presenter?.onPayClick() }
        popupView.onCloseClick = { presenterDelegate.presenter?.onCloseRequested() }
    }

    fun showBillingUnavailableDialog() {
        val builder = a44(this).apply {
            z(R.string.dialog_billing_unavailable_title)
            v(R.string.dialog_billing_unavailable_message)
            // Pressing OK closes the activity; each dialog is kept in alertDialog so onDestroy can
            // dismiss it.
            y(android.R.string.ok) { _, _ -> finish() }
            (i as ca).m = false
        }
        alertDialog = builder.o()
    }

    fun showErrorDialog(text: String) {
        val builder = a44(this).apply {
            (i as ca).f = text
            (i as ca).m = false
            y(android.R.string.ok) { _, _ -> finish() }
        }
        alertDialog = builder.o()
    }

    fun showPaymentErrorDialog() {
        val builder = a44(this).apply {
            v(R.string.dialog_message_process_payment_error)
            (i as ca).m = false
            y(android.R.string.ok) { _, _ -> finish() }
        }
        alertDialog = builder.o()
    }

    fun hidePopupAndShowLoader() {
        // Only the first visible view in the order header, footer, popup is animated out; the
        // others stay as they are.
        when {
            headerView?.visibility == View.VISIBLE -> slideOutView(headerView!!, headerOffset, null)
            footerView?.visibility == View.VISIBLE -> slideOutView(footerView!!, footerOffset, null)
            // Reading popupOffset here triggers its one-time measurement if it has not run yet.
            popupView.visibility == View.VISIBLE -> slideOutView(popupView, popupOffset, null)
            else -> fadeInView(contentView, null)
        }
        loaderView.visibility = View.VISIBLE
        loaderProcessingView.visibility = View.VISIBLE
    }

    fun hidePopup(animated: Boolean) {
        // Runs once the slide or fade ends; finish() comes first, then
        // overridePendingTransition(0, 0) suppresses the window exit animation. The in-view slide
        // or fade still plays either way; animated only affects the activity transition.
        val animationFinished = {
            finish()
            if (!animated) overridePendingTransition(0, 0)
        }

        when {
            headerView?.visibility == View.VISIBLE -> slideOutView(headerView!!, headerOffset, animationFinished)
            footerView?.visibility == View.VISIBLE -> slideOutView(footerView!!, footerOffset, animationFinished)
            popupView.visibility == View.VISIBLE -> slideOutView(popupView, popupOffset, animationFinished)
            else -> fadeOutView(contentView) {
                finish()
                if (!animated) overridePendingTransition(0, 0)
            }
        }
        // Only loaderView is hidden here.
        loaderView.visibility = View.GONE
    }

    override fun getPresenterKey(): Any {
        // The activity instance itself is the presenter key, so each instance gets its own
        // presenter.
        return this
    }

    override fun getPresenterHost(): SubscriptionPayPopupPresenter {
        val visitorsInfo = (applicationContext as App).visitorsInfo
        // A missing ARG_ACTION or ARG_TYPE extra makes this cast to a non-null type throw.
        val action = intent.getSerializableExtra(ARG_ACTION) as SubscriptionAction
        val popupType = intent.getSerializableExtra(ARG_TYPE) as PopupType

        // Required extras use !!, so launching with a popup type whose user or topic extra is
        // missing throws here. ARG_FILTER_POPUP_TYPE and the profile-decor extras may be absent
        // and stay null.
        val data: PopupInfo = when (popupType) {
            PopupType.NEWBIE_ONBOARDING -> FeatureDataTopUp(
                    visitorsInfo,
                    intent.getParcelableExtra(ARG_NEWBIE_ONBOARDING_DATA)!!,
                    intent.getBooleanExtra(ARG_IS_SHORT_ONBOARDING, false)
            )

            PopupType.CAROUSEL_SWIPE -> CarouselSwipeFeature(
                    visitorsInfo,
                    intent.getParcelableExtra(ARG_USER)!!,
                    intent.getStringExtra(ARG_TOPIC_ID)!!
            )

            PopupType.CAROUSEL_REVERT -> CarouselRevertFeature(
                    visitorsInfo,
                    intent.getParcelableExtra(ARG_USER)!!,
                    intent.getStringExtra(ARG_TOPIC_ID)!!
            )

            PopupType.VISITORS -> FeatureDataStats(PopupType.VISITORS, visitorsInfo)

            PopupType.POLLS -> FeatureDataGifts(PopupType.POLLS, visitorsInfo)

            PopupType.LIMITED_OFFER -> FeatureDataAds(PopupType.LIMITED_OFFER, visitorsInfo)

            PopupType.SPECIAL_OFFER -> FeatureDataVoice(PopupType.SPECIAL_OFFER, visitorsInfo)

            PopupType.EXTENDED_FEED_FILTER -> FeatureDataCalls(visitorsInfo,
                    intent.getSerializableExtra(ARG_FILTER_POPUP_TYPE) as FilterType?)

            PopupType.DEEPLINK_OFFERS -> DeeplinkOfferFeature(PopupType.DEEPLINK_OFFERS, visitorsInfo)

            PopupType.TALK_REQUEST -> FeatureDataLessons(
                    visitorsInfo,
                    intent.getParcelableExtra(ARG_USER)!!,
                    intent.getStringExtra(ARG_TOPIC_ID)!!
            )

            PopupType.PROFILE_DECOR -> FeatureDataMessages(visitorsInfo,
                    intent.getStringExtra(ARG_SHAPE_ID),
                    intent.getStringExtra(ARG_BADGE_URL),
                    intent.getStringExtra(ARG_AVATAR_URI))

            PopupType.AI_BOT_CHAT -> AiBotChatFeature(visitorsInfo)

            // AI_BOT_PHOTO builds the same AiBotChatFeature as AI_BOT_CHAT.
            PopupType.AI_BOT_PHOTO -> AiBotChatFeature(visitorsInfo)

            PopupType.FOUNDER_LETTER -> HrachikLetter(visitorsInfo)

            PopupType.CUSTOM_BACKGROUND -> ProfileBackground(visitorsInfo)
        }

        val scenario = intent.getStringExtra(ARG_SCENARIO)
        val appComponent = getAppComponent(this)
        val interactor = PopupInteractor(action, data, scenario, 11)

        return DoubleCheck.provider(PaidFeaturePopupApi(
                interactor,
                ComponentProvider(appComponent, 13),
                ComponentProvider(appComponent, 12),
                ComponentProvider(appComponent, 11),
                ComponentProvider(appComponent, 7),
                ComponentProvider(appComponent, 8),
                ComponentProvider(appComponent, 14),
                ComponentProvider(appComponent, 9),
                ComponentProvider(appComponent, 10),
                ComponentProvider(appComponent, 5),
                ComponentProvider(appComponent, 6),
                1
        )).get() as SubscriptionPayPopupPresenter
    }
}
