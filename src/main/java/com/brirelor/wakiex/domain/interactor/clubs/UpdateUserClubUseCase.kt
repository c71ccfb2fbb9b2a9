/*
 * Stores a user club id and its settings, then forwards both to IClubsRepository.updateUserClub
 * when createUseCaseObservable is called, giving an Observable of the resulting UserClub.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.club.UserClubSettings
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class UpdateUserClubUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<UserClub>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    private lateinit var settings: UserClubSettings

    /**
     * Both fields are lateinit, so this must run before createUseCaseObservable or the property
     * access throws.
     */
    fun init(id: String, settings: UserClubSettings) {
        this.id = id
        this.settings = settings
    }

    override fun createUseCaseObservable(): Observable<UserClub> {
        return clubsRepository.updateUserClub(id, settings)
    }
}
