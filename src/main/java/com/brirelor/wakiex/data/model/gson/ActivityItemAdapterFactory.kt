/*
 * Decodes ActivityItem JSON of many kinds by reading each object into a tree, turning its
 * "content_type" field into an ActivityContentType, and passing the tree to a Gson delegate
 * adapter typed for that kind's content class. The factory builds every delegate once, on the
 * first create call for an ActivityItem type, and stores them in fields shared with the inner
 * adapter it returns. Reading goes in three steps: build the tree, look up the type, then decode
 * with the chosen delegate. Writing skips the lookup and always uses the wildcard delegate.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.domain.model.activity.ActivityContentClub
import com.brirelor.wakiex.domain.model.activity.ActivityContentGoToUrl
import com.brirelor.wakiex.domain.model.activity.ActivityContentGotoSupportTicket
import com.brirelor.wakiex.domain.model.activity.ActivityContentOnAir
import com.brirelor.wakiex.domain.model.activity.ActivityContentSettings
import com.brirelor.wakiex.domain.model.activity.ActivityContentTalkTopic
import com.brirelor.wakiex.domain.model.activity.ActivityContentTopic
import com.brirelor.wakiex.domain.model.activity.ActivityContentTopicComment
import com.brirelor.wakiex.domain.model.activity.ActivityContentType
import com.brirelor.wakiex.domain.model.activity.ActivityContentType.*
import com.brirelor.wakiex.domain.model.activity.ActivityContentUser
import com.brirelor.wakiex.domain.model.activity.ActivityContentViolation
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import timber.log.Timber
import java.io.IOException
import java.util.HashMap

class ActivityItemAdapterFactory : TypeAdapterFactory {

    /**
     * Several types share one content class. For example, TOPIC_COMMENT, TOPIC_COMMENT_QUOTE and
     * TOPIC_COMMENT_LIKE all decode ActivityItem with ActivityContentTopicComment.
     */
    private val ADAPTERS = HashMap<ActivityContentType, TypeAdapter<*>>()
    /**
     * Set once the map and the three adapters below are filled. After that, create only wraps a
     * new RequestEventTypeAdapter around them.
     */
    private var initialized = false
    /**
     * Delegate for ActivityItem<*>. It is used for all writing and for items whose content type
     * resolves to null.
     */
    private lateinit var baseTypeAdapter: TypeAdapter<ActivityItem<*>>
    /**
     * Reads a whole JSON value into a tree so that "content_type" can be inspected before the
     * object is decoded, because a JsonReader stream cannot be rewound.
     */
    private lateinit var elementAdapter: TypeAdapter<JsonElement>
    private lateinit var activityItemContentTypeTypeAdapter: TypeAdapter <ActivityContentType>

    /**
     * Returning null for types that are not ActivityItem or a subtype lets Gson ask its other
     * factories. The delegates are built from the Gson passed in the first matching call and are
     * reused for later calls.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!ActivityItem::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        if (!initialized) {
            // getDelegateAdapter skips this factory during lookup, so the delegate decodes
            // ActivityItem directly instead of calling back into create and recursing. The
            // anonymous TypeToken subclass keeps the generic argument that selects the content
            // class.
            ADAPTERS.put(TOPIC_COMMENT, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentTopicComment>>() {}))
            ADAPTERS.put(TOPIC_COMMENT_QUOTE, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentTopicComment>>() {}))
            ADAPTERS.put(TOPIC_COMMENT_LIKE, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentTopicComment>>() {}))
            ADAPTERS.put(TOPIC_LIKE, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentTopic>>() {}))

            // Types registered with ActivityItem<Any> have no dedicated content class, so their
            // content is left to Gson's default handling of a plain Object.
            ADAPTERS.put(TEXT, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(GOTO_TOPIC, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentTopic>>() {}))
            ADAPTERS.put(GOTO_URL, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentGoToUrl>>() {}))
            ADAPTERS.put(TALK_TOPIC, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentTalkTopic>>() {}))
            ADAPTERS.put(USER_FAVED, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentUser>>() {}))
            ADAPTERS.put(MODERATION_TOPIC, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentTopic>>() {}))
            ADAPTERS.put(MODERATION_COMMENT, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentTopicComment>>() {}))
            ADAPTERS.put(MODERATION_PROFILE_AVATAR, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentUser>>() {}))
            ADAPTERS.put(MODERATION_PROFILE_BACKGROUND, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentUser>>() {}))

            ADAPTERS.put(CONTENT_VIOLATION, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentViolation>>() {}))
            ADAPTERS.put(GOTO_TOPIC_COMMENT, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentTopicComment>>() {}))
            ADAPTERS.put(GOTO_PROFILE, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentUser>>() {}))
            ADAPTERS.put(GOTO_OWN_PROFILE, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(GOTO_FEED_FILTER, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(GOTO_NEW_TOPIC, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))

            ADAPTERS.put(GOTO_CHATS, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(GOTO_ACTIVITY, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(GOTO_MY_TOPICS, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(GOTO_MY_FAVES, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(GOTO_MY_FAVED, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(GOTO_SETTINGS, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentSettings>>() {}))

            ADAPTERS.put(GOTO_CLUB_TOPICS, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentClub>>() {}))
            ADAPTERS.put(GOTO_CLUB_CHATS, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentClub>>() {}))
            ADAPTERS.put(CLUB_INVITE, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentClub>>() {}))
            ADAPTERS.put(CLUB_TYPE_CHANGED, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentClub>>() {}))
            ADAPTERS.put(CLUB_GRANT_ROLE, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentClub>>() {}))
            ADAPTERS.put(CLUB_LEFT, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentClub>>() {}))

            ADAPTERS.put(CLUB_REQUEST_ACCEPTED, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentClub>>() {}))
            ADAPTERS.put(ON_AIR, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentOnAir>>() {}))
            ADAPTERS.put(GOTO_NEW_CLUB, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(CLUB_REQUESTS, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentClub>>() {}))
            ADAPTERS.put(GOTO_CLUB, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentClub>>() {}))

            ADAPTERS.put(ACCOUNT_DELETION, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(GOTO_MY_FEED, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(GOTO_SUPPORT_TICKET, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentGotoSupportTicket>>() {}))
            ADAPTERS.put(GOTO_PROFILE_AFTER_INSTANT, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentUser>>() {}))
            ADAPTERS.put(GOTO_VISITORS, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<Any>>() {}))
            ADAPTERS.put(POLL, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<ActivityContentTopic>>() {}))
            ADAPTERS.put(GIFTS_POPUP, gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<GiftPromoPopupData>>() {}))

            baseTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<ActivityItem<*>>() {})
            elementAdapter = gson.getAdapter(JsonElement::class.java)
            activityItemContentTypeTypeAdapter = gson.getAdapter(ActivityContentType::class.java)

            // Set only after every assignment above has run. If a lookup throws partway, the flag
            // stays false and the next create call repeats the whole setup.
            initialized = true
        }

        // nullSafe makes a JSON null read as a null item and writes a null value as JSON null, so
        // read and write below never receive null.
        return RequestEventTypeAdapter().nullSafe() as TypeAdapter<T>
    }

    /**
     * Holds no state of its own and reads the factory's map and lateinit adapters, so create must
     * have initialized them before it returns an instance.
     */
    private inner class RequestEventTypeAdapter : TypeAdapter<ActivityItem<*>>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: ActivityItem<*>) {
            // content_type is not consulted when writing.
            baseTypeAdapter.write(out, value)
        }

        // Picks the delegate adapter by the item's content type; unknown types fall back to the base adapter
        @Throws(IOException::class)
        override fun read(reader: JsonReader): ActivityItem<*> {
            // Consumes the current value from the reader, so the chosen delegate later works on
            // this tree rather than on the stream. A value that is not a JSON object makes the
            // next line throw.
            val objectTree = elementAdapter.read(reader)
            val jsonObject = objectTree.asJsonObject
            val contentTypeTree = jsonObject.get("content_type")
            // Gson's enum adapter yields null for a name that matches no constant, which is the
            // case checked next.
            val contentType = activityItemContentTypeTypeAdapter.fromJsonTree(contentTypeTree)
            // The warning only logs, and the item is still decoded below rather than dropped.
            if (contentType == null) {
                Timber.w("Unsupported content type: $contentTypeTree")
            }
            // For example, if content_type resolves to TOPIC_LIKE, the
            // ActivityItem<ActivityContentTopic> delegate builds the content as
            // ActivityContentTopic. If it resolves to null, the wildcard delegate decodes the same
            // tree.
            return (if (contentType == null) baseTypeAdapter else ADAPTERS[contentType])!!.fromJsonTree(jsonObject) as ActivityItem<*>
        }
    }
}
