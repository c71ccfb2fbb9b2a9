package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import rx.Observable

interface IAiBotDataStore {

    fun startAiTalk(botId: String): Observable<StartAiTalkResponse>
}
