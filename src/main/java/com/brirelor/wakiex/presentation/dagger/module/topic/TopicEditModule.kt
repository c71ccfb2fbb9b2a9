/*
 * Provides the topic edit presenter by combining seven dependencies from the graph (Gson,
 * navigation, user mention lookup, local profile, topic update and author update events) with the
 * Topic passed to the module's constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicEditContract.ITopicEditPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.topic.TopicEditPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

/**
 * Because of the constructor argument, the component must be given a module instance when it is
 * built. Each presenter from that instance edits the same topic.
 */
@Module
class TopicEditModule(private val topic: Topic) {

    @Provides
    fun provideTopicEditPresenter(gson: Gson, navigationManager: INavigationManager,
                                  getLocalUserMentionsUseCase: GetLocalUserMentionsUseCase, findUserMentionsUseCase: FindUserMentionsUseCase,
                                  getLocalProfileUseCase: GetLocalProfileUseCase, updateTopicUseCase: UpdateTopicUseCase,
                                  getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase): ITopicEditPresenter {
        // The topic goes last, after the injected dependencies, matching the presenter
        // constructor's order.
        return TopicEditPresenter(gson, navigationManager, getLocalUserMentionsUseCase,
                findUserMentionsUseCase, getLocalProfileUseCase, updateTopicUseCase,
                getAuthorUpdatedEventsUseCase, topic)
    }

}
