package com.brirelor.android.model.activity;

import com.google.gson.annotations.SerializedName;

/**
 * Wire names differ from the constant names: GREETING comes as "fb_registration" and VOICEMAIL as
 * "autoresponse".
 */
public enum ActivityEventType {

    /**
     * Somebody greeted user.
     */
    @SerializedName("fb_registration")
    GREETING,

    /**
     * Somebody commented topic.
     */
    @SerializedName("topic_comment")
    TOPIC_COMMENT,

    /**
     * User received a rating.
     */
    @SerializedName("rating")
    RATING,

    /**
     * Voicemail type
     */
    @SerializedName("autoresponse")
    VOICEMAIL
}
