/*
 * Holds an id, a required trigger and reactions to three popups, each of which may be null, plus
 * optional fakeStars.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.apprate.AppRateReaction

class SendAppRateReactionParams(
        private val id: String,
        private val likePopupReaction: AppRateReaction?,
        private val ratePopupReaction: AppRateReaction?,
        private val feedbackPopupReaction: AppRateReaction?,
        private val fakeStars: Int?,
        private val trigger: String
)
