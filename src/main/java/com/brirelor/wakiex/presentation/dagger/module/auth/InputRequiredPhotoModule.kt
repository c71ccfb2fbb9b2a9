/*
 * Builds the presenter for the required-photo input screen from two dependencies resolved in the
 * Dagger graph, plus the image and cancel flag captured when the module is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredPhotoContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputRequiredPhotoPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

import java.io.File

@Module
class InputRequiredPhotoModule (
        private val image: File?,
        private val cancelAvailable: Boolean
) {

    @Provides
    fun provideInputRequiredPhotoPresenter(
            appPreferences: AppPreferences,
            sendAnalyticsUseCase: SendAnalyticsUseCase
    ): InputRequiredPhotoContract.IInputRequiredPhotoPresenter {
        return InputRequiredPhotoPresenter(appPreferences, sendAnalyticsUseCase, image, cancelAvailable)
    }

}
