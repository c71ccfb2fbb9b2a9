/*
 * Turns JSON into the right typed ActivityItem by reading its "content_type" field and picking a
 * concrete item type from a fixed table. Gson asks the factory for an adapter. The factory claims
 * every type assignable to ActivityItem and returns one adapter that is wrapped to handle null.
 * That adapter reads the whole object as a tree and resolves the content type with Gson's own enum
 * adapter. It then parses the same tree with the adapter Gson would have used without this
 * factory, for the chosen TypeToken. Unknown content types are logged, reported to Crashlytics and
 * parsed as the base item type; writing always uses the base type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.activity.ActivityContentType
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import timber.log.Timber
import unnamed.LogTag

class ActivityItemAdapterFactory : TypeAdapterFactory {

    /**
     * Several content types share one payload type: TOPIC_COMMENT, TOPIC_COMMENT_QUOTE,
     * MODERATION_COMMENT and GOTO_TOPIC_COMMENT all parse as ActivityItem<TopicComment>. The map
     * is built on the first lookup during a read.
     */
    private val supportedTypeMap: Map<ActivityContentType, TypeToken<*>> by lazy { initSupportedTypeMap() }
    /**
     * Used both when the content type cannot be resolved and for every write.
     */
    private val baseType = object : TypeToken<ActivityItem<*>>() {}

    /**
     * Returning null lets Gson try other factories. The check also accepts subclasses of
     * ActivityItem.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!ActivityItem::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        // The generic argument the caller asked for is ignored. A request for
        // ActivityItem<TopicLike> still dispatches on the JSON's content_type, so the returned
        // object may carry another payload type.
        val typeAdapter = RequestEventTypeAdapter(gson)

        // With nullSafe, a JSON null reads as null and a null item writes as null, without calling
        // read or write.
        @Suppress("UNCHECKED_CAST")
        return typeAdapter.nullSafe() as TypeAdapter<T>
    }

    /**
     * Every ActivityContentType the enum adapter can produce needs an entry here. For a value that
     * is resolved but missing from the map, the lookup in read yields null and the later !! throws
     * NullPointerException.
     */
    private fun initSupportedTypeMap(): Map<ActivityContentType, TypeToken<*>> {
        return mapOf(
            ActivityContentType.TOPIC_COMMENT to object : TypeToken<ActivityItem<ActivityContent.TopicComment>>() {},
            ActivityContentType.TOPIC_COMMENT_QUOTE to object : TypeToken<ActivityItem<ActivityContent.TopicComment>>() {},
            ActivityContentType.TOPIC_COMMENT_LIKE to object : TypeToken<ActivityItem<ActivityContent.TopicCommentLike>>() {},
            ActivityContentType.TOPIC_LIKE to object : TypeToken<ActivityItem<ActivityContent.TopicLike>>() {},
            ActivityContentType.TEXT to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_TOPIC to object : TypeToken<ActivityItem<ActivityContent.Topic>>() {},
            ActivityContentType.GOTO_URL to object : TypeToken<ActivityItem<ActivityContent.GoToUrl>>() {},
            ActivityContentType.TALK_TOPIC to object : TypeToken<ActivityItem<ActivityContent.TalkTopic>>() {},
            ActivityContentType.USER_FAVED to object : TypeToken<ActivityItem<ActivityContent.User>>() {},
            ActivityContentType.MODERATION_TOPIC to object : TypeToken<ActivityItem<ActivityContent.Topic>>() {},
            ActivityContentType.MODERATION_COMMENT to object : TypeToken<ActivityItem<ActivityContent.TopicComment>>() {},
            ActivityContentType.MODERATION_PROFILE_AVATAR to object : TypeToken<ActivityItem<ActivityContent.User>>() {},
            ActivityContentType.MODERATION_PROFILE_BIO to object : TypeToken<ActivityItem<ActivityContent.User>>() {},
            ActivityContentType.MODERATION_PROFILE_BACKGROUND to object : TypeToken<ActivityItem<ActivityContent.User>>() {},
            ActivityContentType.MODERATION_USERNAME to object : TypeToken<ActivityItem<ActivityContent.User>>() {},
            ActivityContentType.CONTENT_VIOLATION to object : TypeToken<ActivityItem<ActivityContent.Violation>>() {},
            ActivityContentType.GOTO_TOPIC_COMMENT to object : TypeToken<ActivityItem<ActivityContent.TopicComment>>() {},
            ActivityContentType.MODERATION_CLUB_CHAT_MESSAGE to object : TypeToken<ActivityItem<ActivityContent.Club>>() {},
            ActivityContentType.GOTO_PROFILE to object : TypeToken<ActivityItem<ActivityContent.User>>() {},
            ActivityContentType.GOTO_OWN_PROFILE to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_FEED_FILTER to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_NEW_TOPIC to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_CHATS to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_ACTIVITY to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_MY_TOPICS to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_MY_FAVES to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_MY_FAVED to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_SETTINGS to object : TypeToken<ActivityItem<ActivityContent.Settings>>() {},
            ActivityContentType.GOTO_CLUB_TOPICS to object : TypeToken<ActivityItem<ActivityContent.Club>>() {},
            ActivityContentType.GOTO_CLUB_CHATS to object : TypeToken<ActivityItem<ActivityContent.Club>>() {},
            ActivityContentType.CLUB_INVITE to object : TypeToken<ActivityItem<ActivityContent.Club>>() {},
            ActivityContentType.CLUB_TYPE_CHANGED to object : TypeToken<ActivityItem<ActivityContent.Club>>() {},
            ActivityContentType.CLUB_GRANT_ROLE to object : TypeToken<ActivityItem<ActivityContent.Club>>() {},
            ActivityContentType.CLUB_LEFT to object : TypeToken<ActivityItem<ActivityContent.Club>>() {},
            ActivityContentType.CLUB_REQUEST_ACCEPTED to object : TypeToken<ActivityItem<ActivityContent.Club>>() {},
            ActivityContentType.ON_AIR to object : TypeToken<ActivityItem<ActivityContent.OnAir>>() {},
            ActivityContentType.GOTO_NEW_CLUB to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.CLUB_REQUESTS to object : TypeToken<ActivityItem<ActivityContent.Club>>() {},
            ActivityContentType.GOTO_CLUB to object : TypeToken<ActivityItem<ActivityContent.Club>>() {},
            ActivityContentType.ACCOUNT_DELETION to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_MY_FEED to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.GOTO_SUPPORT_TICKET to object : TypeToken<ActivityItem<ActivityContent.GotoSupportTicket>>() {},
            ActivityContentType.GOTO_PROFILE_AFTER_INSTANT to object : TypeToken<ActivityItem<ActivityContent.User>>() {},
            ActivityContentType.GOTO_VISITORS to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {},
            ActivityContentType.POLL to object : TypeToken<ActivityItem<ActivityContent.Topic>>() {},
            ActivityContentType.GIFTS_POPUP to object : TypeToken<ActivityItem<ActivityContent.GiftPromo>>() {},
            ActivityContentType.TURN_ON_PUSH to object : TypeToken<ActivityItem<ActivityContent.Empty>>() {}
        )
    }

    /**
     * This is an inner class so it can pass the outer factory to getDelegateAdapter as the factory
     * to skip.
     */
    inner class RequestEventTypeAdapter(private val gson: Gson) : TypeAdapter<ActivityItem<*>>() {

        override fun read(reader: JsonReader): ActivityItem<*> {
            // The value is first read into a tree so that content_type can be found wherever it
            // sits among the fields. The full object is then parsed a second time from this tree.
            val jsonTree = gson.getAdapter(JsonElement::class.java).read(reader)
            // A JSON value that is not an object makes this throw IllegalStateException.
            val jsonObject = jsonTree.asJsonObject

            val contentTypeTree = jsonObject.get("content_type")
            // Gson's enum adapter returns null for a name it does not recognise, which is the case
            // handled below.
            val activityContentType: ActivityContentType? = gson.getAdapter(ActivityContentType::class.java)
                .fromJsonTree(contentTypeTree)

            // This only reports the problem; parsing still continues with the base type.
            if (activityContentType == null) {
                val message = "Unsupported activity content type: `$contentTypeTree`"
                Timber.tag(LogTag.Gson.tag).e(message)
                val e = RuntimeException(message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Unknown content types are parsed with the base item type.
            val typeAdapter = if (activityContentType == null) {
                // getDelegateAdapter skips this factory. Without that, Gson would hand back this
                // adapter again and read would recurse with no end.
                gson.getDelegateAdapter(this@ActivityItemAdapterFactory, baseType)
            } else {
                supportedTypeMap[activityContentType]?.let { type ->
                    gson.getDelegateAdapter(this@ActivityItemAdapterFactory, type)
                }
            }

            // The cast holds because every type the adapter is chosen for is an ActivityItem
            // parameterisation.
            return typeAdapter!!.fromJsonTree(jsonObject) as ActivityItem<*>
        }

        /**
         * Writing does not dispatch on content type. Every item goes through the base
         * ActivityItem<*> delegate, whatever its payload class.
         */
        override fun write(writer: JsonWriter, item: ActivityItem<*>) {
            gson.getDelegateAdapter(this@ActivityItemAdapterFactory, baseType).write(writer, item)
        }
    }
}
