/*
 * Teaches Gson to decode WsMessage.Event messages whose payload type depends on their "action"
 * field. create hands out an EventTypeAdapter for Event and its subclasses, and returns null for
 * every other type so that Gson tries its remaining factories. On read, the adapter buffers the
 * whole message as a JsonObject and decodes the action into an ApiAction. It then looks up the
 * full generic type in supportedTypeMap and lets Gson's next adapter for that type build the
 * object from the buffered tree. Missing or UNKNOWN actions fall back to the wildcard baseType,
 * and writing always uses that wildcard delegate.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.brirelor.tentacle.internal.protocol.model.message.WsMessage
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.domain.model.AlertContent
import com.brirelor.wakiex.domain.model.GeneralAlertContent
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.event.CarouselCardRemovedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.FeedReadyEvent
import com.brirelor.wakiex.domain.model.event.FeedResetEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.ShowToastEvent
import com.brirelor.wakiex.domain.model.event.UserIdEvent
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriend
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts
import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.data.model.ApiAction
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import unnamed.LogTag
import timber.log.Timber
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

/**
 * Keeps no per-message state: supportedTypeMap and baseType are shared by every EventTypeAdapter
 * it creates, which reach them through the inner-class reference.
 */
class EventAdapterFactory : TypeAdapterFactory {

    /**
     * Built on the first read whose action is neither null nor UNKNOWN, not when the factory is
     * constructed; Kotlin's default lazy is synchronized, so concurrent first reads still build
     * the map once.
     */
    private val supportedTypeMap by lazy { initSupportedTypeMap() }

    /**
     * Each anonymous TypeToken subclass keeps the full generic type, such as Event<Card<*>>, so
     * the delegate knows the payload class. If a key appears more than once, mapOf keeps the last
     * pair. Every ApiAction except UNKNOWN that can arrive must have an entry here, or read
     * throws.
     */
    private fun initSupportedTypeMap(): Map<ApiAction, TypeToken<*>> {
        // Entries typed JsonObject bind the payload to no model class, so callers get the raw Gson
        // tree for those actions.
        return mapOf<ApiAction, TypeToken<*>>(
                ApiAction.EVENT_CONNECTION_RESET to object : TypeToken<WsMessage.Event<ConnectionResetEvent>>() {},
                ApiAction.EVENT_ACTIVITY_AVATAR_COUNTER_UPDATED to
                        object : TypeToken<WsMessage.Event<CounterUpdatedEvent>>() {},
                ApiAction.EVENT_CLUB_CHAT_BLOCKS_UPDATED to
                        object : TypeToken<WsMessage.Event<JsonObject>>() {},
                ApiAction.EVENT_ROOM_START_FIRST_SPEAKER to object : TypeToken<WsMessage.Event<IdEvent>>() {},
                ApiAction.EVENT_CLUB_CHAT_STARTED to object : TypeToken<WsMessage.Event<JsonObject>>() {},
                ApiAction.EVENT_FEED_READY to object : TypeToken<WsMessage.Event<FeedReadyEvent>>() {},
                ApiAction.EVENT_FEED_RESET to object : TypeToken<WsMessage.Event<FeedResetEvent>>() {},
                ApiAction.EVENT_FEED_CARD_INSERT to object : TypeToken<WsMessage.Event<Card<*>>>() {},
                ApiAction.EVENT_FEED_CARD_COUNTER_UPDATED to
                        object : TypeToken<WsMessage.Event<CounterUpdatedEvent>>() {},
                ApiAction.EVENT_FEED_CAROUSEL_CARD_INSERT to
                        object : TypeToken<WsMessage.Event<List<Card<*>>>>() {},
                ApiAction.EVENT_FEED_CAROUSEL_CARD_REMOVE to
                        object : TypeToken<WsMessage.Event<CarouselCardRemovedEvent>>() {},
                ApiAction.EVENT_ACTIVITY_AVATAR_COUNTER_UPDATED to
                        object : TypeToken<WsMessage.Event<CounterUpdatedEvent>>() {},
                ApiAction.EVENT_NEW_ACTIVITY_IN_CLUB to object : TypeToken<WsMessage.Event<JsonObject>>() {},
                ApiAction.EVENT_FEED_CARD_AVATAR_COUNTER_RESET to object : TypeToken<WsMessage.Event<IdEvent>>() {},
                ApiAction.EVENT_FEED_CARD_AVATAR_COUNTER_SET to
                        object : TypeToken<WsMessage.Event<UserIdEvent>>() {},
                ApiAction.EVENT_CLUB_LAST_REVEAL_AVATAR_CLOSE_TIME_CHANGED to
                        object : TypeToken<WsMessage.Event<JsonObject>>() {},
                ApiAction.EVENT_CLUB_CHAT_NEW_MESSAGE to
                        object : TypeToken<WsMessage.Event<ClubChatMessage>>() {},
                ApiAction.EVENT_CLUB_CHAT_MESSAGE_CONSUMED to
                        object : TypeToken<WsMessage.Event<IdParams>>() {},
                ApiAction.EVENT_CLUB_CHAT_MESSAGES_NEED_MOD_REACTION to
                        object : TypeToken<WsMessage.Event<ClubChatMessageNeedModReaction>>() {},
                ApiAction.EVENT_CLUB_PUBLIC_CHAT_BAN_HANDLE to
                        object : TypeToken<WsMessage.Event<IdEvent>>() {},
                ApiAction.EVENT_CLUB_COUNTER_UPDATED to
                        object : TypeToken<WsMessage.Event<ClubTabCounter>>() {},
                ApiAction.EVENT_FEED_CARD_UPDATED to object : TypeToken<WsMessage.Event<Card<*>>>() {},
                ApiAction.EVENT_FAVE_SUGGESTED to
                        object : TypeToken<WsMessage.Event<FaveSuggestedEvent>>() {},
                ApiAction.EVENT_SHARE to
                        object : TypeToken<WsMessage.Event<ShareContent>>() {},
                ApiAction.EVENT_ALERT_ACCOUNT_REPUTATION_LOW_SCORE to
                        object : TypeToken<WsMessage.Event<AlertContent>>() {},
                ApiAction.EVENT_SERVER_GENERAL_ALERT to
                        object : TypeToken<WsMessage.Event<GeneralAlertContent>>() {},
                ApiAction.EVENT_SHOW_TOAST_MESSAGE to
                        object : TypeToken<WsMessage.Event<ShowToastEvent>>() {},
                ApiAction.EVENT_FORCE_UPDATE to object : TypeToken<WsMessage.Event<Void>>() {},
                ApiAction.EVENT_CLUB_CHAT_USER_REACTION to
                        object : TypeToken<WsMessage.Event<JsonObject>>() {},
                ApiAction.EVENT_PROMO_PAGE_USER_GIFTS_NEW to
                        object : TypeToken<WsMessage.Event<ReceivedUserGifts>>() {},
                ApiAction.EVENT_PROMO_PAGE_GIFTS_POPUP to
                        object : TypeToken<WsMessage.Event<GiftPromoPopupData>>() {},
                ApiAction.EVENT_PACK_GIFT_REACTION to
                        object : TypeToken<WsMessage.Event<JsonObject>>() {},
                ApiAction.EVENT_NEW_GIFT_COUNTER_UPDATED to
                        object : TypeToken<WsMessage.Event<NewGiftCounterUpdatedEvent>>() {},
                ApiAction.EVENT_VISITORS_INFO to
                        object : TypeToken<WsMessage.Event<VisitorsInfo>>() {},
                ApiAction.EVENT_CLUB_PERSONAL_CHAT_MESSAGE_UNFORWARDED to object : TypeToken<WsMessage.Event<JsonObject>>() {},
                ApiAction.EVENT_FEATURED_FRIEND to object : TypeToken<WsMessage.Event<FeaturedFriend<*>>>() {},
                ApiAction.EVENT_CLUB_PERSONAL_CHAT_BULK_MESSAGES_UNFORWARDED to object : TypeToken<WsMessage.Event<JsonObject>>() {},
                ApiAction.EVENT_PERSONAL_CHAT_DELETED to object : TypeToken<WsMessage.Event<IdEvent>>() {}
        )
    }

    /**
     * isAssignableFrom also matches subclasses of WsMessage.Event, so those types are routed to
     * this adapter too, and each call builds a fresh EventTypeAdapter.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        return if (WsMessage.Event::class.java.isAssignableFrom(rawType)) {
            // nullSafe wraps the adapter so that a JSON null reads as null and a null value writes
            // as JSON null, without reaching read or write.
            @Suppress("UNCHECKED_CAST")
            EventTypeAdapter(gson).nullSafe() as TypeAdapter<T>
        } else {
            // Returning null tells Gson that this factory does not handle the type, so the lookup
            // moves on to later factories.
            null
        }
    }

    /**
     * Wildcard token used whenever the payload class is not known: for missing or UNKNOWN actions
     * and for every write.
     */
    private val baseType = object : TypeToken<WsMessage.Event<*>>() {}

    /**
     * Declared inner so it can pass the enclosing factory to getDelegateAdapter and read
     * supportedTypeMap and baseType.
     */
    inner class EventTypeAdapter(private val gson: Gson) : TypeAdapter<WsMessage.Event<*>>() {

        /**
         * asJsonObject throws IllegalStateException when the incoming message is a JSON array or
         * primitive rather than an object.
         */
        override fun read(reader: JsonReader): WsMessage.Event<*>? {
            // Since `reader` can not be reused, we read a JsonObject and then construct an inner object from it
            // by reusing it as JsonReader source.
            val jsonObject: JsonObject = gson.getAdapter(JsonElement::class.java).read(reader).asJsonObject

            // jsonObject.get yields null when there is no "action" key; the value is decoded with
            // Gson's own adapter for ApiAction, so the accepted names are whatever that enum
            // adapter maps.
            val actionName = jsonObject.get("action")
            val eventType = gson.getAdapter(ApiAction::class.java).fromJsonTree(actionName)

            // A null action is logged and also recorded in Crashlytics as a non-fatal
            // RuntimeException carrying the whole message. Reading then continues with the generic
            // fallback below instead of failing.
            if (eventType == null) {
                val message = "Event type is null, jsonObject: `$jsonObject`"
                val tag = LogTag.Gson.tag
                // Sets the Gson tag on each planted tree's explicitTag before the logging call
                // that follows, so that call carries this tag.
                for (tree in Timber.treeArray) {
                    tree.explicitTag.set(tag)
                }
                Timber.o(message)
                FirebaseCrashlytics.getInstance().recordException(RuntimeException(message))
            }

            val typeAdapter = when {
                // Null and UNKNOWN are handled alike: the message still parses, but its payload is
                // not bound to a model class.
                eventType == null || eventType == ApiAction.UNKNOWN -> {
                    val tag = LogTag.Gson.tag
                    for (tree in Timber.treeArray) {
                        tree.explicitTag.set(tag)
                    }
                    Timber.o("Unsupported event type: $actionName")
                    // getDelegateAdapter skips this factory, so Gson's next adapter for Event is
                    // returned. Calling gson.getAdapter here would come back to this same adapter
                    // and recurse.
                    gson.getDelegateAdapter(this@EventAdapterFactory, baseType)
                }
                else -> {
                    // Example: an action that decodes to EVENT_FEED_READY picks the
                    // Event<FeedReadyEvent> token, so the delegate builds a FeedReadyEvent
                    // payload. An action with no entry in the map makes this branch null.
                    supportedTypeMap[eventType]?.let { gson.getDelegateAdapter(this@EventAdapterFactory, it) }
                }
            }

            // A null typeAdapter, which comes from an action missing from the map, throws
            // NullPointerException here. fromJsonTree parses the buffered object, so no second
            // pass over the reader is needed.
            return typeAdapter!!.fromJsonTree(jsonObject) as WsMessage.Event<*>?
        }

        /**
         * Serialization ignores the action and the map: the wildcard delegate writes the value as
         * it stands, and nullSafe has already handled a null value.
         */
        override fun write(writer: JsonWriter, value: WsMessage.Event<*>) {
            gson.getDelegateAdapter(this@EventAdapterFactory, baseType).write(writer, value)
        }

    }
}
