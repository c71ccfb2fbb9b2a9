package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.PinnedPresetTopic
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: pin preset topic.
 */
class PinPresetTopicUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<PinnedPresetTopic?>(threadExecutor, postExecutionThread) {

    private lateinit var presetTopicId: String
    private lateinit var languageCode: String

    fun init(presetTopicId: String, languageCode: String) {
        this.presetTopicId = presetTopicId
        this.languageCode = languageCode
    }

    /**
     * Both fields are lateinit and are read when this method runs, so init must come first.
     * Reading either one while unassigned throws UninitializedPropertyAccessException.
     */
    override fun createUseCaseObservable(): Observable<PinnedPresetTopic?> {
        return topicRepository.pinPresetTopic(presetTopicId, languageCode)
    }
}
