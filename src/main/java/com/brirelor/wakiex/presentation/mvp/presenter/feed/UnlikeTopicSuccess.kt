/*
 * Stateless success callback taking Void?, which only null can fill; it does nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

private object UnlikeTopicSuccess : (Void?) -> Unit {
    override fun invoke(dummy: Void?) {}
}
