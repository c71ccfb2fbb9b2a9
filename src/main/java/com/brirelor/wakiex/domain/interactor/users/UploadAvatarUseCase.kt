/*
 * Builds the observable that uploads an image file as the avatar and emits the Profile returned by
 * IUserRepository.uploadAvatar. Call setImage first, because createUseCaseObservable reads the
 * lateinit image and throws UninitializedPropertyAccessException if it is unset.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable
import java.io.File

class UploadAvatarUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Profile>(threadExecutor, postExecutionThread) {

    private lateinit var image: File

    fun setImage(image: File) {
        this.image = image
    }

    override fun createUseCaseObservable(): Observable<Profile> {
        return profileRepository.uploadAvatar(image)
    }
}
