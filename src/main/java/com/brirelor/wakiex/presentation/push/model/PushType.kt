/*
 * Lists each kind of push the app tells apart and, through Gson's @SerializedName, the wire string
 * each one is read from. Constants without the annotation, such as TEXT, CHAT and ALARM, are
 * matched by their own constant name. Activity kinds share an "activity." prefix and direct-call
 * kinds a "directcall" prefix, while the badge counter uses "push.".
 */
package com.brirelor.wakiex.presentation.push.model

import com.google.gson.annotations.SerializedName

enum class PushType {

    /**
     * There is no annotation, so Gson matches the literal string TEXT.
     */
    TEXT,

    @SerializedName("activity.topic_comment")
    ACTIVITY_TOPIC_COMMENT,

    @SerializedName("activity.topic_comment_quote")
    ACTIVITY_TOPIC_COMMENT_QUOTE,

    @SerializedName("activity.topic_comment_like")
    ACTIVITY_TOPIC_COMMENT_LIKE,

    @SerializedName("activity.topic_like")
    ACTIVITY_TOPIC_LIKE,

    @SerializedName("activity.text")
    ACTIVITY_TEXT,

    @SerializedName("activity.goto_topic")
    ACTIVITY_GOTO_TOPIC,

    @SerializedName("activity.goto_url")
    ACTIVITY_GOTO_URL,

    @SerializedName("activity.user_faved")
    ACTIVITY_USER_FAVED,

    @SerializedName("activity.talk_topic")
    ACTIVITY_TALK_TOPIC,

    @SerializedName("activity.goto_topic_comment")
    ACTIVITY_GOTO_TOPIC_COMMENT,

    @SerializedName("activity.goto_profile")
    ACTIVITY_GOTO_PROFILE,

    @SerializedName("activity.goto_own_profile")
    ACTIVITY_GOTO_OWN_PROFILE,

    @SerializedName("activity.goto_feed_filter")
    ACTIVITY_GOTO_FEED_FILTER,

    @SerializedName("activity.goto_new_topic")
    ACTIVITY_GOTO_NEW_TOPIC,

    @SerializedName("activity.goto_chats")
    ACTIVITY_GOTO_CHATS,

    @SerializedName("activity.goto_activity")
    ACTIVITY_GOTO_ACTIVITY,

    @SerializedName("activity.goto_my_topics")
    ACTIVITY_GOTO_MY_TOPICS,

    @SerializedName("activity.goto_my_faves")
    ACTIVITY_GOTO_MY_FAVES,

    @SerializedName("activity.goto_my_faved")
    ACTIVITY_GOTO_MY_FAVED,

    @SerializedName("activity.goto_settings")
    ACTIVITY_GOTO_SETTINGS,

    @SerializedName("activity.content_violation")
    ACTIVITY_CONTENT_VIOLATION,

    @SerializedName("activity.goto_club")
    ACTIVITY_GOTO_CLUB,

    @SerializedName("activity.goto_club_topics")
    ACTIVITY_GOTO_CLUB_TOPICS,

    /**
     * The wire string is plural while the constant is singular. Only the string matters for
     * parsing, so renaming the constant leaves parsing unchanged, but editing the string does not.
     */
    @SerializedName("activity.goto_club_chats")
    ACTIVITY_GOTO_CLUB_CHAT,

    @SerializedName("activity.club_invite")
    ACTIVITY_CLUB_INVITE,

    /**
     * PushPayload.fromActivityItem also sets this type directly for the on-air notifications it
     * builds locally.
     */
    @SerializedName("activity.on_air")
    ACTIVITY_ON_AIR,

    /**
     * Read from "activity.goto_new_club", not from a string named after creating a club.
     */
    @SerializedName("activity.goto_new_club")
    ACTIVITY_GOTO_CLUB_CREATE,

    @SerializedName("activity.club_type_changed")
    ACTIVITY_CLUB_TYPE_CHANGED,

    @SerializedName("activity.club_left")
    ACTIVITY_CLUB_LEFT,

    @SerializedName("activity.club_request_accepted")
    ACTIVITY_CLUB_REQUEST_ACCEPTED,

    @SerializedName("activity.club_grant_role")
    ACTIVITY_CLUB_GRANT_ROLE,

    @SerializedName("activity.club_requests")
    ACTIVITY_CLUB_REQUESTS,

    /**
     * PushPayload.fromMessage sets this type, and without an annotation its wire string is CHAT.
     */
    CHAT,

    ALARM,

    @SerializedName("directcall")
    DIRECT_CALL,

    @SerializedName("directcall.offline")
    DIRECT_CALL_OFFLINE,

    @SerializedName("directcall.stop")
    DIRECT_CALL_STOP,

    @SerializedName("push.badge_counter")
    BADGE_COUNTER
}
