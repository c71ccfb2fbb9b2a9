/*
 * Gathers the analytics category names as string constants; since each is a const val, its literal
 * is inlined at every use site, so a changed value takes effect only where callers are recompiled.
 */
package com.brirelor.wakiex.domain.model.analytics

object AnalyticsCategory {

    const val REGISTRATION = "registration"
    const val SHARE = "share"
    const val AUTH = "auth"
    const val CAROUSEL = "carousel"
    const val CALLS_TUTORIAL = "calls_tutorial"
    const val SUGGESTED_CHATS = "suggested_chats"
    const val FEED_CAROUSEL_PROMO = "feed_carousel_promo"
    const val FEED_CARD_BOILER_POSITION = "feed_card_boiler_position"
    const val PRODUCT_PAYMENT = "product_payment"
    const val USERS_ACTIONS = "users_actions"
    const val CLUB_AIR = "club_air"
    const val ICEBREAKERS = "icebreakers"
    const val AUDIO_CHANNEL = "audio_channel"
    const val GIVER_ONBOARD = "giver_onboard"

}
