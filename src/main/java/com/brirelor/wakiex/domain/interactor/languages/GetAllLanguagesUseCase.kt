/*
 * Wraps the languages repository's full language list in an AsyncUseCase; it has no parameters or
 * state, so it can run without any init step.
 */
package com.brirelor.wakiex.domain.interactor.languages

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.repository.ILanguagesRepository
import rx.Observable

class GetAllLanguagesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val languagesRepository: ILanguagesRepository
) : AsyncUseCase<MutableList<Language>>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<MutableList<Language>> {
        // This is an unchecked cast to the MutableList type parameter; generics are erased at
        // runtime, so the emitted value is not inspected.
        return languagesRepository.getAllLanguages() as Observable<MutableList<Language>>
    }

}
