package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import unnamed.EventType
import unnamed.if2

/**
 * Zero-argument function that builds the table pairing each EventType with the TypeToken for its
 * payload. The last two constructor strings name initSupportedTypeMap and give its JVM method
 * descriptor, whose trailing Ljava/util/Map; matches the Map return type of invoke(). If the
 * method is renamed or its return type changes, both strings have to change with it, or the name
 * and descriptor will no longer describe the same method.
 */
internal class SupportedTypeMapReference(
        receiver: Any?
) : if2(0, 0, EventAdapterFactory::class.java, receiver, "initSupportedTypeMap", "initSupportedTypeMap()Ljava/util/Map;"), Function0<Map<EventType, TypeToken<*>>> {

    /**
     * The receiver parameter is Any?, so a wrong receiver is only caught here, on each invoke(). A
     * null receiver throws NullPointerException, and any object that is not an EventAdapterFactory
     * throws ClassCastException. Nothing else in this class reads the receiver.
     */
    override fun invoke(): Map<EventType, TypeToken<*>> = (receiver as EventAdapterFactory).run {
        // Every call builds a fresh map and fresh token objects, so callers that need one shared
        // table must keep the result themselves. Each entry is an anonymous TypeToken subclass
        // because Gson reads the type argument from that subclass's generic superclass; a plain
        // TypeToken instance would not carry the payload type. mapOf keeps insertion order, and if
        // a key appears twice the later entry silently replaces the earlier one. Check for an
        // existing key before adding a new entry. Several keys share one payload type: FEED_READY,
        // FEED_RESET, ACTIVITY_READ_ALL and ACTIVITY_CLEAN all map to BaseEvent.
        // PERSONAL_FEED_CARD_CREATED reuses EventFeedCardCreated, and ACTIVITY_ITEM_REMOVED reuses
        // EventActivityItemUpdatedPayload. Changing one of those shared classes therefore changes
        // how every key that uses it is read. Looking up an EventType that is not listed here
        // returns null, so a new event type needs its own entry here before this map can give it a
        // payload type.
        mapOf(
                EventType.CONNECTION_RESET to object : TypeToken<EventResetPayload>() {},
                EventType.ACTIVITY_COUNTER_UPDATED to object : TypeToken<EventActivityCounterPayload>() {},
                EventType.CLUB_COUNTER_UPDATED to object : TypeToken<EventClubCounterPayload>() {},
                EventType.SHOW_OS_NOTIFICATION to object : TypeToken<EventOsNotificationPayload>() {},
                EventType.CHECK_INTEGRITY to object : TypeToken<EventCheckIntegrityPayload>() {},
                EventType.USER_DIRECT_CALL_STATUS_UPDATED to object : TypeToken<EventUserDirectCallStatusUpdated>() {},
                EventType.PROFILE_UPDATED to object : TypeToken<UserProfileStatusUpdatedEvent>() {},
                EventType.USER_MENTIONS_OUTDATED to object : TypeToken<EventInvalidateMentions>() {},
                EventType.FEED_CARD_CREATED to object : TypeToken<EventFeedCardCreated>() {},
                EventType.FEED_CARD_UPDATED to object : TypeToken<EventFeedCardUpdated>() {},
                EventType.FEED_CARD_REMOVED to object : TypeToken<EventFeedCardRemoved>() {},
                EventType.AUTHOR_UPDATED to object : TypeToken<EventAuthorUpdated>() {},
                EventType.FEED_READY to object : TypeToken<BaseEvent>() {},
                EventType.FEED_RESET to object : TypeToken<BaseEvent>() {},
                EventType.PERSONAL_FEED_CARD_CREATED to object : TypeToken<EventFeedCardCreated>() {},
                EventType.PERSONAL_FEED_COUNTER_UPDATED to object : TypeToken<EventPersonalFeedCounterPayload>() {},
                EventType.CAROUSEL_CARDS_CREATED to object : TypeToken<EventCarouselCardsCreated>() {},
                EventType.CAROUSEL_CARD_REMOVED to object : TypeToken<EventCarouselCardRemoved>() {},
                EventType.CAROUSEL_USER_COUNTER_UPDATED to object : TypeToken<EventCarouselUserCounterUpdated>() {},
                EventType.TOPIC_UPDATED to object : TypeToken<EventTopicUpdated>() {},
                EventType.TOPIC_REMOVED to object : TypeToken<EventTopicRemoved>() {},
                EventType.TOPICS_OF_USERS_REMOVED to object : TypeToken<EventTopicsOfUsersRemoved>() {},
                EventType.USER_TOPIC_UPDATED to object : TypeToken<EventUserTopicUpdated>() {},
                EventType.TOPIC_PARTICIPANTS_UPDATED to object : TypeToken<EventTopicParticipantsUpdated>() {},
                EventType.NOTIFICATION_CREATED to object : TypeToken<EventNotificationCreated>() {},
                EventType.TALK_STARTED to object : TypeToken<TalkRoomStartedEvent>() {},
                EventType.TALK_REQUEST_CANCELLED to object : TypeToken<TalkRoomRequestCancelledEvent>() {},
                EventType.GIVER_REQUEST_APPROVED to object : TypeToken<GiverRequestApprovedEvent>() {},
                EventType.TALK_REQUEST_CREATED to object : TypeToken<EventTalkRequestCreated>() {},
                EventType.TALK_REQUEST_UPDATED to object : TypeToken<EventTalkRequestUpdated>() {},
                EventType.TALK_REQUEST_REMOVED to object : TypeToken<EventTalkRequestRemoved>() {},
                EventType.TALK_REQUEST_GIVER_UPDATED to object : TypeToken<EventTalkRequestGiverUpdated>() {},
                EventType.TALK_REQUEST_COUNTER_UPDATED to object : TypeToken<EventTalkRequestCounterUpdated>() {},
                EventType.TOPIC_TALK_REQUEST_COUNTER_UPDATED to object : TypeToken<EventTopicTalkRequestCounterUpdated>() {},
                EventType.TALK_REQUEST_NOTIFICATION to object : TypeToken<EventTalkRequestNotification>() {},
                EventType.SHOW_TALK_REQUEST_PROMO to object : TypeToken<EventShowTalkRequestPromo>() {},
                EventType.TALK_VIDEO_REQUEST_RECEIVED to object : TypeToken<EventTalkVideoRequestReceived>() {},
                EventType.TALK_VIDEO_REQUEST_CANCELLED to object : TypeToken<EventTalkVideoRequestCancelled>() {},
                EventType.TALK_VIDEO_REQUEST_ACCEPTED to object : TypeToken<EventTalkVideoRequestAccepted>() {},
                EventType.SHOW_SURVEY_POPUP to object : TypeToken<EventShowSurveyPopup>() {},
                EventType.TOPIC_COMMENT_CREATED to object : TypeToken<EventTopicCommentCreated>() {},
                EventType.TOPIC_COMMENT_REMOVED to object : TypeToken<EventTopicCommentRemoved>() {},
                EventType.TOPIC_COMMENT_UPDATED to object : TypeToken<EventTopicCommentUpdated>() {},
                EventType.TOPIC_COMMENT_LIMITED to object : TypeToken<EventTopicCommentLimited>() {},
                EventType.TOPIC_COMMENT_UNLIMITED to object : TypeToken<EventTopicCommentUnlimited>() {},
                EventType.TOPIC_COMMENT_NEED_REACTION_CREATED to object : TypeToken<EventTopicCommentNeedReactionCreated>() {},
                EventType.TOPIC_COMMENT_NEED_REACTION_REMOVED to object : TypeToken<EventTopicCommentNeedReactionRemoved>() {},
                EventType.CHAT_INVITE_CREATED to object : TypeToken<EventChatInviteCreated>() {},
                EventType.CHAT_UPDATED to object : TypeToken<EventChatUpdated>() {},
                EventType.CHAT_REMOVED to object : TypeToken<EventChatRemoved>() {},
                EventType.CHAT_CREATED to object : TypeToken<EventChatCreated>() {},
                EventType.CHAT_INVITE_ACCEPTED to object : TypeToken<EventChatInviteAccepted>() {},
                EventType.CHAT_MESSAGE_CREATED to object : TypeToken<EventChatMessageCreated>() {},
                EventType.CHAT_MARKED_AS_READ to object : TypeToken<EventChatMarkedAsRead>() {},
                EventType.CHAT_MESSAGE_WRITING to object : TypeToken<EventChatMessageWriting>() {},
                EventType.CHAT_COUNTER_UPDATED to object : TypeToken<EventChatCounterUpdated>() {},
                EventType.CHAT_MESSAGE_UPDATED to object : TypeToken<EventChatMessageUpdated>() {},
                EventType.CHAT_MESSAGE_REMOVED to object : TypeToken<EventChatMessageRemoved>() {},
                EventType.CLEAN_CHAT to object : TypeToken<EventCleanChat>() {},
                EventType.SUGGESTED_CHAT_CREATED to object : TypeToken<EventSuggestedChatCreated>() {},
                EventType.SUGGESTED_CHAT_UPDATED to object : TypeToken<EventSuggestedChatUpdated>() {},
                EventType.SUGGESTED_CHAT_REMOVED to object : TypeToken<EventSuggestedChatRemoved>() {},
                EventType.LIKE_UPDATED to object : TypeToken<EventLikeUpdated>() {},
                EventType.ACTIVITY_ITEM_CREATED to object : TypeToken<EventActivityItemCreated>() {},
                EventType.ACTIVITY_ITEM_UPDATED to object : TypeToken<EventActivityItemUpdatedPayload>() {},
                EventType.ACTIVITY_ITEM_REMOVED to object : TypeToken<EventActivityItemUpdatedPayload>() {},
                EventType.ACTIVITY_READ_ALL to object : TypeToken<BaseEvent>() {},
                EventType.ACTIVITY_CLEAN to object : TypeToken<BaseEvent>() {},
                EventType.SHOW_RATE to object : TypeToken<EventShowRate>() {},
                EventType.SHOW_APP_RATE to object : TypeToken<EventShowAppRate>() {},
                EventType.CLUB_ITEM_CREATED to object : TypeToken<EventClubItemCreated>() {},
                EventType.CLUB_ITEM_UPDATED to object : TypeToken<EventClubItemUpdated>() {},
                EventType.CLUB_ITEM_REMOVED to object : TypeToken<EventClubItemRemoved>() {},
                EventType.USER_CLUB_CREATED to object : TypeToken<EventUserClubCreated>() {},
                EventType.USER_CLUB_UPDATED to object : TypeToken<EventUserClubUpdated>() {},
                EventType.USER_CLUB_REMOVED to object : TypeToken<EventUserClubRemoved>() {},
                EventType.CLUB_REQUEST_COUNTER_UPDATED to object : TypeToken<EventClubRequestCounterUpdated>() {},
                EventType.CLUB_REQUEST_CREATED to object : TypeToken<EventClubRequestCreated>() {},
                EventType.CLUB_REQUEST_REMOVED to object : TypeToken<EventClubRequestRemoved>() {},
                EventType.CLUB_WAVE_UPDATED to object : TypeToken<EventClubWaveUpdated>() {},
                EventType.AIR_CREATED to object : TypeToken<EventAirCreated>() {},
                EventType.AIR_UPDATED to object : TypeToken<EventAirUpdated>() {},
                EventType.AIR_REMOVED to object : TypeToken<EventAirRemoved>() {},
                EventType.USER_AIR_CREATED to object : TypeToken<EventUserAirCreated>() {},
                EventType.USER_AIR_UPDATED to object : TypeToken<EventUserAirUpdated>() {},
                EventType.USER_AIR_REMOVED to object : TypeToken<EventUserAirRemoved>() {},
                EventType.AIR_SPEAKER_CREATED to object : TypeToken<EventAirSpeakerCreated>() {},
                EventType.AIR_SPEAKER_UPDATED to object : TypeToken<EventAirSpeakerUpdated>() {},
                EventType.AIR_SPEAKER_REMOVED to object : TypeToken<EventAirSpeakerRemoved>() {},
                EventType.AIR_LISTENER_CREATED to object : TypeToken<EventAirListenerCreated>() {},
                EventType.AIR_LISTENER_UPDATED to object : TypeToken<EventAirListenerUpdated>() {},
                EventType.AIR_LISTENER_REMOVED to object : TypeToken<EventAirListenerRemoved>() {},
                EventType.CLUB_AIR_UPDATED to object : TypeToken<EventClubAirUpdated>() {},
                EventType.USER_AIR_CONNECTED to object : TypeToken<EventUserAirConnected>() {},
                EventType.USER_AIR_DISCONNECTED to object : TypeToken<EventUserAirDisconnected>() {},
                EventType.AIR_MUTE_MIC_REQUESTED to object : TypeToken<EventMuteMicRequestedPayload>() {},
                EventType.AIR_NOTIFICATION_CREATED to object : TypeToken<EventAirNotificationCreated>() {},
                EventType.CLUB_CHAT_COUNTER_UPDATED to object : TypeToken<EventClubChatCounterUpdated>() {},
                EventType.CLUB_CHAT_MESSAGE_CREATED to object : TypeToken<EventClubChatMessageCreated>() {},
                EventType.CLUB_CHAT_MESSAGE_UPDATED to object : TypeToken<EventClubChatMessageUpdated>() {},
                EventType.CLUB_CHAT_MESSAGE_REMOVED to object : TypeToken<EventClubChatMessageRemoved>() {},
                EventType.CLUB_CHAT_MESSAGE_NEED_REACTION_CREATED to object : TypeToken<EventClubChatMessageNeedReactionCreated>() {},
                EventType.CLUB_CHAT_MESSAGE_NEED_REACTION_REMOVED to object : TypeToken<EventClubChatMessageNeedReactionRemoved>() {},
                EventType.CLUB_FEED_COUNTER_UPDATED to object : TypeToken<EventClubFeedCounterPayload>() {},
                EventType.CLUB_FEED_CARD_CREATED to object : TypeToken<EventClubFeedCardCreated>() {},
                EventType.FAVE_SUGGESTED to object : TypeToken<FaveSuggestionPopupEvent>() {},
                EventType.SHOW_SHARE to object : TypeToken<ShowSharePopupEvent>() {},
                EventType.SHOW_ALERT to object : TypeToken<ShowAlertEvent>() {},
                EventType.SHOW_GENERAL_ALERT to object : TypeToken<ShowGeneralAlertEvent>() {},
                EventType.SHOW_TOAST to object : TypeToken<ShowToastEvent>() {},
                EventType.SEND_LOG_EVENT to object: TypeToken<EventSendLogEvent>() {},
                EventType.PAID_FEATURES_UPDATED to object: TypeToken<EventPaidFeatureUpdated>() {},
                EventType.USER_GIFTS_UPDATED to object: TypeToken<EventUserGiftsUpdated>() {},
                EventType.GIFTS_POPUP to object: TypeToken<GiftSuggestionPopupEvent>() {},
                EventType.GIFT_UPDATED to object: TypeToken<GiftUpdatedEvent>() {},
                EventType.NEW_GIFT_COUNTER_UPDATED to object: TypeToken<NewGiftCounterUpdatedEvent>() {},
                EventType.VISITOR_COUNTER_UPDATED to object: TypeToken<UserProfileVisitorUpdatedEvent>() {},
                EventType.ATTACHED_POLL_UPDATED to object : TypeToken<AttachedPollUpdatedEvent>() {},
                EventType.FEATURED_FRIEND_CREATED to object : TypeToken<EventFeaturedFriendCreated>() {},
                EventType.FEATURED_FRIEND_UPDATED to object : TypeToken<EventFeaturedFriendUpdated>() {},
                EventType.FEATURED_FRIEND_REMOVED to object : TypeToken<EventFeaturedFriendRemoved>() {}
        )
    }
}
