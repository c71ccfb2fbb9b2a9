/*
 * Object passable wherever a (Void?) -> Unit is expected, ignoring the value.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object LikeTopicSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
