/*
 * Dagger module that builds the poll-editing presenter. It takes five collaborators from the
 * graph: takeoff status, analytics, preferences, navigation and paid features. It adds a question
 * and an option list fixed when the module is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.attachments

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.attachments.EditPollContract
import com.brirelor.wakiex.presentation.mvp.presenter.attachments.EditPollPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class EditPollModule(
        private val question: String,
        private val options: List<String>
) {

    @Provides
    fun provideEditPollPresenter(
            localTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            appPreferences: AppPreferences,
            navigationManager: INavigationManager,
            paidFeaturesManager: IPaidFeaturesManager
    ): EditPollContract.IEditPollPresenter {
        return EditPollPresenter(
                localTakeoffStatusUseCase = localTakeoffStatusUseCase,
                sendAnalyticsUseCase = sendAnalyticsUseCase,
                appPreferences = appPreferences,
                navigationManager = navigationManager,
                paidFeaturesManager = paidFeaturesManager,
                question = question,
                options = options.toMutableList()
        )
    }

}
