/*
 * Drives the launch screen. On the first attach it starts a profile lookup, subscribes to takeoff
 * updates and asks the view for notification permission. It routes the user once both the
 * permission answer and a takeoff result or error are in. The latest status, the latest error and
 * the no-user flag are shared state read by handleData, which every callback re-runs, so whichever
 * input arrives last triggers navigation.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.mvp.contract.auth.SplashContract.ISplashPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.SplashContract.ISplashView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import timber.log.Timber

class SplashPresenter(
        private val appPreferences: AppPreferences,
        private val navigationManager: INavigationManager,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase
) : MvpPresenter<ISplashView>(), ISplashPresenter {

    /**
     * Guards the one-time startup in onViewAttached, so reattaching the view does not repeat it.
     */
    private var firstStart = true

    private var isPermissionRequested = false

    /**
     * A success clears takeoffError, but an error leaves takeoffStatus in place. Because
     * handleData checks the error first, the most recent error wins until the next success.
     */
    private var takeoffStatus: TakeoffStatus? = null
    private var takeoffError: Throwable? = null
    /**
     * Set by the first profile lookup. When true, a successful takeoff triggers a second lookup
     * that registers the profile with support, Crashlytics and analytics.
     */
    private var wasNoUser = false

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            view?.copyWavAssets()

            getLocalProfileUseCase.executeBy(
                    onNext = { profile: Profile? -> wasNoUser = profile == null }
            )

            subscribeToTakeoffUpdates()

            appPreferences.newbieOnboardingPayPopupShown = false
            appPreferences.setDeepLinkAnalyticsParams(null)
            navigationManager.clear(false)

            view?.requestNotificationPermissionsIfNotRequested()
        }
    }

    override fun notificationPermissionRequested(granted: Boolean, requestedFirstTime: Boolean) {
        // Only a first-time request records the grant result. For example, a later call with
        // requestedFirstTime false leaves notificationBeforeAuthAction unchanged but still
        // unblocks navigation.
        if (requestedFirstTime) {
            appPreferences.notificationBeforeAuthAction = granted
        }
        isPermissionRequested = true
        handleData()
    }

    override fun onDestroy() {
        getTakeoffUpdatesUseCase.unsubscribe()
    }

    private fun subscribeToTakeoffUpdates() {
        // Errors are handled here (handleErrors = false); every result re-runs handleData.
        getTakeoffUpdatesUseCase.executeBy(
                onNext = {
                    Timber.tag("getAuthToken")
                            .e(it.toString())

                    takeoffStatus = it
                    takeoffError = null
                    handleData()
                },
                onError = {
                    Timber.tag("getAuthToken")
                            .e(it)

                    takeoffError = it

                    // Keep listening unless the session is no longer valid
                    if (it !is ApiErrorException || !it.apiError.isAuthInvalid) {
                        // Resubscribes from inside the error callback, so a network error keeps
                        // the updates retrying. An ApiErrorException with isAuthInvalid stops the
                        // loop.
                        subscribeToTakeoffUpdates()
                    }

                    handleData()
                },
                handleErrors = false
        )
    }

    private fun handleData() {
        // Local copies let Kotlin smart-cast the mutable properties to non-null below.
        val takeoffStatus = this.takeoffStatus
        val takeoffError = this.takeoffError

        if (isPermissionRequested && (takeoffStatus != null || takeoffError != null)) {
            appPreferences.setAppHadBeenStarted()

            if (takeoffError != null) {
                val apiException = takeoffError as? ApiErrorException
                val error = apiException?.apiError?.error

                // Only network_error shows the error view. Other errors that are not auth-invalid
                // return without navigating and wait for a later result.
                if (error == "network_error") {
                    view?.showTakeoffError()
                }

                if (apiException?.apiError?.isAuthInvalid == true) {
                    val web2WaveUserId = appPreferences.web2WaveUserId
                    if (web2WaveUserId == null) {
                        view?.openNoAuthScreen(false)
                    } else {
                        view?.openAuthByWeb2WaveScreen(web2WaveUserId)
                    }
                    getTakeoffUpdatesUseCase.unsubscribe()
                }

                return
            }

            if (takeoffStatus == null) {
                return
            }

            appPreferences.web2WaveUserId = null

            val requiredFields = takeoffStatus.profileRequiredFields

            if (wasNoUser) {
                getLocalProfileUseCase.executeBy(onNext = {
                    SupportHelper.createUser(it!!, appPreferences)
                    CrashlyticsUtils.updateUser(it)
                    BrirelorAnalytics.updateUser(it)
                })
            }

            // Missing required profile fields, or a payment-required newbie onboarding whose popup
            // has not been shown, both open the no-auth screen with true. Only when neither
            // applies does the main screen open.
            if (!requiredFields.isNullOrEmpty()) {
                view?.openNoAuthScreen(true)
                return
            }

            val newbieOnboarding = takeoffStatus.paidfeatures?.newbieOnboarding
            if (newbieOnboarding?.status == PaidFeatureStatus.PAYMENT_REQUIRED && !appPreferences.wasNewbieOnboardingPayPopupShown()) {
                view?.openNoAuthScreen(true)
                return
            }

            view?.openMainScreen()
        }
    }

    override fun onResume() {}

}
