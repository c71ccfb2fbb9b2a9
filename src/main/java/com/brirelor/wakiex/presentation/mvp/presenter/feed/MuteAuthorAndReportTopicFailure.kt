/*
 * Singleton handler of type (Throwable) -> Unit whose body performs no work whatsoever.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object MuteAuthorAndReportTopicFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
