/*
 * Loads the full language list for a picker, drops the codes given in excludeLanguages, and hands
 * the clicked language back through the view. The items list and the loading and error flags
 * persist across view re-attachments, so a re-attached view is redrawn from them instead of
 * reloading. In edit mode the screen is registered with the navigation manager while the presenter
 * lives.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.languages

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.languages.GetAllLanguagesUseCase
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.languages.LanguagesContract.ILanguagesPresenter
import com.brirelor.wakiex.presentation.mvp.contract.languages.LanguagesContract.ILanguagesView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class LanguagesPresenter(
    private val getAllLanguagesUseCase: GetAllLanguagesUseCase,
    private val navigationManager: INavigationManager,
    private val excludeLanguages: List<String>,
    private val isEdit: Boolean
) : MvpPresenter<ILanguagesView>(), ILanguagesPresenter {

    /**
     * Kept across re-attachments and given to the view on each attach.
     */
    private val items = ArrayList<Language>()
    /**
     * Blocks a second request while one is running.
     */
    private var loadingInProgress = false
    private var listLoadError = false
    private var firstStart = true
    private val screenKey = StringGenerator(12).nextString()

    // view action
    override fun onViewAttached() {
        view?.setItems(items)

        if (firstStart) {
            firstStart = false

            loadLanguages()
            if (isEdit) {
                navigationManager.addScreen(
                    screenKey,
                    screenKey,
                    "add_language"
                )
            }
        } else {
            showActualView()
        }
    }

    override fun onDestroy() {
        // Stops any pending load before the screen is removed.
        getAllLanguagesUseCase.unsubscribe()
        if (isEdit) {
            navigationManager.removeScreen(screenKey)
        }
    }

    /**
     * All languages arrive in one load, so there is no paging.
     */
    override fun loadMore() {
        // nothing
    }

    override fun itemClicked(entity: Language) {
        view?.returnResult(entity)
    }

    override fun retryLoadClicked() {
        loadLanguages()
    }

    private fun loadLanguages() {
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false

        view?.showItemsLoader()

        getAllLanguagesUseCase.executeBy(
            { languages ->
                loadingInProgress = false
                view?.showList()

                // Excluded codes are removed in place from the result list. For example, with
                // excludeLanguages of ["en"], the entry with code "en" is dropped before display.
                languages.apply {
                    val iterator = iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.code in excludeLanguages) {
                            iterator.remove()
                        }
                    }
                }
                items.addAll(languages)
                // The insert is reported from index 0, which matches the list only while items was
                // empty before this add.
                view?.itemRangeInserted(0, items.size)
            },
            {
                loadingInProgress = false
                listLoadError = true

                view?.showItemsLoadError()
            }
        )
    }

    private fun showActualView() {
        when {
            // The loader shows only while loading with nothing to display. Otherwise a past load
            // error wins over the list.
            loadingInProgress && items.isEmpty() -> view?.showItemsLoader()
            listLoadError -> view?.showItemsLoadError()
            else -> view?.showList()
        }
    }
}
