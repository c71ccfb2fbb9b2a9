/*
 * A singleton callback accepting a throwable and returning Unit, with no effect.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object ViolateCommentErrorHandler : ((Throwable) -> Unit) {

    override fun invoke(throwable: Throwable) = Unit

}
