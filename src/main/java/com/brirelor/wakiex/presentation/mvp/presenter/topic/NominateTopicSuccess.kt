/*
 * Shared success callback object that receives a Void? and ignores it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object NominateTopicSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
