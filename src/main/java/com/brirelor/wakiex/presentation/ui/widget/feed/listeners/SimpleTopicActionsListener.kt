package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

/**
 * Declares no methods and adds no callbacks to FeedCardActionsListener.
 */
interface SimpleTopicActionsListener
