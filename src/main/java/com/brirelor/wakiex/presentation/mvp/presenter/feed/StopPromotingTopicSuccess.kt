/*
 * Single shared success callback; its Void? parameter can only ever receive null.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

private object StopPromotingTopicSuccess : (Void?) -> Unit {
    override fun invoke(dummy: Void?) {}
}
