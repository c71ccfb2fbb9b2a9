/*
 * Picks, for each JSON object, which Gson adapter turns it into a FeaturedFriend, based on the
 * object's content_type field. The factory answers Gson for any FeaturedFriend subtype with a
 * nullSafe FeaturedFriendTypeAdapter. That adapter buffers the object as a JsonElement tree,
 * decodes content_type as a FeaturedFriendContentType, and hands the whole tree to a delegate
 * found through supportedTypeMap or baseType. A null content type is logged and recorded to
 * Crashlytics before the base delegate is used, and writing always goes through the base delegate.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriend
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriendContent
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriendContentType
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import timber.log.Timber
import unnamed.LogTag
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

class FeaturedFriendAdapterFactory : TypeAdapterFactory {

    /**
     * Every listed content type maps to the same token, so being listed decides whether a delegate
     * is found, not which one; the map is built on first read.
     */
    private val supportedTypeMap by lazy {
        mapOf<FeaturedFriendContentType, TypeToken<*>>(
                FeaturedFriendContentType.TOPIC_CREATED to object : TypeToken<FeaturedFriend<out FeaturedFriendContent>>() {},
                FeaturedFriendContentType.TOPIC_BOOSTING to object : TypeToken<FeaturedFriend<out FeaturedFriendContent>>() {},
                FeaturedFriendContentType.TOPIC_COMMENT_CREATED to object : TypeToken<FeaturedFriend<out FeaturedFriendContent>>() {},
                FeaturedFriendContentType.CLUB_AIR_TALKING to object : TypeToken<FeaturedFriend<out FeaturedFriendContent>>() {},
                FeaturedFriendContentType.CLUB_CHAT_MESSAGE_CREATED to object : TypeToken<FeaturedFriend<out FeaturedFriendContent>>() {},
                FeaturedFriendContentType.BROWSING_APP to object : TypeToken<FeaturedFriend<out FeaturedFriendContent>>() {}
        )
    }

    private val baseType = object : TypeToken<FeaturedFriend<*>>() {}

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (FeaturedFriend::class.java.isAssignableFrom(type.rawType)) {
            return FeaturedFriendTypeAdapter(gson).nullSafe() as TypeAdapter<T>
        } else {
            return null
        }
    }

    inner class FeaturedFriendTypeAdapter(private val gson: Gson) : TypeAdapter<FeaturedFriend<*>>() {

        override fun write(out: JsonWriter, value: FeaturedFriend<*>) {
            // Passing this factory to getDelegateAdapter makes Gson skip it, so the lookup reaches
            // the next matching adapter instead of this one again.
            gson.getDelegateAdapter(this@FeaturedFriendAdapterFactory, baseType).write(out, value)
        }

        override fun read(input: JsonReader): FeaturedFriend<*> {
            // The object is read once into a tree so content_type can be inspected before an
            // adapter is chosen; fromJsonTree then decodes that same tree.
            val rawData = gson.getAdapter(JsonElement::class.java).read(input)
            val element = rawData.asJsonObject
            val contentTypeRaw = element.get("content_type")
            // An unrecognised enum name or a JSON null decodes to null here, which sends the read
            // to the base delegate.
            val contentType = gson.getAdapter(FeaturedFriendContentType::class.java).fromJsonTree(contentTypeRaw)

            contentType ?: run {
                val message = "Unsupported featured friend content type: `$contentTypeRaw`"
                Timber.tag(LogTag.Gson.tag).e(message)
                FirebaseCrashlytics.getInstance().recordException(RuntimeException(message))
            }

            val adapter = if (contentType == null) {
                gson.getDelegateAdapter(this@FeaturedFriendAdapterFactory, baseType)
            } else {
                supportedTypeMap[contentType]?.let {
                    gson.getDelegateAdapter(this@FeaturedFriendAdapterFactory, it)
                }
            }

            // Whatever token the delegate was built from, the result is returned as
            // FeaturedFriend<*>.
            return adapter!!.fromJsonTree(element) as FeaturedFriend<*>
        }
    }
}
