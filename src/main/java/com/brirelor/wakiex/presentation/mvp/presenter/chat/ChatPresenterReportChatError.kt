/*
 * No-op (Throwable) -> Unit callback; any error passed in is discarded.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

private object ChatPresenterReportChatError : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {

    }
}
