/*
 * Captures List<Language>, keeping the element type that erasure would drop.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.Language

class LanguagesDataStoreImplGetAllLanguagesTypeToken : TypeToken<List<Language>>()
