/*
 * The AI bot data source offers two operations, each returned as an Rx Observable: starting a talk
 * with one bot, and fetching a page of bots as extended users.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import rx.Observable

interface IAiBotDataStore {

    fun startAiTalk(botId: String): Observable<StartAiTalkResponse>

    fun getAiBotList(botId: String?, lastId: String?, limit: Int, direction: Direction): Observable<List<ExtendedUser>>
}
