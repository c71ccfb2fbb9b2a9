/*
 * Builds the languages presenter for a Dagger graph. It joins two values that are fixed when this
 * module is constructed with a use case and a navigation manager that the graph injects.
 */
package com.brirelor.wakiex.presentation.dagger.module.language

import com.brirelor.wakiex.domain.interactor.languages.GetAllLanguagesUseCase
import com.brirelor.wakiex.presentation.mvp.contract.languages.LanguagesContract.ILanguagesPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.languages.LanguagesPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class LanguagesModule(
        private val excludeLanguages: List<String>,
        private val isEdit: Boolean
) {

    /**
     * There is no scope annotation, so every injection of the presenter interface runs this method
     * and gets a new presenter.
     */
    @Provides
    internal fun provideLanguagesPresenter(
            getAllLanguagesUseCase: GetAllLanguagesUseCase,
            navigationManager: INavigationManager
    ): ILanguagesPresenter {
        return LanguagesPresenter(
                getAllLanguagesUseCase,
                navigationManager,
                excludeLanguages,
                isEdit
        )
    }

}
