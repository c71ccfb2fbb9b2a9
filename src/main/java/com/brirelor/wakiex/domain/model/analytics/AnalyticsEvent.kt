/*
 * Gathers the analytics event names as string constants, which the compiler inlines wherever they
 * are read. Every value in this object is distinct, so no two constants can be confused once
 * recorded.
 */
package com.brirelor.wakiex.domain.model.analytics

object AnalyticsEvent {

    /**
     * These generic names carry no feature prefix. Names such as open_chat or like_topic are tied
     * to a single action.
     */
    const val OPEN = "open"
    const val FINISH = "finish"
    const val CLICK = "click"
    const val SWIPE_CARD = "swipe_card"
    const val EXPAND_CARD = "expand_card"
    const val COLLAPSE_CARD = "collapse_card"
    const val AGREEMENT = "agreement"
    const val ONBOARDING = "onboarding"
    const val REGISTERED = "registered"
    const val AUTH_BUTTON = "auth_button"
    const val AUTH_TYPE = "auth_type"
    const val POPUP = "popup"
    const val SLIDESHOW = "slideshow"
    const val DISCONNECT_LEAVE_SCREEN = "disconnect_leave_screen"
    const val SEE_ALL = "see_all"
    const val CONNECT_LOSTCALL = "connect_lostcall"
    const val DISCONNECT_BUTTON = "disconnect_button"
    const val OPEN_CHAT = "open_chat"
    const val NOTIFY_SHOWED = "notify_showed"
    const val SELECTED_TOPIC = "selected_topic"
    const val SHOWED = "showed"
    const val USE_ICEBREAKERS = "use_icebreakers"
    const val OPEN_TOPIC_CONTEXT = "open_topic_context"
    const val ADDED_REACTIVE = "added_reactive"
    const val SET_UP_MY_CARD = "set_up_my_card"
    const val OPEN_URL = "open_url"
    const val CLOSE_CAROUSEL = "close_carousel"
    const val OPEN_CAROUSEL = "open_carousel"
    const val LIKE_TOPIC = "like_topic"
    const val SKIP_NOTIFY = "skip_notify"
    const val PAYMENT_ACTION = "payment_action"
    const val CLOSE_ICEBREAKERS = "close_icebreakers"
    const val SHOW_ICEBREAKERS = "show_icebreakers"
    const val ONBOARD_SHOWED = "onboard_showed"
    /**
     * The screen steps are encoded in the strings themselves. Reordering or inserting screens
     * means choosing new strings, because nothing here depends on declaration order.
     */
    const val SCREEN1_BUTTON = "screen1_button"
    const val SCREEN2_ACCEPT = "screen2_accept"
    const val SCREEN2_LINK = "screen2_link"
    const val SCREEN2_SKIP = "screen2_skip"
    const val SCREEN4_BUTTON = "screen4_button"
    /**
     * Strings are recorded as written, so renaming a constant's value breaks continuity with
     * events already sent under the old string.
     */
    const val TAKE_GREEN_SHOWED = "take_green_showed"
    const val RECORD_SKIP_BUTTON_SHOWED = "record_skip_button_showed"
    const val RECORD_SKIPPED = "record_skipped"
    const val FULL_RECORD_PLAYED = "full_record_played"

}
