/*
 * Stateless (Void?) -> Unit singleton; invoke accepts null and returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object DeleteCommentTopicAsModerSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
