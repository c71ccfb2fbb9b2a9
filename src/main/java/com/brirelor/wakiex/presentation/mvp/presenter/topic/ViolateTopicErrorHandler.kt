/*
 * A stateless handler that ignores whatever throwable it is given.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object ViolateTopicErrorHandler : ((Throwable) -> Unit) {

    override fun invoke(throwable: Throwable) = Unit

}
