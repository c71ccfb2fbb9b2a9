/*
 * Runs one of five callbacks against a NoAuthSignUpPresenter, chosen by the kind fixed at
 * construction: store paid features, open the user-info screen from a takeoff status, pass an auth
 * response to the presenter, sign the user out, or save the device-with-phone setting. Kind 1
 * reads the paid features that kind 0 stores, so it opens the screen only after kind 0 has
 * delivered a non-null value; otherwise it finishes the view. Kinds 2 and above cast to non-null
 * types, so a null argument throws there.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.google.android.gms.auth.api.Auth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.SignSettings
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup

import java.io.IOException
import com.brirelor.wakiex.presentation.App

class AuthFlowHandler(
        private val state: NoAuthSignUpPresenter,
        private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Every branch returns Unit, so callers get no useful result from this function.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                state.paidFeatures = p as PaidFeatures?
                Unit
            }
            1 -> {
                val status = p as TakeoffStatus?
                val paidFeatures = state.paidFeatures
                // Both the status and the stored paid features are needed; if either is null, the
                // view is closed instead.
                if (status != null && paidFeatures != null) {
                    // Permission counts as false when there is no view. Free-calls onboarding
                    // needs newbie onboarding to be PAYMENT_REQUIRED and not yet shown. Media
                    // onboarding is on unless the status holds the SKIP_CALLS_TUTORIAL group.
                    state.view?.openInputUserInfo(
                            takeOffFilledFields = status.profileRequiredFields,
                            hasNotificationPermission = state.view?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED } ?: false,
                            freeCallsOnboardingEnabled = paidFeatures.newbieOnboarding.status == PaidFeatureStatus.PAYMENT_REQUIRED && !state.session.isNewbieOnboardingShown(),
                            mediaOnboardingEnabled = !status.containsAbGroup(AbTestGroup.SKIP_CALLS_TUTORIAL)
                    )
                } else {
                    state.view?.finish()
                }
                Unit
            }
            2 -> {
                val response = p as AuthResponse
                state.onAuthSuccess(response, null)
                Unit
            }
            // Sign-out: ends the session and clears user ids, notifications, the session, caches,
            // analytics contexts and the stored token before touching the view.
            3 -> {
                App.appComponent.userSessionController().endSession()
                Analytics.setUserId(null)
                state.settingsStore.notificationManager.cancelAll()
                state.session.clear()
                CacheManager.clearAll()
                FirebaseCrashlytics.getInstance().setUserId("UNDEFINED")
                val tracker = state.analyticsTracker
                tracker.eventContext.clear()
                tracker.userContext.clear()
                state.authRepository.tokenStorage.update(null)
                ChatEventLogger.reset(null)
                AnalyticsHolder.firebaseTracker.setUserId(null)
                val view = state.view
                if (view != null) {
                    // An IOException from deleting the messaging token is swallowed, so Google
                    // sign-out below still runs.
                    try {
                        FirebaseMessaging.getInstance().deleteToken()
                    } catch (iOException: IOException) {
                    }
                    // When the client is connected, sign-out runs now and its status goes to
                    // view.onSignOut. Otherwise only isResultPending is set to true.
                    if (view.googleApiClient.isConnected()) {
                        view.isResultPending = false
                        Auth.GoogleSignInApi.signOut(view.googleApiClient).setResultCallback { status -> view.onSignOut(status) }
                    } else {
                        view.isResultPending = true
                    }
                }
                Unit
            }
            else -> {
                // Reached for any kind other than 0 to 3.
                val settings = p as SignSettings
                val deviceWithPhone = settings.deviceWithPhone
                state.devicesWithPhone = deviceWithPhone
                // Keeps the flag in memory and also saves it under "device_with_phone"; apply()
                // writes asynchronously.
                state.session.prefs.edit().putBoolean("device_with_phone", deviceWithPhone).apply()
                Unit
            }
        }
    }

}
