/*
 * Adapts plain lambdas to an RxJava 1 Subscriber and adds logging plus shared API-error handling.
 * onError logs the failure and also the stack captured when the subscriber was built. If an error
 * handler exists, handleApiError runs first and then that handler. Invalid-auth API errors go to
 * needAuthorization, and other API errors that carry a message can show a toast.
 */
package com.brirelor.wakiex.presentation.rx

import android.widget.Toast
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity
import me.drakeet.support.toast.ToastCompat
import rx.Subscriber
import timber.log.Timber

class UseCaseSubscriber<T>(
        private val nextHandler: ((T) -> Unit),
        private val errorHandler: ((Throwable) -> Unit)?,
        private val completedHandler: (() -> Unit)?,
        private val onNeedAuthorizationHandler: (() -> Unit)?,
        private val showErrorToast: Boolean,
        private val handleAuthError: Boolean
) : Subscriber<T>() {

    /**
     * Created at construction, so the second log line shows where the subscriber was made, not
     * just where the error surfaced.
     */
    private val subscribeStackTrace: Exception = Exception()

    override fun onNext(o: T) = nextHandler(o)

    override fun onError(ex: Throwable) {
        Timber.tag("UseCaseSubscriber").w(ex, "onError cause ${ex.message}")
        Timber.tag("UseCaseSubscriber").w(subscribeStackTrace, "onError stack trace ")

        if (errorHandler != null) {
            handleApiError(ex)
            errorHandler.invoke(ex)
        } else {
            // With no error handler the error is rethrown, and no API-error handling or toast
            // happens.
            throw ex
        }
    }

    override fun onCompleted() {
        completedHandler?.invoke()
    }

    private fun needAuthorization() {
        // When handleAuthError is false, invalid-auth errors get no reaction here. Otherwise the
        // caller's handler wins over the default, which calls restartWsConnection and then opens
        // sign-up.
        if (!handleAuthError) return

        val defaultAuthErrorHandler: () -> Unit = {
            App.get().restartWsConnection()
            NoAuthSignUpActivity.start(App.get().applicationContext)
        }

        (onNeedAuthorizationHandler ?: defaultAuthErrorHandler)()
    }

    private fun handleApiError(e: Throwable) {
        if (e is ApiErrorException) {
            val applicationContext = App.get().applicationContext

            val apiError = e.apiError
            if (apiError.isAuthInvalid) {
                needAuthorization()
            } else if (apiError.message != null && showErrorToast) {
                ToastCompat.makeText(applicationContext,
                        apiError.message,
                        Toast.LENGTH_SHORT)
                        .show()
            }
        }
    }

    companion object
}
