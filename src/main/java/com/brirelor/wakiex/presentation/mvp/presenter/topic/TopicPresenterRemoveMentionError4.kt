package com.brirelor.wakiex.presentation.mvp.presenter.topic

/**
 * Failures are dropped here, with no view update or retry.
 */
internal object TopicPresenterRemoveMentionError4 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
