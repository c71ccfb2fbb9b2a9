/*
 * Single (Void?) -> Unit instance that takes null or Void and returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object DeleteCommentTopicSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
