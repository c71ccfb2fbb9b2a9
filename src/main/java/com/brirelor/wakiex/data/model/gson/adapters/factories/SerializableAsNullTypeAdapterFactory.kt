/*
 * Changes how Gson writes classes that have a SerializeNull field. Each object becomes a JSON
 * tree, unmarked members holding JsonNull are removed, and the tree is written with null output
 * switched on, so marked nulls survive. Member names are worked out once per type in create and
 * captured by the returned adapter, and reading goes to the delegate unchanged.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Field
import com.brirelor.wakiex.data.model.gson.SerializeNull
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.annotations.SerializedName
import com.google.gson.TypeAdapterFactory

/**
 * Adapts only types that declare a SerializeNull field: those members are written even when null,
 * while the other members whose tree value is a JsonNull are removed.
 */
class SerializableAsNullTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only fields declared on this class are seen; inherited fields are not included, so a
        // marked field in a superclass does not qualify the type.
        val declaredFields: Array<Field> = type.rawType.declaredFields
        val serializableAsNullFields: List<Field> = declaredFields.filter { field ->
            field.declaredAnnotations
                    .filter { annotation -> annotation is SerializeNull }
                    .any()
        }

        val serializableAsNullNames: List<String> = serializableAsNullFields.map { field ->
            field.getSerializedName()
        }

        // Names to strip when null are every JSON name that is not marked; for example, fields id
        // and note plus a SerializeNull field tag give [id, note].
        val nonNullableFields = declaredFields.map { field -> field.getSerializedName() }.let { names ->
            if (serializableAsNullNames.isEmpty()) {
                names.toList()
            } else {
                names.filter { name -> !serializableAsNullNames.contains(name) }
            }
        }

        // Returning null tells Gson to use its other adapters for types with no marked field.
        if (serializableAsNullNames.isEmpty()) return null

        return object : TypeAdapter<T>() {
            private val delegateAdapter = gson.getDelegateAdapter(this@SerializableAsNullTypeAdapterFactory, type)
            private val elementAdapter = gson.getAdapter(JsonElement::class.java)

            override fun write(out: JsonWriter, value: T) {
                if (value == null) { out.nullValue(); return }
                // Null members are dropped unless their field is marked to be written as null
                val jsonTree = delegateAdapter.toJsonTree(value).asJsonObject
                // The delegate's tree must be a JSON object, since asJsonObject is called on it.
                val nonNullValues: List<String> = nonNullableFields.filter { fieldName ->
                    jsonTree.get(fieldName) is JsonNull
                }
                nonNullValues.forEach { fieldName ->
                    jsonTree.remove(fieldName)
                }

                // Null output is forced on so the kept JsonNull members are written, and then the
                // caller's setting is put back.
                val oldValue = out.serializeNulls
                out.serializeNulls = true
                elementAdapter.write(out, jsonTree)
                out.serializeNulls = oldValue
            }

            override fun read(`in`: JsonReader): T {
                return delegateAdapter.read(`in`)
            }
        }
    }

    private companion object {
        /**
         * The JSON name of a field is the SerializedName value if present, else the field's own
         * name; for example, userId with SerializedName("user_id") gives user_id.
         */
        fun Field.getSerializedName(): String {
            val serializedName = this.declaredAnnotations.filterIsInstance<SerializedName>().firstOrNull()
            return serializedName?.value ?: this@getSerializedName.name
        }
    }
}
