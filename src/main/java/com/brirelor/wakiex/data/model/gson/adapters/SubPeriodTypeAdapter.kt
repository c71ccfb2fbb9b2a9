/*
 * Maps SubPeriod to and from JSON by constant name; reading compares the string case-sensitively
 * with each name and yields SubPeriod.LIFETIME when none matches, so an unknown name does not
 * raise an error.
 */
package com.brirelor.wakiex.data.model.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.domain.model.pay.SubPeriod

class SubPeriodTypeAdapter : TypeAdapter<SubPeriod>() {

    override fun read(reader: JsonReader?): SubPeriod {
        val subPeriod = reader?.nextString()
        return SubPeriod.values().firstOrNull { it.name == subPeriod } ?: SubPeriod.LIFETIME
    }

    override fun write(writer: JsonWriter?, period: SubPeriod?) {
        writer?.value(period?.name)
    }
}
