/*
 * Builds the presenter behind IChooseGiftForRequestPresenter. It combines dependencies that Dagger
 * resolves from the graph with a User fixed when the module is created. The graph supplies the
 * gift-list, autogift, profile, gift-update and analytics use cases, Gson and the paid-features
 * manager. When the component asks for the interface, provideChooseGiftForRequestPresenter passes
 * every argument to the concrete presenter in the order its constructor expects.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListForTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase
import com.brirelor.wakiex.domain.interactor.talk.SetTalkRequestAutogiftUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftForRequestContract.IChooseGiftForRequestPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.gifts.ChooseGiftForRequestPresenter
import dagger.Module
import dagger.Provides

/**
 * The constructor takes a User, so Dagger cannot create this module itself. The module instance
 * carrying that User must be handed to the component before anything is injected from it.
 */
@Module
class ChooseGiftForRequestModule(private val user: User) {

    @Provides
    fun provideChooseGiftForRequestPresenter(getGiftListForTalkRequestUseCase: GetGiftListForTalkRequestUseCase,
                                             getTalkRequestAutogiftUseCase: GetTalkRequestAutogiftUseCase,
                                             setTalkRequestAutogiftUseCase: SetTalkRequestAutogiftUseCase,
                                             sendAnalyticsUseCase: SendAnalyticsUseCase,
                                             getLocalProfileUseCase: GetLocalProfileUseCase,
                                             getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
                                             gson: Gson,
                                             paidFeaturesManager: IPaidFeaturesManager)
            : IChooseGiftForRequestPresenter {
        // The User goes last, after all graph-supplied dependencies, to match the presenter's
        // parameter order.
        return ChooseGiftForRequestPresenter(getGiftListForTalkRequestUseCase, getTalkRequestAutogiftUseCase,
                                             setTalkRequestAutogiftUseCase, sendAnalyticsUseCase, getLocalProfileUseCase,
                                             getGiftUpdatedEventsUseCase, gson, paidFeaturesManager, user)
    }
}
