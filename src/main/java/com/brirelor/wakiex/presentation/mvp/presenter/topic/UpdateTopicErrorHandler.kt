/*
 * A stateless handler that swallows every throwable passed to it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object UpdateTopicErrorHandler : ((Throwable) -> Unit) {

    override fun invoke(throwable: Throwable) = Unit

}
