/*
 * Backs a country picker for a feed filter. It loads the full country list once and checks the
 * countries implied by the incoming select type and country list. Checked countries are shown
 * first. On done it returns whichever of the included or excluded sets is smaller, together with
 * the matching type. The lists and the loading and error flags live in the presenter across view
 * reattachments, so each attach pushes the lists again and restores the loader, error or list
 * state.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.settings

import com.brirelor.wakiex.domain.interactor.languages.GetAllCountriesUseCase
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.settings.SelectCountriesContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class SelectCountriesPresenter (
        private val getAllCountriesUseCase: GetAllCountriesUseCase,
        private val countries: List<Country>,
        private val selectType: FeedFilterCountriesSelectType
) : MvpPresenter<SelectCountriesContract.ISelectCountriesView>(), SelectCountriesContract.ISelectCountriesPresenter {

    /**
     * Set by the failure callback and cleared when a new load starts, so a reattached view shows
     * the error again until a retry.
     */
    private var listLoadError: Boolean = false
    /**
     * Guards loadCountries against overlapping requests and makes a reattach during loading show
     * the loader.
     */
    private var loadingInProgress: Boolean = false

    private var firstStart = true
    /**
     * Every loaded country, with the checked ones moved to the front by initCountries.
     */
    private val allCountries: MutableList<Country> = arrayListOf()
    private val checkedCountries: MutableList<Country> = arrayListOf()

    override fun onViewAttached() {
        view?.setCheckedItems(checkedCountries)
        view?.setItems(allCountries)
        if (firstStart) {
            firstStart = false
            loadCountries()
        } else if (loadingInProgress) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }

    override fun onDestroy() {
        getAllCountriesUseCase.unsubscribe()
    }

    override fun itemClicked(entity: Country) {
        TODO("not implemented")
    }

    override fun retryLoadClicked() {
        loadCountries()
    }

    override fun onDoneClick() {
        // A click before any countries have loaded is ignored.
        if (allCountries.isEmpty()) return
        if (checkedCountries.isEmpty()) {
            view?.showNothingSelectedError()
            return
        }

        // Return the shorter list: either the excluded or the included countries
        val newSelectedCountries: List<Country>
        val type: FeedFilterCountriesSelectType
        // Countries are compared by code. For 10 countries: 10 checked gives ALL with an empty
        // list, 7 checked (7 > 5) gives EXCLUDE with the 3 unchecked ones, and 5 or 4 checked
        // gives INCLUDE with those 5 or 4.
        if (checkedCountries.size == allCountries.size) {
            type = FeedFilterCountriesSelectType.ALL
            newSelectedCountries = arrayListOf()
        } else if (checkedCountries.size > (allCountries.size / 2)) {
            type = FeedFilterCountriesSelectType.EXCLUDE
            newSelectedCountries = allCountries.filter { allCountry ->
                checkedCountries.none { it.code == allCountry.code }
            }.toMutableList()
        } else {
            type = FeedFilterCountriesSelectType.INCLUDE
            newSelectedCountries = allCountries.filter { allCountry ->
                checkedCountries.any { it.code == allCountry.code }
            }.toMutableList()
        }

        view?.returnResult(newSelectedCountries, type)
    }

    override fun loadMore() {
        TODO("This screen doesn't support pagination. ")
    }

    private fun loadCountries() {
        if (loadingInProgress) return
        loadingInProgress = true

        listLoadError = false
        view?.showItemsLoader()
        // The success callback clears the flag, fills both lists and reports every row, from index
        // 0 to allCountries.size, as inserted.
        getAllCountriesUseCase.executeBy({
            loadingInProgress = false
            initCountries(it)

            view?.showList()
            view?.itemRangeInserted(0, allCountries.size)
        }, {
            // The error callback also clears the flag, so retryLoadClicked can start a new
            // request.
            loadingInProgress = false

            listLoadError = true
            view?.showItemsLoadError()
        })
    }

    private fun initCountries(loadedCountries: List<Country>) {
        // ALL checks every loaded country. INCLUDE checks the loaded countries whose code appears
        // in the given countries, and EXCLUDE checks those whose code does not.
        val selected = when (selectType) {
            FeedFilterCountriesSelectType.ALL -> loadedCountries
            FeedFilterCountriesSelectType.INCLUDE -> loadedCountries.filter { loadedCountry -> countries.any { it.code == loadedCountry.code } }
            FeedFilterCountriesSelectType.EXCLUDE -> loadedCountries.filter { loadedCountry -> countries.none { it.code == loadedCountry.code } }
        }
        checkedCountries += selected
        allCountries += loadedCountries
        // Checked countries are moved to the top of the list
        allCountries -= checkedCountries
        allCountries.addAll(0, checkedCountries)
    }

}
