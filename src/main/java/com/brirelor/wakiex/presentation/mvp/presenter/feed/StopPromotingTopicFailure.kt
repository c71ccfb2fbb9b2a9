/*
 * Single shared instance whose invoke accepts a Throwable and does nothing with it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

private object StopPromotingTopicFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
