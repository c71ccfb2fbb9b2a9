/*
 * Turns a JSON tree into AttachmentContent.Poll by reading it as Poll and wrapping the result.
 */
package com.brirelor.wakiex.data.model.gson.deserializer

import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.attachment.Poll
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

class AttachmentContentPollDeserializer : JsonDeserializer<AttachmentContent.Poll?> {
    /**
     * The type argument is not used, and the target is always Poll; when the context returns null,
     * null is returned and no wrapper is built.
     */
    override fun deserialize(json: JsonElement, type: Type, deserializationContext: JsonDeserializationContext): AttachmentContent.Poll? {
        // Reads the tree through the context's gson, so every adapter registered for Poll applies.
        val data = deserializationContext.deserialize<Poll>(json, Poll::class.java) ?: return null
        return AttachmentContent.Poll(data)
    }
}
