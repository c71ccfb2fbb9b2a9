package com.brirelor.wakiex.presentation.foundation.extentions

import com.brirelor.wakiex.domain.interactor.UseCase
import com.brirelor.wakiex.presentation.rx.UseCaseSubscriber
import rx.Subscription
import rx.subscriptions.Subscriptions

/**
 * The callbacks are wrapped in a UseCaseSubscriber. The caller owns the returned Subscription and
 * must unsubscribe it. A call without progress shows no error toast; with handleErrors false an API
 * error gets neither the toast nor the sign-up on an invalid auth. retryOnError is taken as the
 * callers pass it, nothing here retries.
 */
fun <T> UseCase<T>.executeBy(
        onNext: (T) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onCompleted: (() -> Unit)? = null,
        onUnsubscribe: (() -> Unit)? = null,
        withProgress: Boolean = true,
        retryOnError: Boolean = false,
        handleErrors: Boolean = true
): Subscription = this.execute(UseCaseSubscriber(
        nextHandler = onNext,
        errorHandler = onError,
        completedHandler = onCompleted,
        onNeedAuthorizationHandler = null,
        showErrorToast = withProgress && handleErrors,
        handleAuthError = handleErrors
).apply { onUnsubscribe?.let { add(Subscriptions.create { it() }) } })

/**
 * The same call with only onNext, so a trailing lambda is the onNext callback.
 */
fun <T> UseCase<T>.executeBy(onNext: (T) -> Unit): Subscription = this.executeBy(onNext, null)

/**
 * The use case named first, as the feed presenters and the carousel's older callers write it.
 */
fun <T> executeBy(
        useCase: UseCase<T>,
        onSuccess: (T) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        useProgress: Boolean = true,
        showError: Boolean = true
): Subscription = useCase.executeBy(onSuccess, onError, withProgress = useProgress && showError)

/**
 * The same with only onSuccess, so a trailing lambda is the onSuccess callback. Its JVM name differs from the
 * extension form's, which has the same JVM signature.
 */
@JvmName("executeByUseCase")
fun <T> executeBy(useCase: UseCase<T>, onSuccess: (T) -> Unit): Subscription = useCase.executeBy(onSuccess)

/**
 * Results and errors are both ignored, and no progress is shown.
 */
fun <T> UseCase<T>.executeSilently() = this.executeBy(
        onNext = {},
        onError = {},
        withProgress = false
)
