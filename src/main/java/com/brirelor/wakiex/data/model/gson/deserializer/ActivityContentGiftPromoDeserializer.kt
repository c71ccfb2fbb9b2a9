package com.brirelor.wakiex.data.model.gson.deserializer

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import java.lang.reflect.Type
import unnamed.JsonElementReader
import unnamed.JsonPrimitive
import unnamed.ObjectConverter
import unnamed.DeserializationContext
import unnamed.DeserializationContextImpl

class ActivityContentGiftPromoDeserializer : ObjectConverter {
    /**
     * Throws ClassCastException unless the context holds a DeserializationContextImpl. Returns
     * null when the tree reads as null.
     */
    override fun convert(json: JsonPrimitive, type: Type, deserializationContext: DeserializationContext): ActivityContent.GiftPromo? {
        val gson = (deserializationContext.context as DeserializationContextImpl).gson
        // Reads the tree with the outer gson, so every adapter registered for GiftPromoPopupData
        // applies.
        val data = gson.fromJson<GiftPromoPopupData>(JsonElementReader(json), TypeToken.get(GiftPromoPopupData::class.java)) ?: return null
        return ActivityContent.GiftPromo(data)
    }
}
