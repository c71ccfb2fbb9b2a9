/*
 * Parses each Notification as a JSON tree, decodes its "content_type" field with Gson's adapter
 * for Notification.Type, and then decodes the whole object with the delegate registered for that
 * type. The delegates come from the first Gson that calls create and are cached in fields. The
 * initialized flag keeps them from being fetched again. Writing goes straight to the base
 * delegate.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.data.model.Notification
import com.brirelor.wakiex.domain.model.topic.Topic
import timber.log.Timber
import java.io.IOException
import java.util.HashMap

class NotificationAdapterFactory : TypeAdapterFactory {
    private var initialized = false

    /**
     * Maps a content type to a delegate that decodes the notification with the matching payload
     * type.
     */
    private val ADAPTERS: MutableMap<com.brirelor.wakiex.data.model.Notification.Type, TypeAdapter<*>>

    private lateinit var baseTypeAdapter: TypeAdapter<Notification<*>>
    private lateinit var elementAdapter: TypeAdapter<JsonElement>
    private lateinit var notificationTypeTypeAdapter: TypeAdapter<com.brirelor.wakiex.data.model.Notification.Type>

    init {
        ADAPTERS = HashMap()
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!Notification::class.java.isAssignableFrom(rawType)) {
            return null
        }

        if (!initialized) {
            // Passing this skips this factory, so the delegate cannot be RequestEventTypeAdapter
            // itself, which would recurse.
            ADAPTERS[com.brirelor.wakiex.data.model.Notification.Type.TOPIC] = gson.getDelegateAdapter(this, object : TypeToken<Notification<out Topic>>() {

            })
            baseTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<Notification<*>>() {

            })
            elementAdapter = gson.getAdapter(JsonElement::class.java)
            // This adapter is taken from the whole Gson instance, so it is whichever adapter Gson
            // has registered for Notification.Type.
            notificationTypeTypeAdapter = gson.getAdapter(Notification.Type::class.java)
            initialized = true
        }

        // nullSafe handles a JSON null before the tree parsing below runs.
        return RequestEventTypeAdapter().nullSafe() as TypeAdapter<T>
    }

    private inner class RequestEventTypeAdapter : TypeAdapter<Notification<*>>() {

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: Notification<*>) {
            baseTypeAdapter.write(out, value)
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): Notification<*>? {
            val element = elementAdapter.read(reader)
            val jsonObject = element.getAsJsonObject()

            val contentTypeJson = jsonObject.get("content_type")
            // A null result is logged and then handled like a type that has no entry in ADAPTERS.
            val actualType: com.brirelor.wakiex.data.model.Notification.Type? = notificationTypeTypeAdapter.fromJsonTree(contentTypeJson)

            if (actualType == null) {
                Timber.w("Unsupported content type: $contentTypeJson")
            }

            // Only TOPIC is mapped. Any other type falls back to the base delegate.
            val actualAdapter = (if (actualType != null) ADAPTERS[actualType] else null) ?: baseTypeAdapter
            // The same parsed tree is passed on, so the delegate also sees content_type among the
            // fields.
            return actualAdapter!!.fromJsonTree(jsonObject) as Notification<*>?
        }
    }

}
