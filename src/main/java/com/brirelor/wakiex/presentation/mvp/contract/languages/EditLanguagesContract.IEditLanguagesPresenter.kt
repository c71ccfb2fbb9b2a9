package com.brirelor.wakiex.presentation.mvp.contract.languages

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface IEditLanguagesPresenter : IMvpPresenter<IEditLanguagesView> {
    fun newLanguagePicked(language: Language)
    /**
     * Takes a list position, not a Language, so it must index the list the view is showing.
     */
    fun nativeLanguageChanged(position: Int)
    fun changeNativeLanguageClicked()
    fun addLanguageClicked()
    fun languageLevelChanged(userLanguage: UserLanguage)
    fun doneClicked()
    fun retryLoadLanguages()
}
