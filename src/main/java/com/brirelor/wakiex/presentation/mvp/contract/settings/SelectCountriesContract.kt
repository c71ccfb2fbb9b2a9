/*
 * Declares the MVP pair for picking countries from a list built on the shared entity-list
 * contract. The presenter sets which countries are checked, and on done either returns the
 * selection or has the view show an error.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface SelectCountriesContract {
    interface ISelectCountriesView : IEntityListView<Country> {
        fun setCheckedItems(countries: List<Country>)
        /**
         * The chosen countries are returned together with a FeedFilterCountriesSelectType value.
         */
        fun returnResult(countries: List<Country>, selectType: FeedFilterCountriesSelectType)
        /**
         * A separate path from returnResult, used when nothing is selected.
         */
        fun showNothingSelectedError()
    }

    interface ISelectCountriesPresenter : IEntityListPresenter<Country, ISelectCountriesView> {
        fun onDoneClick()
    }
}
