/*
 * Backs a poll editor screen: it keeps the question and a mutable list of option texts,
 * re-validates after each edit to toggle the Done button, and returns the trimmed question and
 * non-blank options. On the first attach it registers the screen with navigation, loads the
 * takeoff status and subscribes to paid-feature updates; onDestroy undoes the registration and
 * subscriptions. Each paid-feature update enables or disables the editor, may schedule a delayed
 * pay popup, and refreshes the feature hint and restore banner. The hint, banner, popup and
 * restore methods read the lateinit paidFeatures, which is only assigned in onNewPaidFeatures.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.attachments

import android.util.Base64
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.attachments.EditPollContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The options list is stored without copying, so every edit here changes the caller's list too.
 */
class EditPollPresenter(
    private val localTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
    private val sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val appPreferences: AppPreferences,
    private val navigationManager: INavigationManager,
    private val paidFeaturesManager: IPaidFeaturesManager,
    question: String,
    options: MutableList<String>,
) : MvpPresenter<EditPollContract.IEditPollView>(), EditPollContract.IEditPollPresenter {

    private var firstStart = true
    /**
     * Generated once per presenter and used as both key and name when registering the screen, so
     * onDestroy can remove exactly this entry.
     */
    private val screenKey = StringGenerator(12).nextString()

    private lateinit var takeoffStatus: TakeoffStatus
    private lateinit var paidFeatures: PaidFeatures

    private var question: String = question
    private val options = options

    private val initialQuestion: String = question
    /**
     * A snapshot copy is needed because options is edited in place; comparing against the same
     * list would never detect changes.
     */
    private val initialOptions: List<String> = options.toList()

    private var popupShown = false
    private var restoreBannerShown = false
    private var openPopupSubscription: Subscription? = null
    private var paidFeaturesSubscription: Subscription? = null

    override fun onViewAttached() {
        // Registration and subscriptions run only on the first attach, while view init, validation
        // and the hint and banner refresh repeat on every re-attach.
        if (firstStart) {
            firstStart = false
            navigationManager.addScreen(screenKey, screenKey, "poll_editor")

            // The result is force-unwrapped, so a null takeoff status throws here.
            localTakeoffStatusUseCase.executeBy({ takeoffStatus = it!! })

            val subscription = paidFeaturesManager.observePaidFeatures().subscribe(this::onNewPaidFeatures)
            paidFeaturesSubscription = subscription
        }

        // set attachment state to initial
        val view = view
        if (view != null) {
            view.init(question, options, POLL_QUESTION_MAX_LENGTH, POLL_OPTION_MAX_LENGTH, POLL_MAX_OPTIONS)
        }
        validate()

        showOrHideFeatureHint()
        showOrHideRestoreSubBanner()
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
        paidFeaturesSubscription?.unsubscribe()
        openPopupSubscription?.unsubscribe()
    }

    override fun questionChanged(question: String) {
        this.question = question
        validate()
    }

    override fun optionChanged(position: Int, title: String) {
        // The position comes from the view and is not range-checked here, unlike in
        // deleteOptionClicked.
        this.options[position] = title
        validate()
    }

    override fun deleteOptionClicked(position: Int) {
        // Ignores positions past the end, such as a stale click after the list has already shrunk.
        if (position > this.options.lastIndex) return

        this.options.removeAt(position)

        // remove view
        val view = view
        if (view != null) {
            view.optionRemoved(position)
        }
        validate()
    }

    override fun addOptionClicked() {
        // No validate call is needed here: the new option is blank, so it changes neither the
        // non-blank count nor the length check.
        if (this.options.size >= POLL_MAX_OPTIONS) return

        this.options.add("")

        // insert view
        val view = view
        if (view != null) {
            view.optionInserted(options.lastIndex, true)
        }
    }

    override fun createClicked() {
        if (validate()) {
            // return result
            val view = view
            if (view != null) {
                // For example, options ["  Yes ", "", "No"] are returned as ["Yes", "No"].
                view.returnResult(this.question.trim(), this.options.filter { it.isNotBlank() }.map { it.trim() })
            }
        }
    }

    private fun validate(): Boolean {
        var isValid = true

        // Uses non-short-circuit and, so every check runs. With question "Lunch?" and options
        // ["Pizza", " "], only one option is non-blank, so the result is false. The length checks
        // use the untrimmed text.
        isValid = isValid and       (question.isNotBlank())
        isValid = isValid and       (question.length <= POLL_QUESTION_MAX_LENGTH)
        isValid = isValid and       (options.count { it.isNotBlank() } > 1)
        isValid = isValid and       (options.none { it.length > POLL_OPTION_MAX_LENGTH })

        view?.setDoneEnabled(isValid)

        return isValid
    }

    override fun visitorsPayPopupClosed(isSubscribed: Boolean) {
        // After the pay popup closes, the editor stays open only if polls are now enabled;
        // otherwise the screen finishes.
        if (paidFeatures.polls.status == PaidFeatureStatus.ENABLED) {
            view?.setEnabled(true)
        } else {
            view?.finish()
        }
    }

    override fun onBackPressed() {
        when {
            // An empty editor exits without a prompt. Otherwise any difference from the initial
            // question, or from the initial options element by element, asks for confirmation
            // before leaving.
            question.isBlank() && options.all { it.isBlank() } -> view?.finish()
            question != initialQuestion || options != initialOptions -> view?.showDiscardChangesDialog()
            else -> view?.finish()
        }
    }

    override fun discardChangedClicked() {
        view?.finish()
    }

    override fun featureHintCloseClicked() {
        appPreferences.setFeatureHintShown(FeatureName.POLLS)
        showOrHideFeatureHint()
    }

    override fun restoreSubClicked() {
        val sub = paidFeatures.activeSub
        // The scenario is restore_trial only when an active subscription exists and is a trial.
        // The JSON is stored Base64-encoded in preferences before the popup opens.
        val analyticsParams = """{"promo_channel": "client", "promo_scenario": "${if (sub != null && sub.isTrial) "restore_trial" else "restore"}"}"""
        appPreferences.setDeepLinkAnalyticsParams(String(Base64.encode(analyticsParams.toByteArray(), Base64.DEFAULT)))
        openRestorePopup(SubscriptionAction.RESUBSCRIBE)
    }

    override fun restoreBannerCloseClicked() {
        appPreferences.setRestoreBannerClosed(FeatureName.POLLS)
        showOrHideRestoreSubBanner()
    }

    override fun changePlanClicked() {
        val analyticsParams = """{"promo_channel": "client", "promo_scenario": "restore"}"""
        appPreferences.setDeepLinkAnalyticsParams(String(Base64.encode(analyticsParams.toByteArray(), Base64.DEFAULT)))
        openRestorePopup(SubscriptionAction.CHANGE_PLAN)
    }

    /**
     * Null emissions are dropped, leaving the previous paidFeatures in place.
     */
    private fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        if (paidFeatures == null) return
        this.paidFeatures = paidFeatures

        val view = view
        if (view != null) {
            view.setEnabled(paidFeatures.polls.status == PaidFeatureStatus.ENABLED)
        }

        if (paidFeatures.polls.status != PaidFeatureStatus.ENABLED && !popupShown) {
            // interval with take(1) acts as a one-shot timer that fires 1000 ms later on the
            // computation scheduler and is delivered on the main thread. Several updates before
            // the first popup can each schedule a timer, so openPopup checks popupShown again.
            openPopupSubscription = Observable.interval(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1) // single emission after the delay
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openPopup()
                }
        }

        showOrHideFeatureHint()
        showOrHideRestoreSubBanner()
    }

    private fun openPopup() {
        if (!popupShown) {
            popupShown = true

            val view = view
            if (view != null) {
                // An HTML popup is used only when paidFeatures requests it and the user is not in
                // the HTML_POS_ONBOARDING_ONLY group.
                val isHtml = paidFeatures.isHtmlPopup && takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY).not()
                view.openPollPayPopup(isHtml, SubscriptionAction.SUBSCRIBE)
            }
        }
    }

    private fun openRestorePopup(action: SubscriptionAction) {
        val view = view
        if (view != null) {
            val isHtml = paidFeatures.isHtmlPopup && takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY).not()
            view.openPollPayPopup(isHtml, action)
        }
    }

    private fun showOrHideFeatureHint() {
        val view = view
        if (view != null) {
            // Comparing with == false makes a null activeSub hide the hint. The hint shows only
            // for a subscription that is not cancelled and a hint that has not been dismissed.
            val showHint = paidFeatures.activeSub?.isCancelled == false && appPreferences.isFeatureHintShown(FeatureName.POLLS).not()
            view.showFeatureHint(showHint)
        }
    }

    private fun showOrHideRestoreSubBanner() {
        // banner is shown for a cancelled sub that expires within a week or whose banner was not closed
        val activeSub = paidFeatures.activeSub?.copy()?.takeIf {
            // For example, an expiry 3 days ahead gives 259200 seconds, which is below
            // SECONDS_WEEK, so the banner shows even if it was closed. An already expired
            // subscription gives a negative value.
            val secondsLeft = ((it.expire.toMillis(false) - System.currentTimeMillis()) / 1000).toInt()
            it.isCancelled && (secondsLeft < SECONDS_WEEK || appPreferences.isRestoreBannerClosed(FeatureName.POLLS).not())
        }

        // The open_pre_popup event is sent at most once per presenter, although the banner is
        // refreshed on every call.
        if (activeSub != null && restoreBannerShown.not()) {
            val sub = paidFeatures.activeSub
            sendRestoreSubAnalytics("open_pre_popup", mapOf(
                "promo_channel" to "client",
                "promo_scenario" to (if (sub != null && sub.isTrial) "restore_trial" else "restore"),
            ))
            restoreBannerShown = true
        }

        // The filtered subscription is passed through as is; null is passed when the conditions
        // fail.
        view?.showRestoreSubBanner(activeSub)
    }

    private fun sendRestoreSubAnalytics(paymentAction: String, params: Map<String, String>?) {
        // The scenario key is always present; entries in params with the same key overwrite it.
        val paramsMap = mutableMapOf<String, Any>("scenario" to "polls")
        params?.let { paramsMap.putAll(it) }
        sendAnalyticsUseCase.init("product_payment", "payment_action", paymentAction, paramsMap)
        sendAnalyticsUseCase.executeSilently()
    }

    companion object {
        private const val POLL_QUESTION_MAX_LENGTH = 255
        private const val POLL_OPTION_MAX_LENGTH = 100
        private const val POLL_MAX_OPTIONS = 10
        /**
         * 7 × 24 × 3600 seconds.
         */
        private const val SECONDS_WEEK = 604800
    }
}
