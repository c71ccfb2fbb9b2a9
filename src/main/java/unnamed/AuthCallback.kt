/*
 * Handles the splash screen's sign-in results. On success it caches the profile and tags crash,
 * chat and analytics tracking with the profile id. On error it logs, stores the error on the
 * presenter and, unless the error is a fatal API error, subscribes to session status updates.
 * Those updates loop back into onAuthStatusUpdated and onSignInError. Both of those handlers end
 * by calling navigateNext.
 */
package unnamed

import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException

object AuthCallback {
    fun onSignedIn(presenter: SplashPresenter, profile: Profile) {
        CacheManager.onUserSignedIn(profile, presenter.preferences)
        // Crashlytics gets the literal UNDEFINED when the profile has no id.
        FirebaseCrashlytics.getInstance().setUserId(profile.id ?: "UNDEFINED")
        ChatEventLogger.setUserId(profile.id)
        AnalyticsHolder.firebaseTracker.setUserId(profile.id)
    }

    fun onSignInComplete(presenter: SplashPresenter, profile: Profile?) {
        // A null profile marks that the profile has to be fetched again.
        presenter.needProfileRefresh = profile == null
    }

    fun onSignInError(presenter: SplashPresenter, throwable: Throwable) {
        // Tag the next log entry on every planted log tree
        val tag = LogTag.AuthToken.tag
        Timber.tag(tag).e(throwable)
        presenter.error = throwable
        // Non-API errors and non-fatal API errors both resubscribe, and only a fatal API error
        // skips the new subscription.
        if (throwable !is ApiException ||
            !throwable.error.isFatal()) {
            presenter.subscription = RequestExecutor.n(
                presenter.sessionStore.statusUpdates,
                { authStatus: TakeoffStatus -> AuthCallback.onAuthStatusUpdated(presenter, authStatus) },
                { error: Throwable -> AuthCallback.onSignInError(presenter, error) },
                null,
                false, false, false
            )
        }
        presenter.navigateNext()
    }

    fun onAuthStatusUpdated(presenter: SplashPresenter, authStatus: TakeoffStatus) {
        // Tag the next log entry on every planted log tree
        val tag = LogTag.AuthToken.tag
        Timber.tag(tag).e(authStatus.toString())
        presenter.takeoffStatus = authStatus
        presenter.navigateNext()
    }
}
