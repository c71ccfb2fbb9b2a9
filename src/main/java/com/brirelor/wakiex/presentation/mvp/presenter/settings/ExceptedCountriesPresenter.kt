/*
 * Shows the list of all countries for choosing excepted ones, with the countries passed in placed
 * at the top. The first attach starts a load. Later attaches redraw the checked items and the
 * list, then show the loader, the error or the list, chosen from the loadingInProgress and
 * listLoadError flags. A load fills the countries list, which is the same instance given to the
 * view in setItems, and then reports one inserted range. A retry runs the same load, and onDestroy
 * unsubscribes the use case.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.settings

import com.brirelor.wakiex.domain.interactor.languages.GetAllCountriesUseCase
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExceptedCountriesContract.IExceptedCountriesPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExceptedCountriesContract.IExceptedCountriesView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ExceptedCountriesPresenter(
        private val getAllCountriesUseCase: GetAllCountriesUseCase,
        private val checkedCountries: List<Country>
) : MvpPresenter<IExceptedCountriesView>(),
        IExceptedCountriesPresenter {

    /**
     * The view gets this instance through setItems, so rows added later appear once
     * itemRangeInserted is sent.
     */
    private val countries = mutableListOf<Country>()

    private var loadingInProgress = false
    private var listLoadError = false
    /**
     * Makes the first attach start a load instead of restoring a state.
     */
    private var firstStart = true

    override fun onViewAttached() {
        view?.setCheckedItems(checkedCountries)
        view?.setItems(countries)

        // Branch order matters: a first start wins over both flags, and a running load is shown
        // ahead of an earlier error.
        when {
            // first start
            firstStart -> {
                firstStart = false
                loadCountries()
            }
            loadingInProgress
            -> view?.showItemsLoader()
            listLoadError
            -> view?.showItemsLoadError()
            else
            -> view?.showList()
        }
    }

    override fun itemClicked(entity: Country) {
        TODO("not implemented")

    }

    override fun retryLoadClicked() = loadCountries()

    override fun loadMore() {
        TODO("This screen doesn't support pagination. ")
    }

    override fun onDestroy() {
        // Releases the use case's subscription when the presenter is destroyed.
        getAllCountriesUseCase.unsubscribe()
    }

    override fun onDoneClick() {
        view?.returnResult(checkedCountries)
    }

    private fun loadCountries() {
        // Stops a retry tap from starting a second load while one is running.
        if (loadingInProgress) return

        loadingInProgress = true
        // The error flag is cleared first, so a re-attach during this load shows the loader and
        // not the old error.
        listLoadError = false
        view?.showItemsLoader()

        // On success the checked countries are removed from the loaded items by equality and put
        // back at index 0. For example, loaded [A, B, C] with checked [C] becomes [C, A, B], and
        // the view is told of one insert of all rows from 0.
        getAllCountriesUseCase.executeBy(
                onNext = { items ->
                    // Success
                    loadingInProgress = false

                    items.removeAll(checkedCountries)
                    items.addAll(0, checkedCountries)
                    countries.addAll(items)

                    view?.showList()
                    view?.itemRangeInserted(0, countries.size)
                },
                onError = { error ->
                    // Error
                    loadingInProgress = false
                    listLoadError = true

                    view?.showItemsLoadError()
                })
    }
}
