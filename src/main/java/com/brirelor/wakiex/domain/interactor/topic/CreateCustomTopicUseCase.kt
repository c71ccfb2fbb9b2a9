/*
 * Creates a user-written topic through the topic repository. init stores seven settings in fields,
 * and createUseCaseObservable passes them on in one call, so every send reuses the last init
 * values. Title, language code and voice mode are lateinit and must be set before the observable
 * is built.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class CreateCustomTopicUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<Topic>(threadExecutor, postExecutionThread) {

    private lateinit var title: String
    private lateinit var languageCode: String
    private lateinit var voiceMode: TopicVoiceMode
    /**
     * Both flags default to false until init sets them.
     */
    private var isAnon: Boolean = false
    private var isAnalyzed: Boolean = false
    /**
     * clubId and attachments may stay null; they are forwarded as null, not replaced with
     * defaults.
     */
    private var clubId: String? = null
    private var attachments: List<String>? = null

    fun init(title: String, languageCode: String, isAnon: Boolean, isAnalyzed: Boolean,
             clubId: String?, voiceMode: TopicVoiceMode, attachments: List<String>?) {
        this.title = title
        this.languageCode = languageCode
        this.isAnon = isAnon
        this.isAnalyzed = isAnalyzed
        this.clubId = clubId
        this.voiceMode = voiceMode
        this.attachments = attachments
    }

    override fun createUseCaseObservable(): Observable<Topic> {
        // Arguments go in the same order that init takes them. Both flags are plain Booleans, so
        // swapping isAnon and isAnalyzed here would still compile.
        return topicRepository.createCustomTopic(title, languageCode, isAnon, isAnalyzed,
                clubId, voiceMode, attachments)
    }

}
