/*
 * Exposes language and country lookups as requests through the shared WsMessageHandler, with each
 * call paired to its own ApiAction. The two full-list lookups take no arguments and send a bare
 * Any() as parameters, while the priority lookup wraps the mcc in MccParams.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.MccParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.Country
import rx.Observable

class LanguagesDataStore(
        private val wsMessageHandler: WsMessageHandler
) : ILanguagesDataStore {

    override fun getAllLanguages(): Observable<List<Language>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_ALL_LANGUAGES, Any())
    }

    override fun getPriorityLanguages(mcc: String?): Observable<List<Language>> {
        // A null mcc is not filtered out here. It is passed inside MccParams as it stands.
        return wsMessageHandler.executeRequest(ApiAction.GET_PRIORITY_LANGUAGES, MccParams(mcc))
    }

    override fun getAllCountries(): Observable<List<Country>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_ALL_COUNTRIES, Any())
    }

}
