/*
 * Turns a JSON tree into ActivityContent.GiftPromo by reading it as GiftPromoPopupData and
 * wrapping the result.
 */
package com.brirelor.wakiex.data.model.gson.deserializer

import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

class ActivityContentGiftPromoDeserializer : JsonDeserializer<ActivityContent.GiftPromo?> {
    /**
     * The type argument is not used, and the target is always GiftPromoPopupData; when the context
     * returns null, null is returned and no wrapper is built.
     */
    override fun deserialize(json: JsonElement, type: Type, deserializationContext: JsonDeserializationContext): ActivityContent.GiftPromo? {
        // Reads the tree through the context's gson, so every adapter registered for GiftPromoPopupData
        // applies.
        val data = deserializationContext.deserialize<GiftPromoPopupData>(json, GiftPromoPopupData::class.java) ?: return null
        return ActivityContent.GiftPromo(data)
    }
}
