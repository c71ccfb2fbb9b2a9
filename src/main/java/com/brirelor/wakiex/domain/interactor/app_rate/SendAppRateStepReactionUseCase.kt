/*
 * Reports one AppRateStep together with the AppRateReaction to it through the app-rate repository,
 * as an AsyncUseCase that emits nothing. Call init before the observable is built, because both
 * values are held in lateinit fields.
 */
package com.brirelor.wakiex.domain.interactor.app_rate

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.domain.model.apprate.AppRateStep
import com.brirelor.wakiex.domain.repository.IAppRateRepository

import rx.Observable

class SendAppRateStepReactionUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val appRateRepository: IAppRateRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Has no default value; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var step: AppRateStep
    private lateinit var reaction: AppRateReaction

    fun init(step: AppRateStep, reaction: AppRateReaction) {
        this.step = step
        this.reaction = reaction
    }

    /**
     * Reads the pair last stored by init when the observable is built.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return appRateRepository.sendAppRateStepReaction(step, reaction)
    }
}
