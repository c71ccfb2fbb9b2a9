/*
 * Passes AI bot requests straight to the injected data store and returns its Observables
 * unchanged, adding no caching, mapping or scheduling at this layer.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IAiBotDataStore
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.repository.IAiBotRepository
import rx.Observable

class AiBotRepository(
        private val aiBotDataStore: IAiBotDataStore
) : IAiBotRepository {

    override fun startAiTalk(botId: String): Observable<StartAiTalkResponse> {
        return aiBotDataStore.startAiTalk(botId)
    }

    /**
     * Nullable botId and lastId, the limit and the direction reach the data store exactly as
     * given, with no defaults or bounds checks here.
     */
    override fun getAiBotList(botId: String?, lastId: String?, limit: Int, direction: Direction): Observable<List<ExtendedUser>> {
        return aiBotDataStore.getAiBotList(botId, lastId, limit, direction)
    }
}
