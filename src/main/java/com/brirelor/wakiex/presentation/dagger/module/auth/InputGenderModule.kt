/*
 * Supplies the gender-input screen's presenter to Dagger, building an InputGenderPresenter from
 * the profile-saving and analytics use cases that the graph resolves.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputGenderContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputGenderPresenter
import dagger.Module
import dagger.Provides

@Module
class InputGenderModule {
    /**
     * No scope annotation, so Dagger calls this again, and builds a new presenter, for each
     * injection request.
     */
    @Provides
    internal fun provideInputGenderPresenter(saveProfileUseCase: SaveProfileUseCase,
                                             analyticsUseCase: SendAnalyticsUseCase): InputGenderContract.IInputGenderPresenter {
        return InputGenderPresenter(saveProfileUseCase, analyticsUseCase)
    }
}
