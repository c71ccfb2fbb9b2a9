/*
 * Stateless function object that drops every Throwable it is given, doing nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object DeleteTopicFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
