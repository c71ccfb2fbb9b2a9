/*
 * Provides the publish carousel card presenter by joining two dependencies from the graph with a
 * Topic held by the module instance.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic

import com.brirelor.wakiex.domain.interactor.topic.StartBoostTopicUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.mvp.contract.topic.PublishCarouselCardContract.IPublishCarouselCardPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.topic.PublishCarouselCardPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

/**
 * Because this module takes a constructor argument, Dagger cannot create it; the component must be
 * given an instance, and every presenter from that instance shares its topic.
 */
@Module
class PublishCarouselCardModule(private val topic: Topic) {

    @Provides
    internal fun providePublishCarouselCardPresenter(
            navigationManager: INavigationManager,
            startBoostTopicUseCase: StartBoostTopicUseCase
    ): IPublishCarouselCardPresenter {
        return PublishCarouselCardPresenter(navigationManager, startBoostTopicUseCase, topic)
    }
}
