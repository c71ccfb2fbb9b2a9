/*
 * Creates a ChooseGiftPresenter for the IChooseGiftPresenter binding. It joins use cases, the
 * navigation manager and Gson from the Dagger graph with four screen-specific values held by the
 * module: an optional User, a chat-start flag, a screen key and an optional scenario. Dagger
 * resolves the six method parameters, and the module fields are appended after them.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftsForSendUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftContract.IChooseGiftPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.gifts.ChooseGiftPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

/**
 * user and scenario may be null and are passed on unchanged, while isStartingChat and screenKey
 * must be given.
 */
@Module
class ChooseGiftModule(private val user: User?,
                       private val isStartingChat: Boolean,
                       private val screenKey: String,
                       private val scenario: String?) {

    @Provides
    fun provideChooseGiftPresenter(getGiftsForSendUseCase: GetGiftsForSendUseCase,
                                   sendAnalyticsUseCase: SendAnalyticsUseCase,
                                   getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
                                   getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
                                   navigationManager: INavigationManager,
                                   gson: Gson)
            : IChooseGiftPresenter {
        // The order must follow the presenter's constructor: graph dependencies first, then user,
        // isStartingChat, screenKey and scenario.
        return ChooseGiftPresenter(getGiftsForSendUseCase, sendAnalyticsUseCase, getLocalTakeoffStatusUseCase,
                                   getGiftUpdatedEventsUseCase, navigationManager, gson, user,
                                   isStartingChat, screenKey, scenario)
    }
}
