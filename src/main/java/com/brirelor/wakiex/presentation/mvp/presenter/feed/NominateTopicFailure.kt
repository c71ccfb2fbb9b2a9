/*
 * Stateless singleton that swallows the Throwable passed in, producing no output.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object NominateTopicFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
