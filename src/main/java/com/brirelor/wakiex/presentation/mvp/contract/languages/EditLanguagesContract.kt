/*
 * Edits the user's languages in two lists, native and level. The presenter takes picks, position
 * changes, level edits, done and retry of the load. The view gets list data, progress, a done
 * switch, loading and error states, single-row updates and the add-language screen.
 */
package com.brirelor.wakiex.presentation.mvp.contract.languages

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface EditLanguagesContract {

    interface IEditLanguagesPresenter : IMvpPresenter<IEditLanguagesView> {
        fun newLanguagePicked(language: Language)
        fun nativeLanguageChanged(position: Int)
        fun changeNativeLanguageClicked()
        fun addLanguageClicked()
        fun languageLevelChanged(userLanguage: UserLanguage)
        fun doneClicked()
        fun retryLoadLanguages()
    }

    interface IEditLanguagesView {
        fun setInProgress(progress: Boolean)
        fun setDoneEnabled(isEnabled: Boolean)
        fun showNativeList(data: List<UserLanguage>)
        fun showLevelList(data: List<UserLanguage>)
        fun showLoader()
        fun showLoadingError()
        /**
         * skipCodes is handed to the add screen as a list of language codes.
         */
        fun openAddLanguageScreen(skipCodes: List<String>)
        fun editSuccess()
        fun languageInserted(position: Int)
        fun languageChanged(position: Int)
    }

    /**
     * Four screen states. The view has a show method for each: native list, level list, loader and
     * loading error.
     */
    enum class Mode {
        NATIVE,
        LEVEL,
        LOADING,
        ERROR
    }
}
