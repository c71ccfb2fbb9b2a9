package com.brirelor.wakiex.presentation.mvp.presenter.chat

/**
 * A successful unlike needs no follow-up, so the result is dropped.
 */
private object ChatPresenterUnlikeMessageSuccess : (Void?) -> Unit {

    override fun invoke(v: Void?) {

    }
}
