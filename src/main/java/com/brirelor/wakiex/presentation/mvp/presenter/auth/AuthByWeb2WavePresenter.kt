/*
 * Logs in a Web2Wave user by the given id the first time the view attaches, after sending two
 * analytics events. On success it passes the local profile to support, crash reporting and
 * analytics, then opens either the required-fields screen or the main screen based on the takeoff
 * status, the notification permission and an A/B group. On failure it opens the no-auth screen and
 * finishes. Results from the required-fields screen come back through inputScreenResultReceived.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import android.app.Activity.RESULT_FIRST_USER
import android.app.Activity.RESULT_OK
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaWeb2WaveUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByWeb2WaveContract.IAuthByWeb2WavePresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByWeb2WaveContract.IAuthByWeb2WaveView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

class AuthByWeb2WavePresenter(
        private val appPreferences: AppPreferences,
        private val loginViaWeb2WaveUseCase: LoginViaWeb2WaveUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val web2WaveUserId: String
) : MvpPresenter<IAuthByWeb2WaveView>(), IAuthByWeb2WavePresenter {

    /**
     * Guards the start-up work, so a later re-attach of the view does not send the analytics or
     * log in again.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            sendLoginTypeAnalytics()
            sendLoginTypeRegistrationAnalytics()
            getAuthToken()
        }
    }

    /**
     * RESULT_OK opens the main screen and RESULT_FIRST_USER closes this one. Any other code, such
     * as a cancel, is ignored and the view stays as it is.
     */
    override fun inputScreenResultReceived(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> {
                view?.openMainScreen()
            }
            RESULT_FIRST_USER -> {
                view?.finish()
            }
        }
    }

    private fun getAuthToken() {
        // The use case is given the user id before it runs.
        loginViaWeb2WaveUseCase.init(web2WaveUserId)
        // Notifications are asked for only when the view reports them as not granted and the
        // account is not newly registered, so a null view means no request. The pay popup needs a
        // PAYMENT_REQUIRED newbie onboarding feature that has not been shown yet. The profile
        // lookup is started without waiting for it, so navigation can happen before the profile
        // reaches support and analytics. The stored Web2Wave id is cleared only on success.
        loginViaWeb2WaveUseCase.executeBy(
                onNext = { authResponse ->
                    val takeoffStatus: TakeoffStatus = authResponse.takeoffStatus

                    val profileRequiredFields: List<ProfileRequiredField>? =
                            takeoffStatus.profileRequiredFields

                    val paidFeatures = takeoffStatus.paidfeatures
                    val newbiesOnboardingPayPopup =
                            paidFeatures?.newbieOnboarding?.status == PaidFeatureStatus.PAYMENT_REQUIRED
                                    && !appPreferences.wasNewbieOnboardingPayPopupShown()

                    getLocalProfileUseCase.executeBy(onNext = { profile ->
                        SupportHelper.createUser(profile!!, appPreferences)
                        CrashlyticsUtils.updateUser(profile)

                        BrirelorAnalytics.logAuthEvent(authResponse.justRegistered, "web2wave", profile.id)
                        BrirelorAnalytics.updateUser(profile)
                    })

                    val requestNotificationsPermission = view?.checkNotificationPermissions() == false
                            && !authResponse.justRegistered
                    val requestCameraPermission = !takeoffStatus.containsAbGroup(AbTestGroup.SKIP_CALLS_TUTORIAL)

                    if (!profileRequiredFields.isNullOrEmpty()
                            || requestNotificationsPermission
                            || newbiesOnboardingPayPopup
                            || requestCameraPermission
                    ) {
                        // Any one condition is enough. For example, with no required fields,
                        // notifications granted and no pay popup, a user outside
                        // SKIP_CALLS_TUTORIAL still lands here just for the camera request.
                        view?.openInputRequiredFieldsScreen(
                                profileRequiredFields,
                                requestNotificationsPermission,
                                newbiesOnboardingPayPopup,
                                requestCameraPermission
                        )
                    } else {
                        view?.openMainScreen()
                    }

                    sendRegistrationAnalytics("registered", takeoffStatus.userId)

                    appPreferences.setWeb2WaveUserId(null)
                },
                onError = {
                    view?.openNoAuthScreen()
                    view?.finish()
                })
    }

    /**
     * Sends an auth event whatever shouldSendRegAnalytics says, unlike the registration events.
     */
    private fun sendLoginTypeAnalytics() {
        sendAnalyticsUseCase.init(
                "auth",
                "auth_button",
                "web2wave",
                null
        )

        sendAnalyticsUseCase.executeSilently()
    }

    private fun sendLoginTypeRegistrationAnalytics() {
        sendRegistrationAnalytics("auth_type", "web2wave")
    }

    /**
     * Returns early when preferences turn registration analytics off. Otherwise it re-initialises
     * the same use case instance that sendLoginTypeAnalytics uses, so each init is followed
     * directly by its own execute.
     */
    private fun sendRegistrationAnalytics(type: String, value: String, map: Map<String, String>? = null) {
        if(appPreferences.shouldSendRegAnalytics().not()) {
            return
        }

        sendAnalyticsUseCase.init("registration", type, value, map)
        sendAnalyticsUseCase.executeSilently()
    }

    override fun onDestroy() {
    }

    companion object

}
