/*
 * Serves language and country lists from the languages data store; only the priority list depends
 * on settings, taking the SIM country from WsSettings.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.ILanguagesDataStore
import com.brirelor.wakiex.data.foundation.WsSettings
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.repository.ILanguagesRepository
import rx.Observable

class LanguagesRepository(
        private val languagesDataStore: ILanguagesDataStore,
        private val wsSettings: WsSettings
) : ILanguagesRepository {

    override fun getAllLanguages(): Observable<List<Language>> {
        return languagesDataStore.getAllLanguages()
    }

    override fun getPriorityLanguages(): Observable<List<Language>> {
        // simCountry is read on every call, so if the setting changes, the next call uses the new
        // value.
        return languagesDataStore.getPriorityLanguages(wsSettings.simCountry)
    }

    override fun getAllCountries(): Observable<List<Country>> {
        return languagesDataStore.getAllCountries()
    }

}
