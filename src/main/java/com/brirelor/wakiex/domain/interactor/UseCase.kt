package com.brirelor.wakiex.domain.interactor

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.functions.Action1
import rx.subscriptions.Subscriptions
import timber.log.Timber

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * This class represents a execution unit for different use cases (this means any use case
 * in the application should implement this contract).
 */
abstract class UseCase<T> {

    companion object {
        private const val LOG_TAG = "UseCase"
    }

    /**
     * Starts out unsubscribed, so the first execute logs no leak warning and calling unsubscribe
     * before any execute does nothing.
     */
    private var subscription: Subscription = Subscriptions.unsubscribed()

    /**
     * Builds an [Observable] which will be used when executing the current [UseCase].
     */
    protected abstract fun createUseCaseObservableInternal(): Observable<T>

    /**
     * Executes the current use case.
     *
     * @param onNext Function to be called when interaction ([Observable]) emits an element
     */
    fun execute(onNext: Action1<T>): Subscription {
        Timber.tag(LOG_TAG).d("Executing usecase: ${javaClass.simpleName}")
        // Only one subscription is tracked. An active previous one is only logged and then
        // overwritten, so callers must dispose of it themselves.
        if (!subscription.isUnsubscribed) {
            Timber.tag(LOG_TAG).w("Usecase: ${javaClass.simpleName}, execute, previous subscription could be leaked")
        }
        subscription = createObservable().subscribe(onNext)
        return subscription
    }

    /**
     * Executes the current use case.
     *
     * @param useCaseSubscriber The subscriber that will listen to the observable built
     * with [createUseCaseObservableInternal].
     */
    fun execute(useCaseSubscriber: Subscriber<T>): Subscription {
        Timber.tag(LOG_TAG).d("Executing usecase: ${javaClass.simpleName}")
        if (!subscription.isUnsubscribed) {
            Timber.tag(LOG_TAG).w("Usecase: ${javaClass.simpleName}, execute, previous subscription could be leaked")
        }
        subscription = createObservable().subscribe(useCaseSubscriber)
        return subscription
    }

    /**
     * Unsubscribes from current [Subscription].
     */
    fun unsubscribe() {
        // Cancels only the subscription from the latest execute. Earlier ones that were
        // overwritten are not affected.
        subscription.unsubscribe()
    }

    private fun createObservable(): Observable<T> {
        return createUseCaseObservableInternal()
    }
}
