/*
 * Turns a JSON tree into AttachmentContent.Gift by reading it as Gift and wrapping the result.
 */
package com.brirelor.wakiex.data.model.gson.deserializer

import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.pay.Gift
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

class AttachmentContentGiftDeserializer : JsonDeserializer<AttachmentContent.Gift?> {
    /**
     * The type argument is not used; when the context returns null, null is returned and no
     * wrapper is built.
     */
    override fun deserialize(json: JsonElement, type: Type, deserializationContext: JsonDeserializationContext): AttachmentContent.Gift? {
        // Reads the tree through the context's gson, so every adapter registered for Gift applies.
        val data = deserializationContext.deserialize<Gift>(json, Gift::class.java) ?: return null
        return AttachmentContent.Gift(data)
    }
}
