/*
 * Bans a user through the user repository. init stores the target id, the ban period and the
 * content-deletion flag, and createUseCaseObservable passes those three values to banUser. The
 * executor and post-execution thread are only handed on to AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class BanUserUseCase(threadExecutor: ThreadExecutor,
                     postExecutionThread: PostExecutionThread,
                     private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Must be set by init before createUseCaseObservable runs, because reading an unset lateinit
     * field throws UninitializedPropertyAccessException.
     */
    private lateinit var id: String
    private var isDeleteContent: Boolean = false
    private lateinit var period: BanPeriod

    fun init(id: String, period: BanPeriod, isDeleteContent: Boolean) {
        this.id = id
        this.period = period
        this.isDeleteContent = isDeleteContent
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.banUser(id, period, isDeleteContent)
    }
}
