/*
 * Shared error callback object that receives a Throwable and ignores it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object NominateTopicError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
