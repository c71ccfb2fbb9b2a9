/*
 * Dagger module that builds the visitors presenter. It passes the nine dependencies resolved from
 * the graph straight through: use cases, preferences, navigation, paid features and Gson. It
 * appends the promo JSON string given to the module's constructor, so that value is fixed for each
 * module instance and may be null.
 */
package com.brirelor.wakiex.presentation.dagger.module.visitors

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorsUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.visitors.VisitorsContract.IVisitorsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.visitors.VisitorsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class VisitorsModule(
        private val promoJson: String?
) {
    /**
     * This provider is unscoped, so Dagger calls it for every request and each injection site
     * receives its own presenter.
     */
    @Provides
    fun provideVisitorsPresenter(
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getVisitorsUseCase: GetVisitorsUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getVisitorCounterUpdatedEventsUseCase: GetVisitorCounterUpdatedEventsUseCase,
            appPreferences: AppPreferences,
            navigationManager: INavigationManager,
            paidFeaturesManager: IPaidFeaturesManager,
            gson: Gson
    ): IVisitorsPresenter {
        // The arguments are positional and must follow the VisitorsPresenter constructor's order.
        // The nullable promoJson is forwarded without any check or parsing here, even though Gson
        // is supplied alongside it.
        return VisitorsPresenter(
                getLocalTakeoffStatusUseCase,
                getVisitorsUseCase,
                sendAnalyticsUseCase,
                getAuthorUpdatedEventsUseCase,
                getVisitorCounterUpdatedEventsUseCase,
                appPreferences,
                navigationManager,
                paidFeaturesManager,
                gson,
                promoJson
        )
    }
}
