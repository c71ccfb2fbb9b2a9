package com.brirelor.wakiex.data.model.retrofit

import com.google.gson.Gson
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Writes @Query, @Field and @Path values through the app's Gson, so enums and other models take
 * their wire names (lower-case enums, @SerializedName) instead of toString(). Bodies are left to
 * the Gson converter added before it.
 */
class ConverterFactory(private val gson: Gson) : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
        if (type == String::class.java) return null
        return Converter<Any, String> { value ->
            val json = gson.toJsonTree(value, type)
            if (json.isJsonPrimitive) json.asString else json.toString()
        }
    }
}
