/*
 * Error-typed function object whose invoke ignores the throwable and returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object DeleteTopicAsModerError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
