/*
 * Gives Gson an adapter for every enum type and returns null for any other type, so Gson keeps
 * searching its other factories. ApiAction and SubPeriod get their own adapters. Every other enum
 * is handled by LowercaseEnumTypeAdapter, which writes and reads each constant by its lowercased
 * name, or by its SerializedName value when the constant has one.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.domain.model.pay.SubPeriod
import java.io.IOException
import java.util.HashMap
import java.util.Locale

class EnumsTypeAdapterFactory : TypeAdapterFactory {


    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The unchecked cast is needed to pass the class to LowercaseEnumTypeAdapter as Class<T>.
        val rawType = type.rawType as Class<T>
        if (!rawType.isEnum) {
            return null
        }
        val adapter = when {
            rawType == ApiAction::class.java -> ApiActionTypeAdapter()
            rawType == SubPeriod::class.java -> SubPeriodTypeAdapter()
            else -> LowercaseEnumTypeAdapter(rawType)
        }

        return adapter as TypeAdapter<T>?
    }

    /**
     * Both lookup maps are built once, in the constructor, and are only read after that.
     */
    private class LowercaseEnumTypeAdapter<T>(clazz: Class<T>) : TypeAdapter<T>() {
        private val nameToConst = HashMap<String, T>()
        private val constToName = HashMap<T, String>()

        init {
            try {
                for (constant in clazz.enumConstants) {
                    // Locale.US keeps the result the same on every device locale. For example,
                    // PENDING_REVIEW becomes "pending_review".
                    var name = toLowercase(constant as Any)
                    // The field is looked up by the constant's toString(). A constant whose
                    // toString() is not its field name throws NoSuchFieldException, which is
                    // rethrown as AssertionError.
                    val annotation = clazz.getField(constant.toString()).getAnnotation(SerializedName::class.java)
                    if (annotation != null) {
                        name = annotation.value
                    }
                    // If two constants end up with the same name, the later constant replaces the
                    // earlier one in nameToConst.
                    nameToConst[name] = constant
                    constToName[constant] = name
                }
            } catch (e: NoSuchFieldException) {
                throw AssertionError(e)
            }

        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: T?) {
            if (value == null) {
                out.nullValue()
            } else {
                out.value(constToName[value])
            }
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): T? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            // A string that matches no name returns null instead of throwing.
            return nameToConst[reader.nextString()]
        }
    }

    companion object {

        private fun toLowercase(o: Any): String {
            return o.toString().lowercase(Locale.US)
        }
    }


}
