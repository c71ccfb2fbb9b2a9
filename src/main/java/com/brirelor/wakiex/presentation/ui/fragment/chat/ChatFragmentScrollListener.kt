/*
 * Turns RecyclerView scroll callbacks into an Rx stream of the chat list's visible window. Each
 * scroll emits a VisibleRange built from the fragment's layout manager. It holds the first and
 * last visible positions, plus the first and last completely visible ones.
 */
package com.brirelor.wakiex.presentation.ui.fragment.chat

import androidx.recyclerview.widget.RecyclerView
import rx.Subscriber

internal class ChatFragmentScrollListener(
        private val subscriber: Subscriber<in ChatFragment.VisibleRange>,
        private val fragment: ChatFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Skips emitting once the subscriber has unsubscribed. Positions can be
        // RecyclerView.NO_POSITION (-1) when no item qualifies.
        if (!subscriber.isUnsubscribed) {
            subscriber.onNext(ChatFragment.VisibleRange(
                    fragment.layoutManager.findFirstVisibleItemPosition(),
                    fragment.layoutManager.findFirstCompletelyVisibleItemPosition(),
                    fragment.layoutManager.findLastVisibleItemPosition(),
                    fragment.layoutManager.findLastCompletelyVisibleItemPosition()
            ))
        }
    }
}
