/*
 * Picks the Gson adapter for an Attachment from its "content_type" field. For any Attachment type,
 * create returns a null-safe AttachmentTypeAdapter. Its read method first buffers the whole object
 * as a JSON tree and converts content_type with Gson's own AttachmentContentType adapter. It then
 * decodes the tree with the delegate for the matching Attachment<content> type from
 * supportedTypeMap. When the type is missing or cannot be converted, it uses the plain
 * Attachment<*> delegate instead. Writing always uses that plain delegate. Delegates are fetched
 * with getDelegateAdapter(this factory, ...), so Gson skips this factory and the lookup does not
 * loop back into it.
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
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import timber.log.Timber
import unnamed.LogTag

class AttachmentAdapterFactory : TypeAdapterFactory {

    /**
     * Each key's TypeToken keeps its generic content class, so the delegate knows which
     * AttachmentContent subclass the content should be decoded into; the map is built on first
     * use.
     */
    private val supportedTypeMap: Map<AttachmentContentType, TypeToken<*>> by lazy { initSupportedTypeMap() }
    private val baseType = object : TypeToken<Attachment<*>>() {}

    override fun <T> create(gson: Gson, token: TypeToken<T>): TypeAdapter<T>? {
        // Returning null tells Gson that this factory does not handle the type, so Gson tries the
        // other factories.
        if (!Attachment::class.java.isAssignableFrom(token.rawType)) return null

        @Suppress("UNCHECKED_CAST")
        return AttachmentTypeAdapter(gson).nullSafe() as TypeAdapter<T>
    }

    private fun initSupportedTypeMap(): Map<AttachmentContentType, TypeToken<*>> {
        return mapOf(
                AttachmentContentType.IMAGE to object : TypeToken<Attachment<AttachmentContent.Image>>() {},
                AttachmentContentType.VOICE_MESSAGE to object : TypeToken<Attachment<AttachmentContent.VoiceRecord>>() {},
                AttachmentContentType.GIFT to object : TypeToken<Attachment<AttachmentContent.Gift>>() {},
                AttachmentContentType.POLL to object : TypeToken<Attachment<AttachmentContent.Poll>>() {}
        )
    }

    inner class AttachmentTypeAdapter(private val gson: Gson) : TypeAdapter<Attachment<*>>() {

        override fun read(reader: JsonReader): Attachment<*>? {
            // The stream is read into a tree first because a JsonReader cannot be rewound, and
            // content_type must be known before an adapter is chosen; asJsonObject throws if the
            // element is not an object.
            val element = gson.getAdapter(JsonElement::class.java).read(reader)
            val jsonObject = element.asJsonObject
            val contentTypeJson = jsonObject["content_type"]
            val contentType = contentTypeJson?.let { gson.getAdapter(AttachmentContentType::class.java).fromJsonTree(it) }

            // A missing or unconvertible content_type is logged and sent to Crashlytics as a
            // non-fatal exception, and parsing still goes on with the base adapter.
            if (contentType == null) {
                val errorMessage = "Unsupported attachment content type: `$contentTypeJson`"
                Timber.tag(LogTag.Gson.tag).e(errorMessage)
                FirebaseCrashlytics.getInstance().recordException(RuntimeException(errorMessage))
            }

            val adapter = if (contentType == null) {
                gson.getDelegateAdapter(this@AttachmentAdapterFactory, baseType as TypeToken<Attachment<*>>) as TypeAdapter<Any>
            } else {
                // A content type that converts but is not one of the four keys in supportedTypeMap
                // leaves the adapter null, so the !! below throws.
                supportedTypeMap[contentType]?.let { gson.getDelegateAdapter(this@AttachmentAdapterFactory, it as TypeToken<Any>) }
            }

            return adapter!!.fromJsonTree(jsonObject) as Attachment<*>?
        }

        override fun write(writer: JsonWriter, attachment: Attachment<*>?) {
            // Serialization ignores content_type and hands the attachment straight to the base
            // delegate.
            gson.getDelegateAdapter(this@AttachmentAdapterFactory, baseType as TypeToken<Attachment<*>>).write(writer, attachment)
        }
    }
}
