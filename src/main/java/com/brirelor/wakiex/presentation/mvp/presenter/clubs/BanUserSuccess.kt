/*
 * A no-op callback taking a nullable Void, whose argument is ignored.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object BanUserSuccess : (Void?) -> Unit {
    override fun invoke(v: Void?) {}
}
