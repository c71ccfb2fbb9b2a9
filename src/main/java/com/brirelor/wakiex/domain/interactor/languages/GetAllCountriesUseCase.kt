/*
 * Exposes the languages repository's country list as an AsyncUseCase; it takes no parameters and
 * keeps no state, so it needs no setup call.
 */
package com.brirelor.wakiex.domain.interactor.languages

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.repository.ILanguagesRepository
import rx.Observable

class GetAllCountriesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val languagesRepository: ILanguagesRepository
) : AsyncUseCase<MutableList<Country>>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<MutableList<Country>> {
        // The cast only sets the static type to the MutableList the base class expects; generics
        // are erased, so the emitted list is not checked.
        return languagesRepository.getAllCountries() as Observable<MutableList<Country>>
    }

}
