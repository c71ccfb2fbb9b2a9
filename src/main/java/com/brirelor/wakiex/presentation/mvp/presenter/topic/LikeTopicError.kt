/*
 * Object passable wherever a (Throwable) -> Unit is expected, ignoring the error.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object LikeTopicError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
