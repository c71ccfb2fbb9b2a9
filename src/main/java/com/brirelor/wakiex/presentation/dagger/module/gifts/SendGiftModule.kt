/*
 * Provides the send-gift presenter from two kinds of input: six dependencies that Dagger resolves
 * from the graph, and four per-screen values fixed when the module is constructed. The caller must
 * create the module with the popup type, target user id and optional gift and scenario before
 * building the component. Each injection then hands those same values to a new SendGiftPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListUseCase
import com.brirelor.wakiex.domain.interactor.pay.SendGiftUseCase
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.gifts.SendGiftContract
import com.brirelor.wakiex.presentation.mvp.presenter.gifts.SendGiftPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class SendGiftModule(
        private val popupType: SendGiftContract.PopupType,
        private val targetUserId: String,
        private var chosenGift: Gift?,
        private val scenario: String?
) {

    @Provides
    fun provideSendGiftPresenter(getGiftListUseCase: GetGiftListUseCase,
                                  sendGiftUseCase: SendGiftUseCase,
                                  sendAnalyticsUseCase: SendAnalyticsUseCase,
                                  appPreferences: AppPreferences,
                                  paidFeaturesManager: IPaidFeaturesManager,
                                  navigationManager: INavigationManager
    ): SendGiftContract.ISendGiftPresenter {
        // The graph dependencies come first and the module's own fields last, in the order
        // SendGiftPresenter's constructor takes them.
        return SendGiftPresenter(
                getGiftListUseCase,
                sendGiftUseCase,
                sendAnalyticsUseCase,
                appPreferences,
                paidFeaturesManager,
                navigationManager,
                popupType,
                targetUserId,
                chosenGift,
                scenario
        )
    }
}
