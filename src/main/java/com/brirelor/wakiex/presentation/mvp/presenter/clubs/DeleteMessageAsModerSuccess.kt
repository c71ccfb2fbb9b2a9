/*
 * A singleton (Void?) -> Unit with an empty body that ignores its argument.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object DeleteMessageAsModerSuccess : (Void?) -> Unit {
    override fun invoke(v: Void?) {}
}
