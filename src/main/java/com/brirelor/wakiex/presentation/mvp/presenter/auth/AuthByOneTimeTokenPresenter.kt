/*
 * Signs the user in from a deep link that carries a one-time token. On first attach it loads the
 * local profile and exchanges the link's "ot" parameter for an auth token. An OK result applies
 * the new token at once, unless a different author is logged in, in which case a switch-user
 * dialog asks first. An INVALID result routes to the no-auth screen, the link handler or the
 * current screen. Applying the token stores the deep link as deferred, logs out the talk session,
 * clears user data, sets the token and calls restartWsConnection, then waits for takeoff updates
 * to pick the main or no-auth screen.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import android.net.Uri
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.data.storage.IMemoryCache
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetAuthTokenByOneTimeTokenUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.OneTimeTokenStatus
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByOneTimeTokenContract.IAuthByOneTimeTokenPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByOneTimeTokenContract.IAuthByOneTimeTokenView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import timber.log.Timber

class AuthByOneTimeTokenPresenter(
        val appPreferences: AppPreferences,
        private val authTokenProvider: AuthTokenProvider,
        private val notificationHelper: NotificationHelper,
        private val memoryCache: IMemoryCache,
        private val talkSessionManager: TalkSessionManager,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getAuthTokenByOneTimeTokenUseCase: GetAuthTokenByOneTimeTokenUseCase,
        private val clearUserDataUseCase: ClearUserDataUseCase,
        private val getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
        private val deepLink: String
) : MvpPresenter<IAuthByOneTimeTokenView>(), IAuthByOneTimeTokenPresenter {

    /**
     * Set only in the OK branch and read by authAsNewUser, so that method must not run before an
     * OK result, or the lateinit access throws.
     */
    private lateinit var newAuthToken: String

    private var profile: Profile? = null

    /**
     * Keeps the profile load and token exchange to one run per presenter rather than one run per
     * re-attach of the view.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy(onNext = {
                profile = it
            })

            getAuthToken()
        }
    }

    override fun onDestroy() {
        getTakeoffUpdatesUseCase.unsubscribe()
    }

    override fun loginAsNewUserOkClicked() {
        authAsNewUser()
    }

    override fun loginAsNewUserCancelClicked() {
        view?.openCurrentScreen()
        view?.finish()
    }

    private fun getAuthToken() {
        // The deep link must carry an "ot" query parameter, otherwise the !! throws before the use
        // case starts.
        getAuthTokenByOneTimeTokenUseCase.init(Uri.parse(deepLink).getQueryParameter("ot")!!)

        getAuthTokenByOneTimeTokenUseCase.executeBy(onNext = {
            Timber.tag("getAuthToken").e("${it.status}, ${authTokenProvider.isLoggedIn()}, $profile")

            when (it.status) {
                OneTimeTokenStatus.OK -> {

                    newAuthToken = it.authToken
                    // With no login or no loaded local profile there is no current account to
                    // compare, so the new token is applied directly.
                    if (!authTokenProvider.isLoggedIn() || profile == null) {

                        authAsNewUser()
                    } else {
                        if (it.author.id != profile?.id) {
                            // A different account is logged in, so the dialog hands the choice to
                            // loginAsNewUserOkClicked or loginAsNewUserCancelClicked.
                            view?.showSwitchUserDialog(profile!!.name!!, it.author.name!!)
                        } else {
                            authAsNewUser()
                        }
                    }
                }

                OneTimeTokenStatus.INVALID -> {
                    if (!authTokenProvider.isLoggedIn() || profile == null) {
                        // The deep link is saved as deferred so it can be handled after the user
                        // signs in by another route.
                        appPreferences.setDefferedDeepLink(deepLink)
                        view?.showOnTimeTokenInvalidError()
                        view?.openNoAuthScreen()
                    } else {
                        // The token is invalid but was issued for the current user, so the link is
                        // handled within the existing session.
                        if (it.author.id == profile?.id) {
                            view?.openLinkHandler(deepLink)
                        } else {
                            view?.showOnTimeTokenInvalidError()
                            view?.openCurrentScreen()
                        }
                        view?.finish()
                    }
                }
            }

        }, onError = {
            view?.finish()
        })
    }

    private fun authAsNewUser() {
        appPreferences.setDefferedDeepLink(deepLink)

        // The old session is torn down and user data cleared before authTokenProvider.set, and the
        // view is told to restart its connection only afterwards.
        talkSessionManager.onLogOut()
        clearUserData()

        authTokenProvider.set(newAuthToken)
        view?.restartWsConnection()

        subscribeToTakeoffUpdates()
    }

    private fun subscribeToTakeoffUpdates() {
        // Each takeoff update reloads the profile to refresh support, crash and analytics user
        // data. Any error other than an ApiErrorException flagged isAuthInvalid resubscribes, and
        // onUnsubscribe opens the no-auth screen.
        getTakeoffUpdatesUseCase.executeBy(onNext = { takeoffStatus ->
            getLocalProfileUseCase.executeBy(onNext = { profile ->
                SupportHelper.createUser(profile!!, appPreferences)
                CrashlyticsUtils.updateUser(profile)
                BrirelorAnalytics.logAuthEvent(isSignUp = false, authMethod = "one_time_token", userId = profile.id)
                BrirelorAnalytics.updateUser(profile)
            })

            val incompleteProfile = !takeoffStatus.profileRequiredFields.isNullOrEmpty() ||
                    takeoffStatus.paidfeatures?.newbieOnboarding?.status == PaidFeatureStatus.PAYMENT_REQUIRED &&
                    !appPreferences.wasNewbieOnboardingPayPopupShown()

            if (incompleteProfile) {
                // && binds before ||, so the profile counts as incomplete when required fields are
                // listed, or when newbie onboarding needs payment and its pay popup has not been
                // shown.
                view?.openNoAuthScreen(incompleteProfile)
            } else {
                view?.openMainScreen()
            }
        }, onError = {
            if (it !is ApiErrorException || !it.apiError.isAuthInvalid) subscribeToTakeoffUpdates()
        }, onUnsubscribe = {
            view?.openNoAuthScreen()
        }, handleErrors = false)
    }

    private fun clearUserData() {
        // Once the use case emits, this logs out of Facebook and resets preferences,
        // notifications, support, crash and analytics users, the memory cache and paid features.
        clearUserDataUseCase.executeBy(onNext = {
            LoginManager.getInstance().logOut()
            AccessToken.setCurrentAccessToken(null)

            notificationHelper.clearAllNotifications()
            appPreferences.clearUserRelated()
            SupportHelper.resetUser()
            CrashlyticsUtils.updateUser(null)
            BrirelorAnalytics.updateUser(null)

            memoryCache.clearCache()
            paidFeaturesManager.reset()

            view?.clearUserData()
        })
    }
}
