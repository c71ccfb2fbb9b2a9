/*
 * An empty-bodied handler for a nullable Void, which it always ignores.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object LikeMessageSuccess : (Void?) -> Unit {
    override fun invoke(v: Void?) {}
}
