/*
 * Internal singleton implementing (Throwable) -> Unit; invoke just yields Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object LikeCommentError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
