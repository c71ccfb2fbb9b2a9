/*
 * Error callback object that ignores its Throwable argument and returns immediately.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

private object TopicsWindowChangedFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
