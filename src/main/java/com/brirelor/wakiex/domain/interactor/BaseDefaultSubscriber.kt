/*
 * Ignores values and completion, and logs every error together with a stack captured at
 * construction. For API errors, it either asks the subclass to reauthorize or shows the server
 * message as a short toast.
 */
package com.brirelor.wakiex.domain.interactor

import android.content.Context
import android.widget.Toast
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import me.drakeet.support.toast.ToastCompat
import rx.Subscriber
import timber.log.Timber

abstract class BaseDefaultSubscriber<T>(val context: Context?) : Subscriber<T>() {

    companion object {
        private const val LOG_TAG = "DefaultSubscriber"
    }

    /**
     * Created when the subscriber is constructed, so its trace shows where the subscription was
     * set up rather than the worker thread where the error surfaced.
     */
    private val subscribeStackTrace: Exception = Exception()

    override fun onCompleted() {
        // no-op
    }

    override fun onError(ex: Throwable) {
        Timber.tag(LOG_TAG).w(ex, "onError cause ${ex.message}")
        Timber.tag(LOG_TAG).w(subscribeStackTrace, "onError stack trace ")
        handleApiError(ex)
    }

    override fun onNext(t: T) {
        // no-op
    }

    private fun handleApiError(e: Throwable?) {
        if (e is ApiErrorException) {
            val error = e.apiError

            // Invalid auth wins over a message. Without a context, neither branch does anything.
            if (error.isAuthInvalid && context != null) {
                needAuthorization()
            }
            else if (error.message != null && null != context) {
                ToastCompat.makeText(context, error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    protected abstract fun needAuthorization()

}
