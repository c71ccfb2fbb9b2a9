/*
 * Stateless object implementing a Throwable callback whose body is left empty.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

private object UnlikeTopicFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
