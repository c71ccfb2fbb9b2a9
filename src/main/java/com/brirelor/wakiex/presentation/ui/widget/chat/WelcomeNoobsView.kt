/*
 * Frame layout that can switch itself off for a while. disableTemporary disables the view and
 * starts a one-shot background timer that re-enables it on the main thread. Only one timer
 * subscription is held at a time. It is cancelled on detach, and attaching to a window always
 * re-enables the view.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

class WelcomeNoobsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr : Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var subscription: Subscription = Subscriptions.empty()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        subscription.unsubscribe()
    }

    fun disableTemporary(delayMillis: Long) {
        isEnabled = false

        // Cancelling the earlier timer first means only the latest call decides when the view
        // turns back on.
        subscription.unsubscribe()
        subscription = Observable.interval(delayMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isEnabled = true }
    }
}
