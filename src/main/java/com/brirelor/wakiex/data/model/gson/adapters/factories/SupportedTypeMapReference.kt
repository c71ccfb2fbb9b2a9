/*
 * Supplies, as a function object of no arguments, the table that says which payload type each
 * ApiAction is read into. The constructor receives an EventAdapterFactory as its receiver and
 * passes it, with the factory class and initSupportedTypeMap's name and descriptor, up to if2.
 * When invoke runs, it reads that receiver back, casts it and builds the table, so each call
 * produces a new map. A caller typically takes the TypeToken for an action and passes its type to
 * Gson to read the payload.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.ApiAction
import unnamed.if2

/**
 * Zero-argument function that builds the table pairing each ApiAction with the TypeToken for its
 * payload. The last two constructor strings name initSupportedTypeMap and give its JVM method
 * descriptor, whose trailing Ljava/util/Map; matches the Map return type of invoke(). If the
 * method is renamed or its return type changes, both strings have to change with it, or the name
 * and descriptor will no longer describe the same method.
 */
internal class SupportedTypeMapReference(
        receiver: Any?
) : if2(0, 0, EventAdapterFactory::class.java, receiver, "initSupportedTypeMap", "initSupportedTypeMap()Ljava/util/Map;"), Function0<Map<ApiAction, TypeToken<*>>> {

    /**
     * Gets its result in two steps: it casts the inherited receiver to EventAdapterFactory, then
     * evaluates one mapOf expression inside run with that factory in scope. The cast comes first,
     * so invoke throws before any entry is built if the receiver is null or is some other type; it
     * succeeds only when the object given to the constructor reaches if2's receiver as an
     * EventAdapterFactory. Nothing in the body reads or changes state on the factory. For example,
     * the token stored under CONNECTION_RESET reports EventResetPayload as its type.
     */
    override fun invoke(): Map<ApiAction, TypeToken<*>> = (receiver as EventAdapterFactory).run {
        // Every call builds a fresh map and fresh token objects, so callers that need one shared
        // table must keep the result themselves. Each entry is an anonymous TypeToken subclass
        // because Gson reads the type argument from that subclass's generic superclass; a plain
        // TypeToken instance would not carry the payload type. mapOf keeps insertion order, and if
        // a key appears twice the later entry silently replaces the earlier one. Check for an
        // existing key before adding a new entry. Several keys share one payload type: FEED_READY,
        // FEED_RESET, ACTIVITY_READ_ALL and ACTIVITY_CLEAN all map to BaseEvent.
        // PERSONAL_FEED_CARD_CREATED reuses EventFeedCardCreated, and ACTIVITY_ITEM_REMOVED reuses
        // EventActivityItemUpdatedPayload. Changing one of those shared classes therefore changes
        // how every key that uses it is read. Looking up an ApiAction that is not listed here
        // returns null, so a new event type needs its own entry here before this map can give it a
        // payload type.
        mapOf(
                ApiAction.CONNECTION_RESET to object : TypeToken<EventResetPayload>() {},
                ApiAction.ACTIVITY_COUNTER_UPDATED to object : TypeToken<EventActivityCounterPayload>() {},
                ApiAction.CLUB_COUNTER_UPDATED to object : TypeToken<EventClubCounterPayload>() {},
                ApiAction.SHOW_OS_NOTIFICATION to object : TypeToken<EventOsNotificationPayload>() {},
                ApiAction.CHECK_INTEGRITY to object : TypeToken<EventCheckIntegrityPayload>() {},
                ApiAction.USER_DIRECT_CALL_STATUS_UPDATED to object : TypeToken<EventUserDirectCallStatusUpdated>() {},
                ApiAction.PROFILE_UPDATED to object : TypeToken<UserProfileStatusUpdatedEvent>() {},
                ApiAction.USER_MENTIONS_OUTDATED to object : TypeToken<EventInvalidateMentions>() {},
                ApiAction.FEED_CARD_CREATED to object : TypeToken<EventFeedCardCreated>() {},
                ApiAction.FEED_CARD_UPDATED to object : TypeToken<EventFeedCardUpdated>() {},
                ApiAction.FEED_CARD_REMOVED to object : TypeToken<EventFeedCardRemoved>() {},
                ApiAction.AUTHOR_UPDATED to object : TypeToken<EventAuthorUpdated>() {},
                ApiAction.FEED_READY to object : TypeToken<BaseEvent>() {},
                ApiAction.FEED_RESET to object : TypeToken<BaseEvent>() {},
                ApiAction.PERSONAL_FEED_CARD_CREATED to object : TypeToken<EventFeedCardCreated>() {},
                ApiAction.PERSONAL_FEED_COUNTER_UPDATED to object : TypeToken<EventPersonalFeedCounterPayload>() {},
                ApiAction.CAROUSEL_CARDS_CREATED to object : TypeToken<EventCarouselCardsCreated>() {},
                ApiAction.CAROUSEL_CARD_REMOVED to object : TypeToken<EventCarouselCardRemoved>() {},
                ApiAction.CAROUSEL_USER_COUNTER_UPDATED to object : TypeToken<EventCarouselUserCounterUpdated>() {},
                ApiAction.TOPIC_UPDATED to object : TypeToken<EventTopicUpdated>() {},
                ApiAction.TOPIC_REMOVED to object : TypeToken<EventTopicRemoved>() {},
                ApiAction.TOPICS_OF_USERS_REMOVED to object : TypeToken<EventTopicsOfUsersRemoved>() {},
                ApiAction.USER_TOPIC_UPDATED to object : TypeToken<EventUserTopicUpdated>() {},
                ApiAction.TOPIC_PARTICIPANTS_UPDATED to object : TypeToken<EventTopicParticipantsUpdated>() {},
                ApiAction.NOTIFICATION_CREATED to object : TypeToken<EventNotificationCreated>() {},
                ApiAction.TALK_STARTED to object : TypeToken<TalkRoomStartedEvent>() {},
                ApiAction.TALK_REQUEST_CANCELLED to object : TypeToken<TalkRoomRequestCancelledEvent>() {},
                ApiAction.GIVER_REQUEST_APPROVED to object : TypeToken<GiverRequestApprovedEvent>() {},
                ApiAction.TALK_REQUEST_CREATED to object : TypeToken<EventTalkRequestCreated>() {},
                ApiAction.TALK_REQUEST_UPDATED to object : TypeToken<EventTalkRequestUpdated>() {},
                ApiAction.TALK_REQUEST_REMOVED to object : TypeToken<EventTalkRequestRemoved>() {},
                ApiAction.TALK_REQUEST_GIVER_UPDATED to object : TypeToken<EventTalkRequestGiverUpdated>() {},
                ApiAction.TALK_REQUEST_COUNTER_UPDATED to object : TypeToken<EventTalkRequestCounterUpdated>() {},
                ApiAction.TOPIC_TALK_REQUEST_COUNTER_UPDATED to object : TypeToken<EventTopicTalkRequestCounterUpdated>() {},
                ApiAction.TALK_REQUEST_NOTIFICATION to object : TypeToken<EventTalkRequestNotification>() {},
                ApiAction.SHOW_TALK_REQUEST_PROMO to object : TypeToken<EventShowTalkRequestPromo>() {},
                ApiAction.TALK_VIDEO_REQUEST_RECEIVED to object : TypeToken<EventTalkVideoRequestReceived>() {},
                ApiAction.TALK_VIDEO_REQUEST_CANCELLED to object : TypeToken<EventTalkVideoRequestCancelled>() {},
                ApiAction.TALK_VIDEO_REQUEST_ACCEPTED to object : TypeToken<EventTalkVideoRequestAccepted>() {},
                ApiAction.SHOW_SURVEY_POPUP to object : TypeToken<EventShowSurveyPopup>() {},
                ApiAction.TOPIC_COMMENT_CREATED to object : TypeToken<EventTopicCommentCreated>() {},
                ApiAction.TOPIC_COMMENT_REMOVED to object : TypeToken<EventTopicCommentRemoved>() {},
                ApiAction.TOPIC_COMMENT_UPDATED to object : TypeToken<EventTopicCommentUpdated>() {},
                ApiAction.TOPIC_COMMENT_LIMITED to object : TypeToken<EventTopicCommentLimited>() {},
                ApiAction.TOPIC_COMMENT_UNLIMITED to object : TypeToken<EventTopicCommentUnlimited>() {},
                ApiAction.TOPIC_COMMENT_NEED_REACTION_CREATED to object : TypeToken<EventTopicCommentNeedReactionCreated>() {},
                ApiAction.TOPIC_COMMENT_NEED_REACTION_REMOVED to object : TypeToken<EventTopicCommentNeedReactionRemoved>() {},
                ApiAction.CHAT_INVITE_CREATED to object : TypeToken<EventChatInviteCreated>() {},
                ApiAction.CHAT_UPDATED to object : TypeToken<EventChatUpdated>() {},
                ApiAction.CHAT_REMOVED to object : TypeToken<EventChatRemoved>() {},
                ApiAction.CHAT_CREATED to object : TypeToken<EventChatCreated>() {},
                ApiAction.CHAT_INVITE_ACCEPTED to object : TypeToken<EventChatInviteAccepted>() {},
                ApiAction.CHAT_MESSAGE_CREATED to object : TypeToken<EventChatMessageCreated>() {},
                ApiAction.CHAT_MARKED_AS_READ to object : TypeToken<EventChatMarkedAsRead>() {},
                ApiAction.CHAT_MESSAGE_WRITING to object : TypeToken<EventChatMessageWriting>() {},
                ApiAction.CHAT_COUNTER_UPDATED to object : TypeToken<EventChatCounterUpdated>() {},
                ApiAction.CHAT_MESSAGE_UPDATED to object : TypeToken<EventChatMessageUpdated>() {},
                ApiAction.CHAT_MESSAGE_REMOVED to object : TypeToken<EventChatMessageRemoved>() {},
                ApiAction.CLEAN_CHAT to object : TypeToken<EventCleanChat>() {},
                ApiAction.SUGGESTED_CHAT_CREATED to object : TypeToken<EventSuggestedChatCreated>() {},
                ApiAction.SUGGESTED_CHAT_UPDATED to object : TypeToken<EventSuggestedChatUpdated>() {},
                ApiAction.SUGGESTED_CHAT_REMOVED to object : TypeToken<EventSuggestedChatRemoved>() {},
                ApiAction.LIKE_UPDATED to object : TypeToken<EventLikeUpdated>() {},
                ApiAction.ACTIVITY_ITEM_CREATED to object : TypeToken<EventActivityItemCreated>() {},
                ApiAction.ACTIVITY_ITEM_UPDATED to object : TypeToken<EventActivityItemUpdatedPayload>() {},
                ApiAction.ACTIVITY_ITEM_REMOVED to object : TypeToken<EventActivityItemUpdatedPayload>() {},
                ApiAction.ACTIVITY_READ_ALL to object : TypeToken<BaseEvent>() {},
                ApiAction.ACTIVITY_CLEAN to object : TypeToken<BaseEvent>() {},
                ApiAction.SHOW_RATE to object : TypeToken<EventShowRate>() {},
                ApiAction.SHOW_APP_RATE to object : TypeToken<EventShowAppRate>() {},
                ApiAction.CLUB_ITEM_CREATED to object : TypeToken<EventClubItemCreated>() {},
                ApiAction.CLUB_ITEM_UPDATED to object : TypeToken<EventClubItemUpdated>() {},
                ApiAction.CLUB_ITEM_REMOVED to object : TypeToken<EventClubItemRemoved>() {},
                ApiAction.USER_CLUB_CREATED to object : TypeToken<EventUserClubCreated>() {},
                ApiAction.USER_CLUB_UPDATED to object : TypeToken<EventUserClubUpdated>() {},
                ApiAction.USER_CLUB_REMOVED to object : TypeToken<EventUserClubRemoved>() {},
                ApiAction.CLUB_REQUEST_COUNTER_UPDATED to object : TypeToken<EventClubRequestCounterUpdated>() {},
                ApiAction.CLUB_REQUEST_CREATED to object : TypeToken<EventClubRequestCreated>() {},
                ApiAction.CLUB_REQUEST_REMOVED to object : TypeToken<EventClubRequestRemoved>() {},
                ApiAction.CLUB_WAVE_UPDATED to object : TypeToken<EventClubWaveUpdated>() {},
                ApiAction.AIR_CREATED to object : TypeToken<EventAirCreated>() {},
                ApiAction.AIR_UPDATED to object : TypeToken<EventAirUpdated>() {},
                ApiAction.AIR_REMOVED to object : TypeToken<EventAirRemoved>() {},
                ApiAction.USER_AIR_CREATED to object : TypeToken<EventUserAirCreated>() {},
                ApiAction.USER_AIR_UPDATED to object : TypeToken<EventUserAirUpdated>() {},
                ApiAction.USER_AIR_REMOVED to object : TypeToken<EventUserAirRemoved>() {},
                ApiAction.AIR_SPEAKER_CREATED to object : TypeToken<EventAirSpeakerCreated>() {},
                ApiAction.AIR_SPEAKER_UPDATED to object : TypeToken<EventAirSpeakerUpdated>() {},
                ApiAction.AIR_SPEAKER_REMOVED to object : TypeToken<EventAirSpeakerRemoved>() {},
                ApiAction.AIR_LISTENER_CREATED to object : TypeToken<EventAirListenerCreated>() {},
                ApiAction.AIR_LISTENER_UPDATED to object : TypeToken<EventAirListenerUpdated>() {},
                ApiAction.AIR_LISTENER_REMOVED to object : TypeToken<EventAirListenerRemoved>() {},
                ApiAction.CLUB_AIR_UPDATED to object : TypeToken<EventClubAirUpdated>() {},
                ApiAction.USER_AIR_CONNECTED to object : TypeToken<EventUserAirConnected>() {},
                ApiAction.USER_AIR_DISCONNECTED to object : TypeToken<EventUserAirDisconnected>() {},
                ApiAction.AIR_MUTE_MIC_REQUESTED to object : TypeToken<EventMuteMicRequestedPayload>() {},
                ApiAction.AIR_NOTIFICATION_CREATED to object : TypeToken<EventAirNotificationCreated>() {},
                ApiAction.CLUB_CHAT_COUNTER_UPDATED to object : TypeToken<EventClubChatCounterUpdated>() {},
                ApiAction.CLUB_CHAT_MESSAGE_CREATED to object : TypeToken<EventClubChatMessageCreated>() {},
                ApiAction.CLUB_CHAT_MESSAGE_UPDATED to object : TypeToken<EventClubChatMessageUpdated>() {},
                ApiAction.CLUB_CHAT_MESSAGE_REMOVED to object : TypeToken<EventClubChatMessageRemoved>() {},
                ApiAction.CLUB_CHAT_MESSAGE_NEED_REACTION_CREATED to object : TypeToken<EventClubChatMessageNeedReactionCreated>() {},
                ApiAction.CLUB_CHAT_MESSAGE_NEED_REACTION_REMOVED to object : TypeToken<EventClubChatMessageNeedReactionRemoved>() {},
                ApiAction.CLUB_FEED_COUNTER_UPDATED to object : TypeToken<EventClubFeedCounterPayload>() {},
                ApiAction.CLUB_FEED_CARD_CREATED to object : TypeToken<EventClubFeedCardCreated>() {},
                ApiAction.FAVE_SUGGESTED to object : TypeToken<FaveSuggestionPopupEvent>() {},
                ApiAction.SHOW_SHARE to object : TypeToken<ShowSharePopupEvent>() {},
                ApiAction.SHOW_ALERT to object : TypeToken<ShowAlertEvent>() {},
                ApiAction.SHOW_GENERAL_ALERT to object : TypeToken<ShowGeneralAlertEvent>() {},
                ApiAction.SHOW_TOAST to object : TypeToken<ShowToastEvent>() {},
                ApiAction.SEND_LOG_EVENT to object: TypeToken<EventSendLogEvent>() {},
                ApiAction.PAID_FEATURES_UPDATED to object: TypeToken<EventPaidFeatureUpdated>() {},
                ApiAction.USER_GIFTS_UPDATED to object: TypeToken<EventUserGiftsUpdated>() {},
                ApiAction.GIFTS_POPUP to object: TypeToken<GiftSuggestionPopupEvent>() {},
                ApiAction.GIFT_UPDATED to object: TypeToken<GiftUpdatedEvent>() {},
                ApiAction.NEW_GIFT_COUNTER_UPDATED to object: TypeToken<NewGiftCounterUpdatedEvent>() {},
                ApiAction.VISITOR_COUNTER_UPDATED to object: TypeToken<UserProfileVisitorUpdatedEvent>() {},
                ApiAction.ATTACHED_POLL_UPDATED to object : TypeToken<AttachedPollUpdatedEvent>() {},
                ApiAction.FEATURED_FRIEND_CREATED to object : TypeToken<EventFeaturedFriendCreated>() {},
                ApiAction.FEATURED_FRIEND_UPDATED to object : TypeToken<EventFeaturedFriendUpdated>() {},
                ApiAction.FEATURED_FRIEND_REMOVED to object : TypeToken<EventFeaturedFriendRemoved>() {}
        )
    }
}
