/*
 * Supplies the carousel card create screen's presenter to Dagger. The single provider method takes
 * eight dependencies from the component graph and passes them to CarouselCardCreatePresenter.
 * Callers see the result only as ICarouselCardCreatePresenter. The module holds no state and has a
 * no-argument constructor, so Dagger can create it without help.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic

import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.topic.CarouselCardCreateContract.ICarouselCardCreatePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.topic.CarouselCardCreatePresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class CarouselCardCreateModule {

    /**
     * No scope is declared, so Dagger calls this, and builds a new presenter, for every injection
     * request. Each parameter needs a binding in the component, or Dagger fails at compile time.
     * The arguments are passed by position and must follow the presenter constructor's order.
     */
    @Provides
    internal fun provideCarouselCardCreatePresenter(
            getRecentTopicsUseCase: GetRecentTopicsUseCase,
            getPresetTopicsUseCase: GetPresetTopicsUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getAlarmUseCase: GetAlarmUseCase,
            updateAlarmUseCase: UpdateAlarmUseCase,
            getAlarmUpdatedEventsUseCase: GetAlarmUpdatedEventsUseCase,
            appPreferences: AppPreferences,
            navigationManager: INavigationManager
    ): ICarouselCardCreatePresenter {
        return CarouselCardCreatePresenter(getRecentTopicsUseCase, getPresetTopicsUseCase,
                getLocalProfileUseCase, getAlarmUseCase, updateAlarmUseCase,
                getAlarmUpdatedEventsUseCase, appPreferences, navigationManager)
    }
}
