package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Field
import unnamed.ChatSession
import unnamed.FieldMarker
import unnamed.JsonAdapter
import unnamed.JsonPrimitive
import unnamed.JsonReaderWrapper
import unnamed.JsonWriter2
import unnamed.PlainMessage
import unnamed.SerializedName
import unnamed.TypeAdapterFactory

/**
 * Adapts only types that declare a FieldMarker field: those members are written even when null,
 * while the other members whose tree value is a PlainMessage are removed.
 */
class SerializableAsNullTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: ChatSession, type: TypeToken<T>): JsonAdapter<T>? {
        // declaredFields covers only this class, so marked fields declared in a superclass are not
        // found.
        val declaredFields: Array<Field> = type.rawType.declaredFields
        val serializableAsNullFields: List<Field> = declaredFields.filter { field ->
            field.declaredAnnotations
                    .filter { annotation -> annotation is FieldMarker }
                    .any()
        }

        val serializableAsNullNames: List<String> = serializableAsNullFields.map { field ->
            field.getSerializedName()
        }

        // Names are matched by serialized name, so they line up with the keys in the tree built by
        // the delegate.
        val nonNullableFields = declaredFields.map { field -> field.getSerializedName() }.let { names ->
            if (serializableAsNullNames.isEmpty()) {
                names.toList()
            } else {
                names.filter { name -> !serializableAsNullNames.contains(name) }
            }
        }

        // With no marked field, null lets gson fall through to the next factory for this type.
        if (serializableAsNullNames.isEmpty()) return null

        return object : JsonAdapter<T>() {
            /**
             * The delegate skips this factory, so writing the tree cannot re-enter this adapter.
             */
            private val delegateAdapter = gson.getDelegateAdapter(this@SerializableAsNullTypeAdapterFactory, type)
            private val elementAdapter = gson.getAdapter(JsonPrimitive::class.java)

            override fun write(out: JsonWriter2, value: T) {
                // Null members are dropped unless their field is marked to be written as null
                val jsonTree = delegateAdapter.toJsonTree(value).asJsonObject
                val nonNullValues: List<String> = nonNullableFields.filter { fieldName ->
                    jsonTree.get(fieldName) is PlainMessage
                }
                nonNullValues.forEach { fieldName ->
                    jsonTree.members.remove(fieldName)
                }

                // Forced to true so the marked members left holding null are written. The writer's
                // own setting is put back afterwards.
                val oldValue = out.serializeNulls
                out.serializeNulls = true
                elementAdapter.write(out, jsonTree)
                out.serializeNulls = oldValue
            }

            /**
             * Reading is left to the delegate unchanged.
             */
            override fun read(`in`: JsonReaderWrapper): T {
                return delegateAdapter.read(`in`)
            }
        }
    }

    private companion object {
        /**
         * Uses the SerializedName value if present, else the Kotlin/Java field name.
         */
        fun Field.getSerializedName(): String {
            val serializedName = this.declaredAnnotations.filterIsInstance<SerializedName>().firstOrNull()
            return serializedName?.value ?: this@getSerializedName.name
        }
    }
}
