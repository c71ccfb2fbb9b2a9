/*
 * Serialises WDateTime, WDate and WTime as formatted strings and reads them back, using the
 * FORMATTER each of those classes exposes. create hands out a DateTimeTypeAdapter only when the
 * raw type equals one of these three classes exactly; subclasses fall through to other factories.
 * Reading accepts a JSON null or a formatted string. For WDateTime it also accepts a number, taken
 * as seconds from the current time.
 */
package com.brirelor.wakiex.data.model.gson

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

class DateTimeTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType as Class<T>
        if (rawType == WDateTime::class.java) {
            return DateTimeTypeAdapter(WDateTime::class.java) as TypeAdapter<T>
        } else if (rawType == WDate::class.java) {
            return DateTimeTypeAdapter(WDate::class.java) as TypeAdapter<T>
        } else if (rawType == WTime::class.java) {
            return DateTimeTypeAdapter(WTime::class.java) as TypeAdapter<T>
        }

        return null
    }

    class DateTimeTypeAdapter<T : WBaseDate<*>>(private val clazz: Class<T>) : TypeAdapter<T>() {
        /**
         * Non-null for every class create passes in, because FORMATS holds an entry for exactly
         * those three classes. The formatter!! calls below rely on this.
         */
        private val formatter: WBaseDate.Formatter? = FORMATS[clazz]

        /**
         * Builds a T from a millisecond value through its no-arg constructor and then set. If
         * instantiation or access fails, the exception is swallowed and null is returned.
         */
        private fun wrap(l: Long): T? {
            var date: WBaseDate<*>? = null
            try {
                date = clazz.newInstance()
                date.set(l)
            } catch (e: InstantiationException) {
            } catch (e: IllegalAccessException) {
            }

            @Suppress("UNCHECKED_CAST")
            return date as T?
        }

        override fun write(out: JsonWriter, date: T?) {
            if (date == null) {
                out.nullValue()
            } else {
                out.value(formatter!!.format(date.toMillis()))
            }
        }

        override fun read(`in`: JsonReader): T? {
            var date: WBaseDate<*>? = null
            if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull()
            } else if (`in`.peek() == JsonToken.NUMBER && clazz == WDateTime::class.java) {
                // A numeric date-time is an offset in seconds from now
                date = WDateTime()
                // Example: a value of 90 gives the current time plus 90,000 ms; a negative value
                // gives a time in the past.
                date.set(System.currentTimeMillis() + `in`.nextInt() * 1000L)
            } else {
                // Any other token, including a number read for WDate or WTime, is read as a string
                // and parsed into milliseconds by the class's formatter.
                val s = `in`.nextString()
                date = wrap(formatter!!.parse(s))
            }

            @Suppress("UNCHECKED_CAST")
            return date as T?
        }

        companion object {
            /**
             * Keyed by concrete class, so each adapter instance looks up its formatter once, at
             * construction.
             */
            private val FORMATS = mutableMapOf<Class<out WBaseDate<*>>, WBaseDate.Formatter>()

            init {
                FORMATS[WDateTime::class.java] = WDateTime.FORMATTER
                FORMATS[WDate::class.java] = WDate.FORMATTER
                FORMATS[WTime::class.java] = WTime.FORMATTER
            }
        }
    }

}
