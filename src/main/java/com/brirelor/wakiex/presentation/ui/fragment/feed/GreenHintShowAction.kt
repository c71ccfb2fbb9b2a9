/*
 * On each tick, if the fragment still has a notification, tells the presenter and then shows the
 * hint through the manager.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import rx.functions.Action1

private class GreenHintShowAction(
        private val manager: DoubleFeedFragment.GreenHintManager
) : Action1<Long> {

    override fun call(tick: Long?) {
        // show only if there is still a notification
        if (manager.fragment.currentNotification != null) {
            manager.fragment.presenter?.greenHintShown()
            manager.showInternal()
        }
    }
}
