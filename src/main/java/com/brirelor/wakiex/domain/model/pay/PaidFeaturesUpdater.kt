/*
 * Applies a partial JSON update to a PaidFeatures value by reflection. updateFeatures copies the
 * input and collects its fields. For each field it works out the key names Gson would use,
 * deserializes the first key present with the injected Gson, and writes the result into the copy.
 * Fields that are absent from the JSON keep their copied values.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Field
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

import com.google.gson.Gson
import com.google.gson.FieldNamingPolicy
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class PaidFeaturesUpdater(private val gson: Gson) {

    companion object {
        /**
         * Recursively collect fields from class and all superclass, up to Object.class
         */
        @JvmStatic
        fun collectFields(acc: ArrayList<Field>, c: Class<*>) {
            acc.addAll(c.declaredFields.toList())
            if (c.superclass != null) {
                collectFields(acc, c.superclass)
            }
        }
    }

    fun updateFeatures(features: PaidFeatures, json: JsonObject): PaidFeatures {
        // Works on a copy so the passed instance is left unmodified. The copy is shallow, so
        // nested objects are shared.
        val featuresCopy = features.copy()
        val fields = ArrayList<Field>()
        collectFields(fields, PaidFeatures::class.java)

        fields.forEach { field ->
            field.isAccessible = true
            val annotation = field.getAnnotation(SerializedName::class.java)
            val variantNames = if (annotation == null) {
                // Follows Gson's default naming for unannotated fields, so carouselRevert is
                // looked up as carousel_revert.
                listOf(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field))
            } else {
                val preferred = annotation.value
                val alternate = annotation.alternate
                if (alternate.isEmpty()) {
                    listOf(preferred)
                } else {
                    listOf(preferred, *alternate)
                }
            }

            for (variantName in variantNames) {
                if (json.has(variantName)) {
                    try {
                        var fieldType: Type? = field.genericType
                        if (fieldType is TypeVariable<*>) {
                            // For a generic field the declared type is not concrete, so the
                            // runtime class of the current value is used. If that value is null,
                            // the field is skipped.
                            fieldType = field[featuresCopy]?.javaClass
                        }
                        if (fieldType != null) {
                            val element = json.get(variantName)
                            val token = TypeToken.get(fieldType)
                            val value: Any? = if (element != null) {
                                gson.fromJson<Any>(element, token.type)
                            } else {
                                null
                            }
                            // A null result, as from a JSON null, leaves the copied value in place
                            // instead of clearing it.
                            if (value != null) {
                                field[featuresCopy] = value
                            }
                        }
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                    // Only the first name present is used, even when its value was null or the
                    // write failed.
                    break
                }
            }
        }
        return featuresCopy
    }
}
