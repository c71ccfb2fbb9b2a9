/*
 * A no-op (Throwable) -> Unit object; errors given to it produce no output.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object MarkMessageAsOkError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
