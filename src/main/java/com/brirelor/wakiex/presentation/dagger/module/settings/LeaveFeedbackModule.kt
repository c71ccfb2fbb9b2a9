/*
 * Creates the feedback presenter from the use case that fetches an SSO token and an optional
 * starting tab chosen when the module is built.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings

import com.brirelor.wakiex.domain.interactor.auth.GetCannySsoTokenUseCase
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.ILeaveFeedbackPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.Tab
import com.brirelor.wakiex.presentation.mvp.presenter.settings.LeaveFeedbackPresenter

/**
 * initialTab may be null; it is passed on untouched, and the module picks no tab of its own.
 */
class LeaveFeedbackModule(
        private val initialTab: Tab?
) {

    //region Providers

    fun provideLeaveFeedbackPresenter(
            getCannySsoTokenUseCase: GetCannySsoTokenUseCase
    ) : ILeaveFeedbackPresenter {
        return LeaveFeedbackPresenter(getCannySsoTokenUseCase, initialTab)
    }

    //endregion
}
