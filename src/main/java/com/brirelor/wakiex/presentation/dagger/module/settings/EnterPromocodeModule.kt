/*
 * Builds the promo code entry presenter from the submit use case and a code string captured when
 * the module is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings

import com.brirelor.wakiex.domain.interactor.pay.SubmitPromocodeUseCase
import com.brirelor.wakiex.presentation.mvp.contract.settings.EnterPromocodeContract.IEnterPromocodePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.settings.EnterPromocodePresenter

class EnterPromocodeModule(
        private var promocode: String
) {

    //region Providers

    fun provideEnterPromocodePresenter(
            submitPromocodeUseCase: SubmitPromocodeUseCase
    ) : IEnterPromocodePresenter {
        // The captured code is passed through unchanged.
        return EnterPromocodePresenter(submitPromocodeUseCase, promocode)
    }

    //endregion
}
