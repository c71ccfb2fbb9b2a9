/*
 * Gson-mapped country entry (a2 code, phone code, title) with a derived lowercase code and a
 * plus-prefixed dialing code.
 */
package com.brirelor.wakiex.presentation.model

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class PhoneCountry(
        @SerializedName("a2") val code: String,
        @SerializedName("phone_code") val phoneCode: String,
        @SerializedName("title") val name: String
) {

    /**
     * Locale.US keeps lowercasing independent of the device locale, so it avoids cases like the
     * dotless i.
     */
    val lowerCaseCode: String get() = code.lowercase(Locale.US)

    val phoneCodeWithPlus: String get() = "+$phoneCode"

    override fun toString(): String {
        return "PhoneCountry(code=$code, phoneCode=$phoneCode, name=$name)"
    }
}
