/*
 * Converts a TimeZone to and from a GMT offset string, and reads and writes JSON null as null.
 */
package com.brirelor.wakiex.data.model.gson.adapters

import android.text.format.DateUtils
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class TimeZoneTypeAdapter : TypeAdapter<TimeZone?>() {

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): TimeZone? {
        if (reader == null || reader.peek() == JsonToken.NULL) {
            reader?.nextNull()
            return null
        }

        // The text read is appended to "GMT", so "+03:00" becomes the ID GMT+03:00;
        // TimeZone.getTimeZone returns GMT for an ID it cannot parse.
        return TimeZone.getTimeZone("GMT" + reader.nextString())
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, timeZone: TimeZone?) {
        if (timeZone == null) {
            writer?.nullValue()
            return
        }

        // Only rawOffset is used, so daylight saving is ignored; for -19,800,000 ms, hours is -5
        // because division truncates toward zero, and minutes is abs(-1,800,000) / 60,000 = 30,
        // giving "GMT-05:30".
        val hours = timeZone.rawOffset / DateUtils.HOUR_IN_MILLIS.toInt()
        val minutes = abs(timeZone.rawOffset % DateUtils.HOUR_IN_MILLIS.toInt()) / DateUtils.MINUTE_IN_MILLIS.toInt()
        writer?.value(String.format(Locale.US, "GMT%+03d:%02d", hours, minutes))
    }
}
