/*
 * Stores a club id and an image file through init and passes them to
 * IClubsRepository.uploadClubAvatar, whose Observable emits the resulting Club.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.repository.IClubsRepository
import java.io.File
import rx.Observable

class UploadClubAvatarUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<Club>(threadExecutor, postExecutionThread) {

    private lateinit var clubId: String
    private lateinit var image: File

    fun init(clubId: String, image: File) {
        this.clubId = clubId
        this.image = image
    }

    /**
     * Reads clubId and image at call time, so the values from the latest init are the ones
     * uploaded. Calling this before any init throws because both fields are lateinit.
     */
    override fun createUseCaseObservable(): Observable<Club> {
        return clubsRepository.uploadClubAvatar(clubId, image)
    }
}
