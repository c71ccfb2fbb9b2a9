/*
 * Builds the ignite rocket popup presenter for a Dagger graph. The topic, an optional preselected
 * rocket background and an optional promo JSON string are fixed when the module is constructed.
 * The three topic use cases, the paid-features manager, the profile and analytics use cases, Gson
 * and preferences come from the graph.
 */
package com.brirelor.wakiex.presentation.dagger.module.pay

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.IgniteRocketUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.pay.IgniteRocketPopupContract.IIgniteRocketPopupPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.pay.IgniteRocketPopupPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class IgniteRocketPopupModule(
        private val topic: Topic,
        private val selectedRocketBackground: RocketBackground?,
        private val promoJson: String?
) {

    /**
     * This binding is unscoped, so each injection creates a new presenter for the same topic and
     * promo values.
     */
    @Provides
    fun provideIgniteRocketPopupPresenter(
            igniteRocketUseCase: IgniteRocketUseCase,
            getRocketBackgroundListUseCase: GetRocketBackgroundListUseCase,
            getTopicUpdatedEventsUseCase: GetTopicUpdatedEventsUseCase,
            paidFeaturesManager: IPaidFeaturesManager,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            gson: Gson,
            appPreferences: AppPreferences
    ): IIgniteRocketPopupPresenter {
        // Both nullable values are handed over as given: the module neither parses promoJson nor
        // picks a default background. Arguments follow the presenter constructor's positional
        // order, with the graph dependencies first and the three module fields last.
        return IgniteRocketPopupPresenter(
                igniteRocketUseCase,
                getRocketBackgroundListUseCase,
                getTopicUpdatedEventsUseCase,
                paidFeaturesManager,
                getLocalProfileUseCase,
                sendAnalyticsUseCase,
                gson,
                appPreferences,
                topic,
                selectedRocketBackground,
                promoJson
        )
    }

}
