package com.brirelor.wakiex.presentation.ui.widget.pay

/**
 * The paid topic action a TopicActionsPopupView offers: bringing back a swiped card, swiping on,
 * or sending a talk request.
 */
enum class PaidFeatureType {
    CAROUSEL_REVERT,
    CAROUSEL_SWIPE,
    TALK_REQUEST
}
