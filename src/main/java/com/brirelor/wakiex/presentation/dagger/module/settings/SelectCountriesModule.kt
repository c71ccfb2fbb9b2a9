/*
 * Supplies the country-selection presenter to a Dagger graph. It combines the countries use case
 * resolved by Dagger with the checked countries and selection type fixed when the module instance
 * is built.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings

import com.brirelor.wakiex.domain.interactor.languages.GetAllCountriesUseCase
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType
import com.brirelor.wakiex.presentation.mvp.contract.settings.SelectCountriesContract.ISelectCountriesPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.settings.SelectCountriesPresenter
import dagger.Module
import dagger.Provides

@Module
open class SelectCountriesModule(
        private val checkedCountries: List<Country>,
        private val selectType: FeedFilterCountriesSelectType,
) {

    /**
     * Unscoped, so each injection request builds a new presenter, and every such presenter gets
     * the same checkedCountries list object held by this module.
     */
    @Provides
    fun provideSelectCountriesPresenter(
            getAllCountriesUseCase: GetAllCountriesUseCase
    ): ISelectCountriesPresenter {
        return SelectCountriesPresenter(
                getAllCountriesUseCase,
                checkedCountries,
                selectType
        )
    }
}
