/*
 * Changes the profile background through the repository and yields the updated Profile. init
 * stores an optional file and an overlay colour, and createUseCaseObservable forwards both
 * unchanged to changeProfileBackground.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.repository.IUserRepository
import java.io.File
import rx.Observable

class ChangeProfileBackgroundUseCase(threadExecutor: ThreadExecutor,
                                     postExecutionThread: PostExecutionThread,
                                     private val profileRepository: IUserRepository
) : AsyncUseCase<Profile>(threadExecutor, postExecutionThread) {

    /**
     * Unlike the lateinit fields in the other use cases here, these fields have defaults. If init
     * is skipped, the repository gets file null and overlayColor 0 instead of the call throwing.
     */
    private var file: File? = null
    private var overlayColor: Int = 0

    fun init(file: File?, overlayColor: Int) {
        this.file = file
        this.overlayColor = overlayColor
    }

    override fun createUseCaseObservable(): Observable<Profile> {
        return profileRepository.changeProfileBackground(file, overlayColor)
    }
}
