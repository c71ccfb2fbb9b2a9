/*
 * Holds an optional Rx subscription and unsubscribes it when cancel is called.
 */
package com.brirelor.wakiex.presentation.ui.widget.games

import rx.Subscription

class MiniGameScheduler {

    private var subscription: Subscription? = null

    fun cancel() {
        subscription?.unsubscribe()
    }

}
