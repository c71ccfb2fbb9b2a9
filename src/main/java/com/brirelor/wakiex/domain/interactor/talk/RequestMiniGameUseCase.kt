/*
 * Sends a mini-game request to the talk repository and emits the repository's
 * MiniGameRequestResponse, as an asynchronous use case. The game type, the talk content type and
 * the content id are stored by init and read when the base class asks for the observable, so init
 * must come first. All three are lateinit, so reading any of them before init throws.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestResponse
import com.brirelor.wakiex.domain.model.talk.MiniGameplay
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class RequestMiniGameUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<MiniGameRequestResponse>(threadExecutor, postExecutionThread) {

    /**
     * Along with the two fields below, stays unset until init runs; being lateinit, reading it
     * earlier throws UninitializedPropertyAccessException instead of sending a default.
     */
    private lateinit var miniGameplayType: MiniGameplay.Type
    private lateinit var contentType: TalkContentType
    private lateinit var contentId: String

    /**
     * Must run before execution; the three values are kept together and handed to the repository
     * in this same order.
     */
    fun init(miniGameplayType: MiniGameplay.Type, contentType: TalkContentType, contentId: String) {
        this.miniGameplayType = miniGameplayType
        this.contentType = contentType
        this.contentId = contentId
    }

    /**
     * Reads the stored fields at call time, so the request uses the values from the most recent
     * init.
     */
    override fun createUseCaseObservable(): Observable<MiniGameRequestResponse> {
        return talkRepository.requestMiniGame(miniGameplayType, contentType, contentId)
    }

}
