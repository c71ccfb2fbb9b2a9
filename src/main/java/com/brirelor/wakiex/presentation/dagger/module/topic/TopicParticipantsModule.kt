/*
 * Dagger module that builds the topic participants presenter from two use cases resolved from the
 * graph and a topic id fixed when the module is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic

import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicParticipantsContract.ITopicParticipantsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.topic.TopicParticipantsPresenter
import dagger.Module
import dagger.Provides

@Module
class TopicParticipantsModule(
        private val topicId: String
) {
    @Provides
    fun provideTopicParticipantsPresenter(
            getTopicParticipantsUseCase: GetTopicParticipantsUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase
    ): ITopicParticipantsPresenter {
        // The method has no scope annotation, so each injection gets a new presenter, and every
        // one is bound to this module's topicId.
        return TopicParticipantsPresenter(getTopicParticipantsUseCase, getLocalProfileUseCase, topicId)
    }
}
