package com.brirelor.wakiex.presentation.foundation.extentions

import com.brirelor.wakiex.domain.interactor.UseCase
import com.brirelor.wakiex.presentation.rx.UseCaseSubscriber
import rx.Subscription

/**
 * The callbacks are wrapped in a UseCaseSubscriber. The caller owns the returned Subscription and
 * must unsubscribe it.
 */
fun <T> UseCase<T>.executeBy(
        onNext: (T) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        onUnsubscribe: (() -> Unit)? = null,
        withProgress: Boolean = true,
        retryOnError: Boolean = false
): Subscription = this.execute(UseCaseSubscriber(
        onNext = onNext,
        onError = onError,
        onComplete = onComplete,
        onUnsubscribe = onUnsubscribe,
        withProgress = withProgress,
        retryOnError = retryOnError
))

/**
 * Results and errors are both ignored, and no progress is shown.
 */
fun <T> UseCase<T>.executeSilently() = this.executeBy(
        onNext = {},
        onError = {},
        withProgress = false
)
