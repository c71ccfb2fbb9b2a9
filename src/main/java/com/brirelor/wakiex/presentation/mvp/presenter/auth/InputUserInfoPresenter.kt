/*
 * Drives the user-info step of sign-in by feeding view flags from two sources: takeoff status and
 * paid features. On the first attach it asks once for the locally stored takeoff status, then
 * subscribes to live takeoff updates and to paid features, and registers an empty navigation
 * screen. After a login, the response's status and features go through the same handlers. Then the
 * local profile is loaded to update the support, crash-reporting and analytics users and to send a
 * "registered" event. onDestroy releases both subscriptions and removes the screen under the same
 * key.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.auth.IInputUserInfoContract.IInputUserInfoPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.IInputUserInfoContract.IInputUserInfoView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import rx.Subscription

/**
 * screenKey serves both as the navigation entry added on first attach and removed on destroy, and
 * as the value returned by getScreenKey.
 */
class InputUserInfoPresenter(private val getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
                             private val getLocalProfileUseCase: GetLocalProfileUseCase,
                             private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
                             private val sendAnalyticsUseCase: SendAnalyticsUseCase,
                             private val paidFeaturesManager: IPaidFeaturesManager,
                             private val appPreferences: AppPreferences,
                             private val navigationManager: INavigationManager,
                             private val screenKey: String) : MvpPresenter<IInputUserInfoView>(),
        IInputUserInfoPresenter {

    /**
     * Kept so onDestroy can unsubscribe; it stays null if the view was never attached, which the
     * safe call in onDestroy allows for.
     */
    private var paidFeaturesSubscription: Subscription? = null

    /**
     * Limits setup to the first attach, so later attaches do not stack extra subscriptions or add
     * the screen twice.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            // The local status and the live stream both land in onTakeoffStatusUpdated, so
            // whichever arrives last sets the view flags.
            getLocalTakeoffStatusUseCase.executeBy(::onTakeoffStatusUpdated)
            subscribeToTakeoff()

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe { features ->
                onPaidFeaturesUpdated(features)
            }

            // Paired with removeScreen in onDestroy, using the same key.
            navigationManager.addEmptyScreen(screenKey)
        }
    }

    override fun onDestroy() {
        getTakeoffUpdatesUseCase.unsubscribe()
        paidFeaturesSubscription?.unsubscribe()
        navigationManager.removeScreen(screenKey)
    }

    override fun onLoggedIn(authResponse: AuthResponse, authMethod: String) {
        // Applies the login response directly rather than waiting for the updates stream to
        // deliver it.
        onTakeoffStatusUpdated(authResponse.takeoffStatus)
        onPaidFeaturesUpdated(authResponse.takeoffStatus.paidfeatures)

        // Expects a locally stored profile by the time login completes; a null profile throws at
        // the !! before any user or analytics update runs.
        getLocalProfileUseCase.executeBy({ profile: Profile? ->
            SupportHelper.createUser(profile!!, appPreferences)
            CrashlyticsUtils.updateUser(profile)
            BrirelorAnalytics.logAuthEvent(authResponse.justRegistered, authMethod, profile.id)
            BrirelorAnalytics.updateUser(profile)

            sendRegistrationAnalytics("registered", profile.id)
        })
    }

    private fun sendRegistrationAnalytics(step: String, userId: String?, data: Map<String, String>? = null) {
        // When the preference is off, the use case is neither initialised nor executed.
        if (!appPreferences.shouldSendRegAnalytics()) return

        // init sets the parameters on the injected use case instance, so it must run before
        // executeSilently.
        sendAnalyticsUseCase.init("registration", step, userId, data)
        sendAnalyticsUseCase.executeSilently()
    }

    // Resubscribes whenever the takeoff updates stream fails
    private fun subscribeToTakeoff() {
        getTakeoffUpdatesUseCase.executeBy(::onTakeoffStatusUpdated, { subscribeToTakeoff() })
    }

    private fun onPaidFeaturesUpdated(features: PaidFeatures?) {
        // A null value is ignored, so the view keeps whatever flag it had before.
        if (features == null) return

        // Example: with status PAYMENT_REQUIRED and the popup not yet shown, the flag is true.
        // Once the preference records it as shown, the flag is false even if payment is still
        // required.
        view?.setShouldShowNewbieOnboardingPopup(
                features.newbieOnboarding.status == PaidFeatureStatus.PAYMENT_REQUIRED &&
                    !appPreferences.wasNewbieOnboardingPayPopupShown()
        )
    }

    private fun onTakeoffStatusUpdated(status: TakeoffStatus?) {
        // As with paid features, a null status leaves the view's current flags untouched.
        if (status == null) return

        view?.setProfileRequiredFields(status.profileRequiredFields)
        // The tutor is shown unless the status includes the SKIP_CALLS_TUTORIAL group. A status in
        // that group yields false.
        view?.setShouldShowTutor(status.containsAbGroup(AbTestGroup.SKIP_CALLS_TUTORIAL).not())
    }

    override fun getScreenKey() = screenKey
}
