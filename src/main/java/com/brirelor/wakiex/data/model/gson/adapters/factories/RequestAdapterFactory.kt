/*
 * Lets Gson turn request objects into typed WsRequest values whose payload type depends on their
 * action field. Gson calls create for every type it needs; for WsRequest and its subtypes the
 * factory returns a RequestEventTypeAdapter wrapped with nullSafe, and for all other types it
 * declines so other factories apply. On read, the adapter first buffers the whole object as a tree
 * and decodes the action through Gson's ApiAction adapter. It then looks that action up in a
 * lazily built map of parameterized TypeTokens and re-parses the tree with Gson's next adapter for
 * that token. Writing skips the map and always delegates with the generic base type, and both
 * paths ask Gson for a delegate past this factory so the adapter is never handed back to itself.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.Notification
import com.brirelor.wakiex.domain.model.talk.SurveyPopupData
import com.brirelor.wakiex.data.model.socket.WsRequest
import timber.log.Timber
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.AirMuteMicRequestedEvent
import com.brirelor.wakiex.domain.model.air.AirNotification
import com.brirelor.wakiex.domain.model.AlertContent
import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameInvitation
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.event.CarouselCardRemovedEvent
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent
import com.brirelor.wakiex.domain.model.event.CheckIntegrityEvent
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.model.club.ClubWaveUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.event.FeedReadyEvent
import com.brirelor.wakiex.domain.model.event.FeedResetEvent
import com.brirelor.wakiex.domain.model.bytesun.GameIdEvent
import com.brirelor.wakiex.domain.model.GeneralAlertContent
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.talk.GiverRequestApprovedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.data.model.IdParams
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.talk.MiniGame
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestedEvent
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.push.PushPayload
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts
import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.model.event.ShowToastEvent
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.event.TalkRequestCancelledEvent
import com.brirelor.wakiex.domain.model.talk.TalkRequestCounterData
import com.brirelor.wakiex.domain.model.talk.TalkRequestGiverUpdatedEvent
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
import com.brirelor.wakiex.domain.model.talk.TopicTalkRequestCounterData
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.event.UserAirConnectedEvent
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.UserIdEvent
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.domain.model.event.ChatTypingEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerButtonSelectedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameNextStepEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameQuestionSelectedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestCancelledEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameplayIdEvent

/**
 * The factory holds the shared state, the type map and the base token. Each adapter it creates
 * reads that state, and the delegate calls name this instance as the factory to skip, so the
 * delegate comes from the factories that follow it in Gson's list.
 */
class RequestAdapterFactory : TypeAdapterFactory {

    /**
     * Built once, on the first read that reaches a known, non-UNKNOWN action. Kotlin's default
     * lazy is synchronized, so concurrent first reads on several threads still build a single map.
     * Every adapter this factory creates reads the same map.
     */
    private val supportedTypeMap by lazy {
            initSupportedTypeMap()
        }
    /**
     * Type token for WsRequest with a star-projected argument. It is the fallback for reads whose
     * action is missing or UNKNOWN and the only type used for writes, so those go through Gson's
     * generic handling of the payload rather than through a specific model class.
     */
    private val baseType = object : TypeToken<WsRequest<*>>() {}

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only WsRequest or a subclass of it is claimed here. Returning null tells Gson to try the
        // next factory for every other type, including the payload models that the delegates later
        // parse.
        if (!WsRequest::class.java.isAssignableFrom(type.rawType)) return null
        // nullSafe wraps the adapter so that a JSON null reads as null and a null value writes as
        // JSON null without reaching read or write. The cast is unchecked because one adapter
        // typed for WsRequest<*> serves every requested WsRequest type.
        @Suppress("UNCHECKED_CAST")
        return RequestEventTypeAdapter(gson).nullSafe() as TypeAdapter<T>
    }
    
    /**
     * Maps each action the adapter can route to a WsRequest parameterized with that action's
     * payload type. Each value is an anonymous TypeToken subclass because that is how TypeToken
     * captures the full generic type, including the payload argument. An action that is neither
     * UNKNOWN nor a key here leaves the delegate null in read, and the `!!` there then throws. Any
     * new action that can arrive therefore needs an entry here.
     */
    private fun initSupportedTypeMap(): Map<ApiAction, TypeToken<*>> {
        // Several actions share one payload class, such as the counter updates that all use
        // CounterUpdatedEvent. Entries typed JsonObject or JsonElement keep the payload as a raw
        // Gson tree, which the receiver must read field by field. Because this is a plain mapOf
        // call, a key written twice keeps only its last pair, silently replacing the earlier
        // payload type.
        return mapOf(

            ApiAction.CONNECTION_RESET to object : TypeToken<WsRequest<ConnectionResetEvent>>() {},

            ApiAction.ACTIVITY_COUNTER_UPDATED to object : TypeToken<WsRequest<CounterUpdatedEvent>>() {},
            ApiAction.CLUB_COUNTER_UPDATED to object : TypeToken<WsRequest<CounterUpdatedEvent>>() {},
            ApiAction.SHOW_OS_NOTIFICATION to object : TypeToken<WsRequest<PushPayload>>() {},
            ApiAction.CHECK_INTEGRITY to object : TypeToken<WsRequest<CheckIntegrityEvent>>() {},
            ApiAction.USER_DIRECT_CALL_STATUS_UPDATED to object : TypeToken<WsRequest<DirectCallStatusUpdatedEvent>>() {},
            ApiAction.PROFILE_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.USER_MENTIONS_OUTDATED to object : TypeToken<WsRequest<Void>>() {},

            ApiAction.FEED_CARD_CREATED to object : TypeToken<WsRequest<Card<*>>>() {},
            ApiAction.FEED_CARD_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.FEED_CARD_REMOVED to object : TypeToken<WsRequest<IdEvent>>() {},
            ApiAction.AUTHOR_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.FEED_READY to object : TypeToken<WsRequest<FeedReadyEvent>>() {},
            ApiAction.FEED_RESET to object : TypeToken<WsRequest<FeedResetEvent>>() {},

            ApiAction.PERSONAL_FEED_CARD_CREATED to object : TypeToken<WsRequest<Card<*>>>() {},
            ApiAction.PERSONAL_FEED_COUNTER_UPDATED to object : TypeToken<WsRequest<CounterUpdatedEvent>>() {},

            ApiAction.CAROUSEL_CARDS_CREATED to object : TypeToken<WsRequest<List<Card<*>>>>() {},
            ApiAction.CAROUSEL_CARD_REMOVED to object : TypeToken<WsRequest<CarouselCardRemovedEvent>>() {},
            ApiAction.CAROUSEL_USER_COUNTER_UPDATED to object : TypeToken<WsRequest<CounterUpdatedEvent>>() {},

            ApiAction.TOPIC_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.TOPIC_REMOVED to object : TypeToken<WsRequest<IdEvent>>() {},
            ApiAction.TOPICS_OF_USERS_REMOVED to object : TypeToken<WsRequest<UserIdEvent>>() {},
            ApiAction.USER_TOPIC_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.TOPIC_PARTICIPANTS_UPDATED to object : TypeToken<WsRequest<TopicParticipantsUpdatedEvent>>() {},

            ApiAction.NOTIFICATION_CREATED to object : TypeToken<WsRequest<Notification<*>>>() {},

            ApiAction.TALK_STARTED to object : TypeToken<WsRequest<TalkStartedEvent>>() {},

            ApiAction.TALK_REQUEST_CANCELLED to object : TypeToken<WsRequest<TalkRequestCancelledEvent>>() {},
            ApiAction.GIVER_REQUEST_APPROVED to object : TypeToken<WsRequest<GiverRequestApprovedEvent>>() {},

            ApiAction.TALK_REQUEST_CREATED to object : TypeToken<WsRequest<TalkRequest>>() {},
            ApiAction.TALK_REQUEST_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.TALK_REQUEST_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.TALK_REQUEST_GIVER_UPDATED to object : TypeToken<WsRequest<TalkRequestGiverUpdatedEvent>>() {},
            ApiAction.TALK_REQUEST_COUNTER_UPDATED to object : TypeToken<WsRequest<TalkRequestCounterData>>() {},
            ApiAction.TOPIC_TALK_REQUEST_COUNTER_UPDATED to object : TypeToken<WsRequest<TopicTalkRequestCounterData>>() {},
            ApiAction.TALK_REQUEST_NOTIFICATION to object : TypeToken<WsRequest<TalkRequestNotification>>() {},
            ApiAction.SHOW_TALK_REQUEST_PROMO to object : TypeToken<WsRequest<JsonElement>>() {},

            ApiAction.MINI_GAME_LONG_GAME_NEXT_STEP to object : TypeToken<WsRequest<MiniGameLongGameNextStepEvent>>() {},
            ApiAction.MINI_GAME_LONG_GAME_QUESTION_SELECTED to object : TypeToken<WsRequest<MiniGameLongGameQuestionSelectedEvent>>() {},
            ApiAction.MINI_GAME_LONG_GAME_FINISHED to object : TypeToken<WsRequest<MiniGameplayIdEvent>>() {},

            ApiAction.MINI_GAME_CHOOSE_ANSWER_BUTTON_SELECTED to object : TypeToken<WsRequest<MiniGameChooseAnswerButtonSelectedEvent>>() {},
            ApiAction.MINI_GAME_CHOOSE_RIGHT_ANSWER_BUTTON_SELECTED to object : TypeToken<WsRequest<MiniGameChooseAnswerButtonSelectedEvent>>() {},

            ApiAction.SHOW_MINI_GAME_POPUP to object : TypeToken<WsRequest<SurveyPopupData>>() {},

            ApiAction.MINI_GAME_REQUESTED to object : TypeToken<WsRequest<MiniGameRequestedEvent>>() {},
            ApiAction.MINI_GAME_REQUEST_CANCELLED to object : TypeToken<WsRequest<MiniGameRequestCancelledEvent>>() {},
            ApiAction.MINI_GAME_STARTED to object : TypeToken<WsRequest<MiniGame>>() {},
            ApiAction.MINI_GAME_DROPPED to object : TypeToken<WsRequest<Void>>() {},

            ApiAction.TOPIC_COMMENT_CREATED to object : TypeToken<WsRequest<TopicComment>>() {},
            ApiAction.TOPIC_COMMENT_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.TOPIC_COMMENT_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.TOPIC_COMMENT_LIMITED to object : TypeToken<WsRequest<TopicCommentLimitedEvent>>() {},
            ApiAction.TOPIC_COMMENT_UNLIMITED to object : TypeToken<WsRequest<TopicCommentLimitedEvent>>() {},
            ApiAction.TOPIC_COMMENT_NEED_REACTION_CREATED to object : TypeToken<WsRequest<TopicCommentNeedModReaction>>() {},
            ApiAction.TOPIC_COMMENT_NEED_REACTION_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},

            ApiAction.CHAT_INVITE_CREATED to object : TypeToken<WsRequest<Chat>>() {},
            ApiAction.CHAT_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.CHAT_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.CHAT_CREATED to object : TypeToken<WsRequest<Chat>>() {},
            ApiAction.CHAT_INVITE_ACCEPTED to object : TypeToken<WsRequest<Chat>>() {},
            ApiAction.CHAT_MESSAGE_CREATED to object : TypeToken<WsRequest<Message>>() {},
            ApiAction.CHAT_MARKED_AS_READ to object : TypeToken<WsRequest<MarkedAsReadEvent>>() {},
            ApiAction.CHAT_MESSAGE_WRITING to object : TypeToken<WsRequest<ChatTypingEvent>>() {},
            ApiAction.CHAT_COUNTER_UPDATED to object : TypeToken<WsRequest<CounterUpdatedEvent>>() {},
            ApiAction.CHAT_MESSAGE_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.CHAT_MESSAGE_REMOVED to object : TypeToken<WsRequest<ChatMessageRemovedEvent>>() {},
            ApiAction.CLEAN_CHAT to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.SUGGESTED_CHAT_CREATED to object : TypeToken<WsRequest<SuggestedChat>>() {},
            ApiAction.SUGGESTED_CHAT_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.SUGGESTED_CHAT_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},

            ApiAction.LIKE_UPDATED to object : TypeToken<WsRequest<LikeUpdatedEvent>>() {},

            ApiAction.ACTIVITY_ITEM_CREATED to object : TypeToken<WsRequest<ActivityItem<*>>>() {},
            ApiAction.ACTIVITY_ITEM_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.ACTIVITY_ITEM_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.ACTIVITY_READ_ALL to object : TypeToken<WsRequest<Void>>() {},
            ApiAction.ACTIVITY_CLEAN to object : TypeToken<WsRequest<Void>>() {},
            ApiAction.SHOW_RATE to object : TypeToken<WsRequest<Void>>() {},
            ApiAction.SHOW_APP_RATE to object : TypeToken<WsRequest<AppRateData>>() {},

            ApiAction.CLUB_ITEM_CREATED to object : TypeToken<WsRequest<ClubItemExtended>>() {},
            ApiAction.CLUB_ITEM_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.CLUB_ITEM_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.USER_CLUB_CREATED to object : TypeToken<WsRequest<UserClub>>() {},
            ApiAction.USER_CLUB_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.USER_CLUB_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.CLUB_REQUEST_COUNTER_UPDATED to object : TypeToken<WsRequest<ClubRequestCounterEvent>>() {},
            ApiAction.CLUB_REQUEST_CREATED to object : TypeToken<WsRequest<ClubUserPotentialMember>>() {},
            ApiAction.CLUB_REQUEST_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.CLUB_WAVE_UPDATED to object : TypeToken<WsRequest<ClubWaveUpdatedEvent>>() {},
            ApiAction.AIR_CREATED to object : TypeToken<WsRequest<Air>>() {},
            ApiAction.AIR_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.AIR_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.USER_AIR_CREATED to object : TypeToken<WsRequest<UserAir>>() {},
            ApiAction.USER_AIR_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.USER_AIR_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.AIR_SPEAKER_CREATED to object : TypeToken<WsRequest<UserAir>>() {},
            ApiAction.AIR_SPEAKER_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.AIR_SPEAKER_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.AIR_LISTENER_CREATED to object : TypeToken<WsRequest<UserAir>>() {},
            ApiAction.AIR_LISTENER_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.AIR_LISTENER_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.CLUB_AIR_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.USER_AIR_CONNECTED to object : TypeToken<WsRequest<UserAirConnectedEvent>>() {},
            ApiAction.USER_AIR_DISCONNECTED to object : TypeToken<WsRequest<UserAirConnectedEvent>>() {},
            ApiAction.AIR_MUTE_MIC_REQUESTED to object : TypeToken<WsRequest<AirMuteMicRequestedEvent>>() {},
            ApiAction.AIR_NOTIFICATION_CREATED to object : TypeToken<WsRequest<AirNotification>>() {},

            ApiAction.CLUB_CHAT_COUNTER_UPDATED to object : TypeToken<WsRequest<ClubTabCounter>>() {},
            ApiAction.CLUB_CHAT_MESSAGE_CREATED to object : TypeToken<WsRequest<ClubChatMessage>>() {},
            ApiAction.CLUB_CHAT_MESSAGE_UPDATED to object : TypeToken<WsRequest<ClubChatMessage>>() {},
            ApiAction.CLUB_CHAT_MESSAGE_REMOVED to object : TypeToken<WsRequest<IdParams>>() {},
            ApiAction.CLUB_CHAT_MESSAGE_NEED_REACTION_CREATED to object : TypeToken<WsRequest<ClubChatMessageNeedModReaction>>() {},
            ApiAction.CLUB_CHAT_MESSAGE_NEED_REACTION_REMOVED to object : TypeToken<WsRequest<IdEvent>>() {},

            ApiAction.CLUB_FEED_COUNTER_UPDATED to object : TypeToken<WsRequest<ClubTabCounter>>() {},
            ApiAction.CLUB_FEED_CARD_CREATED to object : TypeToken<WsRequest<Card<*>>>() {},

            ApiAction.FAVE_SUGGESTED to object : TypeToken<WsRequest<FaveSuggestedEvent>>() {},

            ApiAction.SHOW_SHARE to object : TypeToken<WsRequest<ShareContent>>() {},

            ApiAction.SHOW_ALERT to object : TypeToken<WsRequest<AlertContent>>() {},
            ApiAction.SHOW_GENERAL_ALERT to object : TypeToken<WsRequest<GeneralAlertContent>>() {},
            ApiAction.SHOW_TOAST to object : TypeToken<WsRequest<ShowToastEvent>>() {},

            ApiAction.PAID_FEATURES_UPDATED to object : TypeToken<WsRequest<PaidFeatures>>() {},

            ApiAction.USER_GIFTS_UPDATED to object : TypeToken<WsRequest<ReceivedUserGifts>>() {},
            ApiAction.GIFTS_POPUP to object : TypeToken<WsRequest<GiftPromoPopupData>>() {},
            ApiAction.GIFT_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},
            ApiAction.NEW_GIFT_COUNTER_UPDATED to object : TypeToken<WsRequest<NewGiftCounterUpdatedEvent>>() {},

            ApiAction.VISITOR_COUNTER_UPDATED to object : TypeToken<WsRequest<VisitorsInfo>>() {},

            ApiAction.ATTACHED_POLL_UPDATED to object : TypeToken<WsRequest<JsonObject>>() {},

            ApiAction.FEATURED_FRIEND_CREATED to object : TypeToken<WsRequest<JsonElement>>() {},
            ApiAction.FEATURED_FRIEND_UPDATED to object : TypeToken<WsRequest<JsonElement>>() {},
            ApiAction.FEATURED_FRIEND_REMOVED to object : TypeToken<WsRequest<JsonElement>>() {},

            ApiAction.BYTESUN_GAME_INVITATION_CREATED to object : TypeToken<WsRequest<BytesunGameInvitation>>() {},
            ApiAction.BYTESUN_GAME_INVITATION_ACCEPTED to object : TypeToken<WsRequest<JsonElement>>() {},
            ApiAction.BYTESUN_GAME_INVITATION_DECLINED to object : TypeToken<WsRequest<JsonElement>>() {},
            ApiAction.BYTESUN_GAME_CREATED to object : TypeToken<WsRequest<BytesunGameData>>() {},
            ApiAction.BYTESUN_GAME_FINISHED to object : TypeToken<WsRequest<GameIdEvent>>() {},

            )
    }

    /**
     * Declared inner so it can reach the factory's type map and base token, and so it can name the
     * factory as this@RequestAdapterFactory when asking for delegates. The Gson instance is the
     * one that called create, so delegates share its configuration and its other registered
     * adapters.
     */
    private inner class RequestEventTypeAdapter(private val gson: Gson) : TypeAdapter<WsRequest<*>>() {

        /**
         * Serializes by the generic base type whatever the action is, so writing neither reads the
         * action nor touches the map.
         */
        override fun write(out: JsonWriter, value: WsRequest<*>) {
            // getDelegateAdapter skips this factory. Asking gson.getAdapter for the same WsRequest
            // type would return this adapter again, and write would recurse until the stack
            // overflows.
            val baseDelegateAdapter = gson.getDelegateAdapter(this@RequestAdapterFactory, baseType)
            baseDelegateAdapter.write(out, value)
        }

        /**
         * Parsing makes two passes over the same data. First the object is read into a tree to
         * find its action, then the chosen delegate converts that tree into the request. Buffering
         * is needed because the action key may come after the payload in the stream, and a
         * JsonReader cannot rewind.
         */
        override fun read(`in`: JsonReader): WsRequest<*>? {
            // asJsonObject throws IllegalStateException when the top-level value is an array or a
            // primitive, so only JSON objects get past this line. A JSON null never arrives here
            // because of the nullSafe wrapper added in create.
            val jsonObject = gson.getAdapter(JsonElement::class.java).read(`in`).asJsonObject
            // get returns null when the object has no action key, and the let below then leaves
            // action null.
            val actionElement = jsonObject.get("action")
            // The action is decoded with Gson's own adapter for ApiAction, so whatever name
            // mapping that adapter applies elsewhere also applies here.
            val actionAdapter = gson.getAdapter(ApiAction::class.java)
            // When the key holds a value that the ApiAction adapter turns into null, the result
            // takes the same path as a missing key.
            val action = actionElement?.let { actionAdapter.fromJsonTree(it) }

            // A null action is reported but does not stop parsing. The warning and the exception
            // both contain the whole JSON object. The exception is created and passed to
            // CrashlyticsUtils.logException rather than thrown, and execution falls through to the
            // base-type branch below.
            if (action == null) {
                val message = "Event type is null, jsonObject: `$jsonObject`"
                Timber.w(message)
                CrashlyticsUtils.logException(RuntimeException(message))
            }

            // Missing or unknown actions are parsed as the generic request type
            val delegateAdapter: TypeAdapter<*>?
            if (action == null || action == ApiAction.UNKNOWN) {
                // A null action reaches this line too, so it is logged a second time, now with the
                // raw action element, which is null when the key is missing.
                Timber.w("Unsupported event type: $actionElement")
                // This branch still returns a request parsed with the star-projected base type, so
                // the caller gets a value instead of an error from here.
                delegateAdapter = gson.getDelegateAdapter(this@RequestAdapterFactory, baseType)

            } else {
                // Example: an object whose action decodes to ApiAction.CHAT_CREATED finds
                // TypeToken<WsRequest<Chat>> here, so its payload is built by Gson's adapter for
                // Chat. TALK_REQUEST_UPDATED instead finds WsRequest<JsonObject>, and its payload
                // stays a JSON tree.
                val subType = supportedTypeMap[action]
                delegateAdapter = if (subType != null) {
                    // A separate delegate is fetched for each parameterized token. Gson caches
                    // adapters by type, so repeated reads of the same action reuse that delegate.
                    gson.getDelegateAdapter(this@RequestAdapterFactory, subType)
                } else {
                    // Null here marks an action that decoded to a real constant but has no entry
                    // in the map.
                    null
                }
            }

            // fromJsonTree walks the buffered tree, so the stream is not read again. When no
            // delegate was found, the `!!` raises a NullPointerException that leaves read and
            // reaches whoever called Gson.
            return delegateAdapter!!.fromJsonTree(jsonObject) as WsRequest<*>
        }
    }

}
