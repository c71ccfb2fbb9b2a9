/*
 * Loads the preset topics for one language code from the topic repository, with init storing the
 * code and createUseCaseObservable reading it.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class GetPresetTopicsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<MutableList<PresetTopic>>(threadExecutor, postExecutionThread) {

    private lateinit var languageCode: String

    fun init(languageCode: String) {
        this.languageCode = languageCode
    }

    override fun createUseCaseObservable(): Observable<MutableList<PresetTopic>> {
        // Because of type erasure, this cast checks at runtime only that the value is an
        // Observable; the element type MutableList<PresetTopic> is not verified.
        return topicRepository.getPresetTopics(languageCode) as Observable<MutableList<PresetTopic>>
    }

}
