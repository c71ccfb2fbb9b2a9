package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.Country
import rx.Observable

/**
 * Lookups for picker data. Language is the same model that createClub and updateClub accept.
 */
interface ILanguagesRepository {

    /**
     * Returns all languages.
     */
    fun getAllLanguages(): Observable<List<Language>>

    /**
     * Returns the user's priority languages.
     */
    fun getPriorityLanguages(): Observable<List<Language>>

    /**
     * Returns all countries.
     */
    fun getAllCountries(): Observable<List<Country>>
}
