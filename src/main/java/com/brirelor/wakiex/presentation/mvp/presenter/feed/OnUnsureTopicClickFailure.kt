/*
 * Stateless failure callback; the received Throwable is neither logged nor rethrown here.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object OnUnsureTopicClickFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
