/*
 * Reads attachment JSON polymorphically. Each adapter this factory returns parses the whole object
 * into a JsonElement tree, turns its content_type field into an AttachmentContentType, and hands
 * the tree to a delegate bound to the matching Attachment<...> payload type. The delegates and
 * helper adapters are fetched from the supplied Gson on the first create call and are shared by
 * every adapter returned afterwards. Writing does no dispatch and goes straight to the base
 * Attachment<*> delegate.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import com.brirelor.wakiex.domain.model.pay.Gift
import timber.log.Timber

class AttachmentAdapterFactory : TypeAdapterFactory {

    private lateinit var baseTypeAdapter: TypeAdapter<Attachment<*>>
    private lateinit var elementAdapter: TypeAdapter<JsonElement>
    private lateinit var feedContentTypeTypeAdapter: TypeAdapter<AttachmentContentType>
    /**
     * Maps each content type to a delegate for its concrete payload: image, voice message, gift
     * and poll.
     */
    private val ADAPTERS = HashMap<AttachmentContentType, TypeAdapter<*>>()
    private var initialized: Boolean = false

    /**
     * Returns null for any type not assignable to Attachment, so Gson moves on to other factories.
     * Otherwise it returns a new nullSafe wrapper, which reads a JSON null as null and writes a
     * null attachment as a JSON null.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {

        if (!Attachment::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        if (!initialized) {
            // getDelegateAdapter skips this factory, so each delegate is the next adapter Gson
            // would choose for that parameterized type. Calling gson.getAdapter here would return
            // this factory's own adapter again.
            ADAPTERS[AttachmentContentType.IMAGE] =
                    gson.getDelegateAdapter(this, object : TypeToken<Attachment<ImageContent>>() {})
            ADAPTERS[AttachmentContentType.VOICE_MESSAGE] =
                    gson.getDelegateAdapter(this, object : TypeToken<Attachment<VoiceMessageContent>>() {})
            ADAPTERS[AttachmentContentType.GIFT] =
                    gson.getDelegateAdapter(this, object : TypeToken<Attachment<Gift>>() {})
            ADAPTERS[AttachmentContentType.POLL] =
                    gson.getDelegateAdapter(this, object : TypeToken<Attachment<Poll>>() {})

            baseTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<Attachment<*>>() {})
            elementAdapter = gson.getAdapter(JsonElement::class.java)
            feedContentTypeTypeAdapter = gson.getAdapter(AttachmentContentType::class.java)

            initialized = true
        }

        return AttachmentTypeAdapter().nullSafe() as TypeAdapter<T>
    }

    private inner class AttachmentTypeAdapter : TypeAdapter<Attachment<*>>() {

        override fun write(out: JsonWriter, attachment: Attachment<*>?) = baseTypeAdapter.write(out, attachment)

        /**
         * The object is buffered as a tree because content_type must be known before a delegate is
         * picked, and the chosen delegate still needs every field.
         */
        override fun read(`in`: JsonReader): Attachment<*>? {
            val parsedTree = elementAdapter.read(`in`).asJsonObject
            val messageTypeElement = parsedTree["content_type"]
            val type = messageTypeElement?.let { feedContentTypeTypeAdapter.fromJsonTree(it) }

            if (type == null) {
                Timber.w("Unsupported content type: $messageTypeElement")
            }

            // A missing content_type, or one the enum adapter maps to null, falls back to the base
            // Attachment<*> delegate.
            val adapter = when (type) {
                null -> baseTypeAdapter
                else -> ADAPTERS[type]
            }

            return adapter!!.fromJsonTree(parsedTree) as Attachment<*>?
        }
    }
}
