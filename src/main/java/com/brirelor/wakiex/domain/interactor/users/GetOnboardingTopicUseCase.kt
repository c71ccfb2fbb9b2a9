/*
 * Fetches the onboarding topic from the user repository as an AsyncUseCase of OnboardingTopic;
 * createUseCaseObservable takes no input and returns the repository observable unchanged, so what
 * it emits is decided there.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.OnboardingTopic
import com.brirelor.wakiex.domain.repository.IUserRepository

import rx.Observable

class GetOnboardingTopicUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val profileRepository: IUserRepository
) : AsyncUseCase<OnboardingTopic>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<OnboardingTopic> {
        return profileRepository.getOnboardingTopic()
    }
}
