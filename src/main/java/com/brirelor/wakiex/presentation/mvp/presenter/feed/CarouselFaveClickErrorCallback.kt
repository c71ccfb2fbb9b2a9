/*
 * A shared error callback that accepts any Throwable and discards it without action.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

private object CarouselFaveClickErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
