/*
 * Stateless error callback singleton; invoke returns Unit without using its argument.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object LoadLocalUserMentionsError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
