/*
 * Dagger module that builds the presenter for the required profile fields. It pulls nine
 * collaborators from the graph: preferences, the use cases that save and load the profile, the use
 * cases that upload or skip the avatar, onboarding data and takeoff status lookups, analytics and
 * paid features. It adds the list of stages fixed when the module is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetNewbieOnboardingDataUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SkipUploadAvatarUseCase
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.Stage
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputRequiredFieldsPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class InputRequiredFieldsModule(private val stages: List<Stage>) {

    @Provides
    internal fun provideInputRequiredFieldsPresenter(
            appPreferences: AppPreferences,
            saveProfileUseCase: SaveProfileUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            skipUploadAvatarUseCase: SkipUploadAvatarUseCase,
            uploadAvatarUseCase: UploadAvatarUseCase,
            getNewbieOnboardingDataUseCase: GetNewbieOnboardingDataUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            paidFeaturesManager: IPaidFeaturesManager
    ): InputRequiredFieldsContract.IInputRequiredFieldsPresenter {
        return InputRequiredFieldsPresenter(
                appPreferences = appPreferences,
                saveProfileUseCase = saveProfileUseCase,
                getLocalProfileUseCase = getLocalProfileUseCase,
                skipUploadAvatarUseCase = skipUploadAvatarUseCase,
                uploadAvatarUseCase = uploadAvatarUseCase,
                getNewbieOnboardingDataUseCase = getNewbieOnboardingDataUseCase,
                getLocalTakeoffStatusUseCase = getLocalTakeoffStatusUseCase,
                sendAnalyticsUseCase = sendAnalyticsUseCase,
                paidFeaturesManager = paidFeaturesManager,
                stages = stages.toMutableList()
        )
    }

}
