/*
 * Single (Throwable) -> Unit instance that takes an error and returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object DeleteCommentTopicError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
