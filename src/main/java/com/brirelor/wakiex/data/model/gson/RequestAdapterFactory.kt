/*
 * Turns incoming socket messages into typed WsRequest objects for Gson. The factory claims every
 * WsRequest type and, on its first such request, fills a table that maps each ApiAction to a
 * delegate adapter built for that action's payload type. The inner adapter reads each message into
 * a JSON tree and looks at its "action" field. It then parses the whole tree again with the
 * adapter from the table, or with the generic WsRequest<*> adapter when the action is missing or
 * UNKNOWN. Writing always goes through the generic adapter.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.data.model.*
import com.brirelor.wakiex.data.model.event.*
import com.brirelor.wakiex.data.model.socket.WsRequest
import timber.log.Timber

/**
 * Register on a GsonBuilder; one instance keeps its adapter table for the life of the Gson it is
 * registered with.
 */
class RequestAdapterFactory : TypeAdapterFactory {

    /**
     * Action-to-adapter table, filled once inside create. Several actions share a payload type, so
     * their entries are separate delegate adapters for the same TypeToken. An action with no entry
     * makes read find null here and throw.
     */
    private val ADAPTERS = HashMap<ApiAction, TypeAdapter<*>>()

    /**
     * Becomes true only after every entry and the three lateinit adapters below are assigned.
     * Later create calls then reuse them instead of rebuilding the table.
     */
    private var initialized = false
    /**
     * Converts the raw "action" JSON value into an ApiAction. Which values map to UNKNOWN or null
     * depends on how Gson is set up for that enum.
     */
    private lateinit var actionTypeAdapter: TypeAdapter<ApiAction>
    /**
     * Adapter for WsRequest with an unknown payload type. It is used for every write and for read
     * when the action is missing or UNKNOWN.
     */
    private lateinit var baseTypeAdapter: TypeAdapter<WsRequest<*>>
    /**
     * Reads any JSON value into a tree, so the message can be inspected before its real type is
     * chosen.
     */
    private lateinit var elementAdapter: TypeAdapter<JsonElement>

    /**
     * Gson calls this for each type it needs an adapter for. Only WsRequest and its subtypes get
     * the action-dispatching adapter; everything else returns null so Gson asks the next factory.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // isAssignableFrom checks the raw class, so WsRequest<Anything> and any subclass of
        // WsRequest pass.
        if (!WsRequest::class.java.isAssignableFrom(type.rawType)) {
            return null
        }
        // The first WsRequest lookup pays for building all the delegates; later lookups skip
        // straight to creating the dispatching adapter.
        if (!initialized) {
            // getDelegateAdapter skips past this factory, so the returned adapter is the one the
            // next factory would build for this exact generic type. Calling gson.getAdapter here
            // would land back in create and start filling the table again, because initialized is
            // still false.
            ADAPTERS[ApiAction.CONNECTION_RESET] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ConnectionResetEvent>>() {})
            ADAPTERS[ApiAction.ACTIVITY_COUNTER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ActivityCounterUpdatedEvent>>() {})
            ADAPTERS[ApiAction.CLUB_COUNTER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ClubCounterUpdatedEvent>>() {})
            // The payload is read with the PushPayload model, not with an event class.
            ADAPTERS[ApiAction.SHOW_OS_NOTIFICATION] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<PushPayload>>() {})
            ADAPTERS[ApiAction.USER_DIRECT_CALL_STATUS_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<DirectCallStatusUpdatedEvent>>() {})
            // A JsonObject payload keeps the data as an untyped tree, so callers pick out
            // whichever fields arrived. The same choice is used for the other *_UPDATED entries
            // below.
            ADAPTERS[ApiAction.PROFILE_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            // A Void? payload carries no data; these actions are signals whose meaning is the
            // action itself.
            ADAPTERS[ApiAction.USER_MENTIONS_OUTDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Void?>>() {})
            // Card<*> is a wildcard type, so the delegate gets no concrete type argument for the
            // card's own content.
            ADAPTERS[ApiAction.FEED_CARD_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Card<*>>>() {})
            ADAPTERS[ApiAction.FEED_CARD_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.FEED_CARD_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdEvent>>() {})
            ADAPTERS[ApiAction.AUTHOR_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.FEED_READY] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<FeedReadyEvent>>() {})
            ADAPTERS[ApiAction.FEED_RESET] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<FeedResetEvent>>() {})
            ADAPTERS[ApiAction.PERSONAL_FEED_CARD_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Card<*>>>() {})
            ADAPTERS[ApiAction.PERSONAL_FEED_COUNTER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<PersonalFeedCounterUpdatedEvent>>() {})
            // This is the only entry whose payload is a list; the JSON payload must be an array of
            // cards.
            ADAPTERS[ApiAction.CAROUSEL_CARDS_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<List<Card<*>>>>() {})
            ADAPTERS[ApiAction.CAROUSEL_CARD_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.TOPIC_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.TOPIC_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdEvent>>() {})
            ADAPTERS[ApiAction.TOPICS_OF_USERS_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<UserIdEvent>>() {})
            ADAPTERS[ApiAction.USER_TOPIC_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.TOPIC_PARTICIPANTS_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TopicParticipantsUpdatedEvent>>() {})
            ADAPTERS[ApiAction.NOTIFICATION_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Notification<*>>>() {})
            ADAPTERS[ApiAction.TALK_STARTED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TalkStartedEvent>>() {})
            ADAPTERS[ApiAction.SHOW_TALK_RULES] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Void?>>() {})
            ADAPTERS[ApiAction.TALK_REQUESTED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TalkRequest>>() {})
            ADAPTERS[ApiAction.TALK_REQUEST_CANCELLED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TalkRequestCancelledEvent>>() {})
            ADAPTERS[ApiAction.GIVER_REQUEST_APPROVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<GiverRequestApprovedEvent>>() {})
            ADAPTERS[ApiAction.GIVER_REQUEST_DECLINED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TopicIdParams>>() {})
            ADAPTERS[ApiAction.GAME_QUIZ_QUESTION_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<GameQuizQuestion>>() {})
            ADAPTERS[ApiAction.TALK_REQUEST_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TalkRequest>>() {})
            ADAPTERS[ApiAction.TALK_REQUEST_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.TALK_REQUEST_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.TALK_REQUEST_GIVER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TalkRequestGiverUpdatedEvent>>() {})
            ADAPTERS[ApiAction.TALK_REQUEST_COUNTER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TalkRequestCounterData>>() {})
            // This shares TalkRequestCounterData with TALK_REQUEST_COUNTER_UPDATED, so both
            // produce the same payload class and differ only in their action.
            ADAPTERS[ApiAction.TOPIC_TALK_REQUEST_COUNTER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TalkRequestCounterData>>() {})
            ADAPTERS[ApiAction.TOPIC_COMMENT_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TopicComment>>() {})
            ADAPTERS[ApiAction.TOPIC_COMMENT_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.TOPIC_COMMENT_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.TOPIC_COMMENT_LIMITED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TopicCommentLimitedEvent>>() {})
            // Both the limited and unlimited actions use TopicCommentLimitedEvent; the action
            // tells the two apart.
            ADAPTERS[ApiAction.TOPIC_COMMENT_UNLIMITED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TopicCommentLimitedEvent>>() {})
            ADAPTERS[ApiAction.TOPIC_COMMENT_NEED_REACTION_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<TopicCommentNeedModReaction>>() {})
            ADAPTERS[ApiAction.TOPIC_COMMENT_NEED_REACTION_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.CHAT_INVITE_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Chat>>() {})
            ADAPTERS[ApiAction.CHAT_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.CHAT_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.CHAT_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Chat>>() {})
            ADAPTERS[ApiAction.CHAT_INVITE_ACCEPTED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Chat>>() {})
            ADAPTERS[ApiAction.CHAT_MESSAGE_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Message>>() {})
            ADAPTERS[ApiAction.CHAT_MARKED_AS_READ] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ChatMarkedAsReadEvent>>() {})
            ADAPTERS[ApiAction.CHAT_MESSAGE_WRITING] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ChatTypingEvent>>() {})
            ADAPTERS[ApiAction.CHAT_COUNTER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ChatCounterUpdatedEvent>>() {})
            ADAPTERS[ApiAction.CHAT_MESSAGE_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ChatMessageRemovedEvent>>() {})
            ADAPTERS[ApiAction.CLEAN_CHAT] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.LIKE_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<LikeUpdatedEvent>>() {})
            ADAPTERS[ApiAction.ACTIVITY_ITEM_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ActivityItem<*>>>() {})
            ADAPTERS[ApiAction.ACTIVITY_ITEM_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.ACTIVITY_ITEM_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.ACTIVITY_READ_ALL] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Void?>>() {})
            ADAPTERS[ApiAction.ACTIVITY_CLEAN] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Void?>>() {})
            ADAPTERS[ApiAction.SHOW_RATE] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Void?>>() {})
            ADAPTERS[ApiAction.CLUB_ITEM_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ClubItemExtended>>() {})
            ADAPTERS[ApiAction.CLUB_ITEM_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.CLUB_ITEM_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.USER_CLUB_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<UserClub>>() {})
            ADAPTERS[ApiAction.USER_CLUB_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.USER_CLUB_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.CLUB_REQUEST_COUNTER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ClubRequestCounterEvent>>() {})
            ADAPTERS[ApiAction.CLUB_REQUEST_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<UserPotentialMember>>() {})
            ADAPTERS[ApiAction.CLUB_REQUEST_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.CLUB_WAVE_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ClubWaveUpdatedEvent>>() {})
            ADAPTERS[ApiAction.AIR_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Air>>() {})
            ADAPTERS[ApiAction.AIR_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.AIR_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.USER_AIR_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<UserAir>>() {})
            ADAPTERS[ApiAction.USER_AIR_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.USER_AIR_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.CLUB_AIR_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})
            ADAPTERS[ApiAction.USER_AIR_CONNECTED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<UserAirConnectedEvent>>() {})
            // Disconnection reuses the connected-event payload class, so handlers must check the
            // action to know which happened.
            ADAPTERS[ApiAction.USER_AIR_DISCONNECTED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<UserAirConnectedEvent>>() {})
            ADAPTERS[ApiAction.AIR_MUTE_MIC_REQUESTED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<AirMuteMicRequestedEvent>>() {})
            ADAPTERS[ApiAction.CLUB_CHAT_COUNTER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ClubTabCounter>>() {})
            ADAPTERS[ApiAction.CLUB_CHAT_MESSAGE_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ClubChatMessage>>() {})
            ADAPTERS[ApiAction.CLUB_CHAT_MESSAGE_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ClubChatMessage>>() {})
            ADAPTERS[ApiAction.CLUB_CHAT_MESSAGE_REMOVED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<IdParams>>() {})
            ADAPTERS[ApiAction.CLUB_FEED_COUNTER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ClubTabCounter>>() {})
            ADAPTERS[ApiAction.CLUB_FEED_CARD_CREATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<Card<*>>>() {})
            ADAPTERS[ApiAction.FAVE_SUGGESTED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<FaveSuggestedEvent>>() {})
            ADAPTERS[ApiAction.SHOW_SHARE] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<ShareContent>>() {})
            ADAPTERS[ApiAction.SHOW_ALERT] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<AlertContent>>() {})
            ADAPTERS[ApiAction.SHOW_GENERAL_ALERT] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<GeneralAlertContent>>() {})
            ADAPTERS[ApiAction.PAID_FEATURES_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<PaidFeatures>>() {})
            ADAPTERS[ApiAction.USER_GIFTS_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<UserGiftsInfo>>() {})
            ADAPTERS[ApiAction.GIFTS_POPUP] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<GiftPromoPopupData>>() {})
            ADAPTERS[ApiAction.VISITOR_COUNTER_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<VisitorsInfo>>() {})
            ADAPTERS[ApiAction.ATTACHED_POLL_UPDATED] = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<JsonObject>>() {})

            // This is built last, after the typed entries. It is the fallback for untyped reads
            // and the only adapter used for writing.
            baseTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<WsRequest<*>>() {})
            // The streaming reader cannot rewind, so the whole message is buffered as a
            // JsonElement before the action is known.
            elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getAdapter is used here, not getDelegateAdapter, because ApiAction is not a
            // WsRequest and this factory would return null for it anyway.
            actionTypeAdapter = gson.getAdapter(ApiAction::class.java)
            // Set only after all assignments above succeed. If any getDelegateAdapter call throws,
            // the next create call starts the table over.
            initialized = true
        }

        // A new wrapper is created on every call, but each one reads the shared table and lateinit
        // adapters through the inner-class reference. nullSafe turns a JSON null into a null
        // result and writes JSON null for a null value, so read and write never see null. The cast
        // is needed because T is only known to be some WsRequest type.
        @Suppress("UNCHECKED_CAST")
        return RequestEventTypeAdapter().nullSafe() as TypeAdapter<T>
    }

    /**
     * This is an inner class so it can reach the factory's table and adapters without copying
     * them.
     */
    private inner class RequestEventTypeAdapter : TypeAdapter<WsRequest<*>>() {
        override fun write(out: JsonWriter, value: WsRequest<*>) {
            // The action is not looked at when writing. The request is serialized by the generic
            // WsRequest<*> delegate whatever its payload type.
            baseTypeAdapter.write(out, value)
        }

        /**
         * The message is parsed twice: once into a tree here, then by the chosen delegate from
         * that tree.
         */
        override fun read(`in`: JsonReader): WsRequest<*> {
            val json = elementAdapter.read(`in`)
            // asJsonObject throws if the top-level value is not a JSON object, for example an
            // array. A top-level JSON null never reaches this point because of the nullSafe
            // wrapper.
            val jsonEvent = json.asJsonObject
            // get returns null when the object has no "action" key, and that null carries through
            // to the fallback below.
            val jsonAction = jsonEvent.get("action")
            // The action is converted from the tree, so the reader's position is unaffected and
            // the full object is still available for the second parse.
            val action = jsonAction?.let { actionTypeAdapter.fromJsonTree(it) }

            // Unknown or missing actions fall back to the generic request adapter
            @Suppress("UNCHECKED_CAST")
            var adapter = if (action == null || action === ApiAction.UNKNOWN) {
                // The raw action element is logged, and it prints as null when the key was absent,
                // so missing and unrecognized actions can be told apart in the log.
                Timber.w("Unsupported Activity event type: " + jsonAction)
                baseTypeAdapter
            } else {
                // An action that is known but has no table entry gives null here, unlike UNKNOWN,
                // which gets the generic adapter. For example, CHAT_REMOVED finds the
                // WsRequest<IdParams> delegate.
                ADAPTERS[action] as TypeAdapter<WsRequest<*>>?
            }

            // The delegate reads the full object, including the action field itself, so the
            // result's action and payload both come from the same tree. A null adapter ends the
            // read with a NullPointerException rather than a partly parsed request.
            return (adapter ?: throw NullPointerException()).fromJsonTree(jsonEvent) as WsRequest<*>
        }
    }
}
