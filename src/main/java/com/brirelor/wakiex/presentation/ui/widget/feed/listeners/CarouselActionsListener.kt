/*
 * Joins the feed-card callbacks with five carousel callback interfaces, so one implementer handles
 * every action a carousel card raises.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

interface CarouselActionsListener :
        FeedCardActionsListener,
        CarouselTutorActionsListener,
        CarouselBoostCardActionsListener,
        CarouselNoNeedWaitCardActionsListener,
        CarouselCardProfileActionsListener,
        CarouselRequestForGiftActionsListener {
}
