/*
 * Serves the repository's priority language list through an AsyncUseCase; it has no fields to set
 * beforehand, so it can run at once.
 */
package com.brirelor.wakiex.domain.interactor.languages

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.repository.ILanguagesRepository
import rx.Observable

class GetPriorityLanguagesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val languagesRepository: ILanguagesRepository
) : AsyncUseCase<MutableList<Language>>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<MutableList<Language>> {
        // As with the other language use cases, the cast only narrows the static type; generics
        // are erased, so the emitted list is not verified.
        return languagesRepository.getPriorityLanguages() as Observable<MutableList<Language>>
    }

}
