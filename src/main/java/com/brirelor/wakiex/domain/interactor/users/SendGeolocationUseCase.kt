/*
 * Sends the user's geolocation permission flag and optional coordinates to the repository. init
 * stores both values before the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class SendGeolocationUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Default to no access and null coordinates, which is what the repository receives if init is
     * never called.
     */
    private var geolocationAccess = false
    private var coordinates: DoubleArray? = null

    /**
     * The array is stored by reference, so changes the caller makes before the observable is built
     * are sent too. Its length and layout are not checked here.
     */
    fun init(geolocationAccess: Boolean, coordinates: DoubleArray?) {
        this.geolocationAccess = geolocationAccess
        this.coordinates = coordinates
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.sendGeolocation(geolocationAccess, coordinates)
    }

}
