/*
 * Runs the sign-up screen for logged-out users and switches it between a sign-up state and a
 * fast-login state built from saved user tokens. On first start it either opens the
 * required-fields screen, using the local takeoff status and the latest paid features, or clears
 * leftover user data. After that it loads sign settings and picks the initial state. Every state
 * change goes through changeState, which keeps currentState and the view in step, and
 * onViewAttached replays that state. Fast login runs through FastLoginUseCase while the base
 * presenter tracks auth progress, and any failure reloads the token list and picks the state
 * again.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.storage.IMemoryCache
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider
import com.brirelor.wakiex.domain.NetworkSettings
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.FastLoginUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase
import com.brirelor.wakiex.domain.interactor.auth.RemoveSavedTokenUseCase
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetSignSettingsUseCase
import com.brirelor.wakiex.domain.model.SavedUserToken
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignUpContract.INoAuthSignUpPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignUpContract.INoAuthSignUpView
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignUpContract.State
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import rx.Subscription

/**
 * Constructor parameters without val are only passed to BaseNoAuthPresenter, which also provides
 * appPreferences, view, agreementStatus and isAuthInProgress used below.
 */
class NoAuthSignUpPresenter(
    appPreferences: AppPreferences,
    loginViaFacebookUseCase: LoginViaFacebookUseCase,
    loginViaGoogleUseCase: LoginViaGoogleUseCase,
    loginViaAppleUseCase: LoginViaAppleUseCase,
    getLocalProfileUseCase: GetLocalProfileUseCase,
    getAuthAgreementUseCase: GetAuthAgreementUseCase,
    updateAuthAgreementUseCase: UpdateAuthAgreementUseCase,
    sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
    private val getSignSettingsUseCase: GetSignSettingsUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val fastLoginUseCase: FastLoginUseCase,
    private val removeSavedTokenUseCase: RemoveSavedTokenUseCase,
    private val sendDevicePermissionsUseCase: SendDevicePermissionsUseCase,
    private val carousel: Carousel,
    private val networkSettings: NetworkSettings,
    private val notificationHelper: NotificationHelper,
    private val memoryCache: IMemoryCache,
    private val paidFeaturesManager: IPaidFeaturesManager,
    private val navigationManager: INavigationManager,
    private val savedUserTokensProvider: ISavedUserTokensProvider,
) : BaseNoAuthPresenter<INoAuthSignUpView>(
    appPreferences,
    loginViaFacebookUseCase,
    loginViaGoogleUseCase,
    loginViaAppleUseCase,
    getLocalProfileUseCase,
    getAuthAgreementUseCase,
    updateAuthAgreementUseCase,
    sendAnalyticsUseCase
), INoAuthSignUpPresenter {
    /**
     * Set only by changeState; onViewAttached reads it, so a state must have been chosen first or
     * the lateinit read throws.
     */
    private lateinit var currentState: State

    /**
     * Starts from the cached preference and is later replaced by the server sign settings; decides
     * where signUpClicked goes.
     */
    private var deviceWithPhone: Boolean = false
    private var paidFeaturesSubscription: Subscription? = null
    /**
     * Holds the latest emission from paidFeaturesManager and stays null until the first one
     * arrives.
     */
    private var paidFeatures: PaidFeatures? = null
    /**
     * Must be set through setShouldRequestRequiredFields before onFirstStarted, because only that
     * first start reads it.
     */
    private var shouldRequestRequiredFields: Boolean = false

    private lateinit var savedUserTokenList: List<SavedUserToken>

    override fun onFirstStarted() {
        if (shouldRequestRequiredFields) {
            // Track paid features and open the required fields screen using the local takeoff status,
            // then clear the navigation stack
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe { paidFeatures = it }
            executeBy(
                useCase = getLocalTakeoffStatusUseCase,
                onSuccess = { takeoffStatus ->
                    val localPaidFeatures = paidFeatures
                    if (takeoffStatus != null && localPaidFeatures != null) {
                        view?.openInputRequiredFieldsScreen(
                            takeoffStatus.profileRequiredFields,
                            view?.checkNotificationPermissions() == true,
                            localPaidFeatures.newbieOnboarding.status == PaidFeatureStatus.PAYMENT_REQUIRED
                                    && !appPreferences.wasNewbieOnboardingPayPopupShown(),
                            !takeoffStatus.containsAbGroup(AbTestGroup.SKIP_CALLS_TUTORIAL)
                        )
                    } else {
                        view?.finish()
                    }
                }
            )
            // Runs right after the takeoff request starts, without waiting for its result.
            navigationManager.clear(false)
        } else {
            // Without the required-fields flag, any previous session's data is wiped.
            clearUserData()
        }

        // Reading the cached value first gives signUpClicked a usable value before
        // loadSignSettings answers.
        deviceWithPhone = appPreferences.getDeviceWithPhone()
        loadSignSettings()
        // initState reads savedUserTokenList, which only initSavedTokenList assigns, so that list
        // must already be loaded.
        initState()
    }

    override fun onViewAttached() {
        // Reloads tokens before the base attach and before the state is replayed, so the list
        // matches the provider.
        initSavedTokenList()
        super.onViewAttached()
        view?.changeState(currentState)
        // Restores the loader if a reattach happens while an auth request is still running.
        view?.showLoader(isAuthInProgress)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stays null when the required-fields branch never ran.
        paidFeaturesSubscription?.unsubscribe()
    }

    override fun setShouldRequestRequiredFields(shouldRequestRequiredFields: Boolean) {
        this.shouldRequestRequiredFields = shouldRequestRequiredFields
    }

    override fun onSignInClicked() {
        view?.openNoAuthSignInScreen()
    }

    override fun eulaClicked() {
        agreementStatus?.let { view?.openEula(it.termsUrl) }
    }

    override fun onBackPressed() {
        view?.finish()
    }

    override fun onHomeClicked() {
        // With no saved tokens there is no fast-login state, so the click does nothing.
        if (savedUserTokenList.isNotEmpty()) {
            showFastLoginState()
        }
    }

    override fun fastLoginUserSelected(fastLoginUser: SavedUserToken) {
        fastLogin(fastLoginUser.authToken)
        // Switches back to sign-up while the request runs. Fast login is offered there only if
        // isAuthInProgress reports no auth running.
        showSignUpState()
    }

    /**
     * Marks auth as in progress before the request starts. Success is handed to the base
     * onSocialAuthSuccess, and only errors clear the progress flag. showError is false because
     * error messages are shown here.
     */
    private fun fastLogin(token: String) {
        changeAuthInProgress(true)
        fastLoginUseCase.init(token)

        executeBy(
            useCase = fastLoginUseCase,

            onSuccess = { authResponse ->
                onSocialAuthSuccess(authResponse, null)
            },

            onError = { error ->
                changeAuthInProgress(false)

                val apiError = (error as? ApiErrorException)?.apiError
                val errorCode = apiError?.error

                when {
                    // A token rejected with "auth_invalid" is dropped from the provider and a
                    // fixed message is shown. Any other error shows its own message, and an error
                    // with no message shows nothing.
                    errorCode == "auth_invalid" -> {
                        // Token is rejected, remove token and show error
                        savedUserTokensProvider.removeToken(token)
                        view?.run { showError(App.get().getString(R.string.fast_login_error_token_invalid)) }
                    }

                    error.message != null -> {
                        // Show any other error
                        error.message?.let { view?.showError(it) }
                    }
                }

                initSavedTokenList()
                initNonConferenceState()
            },

            useProgress = true,
            showError = false
        )
    }

    override fun removeFastLoginUserSelected(fastLoginUser: SavedUserToken) {
        view?.showRemoveFastLoginDialog(fastLoginUser)
    }

    override fun closeFastLoginClicked() {
        showSignUpState()
    }

    /**
     * Removes the token through the use case and also removes the entry from the provider by
     * userId. It then reloads the list so the state shows the remaining users.
     */
    override fun removeFastLogin(fastLoginUser: SavedUserToken) {
        removeSavedToken(fastLoginUser.authToken)
        savedUserTokensProvider.remove(fastLoginUser.userId)
        initSavedTokenList()
        initNonConferenceState()
    }

    override fun signUpClicked() {
        // Devices flagged as having a phone go straight to the phone login flow instead of the
        // base sign-up.
        if (deviceWithPhone) {
            loginWPhoneClicked()
        } else {
            super.signUpClicked()
        }
    }

    private fun changeState(newState: State) {
        currentState = newState
        view?.changeState(newState)
    }

    private fun showSignUpState() {
        // For example, two saved tokens with no auth running give isBackEnabled true. During a
        // fast-login request it is false, so the user can't go back to the list.
        val isFastLoginEnabled = savedUserTokenList.isNotEmpty() && !isAuthInProgress

        val state = State.SignUp(isBackEnabled = isFastLoginEnabled)

        changeState(state)
    }

    private fun showFastLoginState() {
        val state = State.FastLogin(savedUserTokens = savedUserTokenList)
        changeState(state)
    }

    /**
     * Prefers the fast-login list whenever at least one saved token exists.
     */
    private fun initState() {
        if (savedUserTokenList.isNotEmpty()) {
            showFastLoginState()
        } else {
            showSignUpState()
        }
    }

    /**
     * Makes the same choice as initState and is used after tokens are removed or rejected.
     */
    private fun initNonConferenceState() {
        if (savedUserTokenList.isEmpty()) {
            showSignUpState()
        } else {
            showFastLoginState()
        }
    }

    private fun initSavedTokenList() {
        savedUserTokenList = savedUserTokensProvider.getList()
    }

    private fun loadSignSettings() {
        // On failure nothing changes, so the cached deviceWithPhone value stays in use.
        executeBy(
            useCase = getSignSettingsUseCase,
            onSuccess = { signSettings ->
                deviceWithPhone = signSettings.deviceWithPhone
                appPreferences.setDeviceWithPhone(deviceWithPhone)
            },
            onError = { }
        )
    }

    private fun clearUserData() {
        // Only after the use case succeeds are the Facebook session, notifications, preferences,
        // support and crash-reporting users, the memory cache, paid features and the analytics
        // user reset. The view is told to clear its data last.
        executeBy(
            useCase = clearUserDataUseCase,

            onSuccess = {
                LoginManager.getInstance().logOut()
                AccessToken.setCurrentAccessToken(null)
                notificationHelper.clearAllNotifications()
                appPreferences.clearUserRelated()
                SupportHelper.resetUser()
                CrashlyticsUtils.updateUser(null)
                memoryCache.clearCache()
                paidFeaturesManager.reset()

                BrirelorAnalytics.updateUser(null)

                view?.clearUserData()
            }
        )

        // Runs immediately, without waiting for the clearing use case to finish.
        carousel.deinit()
    }

    private fun removeSavedToken(token: String) {
        // No callbacks are given, so the result of removing the token is not handled here.
        removeSavedTokenUseCase.init(token)
        removeSavedTokenUseCase.executeSilently()
    }
}
