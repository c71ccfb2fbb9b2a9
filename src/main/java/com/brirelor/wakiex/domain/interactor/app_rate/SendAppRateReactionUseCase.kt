/*
 * Sends a user's reactions to the like, rate and feedback prompts, plus an optional star count and
 * a trigger, through the app-rate repository. The caller must first call init to store the
 * arguments in fields. The stored values are read only when createUseCaseObservable builds the
 * request, and they stay until the next init overwrites them.
 */
package com.brirelor.wakiex.domain.interactor.app_rate

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.domain.repository.IAppRateRepository

import rx.Observable

class SendAppRateReactionUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val appRateRepository: IAppRateRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Both lateinit fields must be set by init first; otherwise reading them in
     * createUseCaseObservable throws UninitializedPropertyAccessException.
     */
    private lateinit var id: String
    /**
     * The three reactions and fakeStars may be null and stay null until init sets them; they are
     * passed on as they are.
     */
    private var likePopupReaction: AppRateReaction? = null
    private var ratePopupReaction: AppRateReaction? = null
    private var feedbackPopupReaction: AppRateReaction? = null
    private var fakeStars: Int? = null
    private lateinit var trigger: String

    /**
     * Every argument replaces the stored value, including with null, so nothing from an earlier
     * init survives.
     */
    fun init(id: String,
             likePopupReaction: AppRateReaction?,
             ratePopupReaction: AppRateReaction?,
             feedbackPopupReaction: AppRateReaction?,
             fakeStars: Int?,
             trigger: String) {
        this.id = id
        this.likePopupReaction = likePopupReaction
        this.ratePopupReaction = ratePopupReaction
        this.feedbackPopupReaction = feedbackPopupReaction
        this.fakeStars = fakeStars
        this.trigger = trigger
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return appRateRepository.sendAppRateReaction(id, likePopupReaction, ratePopupReaction, feedbackPopupReaction, fakeStars, trigger)
    }
}
