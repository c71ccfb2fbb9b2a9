/*
 * Stateless singleton callback whose nullable Void argument can only be null, so it ignores it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object BanUserSuccess : (Void?) -> Unit {
    override fun invoke(response: Void?) {
        // nothing to do
    }
}
