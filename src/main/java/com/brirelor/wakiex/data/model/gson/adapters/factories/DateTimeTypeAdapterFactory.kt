/*
 * Gives Gson adapters for WDateTime, WDate and WTime, and declines every other type by returning
 * null. Each adapter uses the default formatter of its class, taken from FORMATS, both to parse
 * strings and to format values. Reading a string creates an instance through the class's
 * no-argument constructor and then sets the parsed milliseconds on it. A JSON number read as a
 * WDateTime is instead treated as an offset from the current time. JSON null reads and writes as
 * null without a nullSafe wrapper.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import android.text.format.DateUtils
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.domain.model.datetime.WBaseDate
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.datetime.WTime
import java.io.IOException

class DateTimeTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, token: TypeToken<T>): TypeAdapter<T>? {
        val rawType = token.rawType
        if (rawType == WDateTime::class.java) {
            @Suppress("UNCHECKED_CAST")
            return DateTimeTypeAdapter(WDateTime::class.java) as TypeAdapter<T>
        }
        if (rawType == WDate::class.java) {
            @Suppress("UNCHECKED_CAST")
            return DateTimeTypeAdapter(WDate::class.java) as TypeAdapter<T>
        }
        if (rawType == WTime::class.java) {
            @Suppress("UNCHECKED_CAST")
            return DateTimeTypeAdapter(WTime::class.java) as TypeAdapter<T>
        }

        return null
    }

    /**
     * Only created through create with one of the three classes held in FORMATS, so formatter is
     * non-null on that path.
     */
    class DateTimeTypeAdapter<T : WBaseDate<*>> constructor(private val clazz: Class<T>) : TypeAdapter<T?>() {

        private val formatter: WBaseDate.Formatter?

        init {
            // The formatter is looked up once per adapter; a class not in FORMATS would leave it
            // null, and the !! in read and write would then throw.
            this.formatter = FORMATS[this.clazz]
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader?): T? {
            // The reader is expected to be non-null; a JSON null is consumed so that the stream
            // stays in step, and the value maps to null.
            if (reader!!.peek() === JsonToken.NULL) {
                reader.nextNull()
                return null
            }

            // A number for a WDateTime is read as seconds from now
            if (reader.peek() === JsonToken.NUMBER && clazz == WDateTime::class.java) {
                val secondsFromNow = reader.nextLong()
                val date = WDateTime()
                // For 3600 this gives the current time plus 3,600,000 ms, one hour ahead; negative
                // numbers give times in the past.
                date.set(System.currentTimeMillis() + secondsFromNow * DateUtils.SECOND_IN_MILLIS)
                return date as T
            }

            // Any other token goes through nextString, so a number read as a WDate or WTime
            // reaches the formatter as its string form.
            val millis = formatter!!.parseMillis(reader.nextString())

            try {
                // newInstance needs an accessible no-argument constructor; if instantiation fails,
                // the exception is swallowed and the method returns null rather than throwing.
                val result = clazz.newInstance()
                result.set(millis)
                return result
            } catch (e: InstantiationException) {
            } catch (e: IllegalAccessException) {
            }

            return null
        }

        @Throws(IOException::class)
        override fun write(writer: JsonWriter?, value: T?) {
            if (value == null) {
                writer!!.nullValue()
                return
            }

            // The same formatter is used for reading and writing, so a written value is in the
            // format that read parses.
            writer!!.value(formatter!!.formatMillis(value.toMillis(false)))
        }

        companion object {

            /**
             * Filled once, when the companion object is initialized, with the default formatter of
             * each of the three date classes that create supports.
             */
            private val FORMATS: MutableMap<Class<out WBaseDate<*>>, WBaseDate.Formatter>

            init {
                FORMATS = HashMap()
                FORMATS[WDateTime::class.java] = WDateTime.defaultFormatter
                FORMATS[WDate::class.java] = WDate.defaultFormatter
                FORMATS[WTime::class.java] = WTime.defaultFormatter
            }
        }
    }
}
