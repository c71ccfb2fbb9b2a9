package com.brirelor.wakiex.domain.model.feed

import unnamed.JsonName

/**
 * SWIPED maps to the JSON value "skipped" and BACKEND_EVENT to "card_removed".
 */
enum class CarouselCardRemovedReason {
    @JsonName("skipped") SWIPED,
    COMPLAINED,
    MODERATED,
    @JsonName("card_removed") BACKEND_EVENT
}
