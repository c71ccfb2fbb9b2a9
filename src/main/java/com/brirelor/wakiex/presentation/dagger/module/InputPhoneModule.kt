/*
 * Builds the phone-input presenter from RequestCodeByPhoneUseCase, Gson, AssetManager, WsSettings
 * and navigation. It adds two values that the module captures when it is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module

import android.content.res.AssetManager

import com.google.gson.Gson
import com.brirelor.wakiex.data.foundation.WsSettings
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputPhoneContract.IInputPhonePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputPhonePresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class InputPhoneModule(private val needCheckExistence: Boolean, private val screenKey: String?) {

    /**
     * Each injection builds a new presenter, and the two captured values come last in the argument
     * list.
     */
    @Provides
    internal fun provideInputPhonePresenter(
            requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
            gson: Gson,
            assetManager: AssetManager,
            wsSettings: WsSettings,
            navigationManager: INavigationManager): IInputPhonePresenter {
        return InputPhonePresenter(requestCodeByPhoneUseCase, gson, assetManager, wsSettings,
                navigationManager, needCheckExistence, screenKey)
    }
}
