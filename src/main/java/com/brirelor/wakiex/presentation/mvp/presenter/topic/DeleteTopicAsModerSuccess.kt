/*
 * Success-typed function object; invoke ignores its Void? argument and returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object DeleteTopicAsModerSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
