/*
 * Maps ApiAction to and from its value string in JSON; reading returns the first constant whose
 * value equals the string read, or ApiAction.UNKNOWN when none matches.
 */
package com.brirelor.wakiex.data.model.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.data.model.ApiAction

class ApiActionTypeAdapter : TypeAdapter<ApiAction>() {

    override fun read(reader: JsonReader?): ApiAction {
        val actionType = reader?.nextString()

        return ApiAction.values().firstOrNull { it.value == actionType }
               ?: ApiAction.UNKNOWN
    }

    override fun write(writer: JsonWriter?, requestType: ApiAction?) {
        writer?.value(requestType?.value)
    }
}
