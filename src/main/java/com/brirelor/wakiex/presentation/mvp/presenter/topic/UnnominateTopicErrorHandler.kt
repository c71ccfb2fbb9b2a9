/*
 * A singleton callback that receives a throwable and silently ignores it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object UnnominateTopicErrorHandler : ((Throwable) -> Unit) {

    override fun invoke(throwable: Throwable) = Unit

}
