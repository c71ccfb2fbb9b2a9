/*
 * Chooses the Gson adapter for Notification objects from their content_type field. The factory
 * hands out a nullSafe RequestEventTypeAdapter for any Notification subtype. Reads buffer the
 * object as a tree, decode content_type as Notification.Type, and pass the tree to a
 * Notification<out Topic> delegate when the type is TOPIC, or to the Notification<*> delegate
 * otherwise. A null type is also logged and recorded to Crashlytics, and writing always uses the
 * base delegate.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.Notification
import com.brirelor.wakiex.domain.model.topic.Topic
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import timber.log.Timber
import unnamed.LogTag
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

class NotificationAdapterFactory : TypeAdapterFactory {

    /**
     * Only TOPIC has its own token, and the map is built on first read.
     */
    private val supportedTypeMap by lazy {
        mapOf<Notification.Type, TypeToken<*>>(
                Notification.Type.TOPIC to object : TypeToken<Notification<out Topic>>() {}
        )
    }

    private val baseType = object : TypeToken<Notification<*>>() {}

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (Notification::class.java.isAssignableFrom(type.rawType)) {
            return RequestEventTypeAdapter(gson).nullSafe() as TypeAdapter<T>
        } else {
            return null
        }
    }

    inner class RequestEventTypeAdapter(private val gson: Gson) : TypeAdapter<Notification<*>>() {

        override fun write(out: JsonWriter, value: Notification<*>) {
            // Delegate lookup skips this factory, so the write does not recurse into this adapter.
            gson.getDelegateAdapter(this@NotificationAdapterFactory, baseType).write(out, value)
        }

        override fun read(input: JsonReader): Notification<*>? {
            val rawData = gson.getAdapter(JsonElement::class.java).read(input)
            val rawJson = rawData.asJsonObject
            val contentTypeRaw = rawJson.get("content_type")
            // An unrecognised enum name or a JSON null yields null here, which leads to the base
            // delegate.
            val contentType = gson.getAdapter(Notification.Type::class.java).fromJsonTree(contentTypeRaw)

            contentType ?: run {
                val message = "Unsupported notification content type: `$contentTypeRaw`"
                Timber.tag(LogTag.Gson.tag).e(message)
                FirebaseCrashlytics.getInstance().recordException(RuntimeException(message))
            }

            val adapter = if (contentType == null) {
                gson.getDelegateAdapter(this@NotificationAdapterFactory, baseType)
            } else {
                // A recognised type absent from the map falls back to the base type.
                supportedTypeMap[contentType]?.let {
                    gson.getDelegateAdapter(this@NotificationAdapterFactory, it)
                } ?: gson.getDelegateAdapter(this@NotificationAdapterFactory, baseType)
            }

            // The chosen delegate decodes the buffered tree, and the cast widens its result to
            // Notification<*>.
            return adapter!!.fromJsonTree(rawJson) as Notification<*>?
        }
    }
}
