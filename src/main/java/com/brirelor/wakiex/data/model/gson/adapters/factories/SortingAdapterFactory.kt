/*
 * Writes maps and classes from packages under com.brirelor with the keys of every JSON object in
 * ascending order, down through nested values. create picks the qualifying types and captures
 * three adapters from gson. write sends a Map to writeSortedMap and anything else through the
 * delegate's tree. writeSortedJsonObject and writeSortedMap emit members by sorted key and call
 * writeSortedValue for each value, which chooses by the value's kind and may call them back, so
 * nesting is handled by mutual recursion.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import unnamed.ChatSession
import unnamed.ClubEvent2
import com.google.gson.annotations.JsonAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import unnamed.JsonReaderWrapper
import unnamed.JsonWriter2
import unnamed.PrimitiveValue
import com.google.gson.TypeAdapterFactory

class SortingAdapterFactory : TypeAdapterFactory {

    @Suppress("unchecked_cast")
    override fun <T> create(gson: ChatSession, type: TypeToken<T>): JsonAdapter<T>? {
        val rawType = type.rawType
        // Only maps and the app's own model classes get their keys sorted
        val shouldSort = !(rawType.isPrimitive ||
                rawType == Any::class.java ||
                rawType == String::class.java ||
                rawType == Boolean::class.javaObjectType ||
                rawType == Char::class.javaObjectType ||
                Number::class.java.isAssignableFrom(rawType) ||
                rawType.isEnum ||
                JsonPrimitive::class.java.isAssignableFrom(rawType) ||
                Iterable::class.java.isAssignableFrom(rawType)) &&
                (Map::class.java.isAssignableFrom(rawType) ||
                        rawType.`package`?.name?.startsWith("com.brirelor.") == true)

        // Null hands primitives, strings, enums, collections and classes outside com.brirelor back to
        // gson's other adapters.
        if (!shouldSort) return null

        val delegateAdapter = gson.getDelegateAdapter(this, type) as JsonAdapter<Any>
        val elementAdapter  = gson.getAdapter(JsonPrimitive::class.java) as JsonAdapter<Any>
        val stringAdapter   = gson.getAdapter(String::class.java) as JsonAdapter<Any>
        return object : JsonAdapter<T>() {

            override fun write(out: JsonWriter2, value: T?) {
                when {
                    value == null -> out.nullValue()

                    value is Map<*, *> -> {
                        writeSortedMap(out, value, gson, elementAdapter, stringAdapter)
                    }

                    else -> {
                        // Non-map values are first turned into a tree by the delegate; only a
                        // ClubEvent2 or JsonArray result is re-emitted sorted, and any other
                        // result is written by the delegate from the value itself.
                        val jsonElement = delegateAdapter.toJsonTree(value)

                        when (jsonElement) {
                            is ClubEvent2 -> writeSortedJsonObject(out, jsonElement, gson, elementAdapter, stringAdapter)
                            is JsonArray -> writeSortedValue(out, jsonElement, gson, elementAdapter, stringAdapter)

                            else -> delegateAdapter.write(out, value)
                        }
                    }
                }
            }

            // Reading does no sorting; only written output is reordered.
            override fun read(`in`: JsonReaderWrapper): T = delegateAdapter.read(`in`) as T
        }
    }

    fun writeSortedJsonObject(
        out: JsonWriter2,
        jsonObject: ClubEvent2,
        gson: ChatSession,
        elementAdapter: JsonAdapter<Any>,
        stringAdapter: JsonAdapter<Any>,
    ) {
        out.beginObject()
        // Keys compare by character code, so keys b, a, C come out as C, a, b.
        jsonObject.members.entries.sortedBy {
            it.key
        }.forEach { entry ->
            out.name(entry.key)
            writeSortedValue(out, entry.value, gson, elementAdapter, stringAdapter)

        }
        out.endObject()
    }

    fun writeSortedMap(
        out: JsonWriter2,
        map: Map<*, *>,
        gson: ChatSession,
        elementAdapter: JsonAdapter<Any>,
        stringAdapter: JsonAdapter<Any>,
    ) {
        out.beginObject()
        // A null key sorts and is written as an empty name; keys with the same string form, such
        // as 1 and "1", are both written under that name in their original order, since sortedBy
        // is stable.
        map.entries.sortedBy {
            it.key?.toString() ?: ""
        }.forEach { entry ->
            val keyString = entry.key?.toString() ?: ""
            out.name(keyString)
            writeSortedValue(out, entry.value, gson, elementAdapter, stringAdapter)
        }
        out.endObject()
    }

    fun writeSortedValue(
        out: JsonWriter2,
        value: Any?,
        gson: ChatSession,
        elementAdapter: JsonAdapter<Any>,
        stringAdapter: JsonAdapter<Any>,
    ) {
        if (value == null) {
            out.nullValue()
            return
        }

        // Branch order matters: String is caught before the JsonPrimitive test, and ClubEvent2 and
        // JsonArray are tested before PrimitiveValue, whose String content goes through
        // stringAdapter via asString and any other content through elementAdapter.
        when (value) {
            is String -> stringAdapter.write(out, value)

            is JsonPrimitive -> when (value) {
                is ClubEvent2 -> writeSortedJsonObject(out, value, gson, elementAdapter, stringAdapter)

                is JsonArray -> {
                    out.beginArray()

                    // Each element recurses, so objects inside arrays are sorted too, while the
                    // order of the elements is kept.
                    value.elements.forEach { item ->
                        writeSortedValue(out, item, gson, elementAdapter, stringAdapter)
                    }
                    out.endArray()
                }

                is PrimitiveValue -> if (value.value is String) stringAdapter.write(out, value.asString) else elementAdapter.write(out, value)

                else -> elementAdapter.write(out, value)
            }

            is Map<*, *> -> writeSortedMap(out, value, gson, elementAdapter, stringAdapter)

            is Iterable<*> -> {
                out.beginArray()

                // Iterables are written as arrays in iteration order; only object keys are ever
                // reordered.
                value.forEach { item ->
                    writeSortedValue(out, item, gson, elementAdapter, stringAdapter)
                }
                out.endArray()
            }

            else -> {
                // Any other value, such as a number or a nested model object, goes through
                // gson.toJsonTree and is dispatched again on the resulting tree.
                val delegateElement = gson.toJsonTree(value)

                when (delegateElement) {
                    is ClubEvent2 -> writeSortedJsonObject(out, delegateElement, gson, elementAdapter, stringAdapter)

                    is JsonArray -> writeSortedValue(out, delegateElement, gson, elementAdapter, stringAdapter)

                    is PrimitiveValue -> if (delegateElement.value is String) stringAdapter.write(out, delegateElement.asString) else elementAdapter.write(out, delegateElement)

                    else -> elementAdapter.write(out, delegateElement)
                }
            }
        }
    }
}
