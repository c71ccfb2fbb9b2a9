package com.brirelor.wakiex.presentation.mvp.contract.languages

import com.brirelor.wakiex.domain.model.users.UserLanguage

interface IEditLanguagesView {
    fun setInProgress(isInProgress: Boolean)
    fun setDoneEnabled(isEnabled: Boolean)
    fun showNativeList(data: List<UserLanguage>)
    fun showLevelList(data: List<UserLanguage>)
    fun showLoader()
    fun showLoadingError()
    /**
     * Elements are nullable, so skipCodes may contain null codes.
     */
    fun openAddLanguageScreen(skipCodes: List<String?>)
    fun editSuccess()
    /**
     * Positions let the view update single rows instead of reloading the list.
     */
    fun languageInserted(position: Int)
    fun languageChanged(position: Int)
}
