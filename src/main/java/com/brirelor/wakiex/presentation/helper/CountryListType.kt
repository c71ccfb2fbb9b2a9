/*
 * TypeToken subclass that keeps the List<PhoneCountry> generic type at runtime for Gson.
 */
package com.brirelor.wakiex.presentation.helper

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.presentation.model.PhoneCountry

class CountryListType : TypeToken<List<PhoneCountry>>()
