/*
 * Drives a phone confirmation screen where a 30-second countdown gates resending, and each resend
 * steps the request type forward and asks for a fresh SMS or call. Timer ticks and the current
 * request type reach the view through updateUi. updateUi also runs when a view attaches, so the
 * view catches up on ticks dropped while it was detached. Each successful request replaces token,
 * which subclasses send when they submit the code. Subclasses decide through
 * getCheckPhoneExistence whether SMS requests ask for an existence check.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBasePhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBasePhoneConfirmationPresenter.PhoneCodeRequestType
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBasePhoneConfirmationView
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class BasePhoneConfirmationPresenter<VIEW : IBasePhoneConfirmationView>(
        private val requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
        private val requestCallByPhoneUseCase: RequestCallByPhoneUseCase,
        private val phone: String,
        protected var token: String
) : BaseConfirmationPresenter<VIEW>(), IBasePhoneConfirmationPresenter<VIEW> {

    private var timerSubscription: Subscription? = null
    /**
     * Starts at SMS_MAIN, so the first resend click already moves to SMS_MAIN's next value.
     */
    private var currentRequestType = IBasePhoneConfirmationPresenter.PhoneCodeRequestType.SMS_MAIN
    /**
     * Milliseconds left before another resend; the 30000 start matches the timer's first emitted
     * value.
     */
    private var timeToNextAttempt = 30000L

    override fun onViewAttached() {
        super.onViewAttached()
        updateUi()
    }

    override fun onFirstStarted() {
        // Started on first start rather than on every attach, so reattaching a view does not reset
        // the countdown.
        startTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    override fun resendCodeClicked() {
        // Advanced before the request is chosen, so the request made matches the type later shown
        // to the view.
        currentRequestType = currentRequestType.next

        when (currentRequestType) {
            PhoneCodeRequestType.CALL_MAIN, PhoneCodeRequestType.CALL_RESERVED -> requestCall()
            PhoneCodeRequestType.SMS_MAIN -> requestCode(false)
            PhoneCodeRequestType.SMS_RESERVED -> requestCode(true)
            else -> Unit
        }

        // Runs after every branch, including the no-request else case and regardless of whether
        // the request later fails, so every click restarts the 30-second wait.
        startTimer()
    }

    private fun requestCode(reserved: Boolean) {
        requestCodeByPhoneUseCase.init(
                phone = phone,
                isCheckExists = getCheckPhoneExistence(),
                isRetry = reserved
        )
        // A successful reply replaces token; errors are swallowed here, so a failed send keeps the
        // old token and shows nothing.
        requestCodeByPhoneUseCase.executeBy(
                onNext = { token = it },
                onError = { }
        )
    }

    private fun requestCall() {
        requestCallByPhoneUseCase.init(phone)
        requestCallByPhoneUseCase.executeBy(
                onNext = { token = it },
                onError = { }
        )
    }

    // Counts down from 30 seconds once per second until the next request is allowed
    private fun startTimer() {
        stopTimer()

        // Tick n maps to 30000 - n*1000: tick 0 gives 30000 and tick 30 gives 0. takeUntil lets
        // the first negative value (-1000 at tick 31) through before completing. Ticks run on the
        // computation scheduler and move to the main thread before touching the view.
        timerSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map { timeCount -> 30000L - (timeCount * 1000) }
                .takeUntil { it < 0 }
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { time ->
                    timeToNextAttempt = time
                    updateUi()
                }
    }

    /**
     * Called at the start of startTimer, so at most one countdown subscription is alive at a time.
     */
    private fun stopTimer() {
        timerSubscription?.unsubscribe()
    }

    private fun updateUi() {
        view?.updateUi(timeToNextAttempt, currentRequestType)
    }

    /**
     * Shows a message only for an ApiErrorException whose apiError carries a non-null message; any
     * other throwable is dropped silently.
     */
    protected fun showErrorToastIfNeeded(ex: Throwable) {
        (ex as? ApiErrorException)?.apiError?.message?.let { view?.showError(it) }
    }

    protected abstract fun getCheckPhoneExistence(): Boolean

}
