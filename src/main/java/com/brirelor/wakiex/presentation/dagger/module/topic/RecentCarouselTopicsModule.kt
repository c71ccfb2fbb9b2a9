/*
 * Lets Dagger supply IRecentCarouselTopicsPresenter by wrapping the recent topics use case and the
 * navigation manager in a RecentCarouselTopicsPresenter. The module holds no state.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic

import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentCarouselTopicsContract.IRecentCarouselTopicsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.topic.RecentCarouselTopicsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class RecentCarouselTopicsModule {

    /**
     * Unscoped, so every injection of the presenter interface gets a new instance built from
     * bindings in the graph.
     */
    @Provides
    internal fun provideRecentCarouselTopicsPresenter(getRecentTopicsUseCase: GetRecentTopicsUseCase,
                                                      navigationManager: INavigationManager): IRecentCarouselTopicsPresenter {
        return RecentCarouselTopicsPresenter(getRecentTopicsUseCase, navigationManager)
    }

}
