/*
 * Serves one of three targets chosen by kind: 0 for AuthByOneTimeTokenActivity, 1 for
 * AuthActivity, and any other value for an ApiClientImpl. On restoreState, each auth activity
 * re-runs a silent sign-in if one was pending. The client variant instead hands a ClientCallback
 * to its worker. onResult acts only for the client variant, retrying or reporting the failure
 * under the client's lock. The notify methods and onErrorCode do nothing.
 */
package unnamed

import android.os.Bundle

import com.brirelor.wakiex.presentation.ui.activity.auth.AuthActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthByOneTimeTokenActivity

@Suppress("UNUSED_PARAMETER")
class ConnectionCallbackDispatcher(private val kind: Int, private val target: Any) : OnConnectionFailedListener, SaveStateListener {

    private fun notifyStarted(value: Int) {}
    private fun notifyStopped(value: Int) {}
    private fun notifyPaused(value: Int) {}

    override fun restoreState(bundle: Bundle?) {
        when (kind) {
            0 -> {
                // target must match kind, or the cast throws ClassCastException.
                val activity = target as AuthByOneTimeTokenActivity
                if (activity.signInStarted) {
                    // Clearing the flag first means a later restore does not start a second silent
                    // sign-in.
                    activity.signInStarted = false
                    val googleApiClient = activity.googleApiClient
                    // The result goes to a SignInResultCallback built with kind 1, whatever this
                    // dispatcher's kind is.
                    SignInCalls.silentSignIn(googleApiClient, googleApiClient.getContext(), false).setResultCallback(
                        SignInResultCallback(
                            activity,
                            kind = 1
                        )
                    )
                }
            }

            1 -> {
                val activity = target as AuthActivity<*, *>
                if (activity.isResultPending) {
                    activity.isResultPending = false
                    val googleApiClient = activity.googleApiClient
                    SignInCalls.silentSignIn(googleApiClient, (googleApiClient as GoogleApiClientImpl).appContext, false)
                        .setResultCallback(ApiConnectionCallback(activity, 0))
                }
            }

            else -> {
                val baseClient = target as ApiClientImpl
                Tasks.checkNotNull(baseClient.connectionHandle)
                val worker = baseClient.worker
                Tasks.checkNotNull(worker)
                worker.execute(ClientCallback(baseClient))
            }
        }
    }

    override fun onResult(result: LoadState2) {
        when (kind) {
            0, 1 -> {
            }

            else -> {
                val baseClient = target as ApiClientImpl
                val lock = baseClient.lock
                val releaseLock = baseClient.lock
                lock.lock()

                try {
                    // Retries only when shouldRetry is set and the result has no resolution;
                    // otherwise the failure goes to onConnectionFailed.
                    if (baseClient.shouldRetry && !result.hasResolution()) {
                        baseClient.resetState()
                        baseClient.connect()
                    } else {
                        baseClient.onConnectionFailed(result)
                    }
                } finally {
                    // Runs in finally, so the lock is released even if connect or
                    // onConnectionFailed throws.
                    releaseLock.unlock()
                }
            }
        }
    }

    override fun onErrorCode(errorCode: Int) {}
}
