/*
 * Failure callback singleton; every Throwable given to it is dropped without action.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object OnMarkTopicAsOkClickFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
