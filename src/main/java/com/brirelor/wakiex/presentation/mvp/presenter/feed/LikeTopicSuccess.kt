/*
 * Singleton success callback taking a Void response, always null, and doing nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object LikeTopicSuccess : (Void?) -> Unit {
    override fun invoke(response: Void?) {
        // nothing to do
    }
}
