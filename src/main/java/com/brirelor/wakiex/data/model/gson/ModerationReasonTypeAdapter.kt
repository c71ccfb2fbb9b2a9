/*
 * Maps a ModerationReason to and from a JSON object with a single entry. The field name is the
 * reason's key and the value is its text, for example {"spam": "Spam text"}.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.domain.model.moderation.ModerationReason

class ModerationReasonTypeAdapter : TypeAdapter<ModerationReason>() {

    override fun write(writer: JsonWriter, reason: ModerationReason) {
        writer.beginObject()
        writer.name(reason.key).value(reason.text)
        writer.endObject()
    }

    override fun read(reader: JsonReader): ModerationReason {
        reader.beginObject()

        // Exactly one name-value pair is expected. An empty object makes nextName throw, and an
        // extra field makes endObject throw.
        val key = reader.nextName()
        val text = reader.nextString()
        val reason = ModerationReason(key, text)

        reader.endObject()
        return reason
    }
}
