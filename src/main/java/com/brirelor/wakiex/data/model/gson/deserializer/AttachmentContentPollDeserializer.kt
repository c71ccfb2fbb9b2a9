package com.brirelor.wakiex.data.model.gson.deserializer

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.attachment.Poll
import java.lang.reflect.Type
import unnamed.JsonElementReader
import unnamed.JsonPrimitive
import unnamed.ObjectConverter
import unnamed.DeserializationContext
import unnamed.DeserializationContextImpl

class AttachmentContentPollDeserializer : ObjectConverter {
    /**
     * Throws ClassCastException unless the context holds a DeserializationContextImpl. Returns
     * null when the tree reads as null.
     */
    override fun convert(json: JsonPrimitive, type: Type, deserializationContext: DeserializationContext): AttachmentContent.Poll? {
        val gson = (deserializationContext.context as DeserializationContextImpl).gson
        // Reads the tree with the outer gson, so every adapter registered for Poll applies.
        val data = gson.fromJson<Poll>(JsonElementReader(json), TypeToken.get(Poll::class.java)) ?: return null
        return AttachmentContent.Poll(data)
    }
}
