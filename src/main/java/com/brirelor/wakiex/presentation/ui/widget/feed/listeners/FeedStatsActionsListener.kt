/*
 * A single callback for a click on a feed start control.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

interface FeedStatsActionsListener {

    fun onFeedStartClick()

}
