/*
 * Presenter base for screens shown before login, which gates every sign-in or sign-up entry behind
 * a terms agreement loaded from a use case. The fields agreementStatus, nextAuthAction and
 * loadAgreementInProgress are shared by the click handlers, loadAgreement and the attach and
 * agreement callbacks. A click made while the status is unknown or not accepted is queued, then
 * run once a load or an acceptance allows it. Social tokens from the view go to the matching login
 * use case, and a success picks either the required-fields screen or the main screen. Analytics
 * events are sent along the way; registration ones only when preferences allow.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import androidx.annotation.CallSuper
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.AgreementStatus
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseNoAuthPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseNoAuthView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

abstract class BaseNoAuthPresenter<VIEW : IBaseNoAuthView>(
        protected val appPreferences: AppPreferences,
        private val loginViaFacebookUseCase: LoginViaFacebookUseCase,
        private val loginViaGoogleUseCase: LoginViaGoogleUseCase,
        private val loginViaAppleUseCase: LoginViaAppleUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getAuthAgreementUseCase: GetAuthAgreementUseCase,
        private val updateAuthAgreementUseCase: UpdateAuthAgreementUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
) : MvpPresenter<VIEW>(), IBaseNoAuthPresenter<VIEW> {

    /**
     * Written only through changeAuthInProgress, so the flag and the view's loader always change
     * together.
     */
    protected var isAuthInProgress: Boolean = false
        private set
    /**
     * Keeps a resume and a click from starting two agreement requests at once; cleared on both
     * success and failure.
     */
    private var loadAgreementInProgress = false
    /**
     * Action waiting for the agreement; set by checkAgreementThenStartFlow and cleared after
     * startAuthFlowByAuthAction runs it.
     */
    private var nextAuthAction: AuthAction? = null
    /**
     * Handed once to the registration screen and then set to null, so a later sign-up does not
     * reuse it.
     */
    private var conferenceCode: String? = null
    private var firstStart = true
    /**
     * Stays null until the first successful load, and loadAgreement uses that null to tell the
     * first result from a refresh.
     */
    protected var agreementStatus: AgreementStatus? = null

    protected enum class AuthAction {
        FB, GOOGLE, APPLE, SIGN_UP, SIGN_IN_W_PHONE, SIGN_IN_W_EMAIL
    }

    @CallSuper
    override fun onViewAttached() {
        // The first attach hands off to onFirstStarted; a later attach with a queued action and a
        // status not known to be accepted shows the dialog again.
        if (firstStart) {
            firstStart = false
            onFirstStarted()
        } else if (nextAuthAction != null){
            if (agreementStatus?.isAccepted != true) {
                showAgreementDialog()
            }
        }
        // Runs on every attach, including the first, whenever the known status is accepted.
        if (agreementStatus?.isAccepted == true) {
            view?.showTermsAndConditions()
        }
    }

    protected abstract fun onFirstStarted()

    /**
     * Each resume refreshes the status; later results replace it quietly without starting any
     * flow.
     */
    override fun onResume() {
        loadAgreement()
    }

    @CallSuper
    override fun onDestroy() {
        getAuthAgreementUseCase.unsubscribe()
    }

    override fun agreementAccepted() {
        //update profile status
        updateAuthAgreementUseCase.init(true)
        // The local copy is marked accepted only if the update succeeds; a failed update is
        // ignored.
        updateAuthAgreementUseCase.executeBy({
            agreementStatus?.isAccepted = true
        }, {

        })

        //start auth flow
        nextAuthAction?.let {
            // The queued action starts right away and does not wait for the update call to finish.
            startAuthFlowByAuthAction(it)
        }

        //send analytics
        sendRegistrationAnalytics("agreement", "accepted")
    }

    override fun agreementDeclined() {
        //update profile status
        updateAuthAgreementUseCase.init(false)
        // A decline leaves nextAuthAction set, so the next attach shows the agreement dialog
        // again.
        updateAuthAgreementUseCase.executeBy({

        }, {

        })

        //send analytics
        sendRegistrationAnalytics("agreement", "declined")
    }

    override fun joinViaFbClicked() {
        checkAgreementThenStartFlow(AuthAction.FB)
    }

    override fun joinViaGoogleClicked() {
        checkAgreementThenStartFlow(AuthAction.GOOGLE)
    }

    override fun joinViaAppleClicked() {
        checkAgreementThenStartFlow(AuthAction.APPLE)
    }

    override fun signUpClicked() {
        checkAgreementThenStartFlow(AuthAction.SIGN_UP)
    }

    override fun loginWPhoneClicked() {
        checkAgreementThenStartFlow(AuthAction.SIGN_IN_W_PHONE)
    }

    override fun loginWEmailClicked() {
        checkAgreementThenStartFlow(AuthAction.SIGN_IN_W_EMAIL)
    }

    override fun fbTokenReceived(token: String) {
        // Turns the loader on first; onSocialAuthSuccess or onSocialAuthFailed handles the result
        // with the method name "facebook".
        changeAuthInProgress(true)

        //call auth fb
        loginViaFacebookUseCase.init(token, appPreferences.defferedDeepLink)
        loginViaFacebookUseCase.executeBy({ profileResponse ->
            onSocialAuthSuccess(profileResponse, "facebook")
        }, { error ->
            onSocialAuthFailed(error)
        }, null, null, false)
    }

    override fun googleTokenReceived(token: String) {
        changeAuthInProgress(true)

        //call auth google
        loginViaGoogleUseCase.init(token, appPreferences.defferedDeepLink)
        loginViaGoogleUseCase.executeBy({ profileResponse ->
            onSocialAuthSuccess(profileResponse, "google")
        }, { error ->
            onSocialAuthFailed(error)
        }, null, null, false)
    }

    override fun appleTokenReceived(authCode: String, name: String?) {
        changeAuthInProgress(true)

        //call auth apple
        loginViaAppleUseCase.init(authCode, name, appPreferences.defferedDeepLink)
        loginViaAppleUseCase.executeBy(
                { authResponse ->
                    onSocialAuthSuccess(authResponse, "apple")
                },
                { error ->
                    onSocialAuthFailed(error)
                },
                null,
                null,
                false
        )
    }

    /**
     * Codes handled: -1 opens main, 1 finishes, 2 opens registration, 3 opens phone login; any
     * other code does nothing.
     */
    override fun inputScreenResultReceived(resultCode: Int) {
        when (resultCode) {
            -1 -> view?.openMainScreen()
            1 -> view?.finish()
            2 -> {
                view?.openRegistrationScreen(conferenceCode)
                conferenceCode = null
            }
            3 -> view?.openLoginWPhoneScreen()
        }
    }

    /**
     * A null message only hides the loader and shows no error.
     */
    override fun socialAuthError(message: String?) {
        changeAuthInProgress(false)
        if (message != null) {
            view?.showError(message)
        }
    }

    protected fun checkAgreementThenStartFlow(authAction: AuthAction) {
        sendLoginTypeAnalytics(authAction)
        sendLoginTypeRegistrationAnalytics(authAction)

        // A click made before the first agreement load finishes is queued. The first successful
        // load then resumes it or asks for agreement.
        val agreementStatus = agreementStatus ?: run {
            nextAuthAction = authAction
            loadAgreement()
            return
        }

        // Accepted means the action runs now; otherwise it is queued and the dialog asks for
        // consent, with agreementAccepted resuming it.
        if (agreementStatus.isAccepted) {
            startAuthFlowByAuthAction(authAction)
        } else {
            nextAuthAction = authAction
            showAgreementDialog()
        }
    }

    private fun loadAgreement() {
        // A second call while a request is running is dropped, and its caller's queued action is
        // served by the first request's result.
        if (loadAgreementInProgress) {
            return
        }

        loadAgreementInProgress = true
        getAuthAgreementUseCase.executeBy({
            loadAgreementInProgress = false

            // After the first load, new results only refresh the stored status and trigger no
            // dialog or flow.
            if (agreementStatus != null) {
                //update without events
                this.agreementStatus = it
            } else {
                //first time status checking
                agreementStatus = it
                // First load: if accepted, show the terms and run any queued click; if not
                // accepted, ask for agreement only when a click is waiting.
                if (it.isAccepted) {
                    view?.showTermsAndConditions()
                    nextAuthAction?.let {
                        startAuthFlowByAuthAction(it)
                    }
                } else if (nextAuthAction != null) {
                    showAgreementDialog()
                }
            }
        }, {
            // The status stays null on failure, so the next click queues again and retries the
            // load.
            loadAgreementInProgress = false
        })
    }

    /**
     * Social actions turn the loader on before the view starts the provider login; screen actions
     * do not touch it.
     */
    private fun startAuthFlowByAuthAction(authState: AuthAction) {
        when (authState) {
            AuthAction.FB -> {
                changeAuthInProgress(true)
                view?.startLoginViaFb()
            }
            AuthAction.GOOGLE -> {
                changeAuthInProgress(true)
                view?.startLoginViaGoogle()
            }
            AuthAction.APPLE -> {
                changeAuthInProgress(true)
                view?.startLoginViaApple()
            }
            AuthAction.SIGN_UP -> {
                view?.openRegistrationScreen(conferenceCode)
                conferenceCode = null
            }
            AuthAction.SIGN_IN_W_PHONE -> {
                view?.openLoginWPhoneScreen()
            }
            AuthAction.SIGN_IN_W_EMAIL -> {
                view?.openLoginWEmailScreen()
            }
        }

        // Cleared after every branch, so a queued action runs at most once.
        nextAuthAction = null
    }

    protected fun changeAuthInProgress(inProgress: Boolean) {
        isAuthInProgress = inProgress
        view?.showLoader(inProgress)
    }

    protected fun onSocialAuthSuccess(
        authResponse: AuthResponse,
        authMethod: String?,
    ) {
        val takeoffStatus = authResponse.takeoffStatus
        val profileRequiredFields = takeoffStatus.profileRequiredFields
        val isPaymentRequired = takeoffStatus.paidfeatures
            ?.newbieOnboarding
            ?.status == PaidFeatureStatus.PAYMENT_REQUIRED
        // True only when the newbie onboarding feature is PAYMENT_REQUIRED and the pay popup has
        // not yet been shown.
        val shouldShowNewbieOnboardingPayPopup = isPaymentRequired && !appPreferences.wasNewbieOnboardingPayPopupShown()

        // create user data
        getLocalProfileUseCase.executeBy({ profile ->
            SupportHelper.createUser(profile!!, appPreferences)
            CrashlyticsUtils.updateUser(profile)
            if (authMethod != null) {
                BrirelorAnalytics.logAuthEvent(authResponse.justRegistered, authMethod, profile.id)
            }
            BrirelorAnalytics.updateUser(profile)
        })

        // check notification permissions for returning users
        val shouldCheckPermissions = view?.checkNotificationPermissions() == false && !authResponse.justRegistered

        // The onboarding call is offered unless the takeoff status contains the
        // SKIP_CALLS_TUTORIAL group.
        val shouldShowOnboardingCall = !takeoffStatus.containsAbGroup(AbTestGroup.SKIP_CALLS_TUTORIAL)

        // if profile is incompleted
        val isProfileIncompleted = !profileRequiredFields.isNullOrEmpty()
                || shouldCheckPermissions
                || shouldShowNewbieOnboardingPayPopup
                || shouldShowOnboardingCall
        // Any one of the four flags opens the required-fields screen. For example, a new user with
        // no required fields, no payment due and no skip group gets only shouldShowOnboardingCall
        // true; with all four flags false the main screen opens.
        if (isProfileIncompleted) {
            view?.openInputRequiredFieldsScreen(
                profileRequiredFields,
                shouldCheckPermissions,
                shouldShowNewbieOnboardingPayPopup,
                shouldShowOnboardingCall
            )
        } else {
            // no problem - go to main activity of Brirelor
            view?.openMainScreen()
        }

        // Send analytics
        sendRegistrationAnalytics("registered", takeoffStatus.userId)
    }

    /**
     * Only an ApiErrorException carrying a message shows an error; any other failure just hides
     * the loader.
     */
    private fun onSocialAuthFailed(error: Throwable) {
        changeAuthInProgress(false)

        if (error is ApiErrorException) {
            error.apiError?.message?.let {
                view?.showError(it)
            }
        }
    }

    /**
     * Same mapping as sendLoginTypeRegistrationAnalytics, but this event goes under "auth" and is
     * sent even when registration analytics are turned off.
     */
    private fun sendLoginTypeAnalytics(authAction: AuthAction) {
        val authType = when (authAction) {
            AuthAction.FB -> "facebook"
            AuthAction.GOOGLE -> "google"
            AuthAction.APPLE -> "apple"
            AuthAction.SIGN_UP -> "phone_registration"
            AuthAction.SIGN_IN_W_PHONE -> "phone_login"
            AuthAction.SIGN_IN_W_EMAIL -> "email_login"
        }

        sendAnalyticsUseCase.init("auth", "auth_button", authType, null)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun sendLoginTypeRegistrationAnalytics(authAction: AuthAction) {
        val authType = when (authAction) {
            AuthAction.FB -> "facebook"
            AuthAction.GOOGLE -> "google"
            AuthAction.APPLE -> "apple"
            AuthAction.SIGN_UP -> "phone_registration"
            AuthAction.SIGN_IN_W_PHONE -> "phone_login"
            AuthAction.SIGN_IN_W_EMAIL -> "email_login"
        }

        sendRegistrationAnalytics("auth_type", authType)
    }

    private fun sendRegistrationAnalytics(
        step: String,
        value: String,
        customParams: Map<String, String>? = null,
    ) {
        // Each registration event, including every agreement step, is skipped when preferences
        // turn it off.
        if (!appPreferences.shouldSendRegAnalytics()) return

        sendAnalyticsUseCase.init("registration", step, value, customParams)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun showAgreementDialog() {
        // The dialog needs termsUrl, so with a null status no dialog appears, though the "showed"
        // event is still sent.
        agreementStatus?.let {
            view?.showAgreementDialog(it.termsUrl)
        }

        sendRegistrationAnalytics("agreement", "showed")
    }
}
