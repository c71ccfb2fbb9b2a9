/*
 * A stateless callback that accepts any throwable and discards it without action.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object UnlikeTopicErrorHandler : ((Throwable) -> Unit) {

    override fun invoke(throwable: Throwable) = Unit

}
