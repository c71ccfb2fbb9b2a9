/*
 * Specialises the entity-list contracts for a Country list with checkable items. The presenter
 * gets a done click. The view can set the checked countries and return the final selection as its
 * result.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

object ExceptedCountriesContract {

    interface IExceptedCountriesView : IEntityListView<Country> {
        fun setCheckedItems(exceptedCountries: List<Country>)
        /**
         * Hands the chosen countries back to the caller. In PrivacySettingsContract,
         * exceptedCountriesChanged takes the same List of Country type.
         */
        fun returnResult(exceptedCountries: List<Country>)
    }

    interface IExceptedCountriesPresenter : IEntityListPresenter<Country, IExceptedCountriesView> {
        fun onDoneClick()
    }

}
