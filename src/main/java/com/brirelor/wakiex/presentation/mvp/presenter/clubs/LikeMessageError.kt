/*
 * An empty-bodied Throwable handler; calling it changes no state and produces no output.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object LikeMessageError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
