/*
 * Provides the presenter for choosing excepted countries, giving it the use case that loads all
 * countries and the list of already checked countries fixed at construction.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings

import com.brirelor.wakiex.domain.interactor.languages.GetAllCountriesUseCase
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExceptedCountriesContract.IExceptedCountriesPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.settings.ExceptedCountriesPresenter

open class ExceptedCountriesModule(
        private val checkedCountries: List<Country>
) {

    //region Providers

    fun provideExceptedCountriesPresenter(
            getAllCountriesUseCase: GetAllCountriesUseCase
    ) : IExceptedCountriesPresenter {
        // The checked list is handed over as the same reference and is not copied here.
        return ExceptedCountriesPresenter(
                getAllCountriesUseCase,
                checkedCountries
        )
    }

    //endregion
}
