/*
 * Rx action that reports and shows the green hint through its manager, but only while the fragment
 * has a current notification.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import rx.functions.Action1

internal class FeedGreenHintShowAction(
        private val manager: FeedFragment.GreenHintManager
) : Action1<Long> {

    override fun call(ignored: Long?) {
        if (manager.fragment.currentNotification != null) {
            manager.fragment.presenter?.greenHintShown()
            manager.showInternal()
        }
    }
}
