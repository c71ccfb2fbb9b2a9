/*
 * Lists popup kinds. Each kind says whether a link may open it and has a lowercase name.
 */
package com.brirelor.wakiex.domain.model.pay

import java.util.Locale

enum class PopupType(val canBeOpenedFromLink: Boolean) {

    CAROUSEL_REVERT(false),
    CAROUSEL_SWIPE(false),
    TALK_REQUEST(false),
    VISITORS(true),
    EXTENDED_FEED_FILTER(true),
    NEWBIE_ONBOARDING(false),
    POLLS(true),
    LIMITED_OFFER(true),
    DEEPLINK_OFFERS(true),
    SPECIAL_OFFER(true),
    PROFILE_DECOR(true),
    AI_BOT_CHAT(true),
    AI_BOT_PHOTO(true),
    FOUNDER_LETTER(true),
    CUSTOM_BACKGROUND(true);

    /**
     * Uses Locale.US so lowercasing does not change with the device locale, for example
     * CAROUSEL_REVERT gives carousel_revert.
     */
    val stringName: String = this.toString().lowercase(Locale.US)

    companion object
}
