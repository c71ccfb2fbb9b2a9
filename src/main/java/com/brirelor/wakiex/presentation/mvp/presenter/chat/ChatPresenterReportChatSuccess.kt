/*
 * No-op (Void?) -> Unit callback; the value it receives, null included, is ignored.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

private object ChatPresenterReportChatSuccess : (Void?) -> Unit {

    override fun invoke(v: Void?) {

    }
}
