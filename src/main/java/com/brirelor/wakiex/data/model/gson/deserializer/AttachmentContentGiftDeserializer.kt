package com.brirelor.wakiex.data.model.gson.deserializer

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.pay.Gift
import java.lang.reflect.Type
import unnamed.JsonElementReader
import unnamed.JsonPrimitive
import unnamed.ObjectConverter
import unnamed.DeserializationContext
import unnamed.DeserializationContextImpl

class AttachmentContentGiftDeserializer : ObjectConverter {
    /**
     * Throws ClassCastException unless the context holds a DeserializationContextImpl. Returns
     * null when the tree reads as null.
     */
    override fun convert(json: JsonPrimitive, type: Type, deserializationContext: DeserializationContext): AttachmentContent.Gift? {
        val gson = (deserializationContext.context as DeserializationContextImpl).gson
        // Reads the tree with the outer gson, so every adapter registered for Gift applies.
        val data = gson.fromJson<Gift>(JsonElementReader(json), TypeToken.get(Gift::class.java)) ?: return null
        return AttachmentContent.Gift(data)
    }
}
