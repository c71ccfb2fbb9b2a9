/*
 * A stateless (Void?) -> Unit object whose invoke performs no action.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object RemoveMessageSuccess : (Void?) -> Unit {
    override fun invoke(v: Void?) {}
}
