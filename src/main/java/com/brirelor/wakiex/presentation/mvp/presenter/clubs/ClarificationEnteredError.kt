/*
 * A stateless singleton callback that receives a Throwable and discards it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object ClarificationEnteredError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
