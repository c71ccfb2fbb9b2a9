/*
 * Binds IMyCardPresenter for Dagger by building a MyCardPresenter from the local profile use case,
 * the start and stop boost use cases, the navigation manager and app preferences, all taken from
 * the component graph.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic

import com.brirelor.wakiex.domain.interactor.topic.StartBoostTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.StopBoostTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.topic.MyCardContract.IMyCardPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.topic.MyCardPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class MyCardModule {

    /**
     * Unscoped provider: Dagger runs it, and so builds a fresh presenter, each time
     * IMyCardPresenter is requested.
     */
    @Provides
    internal fun provideMyCardPresenter(getLocalProfileUseCase: GetLocalProfileUseCase,
                                        startBoostTopicUseCase: StartBoostTopicUseCase,
                                        stopBoostTopicUseCase: StopBoostTopicUseCase,
                                        navigationManager: INavigationManager,
                                        appPreferences: AppPreferences): IMyCardPresenter {
        // Arguments are passed by position, so they must keep the presenter constructor's order.
        return MyCardPresenter(getLocalProfileUseCase, startBoostTopicUseCase,
                stopBoostTopicUseCase, navigationManager, appPreferences)
    }

}
