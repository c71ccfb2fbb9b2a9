/*
 * Provides the dice-topic presenter from three graph-resolved use cases: reading the local
 * profile, fetching a random dice topic and creating a topic from it. The module keeps no state,
 * so each injection builds a fresh DiceTopicPresenter from the instances the graph supplies.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic

import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromDicedUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRandomDiceTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.topic.DiceTopicContract
import com.brirelor.wakiex.presentation.mvp.presenter.topic.DiceTopicPresenter
import dagger.Module
import dagger.Provides

@Module
class DiceTopicModule {
    @Provides
    fun providePresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getRandomDiceTopicUseCase: GetRandomDiceTopicUseCase,
            createTopicFromDicedUseCase: CreateTopicFromDicedUseCase
    ): DiceTopicContract.IDiceTopicPresenter {
        return DiceTopicPresenter(
                getLocalProfileUseCase,
                getRandomDiceTopicUseCase,
                createTopicFromDicedUseCase
        )
    }
}
