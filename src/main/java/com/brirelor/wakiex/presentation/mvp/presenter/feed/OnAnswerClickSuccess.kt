/*
 * Stateless success handler whose Void argument holds no value, so nothing is done.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object OnAnswerClickSuccess : (Void?) -> Unit {
    override fun invoke(response: Void?) {
        // nothing to do
    }
}
