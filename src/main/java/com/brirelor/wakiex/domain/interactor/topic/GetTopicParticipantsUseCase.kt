/*
 * Fetches one page of a topic's participants as an EntityList through the topic repository. init
 * stores the topic id, the optional id of the last item already loaded and a page size.
 * createUseCaseObservable reads all three when it is called, so init must come first.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: get list of participants in given topic.
 */
class GetTopicParticipantsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<EntityList<TopicParticipant>>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    /**
     * Nullable and passed through unchanged, so a null value reaches the repository as is.
     */
    private var lastId: String? = null
    /**
     * Stays 0 unless init sets it.
     */
    private var limit: Int = 0


    fun init(id: String, lastId: String?, limit: Int) {
        this.id = id
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<EntityList<TopicParticipant>> {
        return topicRepository.getTopicParticipants(id, lastId, limit)
    }
}
