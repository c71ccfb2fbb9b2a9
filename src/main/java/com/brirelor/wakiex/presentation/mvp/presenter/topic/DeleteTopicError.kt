/*
 * Function object of type (Throwable) -> Unit with an empty-effect invoke.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object DeleteTopicError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
