/*
 * Creates a topic from a preset through the topic repository, given a language code and the
 * preset's id. init stores both, and createUseCaseObservable passes them on, so init has to come
 * before each send.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class CreateTopicFromPresetOneUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<Topic>(threadExecutor, postExecutionThread) {

    private lateinit var languageCode: String
    /**
     * lateinit like languageCode. Both are plain Strings, so swapping them at a call site still
     * compiles.
     */
    private lateinit var presetTopicId: String

    fun init(languageCode: String, presetTopicId: String) {
        this.languageCode = languageCode
        this.presetTopicId = presetTopicId
    }

    override fun createUseCaseObservable(): Observable<Topic> {
        // Emits the created Topic exactly as createTopicFromPresetOne supplies it.
        return topicRepository.createTopicFromPresetOne(languageCode, presetTopicId)
    }

}
