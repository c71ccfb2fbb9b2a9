package com.brirelor.wakiex.data.model.gson.adapters

import unnamed.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import unnamed.ApiRequestType

class ApiActionTypeAdapter : TypeAdapter<ApiRequestType>() {

    override fun read(reader: JsonReader?): ApiRequestType {
        val actionType = reader?.nextString()

        // Any string with no matching value, including a null reader, maps to UNKNOWN instead of
        // throwing.
        return ApiRequestType.values().firstOrNull { it.value == actionType }
               ?: ApiRequestType.UNKNOWN
    }

    override fun write(writer: JsonWriter?, requestType: ApiRequestType?) {
        writer?.value(requestType?.value)
    }
}
