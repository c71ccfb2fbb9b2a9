/*
 * Reads feed cards polymorphically. The returned adapter parses each card object into a
 * JsonElement tree, converts its content_type field to a FeedContentType, and reads the tree with
 * the delegate registered for that type, topic or system question. The delegates are looked up
 * once per factory under a double-checked flag. Written cards go directly to the base Card<*>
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
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.topic.Topic
import timber.log.Timber

class CardAdapterFactory : TypeAdapterFactory {

    private lateinit var baseTypeAdapter: TypeAdapter<Card<*>>
    private lateinit var elementAdapter: TypeAdapter<JsonElement>
    private lateinit var feedContentTypeTypeAdapter: TypeAdapter<FeedContentType>
    private val ADAPTERS = HashMap<FeedContentType, TypeAdapter<*>>()
    /**
     * Volatile, so a thread that reads true also sees the adapters assigned before the flag inside
     * the synchronized block.
     */
    @Volatile
    private var initialized: Boolean = false

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {

        if (!Card::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        // The outer test avoids locking once setup is done. The inner test stops a thread that
        // waited on the lock from registering the delegates a second time.
        if (!initialized) synchronized(this) {
            if (initialized) return@synchronized
            ADAPTERS[FeedContentType.TOPIC] =
                    gson.getDelegateAdapter(this, object : TypeToken<Card<out Topic>>() {})
            ADAPTERS[FeedContentType.SYSTEM_QUESTION] =
                    gson.getDelegateAdapter(this, object : TypeToken<Card<out SystemQuestion>>() {})

            baseTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<Card<*>>() {})
            elementAdapter = gson.getAdapter(JsonElement::class.java)
            feedContentTypeTypeAdapter = gson.getAdapter(FeedContentType::class.java)

            initialized = true
        }

        return RequestEventTypeAdapter().nullSafe() as TypeAdapter<T>
    }

    private inner class RequestEventTypeAdapter : TypeAdapter<Card<*>>() {

        /**
         * The parameter is non-nullable because the nullSafe wrapper from create writes nulls
         * itself and never passes them here.
         */
        override fun write(out: JsonWriter, value: Card<*>) = baseTypeAdapter.write(out, value)

        override fun read(`in`: JsonReader): Card<*>? {
            val parsedTree = elementAdapter.read(`in`).asJsonObject
            val cardTypeElement = parsedTree["content_type"]
            val type = cardTypeElement?.let { feedContentTypeTypeAdapter.fromJsonTree(it) }

            if (type == null) {
                Timber.w("Unsupported content type: $cardTypeElement")
            }

            // A null type, from an absent or unmapped content_type, reads the card with the base
            // delegate instead of a typed one.
            val adapter = when (type) {
                null -> baseTypeAdapter
                else -> ADAPTERS[type]
            }

            return adapter!!.fromJsonTree(parsedTree) as Card<*>?
        }
    }
}
