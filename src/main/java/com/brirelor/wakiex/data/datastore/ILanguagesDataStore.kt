/*
 * Fetches reference lists of languages and countries. Only getPriorityLanguages takes an argument,
 * a nullable country code.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.Country
import rx.Observable

interface ILanguagesDataStore {

    fun getPriorityLanguages(countryCode: String?): Observable<List<Language>>

    fun getAllCountries(): Observable<List<Country>>

    fun getAllLanguages(): Observable<List<Language>>
}
