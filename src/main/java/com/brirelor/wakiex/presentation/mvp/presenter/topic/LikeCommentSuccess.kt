/*
 * Internal singleton implementing (Void?) -> Unit; invoke just yields Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object LikeCommentSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
