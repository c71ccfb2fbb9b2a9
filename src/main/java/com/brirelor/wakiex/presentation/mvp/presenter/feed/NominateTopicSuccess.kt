/*
 * Success callback singleton; its nullable Void parameter carries no data and is unused.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object NominateTopicSuccess : (Void?) -> Unit {
    override fun invoke(response: Void?) {
        // nothing to do
    }
}
