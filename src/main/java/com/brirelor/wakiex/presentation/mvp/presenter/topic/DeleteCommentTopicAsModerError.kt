/*
 * Stateless (Throwable) -> Unit singleton, usable as an error callback, ignoring input.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object DeleteCommentTopicAsModerError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
