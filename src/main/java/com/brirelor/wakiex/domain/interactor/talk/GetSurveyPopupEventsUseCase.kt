/*
 * Exposes SurveyPopupData events from the repository's getShowMiniGamePopupEvents through
 * AsyncUseCase, with no parameters and no init step.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.SurveyPopupData
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class GetSurveyPopupEventsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<SurveyPopupData>(threadExecutor, postExecutionThread) {

    /**
     * The observable is handed back as is, with no mapping or filtering applied here.
     */
    override fun createUseCaseObservable(): Observable<SurveyPopupData> {
        return talkRepository.getShowMiniGamePopupEvents()
    }

}
