/*
 * Subclassing TypeToken keeps List<Language> at runtime for Gson to deserialize into.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.Language

class LanguagesDataStoreImplGetPriorityLanguagesTypeToken : TypeToken<List<Language>>()
