/*
 * Lists each link type with its key and ordered parameters, and derives from them the checks
 * DeepLinkHelper applies: for a web link, how many path segments are allowed, and for a scheme
 * link, which query parameter names must be present. fromKey turns a key into its type, or null.
 */
package com.brirelor.wakiex.presentation.foundation

/**
 * Kinds of app links that LinkHandlerActivity routes. The key is the host of a "brirelor" scheme
 * link or the first path segment of a web link, matched without regard to case. The order of the
 * parameters decides which of firstId, secondId and extraParam each value fills.
 */
enum class LinkType(val key: String, vararg val parameters: DeepLinkHelper.Parameter) {
    PROFILE("user", DeepLinkHelper.Parameter("id")),
    PRODUCT("product", DeepLinkHelper.Parameter("id"), DeepLinkHelper.Parameter("type", true)),
    CHAT("chat", DeepLinkHelper.Parameter("id"), DeepLinkHelper.Parameter("messageId", true)),
    CLUB("club", DeepLinkHelper.Parameter("id"), DeepLinkHelper.Parameter("tab", true), DeepLinkHelper.Parameter("messageId", true)),
    /**
     * A type with no parameters needs a web link of exactly one segment, the key itself.
     */
    CHATS("chats"),
    HOME("feed"),
    HOME_TOPICS("topics_list"),
    CHATS_CHATS("ready_to_chat"),
    /**
     * The key "profile" opens MORE; a user's profile link uses the key "user" instead.
     */
    MORE("profile"),
    CURRENT("current_screen"),
    NEW_TOPIC("new_topic"),
    TOPIC("topic", DeepLinkHelper.Parameter("id"), DeepLinkHelper.Parameter("commentId", true)),
    /**
     * Reachable by its own key, and also by a TOPIC link that has no commentId.
     */
    TOPIC_WITHOUT_COMMENT("topic_without_comment", DeepLinkHelper.Parameter("id")),
    EDIT_PROFILE("edit_profile"),
    MY_TOPICS("my_topics"),
    SETTINGS("settings", DeepLinkHelper.Parameter("category", true), DeepLinkHelper.Parameter("action", true)),
    CONTACT_SUPPORT("contact_support"),
    PROMO_CODE("enter_promocode", DeepLinkHelper.Parameter("code", true)),
    SUBSCRIPTION("purchase_popup", DeepLinkHelper.Parameter("name", true)),
    TOPUP("topups", DeepLinkHelper.Parameter("name", true)),
    USERACTIONS("useractions"),
    MY_COMPLIMENTS("compliments"),
    QR_TICKET("carousel", DeepLinkHelper.Parameter("user_id", true)),
    FEEDBACK("leave_feedback", DeepLinkHelper.Parameter("board", true)),
    CAROUSEL_SETTINGS("feed_filter"),
    VISITORS("visitors"),
    MY_CARD("mycard"),
    SEND_COMPLIMENT("send_compliment", DeepLinkHelper.Parameter("gift_id"), DeepLinkHelper.Parameter("user_id", true)),
    GIFTS_IN_CHAT_PAY_POPUP("gift_topups"),
    PROFILE_DECOR("customize_profile", DeepLinkHelper.Parameter("name", true));

    /**
     * The key segment counts as one. For example, CLUB has one required and two optional
     * parameters, giving 2..4, so /club/{id} up to /club/{id}/{tab}/{messageId} pass.
     */
    private val minPathSegmentCount = 1 + parameters.count { !it.isOptional }
    private val maxPathSegmentCount = 1 + parameters.size

    fun checkPathSegmentCount(count: Int): Boolean = count in minPathSegmentCount..maxPathSegmentCount

    /**
     * Only the names are checked here. DeepLinkHelper rejects blank required values itself, and
     * extra names are allowed.
     */
    fun checkParameters(parameterNames: Set<String>): Boolean =
            parameterNames.containsAll(parameters.filter { !it.isOptional }.map { it.name })

    companion object {
        // Keys are all distinct, so at most one type matches. A null key matches none and gives
        // null.
        fun fromKey(key: String?): LinkType? = values().firstOrNull { it.key.equals(key, true) }
    }
}
