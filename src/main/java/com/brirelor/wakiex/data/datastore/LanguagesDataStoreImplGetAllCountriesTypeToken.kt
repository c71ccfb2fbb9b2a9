/*
 * Captures List<Country> so Gson decodes each element as a Country.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.users.Country

class LanguagesDataStoreImplGetAllCountriesTypeToken : TypeToken<List<Country>>()
