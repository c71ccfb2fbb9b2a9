package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import rx.Observable

interface IAiBotRepository {

    fun startAiTalk(botId: String): Observable<StartAiTalkResponse>
}
