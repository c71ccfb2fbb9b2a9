/*
 * Creates the sign-up presenter from six dependencies provided by the graph: Gson, the Android
 * AssetManager and WsSettings, alongside the sign-up and phone-code use cases and preferences. The
 * module holds no state.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import android.content.res.AssetManager

import com.google.gson.Gson
import com.brirelor.wakiex.data.foundation.WsSettings
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.SignUpUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.SignUpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

@Module
class SignUpModule {

    /**
     * The component must bind Gson, AssetManager and WsSettings as well as the use cases, or
     * Dagger fails at compile time.
     */
    @Provides
    internal fun provideSignUpPresenter(
            signUpUseCase: SignUpUseCase,
            requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
            appPreferences: AppPreferences,
            gson: Gson,
            assetManager: AssetManager,
            wsSettings: WsSettings
    ): SignUpContract.ISignUpPresenter {
        return SignUpPresenter(signUpUseCase, requestCodeByPhoneUseCase, appPreferences, gson, assetManager, wsSettings)
    }

}
