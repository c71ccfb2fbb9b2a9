/*
 * Clears user data through the auth repository. As a SyncUseCase, it adds no thread switching of
 * its own.
 */
package com.brirelor.wakiex.domain.interactor

import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class ClearUserDataUseCase(private val authRepository: IAuthRepository) : SyncUseCase<Void>() {

    override fun createUseCaseObservable(): Observable<Void> {
        return authRepository.clearUserData()
    }

}
