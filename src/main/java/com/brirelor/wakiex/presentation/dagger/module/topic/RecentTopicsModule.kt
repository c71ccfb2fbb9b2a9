/*
 * Supplies IRecentTopicsPresenter to Dagger, built from the same two dependencies as the carousel
 * variant but as a RecentTopicsPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic

import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentTopicsContract.IRecentTopicsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.topic.RecentTopicsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class RecentTopicsModule {

    /**
     * Called once per injection request because no scope is declared; both parameters must be
     * bound in the component.
     */
    @Provides
    internal fun provideRecentTopicsPresenter(getRecentTopicsUseCase: GetRecentTopicsUseCase,
                                              navigationManager: INavigationManager): IRecentTopicsPresenter {
        return RecentTopicsPresenter(getRecentTopicsUseCase, navigationManager)
    }

}
