/*
 * Builds a full phone string: phone code 44 and "7700" give "+447700".
 */
package com.brirelor.wakiex.presentation.model

class ComplexPhone(private val country: PhoneCountry, private val localPhoneNumber: String) {

    val phoneString get() = country.phoneCodeWithPlus + localPhoneNumber

}
