/*
 * Updates a topic's comment restriction, voice mode and title: init stores all four values, and
 * createUseCaseObservable sends them to the repository's updateTopic. The observable emits Topic
 * values instead of only completing.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class UpdateTopicUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository) : AsyncUseCase<Topic>(threadExecutor, postExecutionThread) {

    /**
     * init sets all four lateinit fields together, so until it runs, building the observable
     * throws UninitializedPropertyAccessException on the first read, which is id.
     */
    lateinit private var id: String
    lateinit private var allowComment: TopicCommentRestriction
    lateinit private var voiceMode: TopicVoiceMode
    lateinit private var title: String

    //
    // Public methods
    //

    fun init(id: String, allowComment: TopicCommentRestriction, voiceMode: TopicVoiceMode, title: String) {
        this.id = id
        this.allowComment = allowComment
        this.voiceMode = voiceMode
        this.title = title
    }

    //
    // Protected methods
    //

    override fun createUseCaseObservable(): Observable<Topic> {
        // Reads the fields when called, so an init made after an earlier build affects only later
        // builds.
        return topicRepository.updateTopic(id, allowComment, voiceMode, title)
    }

}
