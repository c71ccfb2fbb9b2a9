/*
 * Stateless singleton callback that accepts any Throwable and discards it without reacting.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object BanUserFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
