/*
 * Carries the optional details of a push message as Gson reads them from JSON. Every field is
 * nullable and defaults to null, so any subset may arrive. The talk request id is read from either
 * talk_request_id or request_id. toGiftPromoPopupData turns the gift-related fields into a
 * GiftPromoPopupData.
 */
package com.brirelor.wakiex.domain.model.push

import com.brirelor.wakiex.domain.model.activity.OnAirStage
import com.brirelor.wakiex.domain.model.activity.SettingsCategory
import com.brirelor.wakiex.domain.model.activity.TalkRole
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User

import com.google.gson.annotations.SerializedName

data class PushContent(
        val topicId: String? = null,
        val commentId: String? = null,
        val talkId: String? = null,
        val role: TalkRole? = null,
        val url: String? = null,
        val chatId: String? = null,
        val userId: String? = null,
        val partner: User? = null,
        val topic: Topic? = null,
        val ringTime: Long? = null,
        val clubId: String? = null,
        val contentId: String? = null,
        val category: SettingsCategory? = null,
        val stage: OnAirStage? = null,
        @SerializedName(value = "talk_request_id", alternate = ["request_id"]) val talkRequestId: String? = null,
        val ticketId: String? = null,
        val scenario: String? = null,
        val gift: Gift? = null,
        val button: String? = null,
        val text: String? = null,
        val avatar: String? = null,
        val title: String? = null,
        val author: User? = null,
        val messageId: String? = null,
) {

    /**
     * Throws a NullPointerException when scenario, title, author, button or gift is null, so call
     * it only once those are present; text alone may stay null.
     */
    fun toGiftPromoPopupData() = GiftPromoPopupData(
        scenario!!,
        title!!,
        author!!,
        text,
        button!!,
        gift!!,
    )

}
