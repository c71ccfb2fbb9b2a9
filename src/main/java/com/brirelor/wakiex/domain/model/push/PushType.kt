/*
 * Lists the push kinds that a PushPayload type string can name, and Gson maps each wire string to
 * a constant through SerializedName. Constants without the annotation match only their own
 * constant name, such as TEXT or CHAT. Gson's enum adapter reads a string that matches none of
 * them as null.
 */
package com.brirelor.wakiex.domain.model.push

import com.google.gson.annotations.SerializedName

enum class PushType {
    /**
     * This constant has no SerializedName, so the JSON value must be exactly TEXT.
     */
    TEXT,
    @SerializedName(value = "activity.topic_comment") ACTIVITY_TOPIC_COMMENT,
    @SerializedName(value = "activity.topic_comment_quote") ACTIVITY_TOPIC_COMMENT_QUOTE,
    @SerializedName(value = "activity.topic_comment_like") ACTIVITY_TOPIC_COMMENT_LIKE,
    @SerializedName(value = "activity.topic_like") ACTIVITY_TOPIC_LIKE,
    @SerializedName(value = "activity.text") ACTIVITY_TEXT,
    @SerializedName(value = "activity.goto_topic") ACTIVITY_GOTO_TOPIC,
    @SerializedName(value = "activity.goto_url") ACTIVITY_GOTO_URL,
    @SerializedName(value = "activity.user_faved") ACTIVITY_USER_FAVED,
    @SerializedName(value = "activity.talk_topic") ACTIVITY_TALK_TOPIC,
    @SerializedName(value = "activity.goto_topic_comment") ACTIVITY_GOTO_TOPIC_COMMENT,
    @SerializedName(value = "activity.goto_profile") ACTIVITY_GOTO_PROFILE,
    @SerializedName(value = "activity.goto_own_profile") ACTIVITY_GOTO_OWN_PROFILE,
    @SerializedName(value = "activity.goto_feed_filter") ACTIVITY_GOTO_FEED_FILTER,
    @SerializedName(value = "activity.goto_new_topic") ACTIVITY_GOTO_NEW_TOPIC,
    @SerializedName(value = "activity.goto_chats") ACTIVITY_GOTO_CHATS,
    @SerializedName(value = "activity.goto_activity") ACTIVITY_GOTO_ACTIVITY,
    @SerializedName(value = "activity.goto_my_topics") ACTIVITY_GOTO_MY_TOPICS,
    @SerializedName(value = "activity.goto_my_faves") ACTIVITY_GOTO_MY_FAVES,
    @SerializedName(value = "activity.goto_my_faved") ACTIVITY_GOTO_MY_FAVED,
    @SerializedName(value = "activity.goto_settings") ACTIVITY_GOTO_SETTINGS,
    @SerializedName(value = "activity.content_violation") ACTIVITY_CONTENT_VIOLATION,
    @SerializedName(value = "activity.goto_club") ACTIVITY_GOTO_CLUB,
    @SerializedName(value = "activity.goto_club_topics") ACTIVITY_GOTO_CLUB_TOPICS,
    /**
     * The wire string is plural, activity.goto_club_chats, while the constant name ends in CHAT.
     */
    @SerializedName(value = "activity.goto_club_chats") ACTIVITY_GOTO_CLUB_CHAT,
    @SerializedName(value = "activity.club_invite") ACTIVITY_CLUB_INVITE,
    @SerializedName(value = "activity.on_air") ACTIVITY_ON_AIR,
    /**
     * The wire string says new_club, although the constant is named CLUB_CREATE.
     */
    @SerializedName(value = "activity.goto_new_club") ACTIVITY_GOTO_CLUB_CREATE,
    @SerializedName(value = "activity.club_type_changed") ACTIVITY_CLUB_TYPE_CHANGED,
    @SerializedName(value = "activity.club_left") ACTIVITY_CLUB_LEFT,
    @SerializedName(value = "activity.club_request_accepted") ACTIVITY_CLUB_REQUEST_ACCEPTED,
    @SerializedName(value = "activity.club_grant_role") ACTIVITY_CLUB_GRANT_ROLE,
    @SerializedName(value = "activity.club_requests") ACTIVITY_CLUB_REQUESTS,
    @SerializedName(value = "activity.account_deletion") ACTIVITY_ACCOUNT_DELETION,
    @SerializedName(value = "activity.goto_my_feed") ACTIVITY_GOTO_MY_FEED,
    @SerializedName(value = "activity.goto_support_ticket") ACTIVITY_GOTO_SUPPORT_TICKET,
    /**
     * Unlike its neighbours, this constant has no ACTIVITY_ prefix, yet its wire string keeps the
     * activity. prefix.
     */
    @SerializedName(value = "activity.goto_profile_after_instant") GOTO_PROFILE_AFTER_INSTANT,
    @SerializedName(value = "activity.goto_visitors") ACTIVITY_GOTO_VISITORS,
    /**
     * This is the positional form of SerializedName and has the same effect as value = on the
     * other entries.
     */
    @SerializedName("activity.poll") ACTIVITY_POLL,
    @SerializedName("activity.gifts_popup") ACTIVITY_GIFTS_POPUP,
    /**
     * CHAT and ALARM are matched by their bare constant names.
     */
    CHAT,
    ALARM,
    /**
     * The three directcall strings form their own dotted family outside the activity prefix.
     */
    @SerializedName(value = "directcall") DIRECT_CALL,
    @SerializedName(value = "directcall.offline") DIRECT_CALL_OFFLINE,
    @SerializedName(value = "directcall.stop") DIRECT_CALL_STOP,
    /**
     * This one uses the push. prefix rather than activity.
     */
    @SerializedName(value = "push.badge_counter") BADGE_COUNTER,
    /**
     * This and the remaining constants carry no annotation, so the JSON must spell them exactly,
     * in upper case with underscores.
     */
    GOT_5_STAR_RATE,
    TALK_REQUEST,
    TALK_REQUEST_AVAILABLE,
    GOTO_CHAT_MESSAGE
}
