/*
 * Declares the view and presenter pair for a step that collects a user's languages. The presenter
 * takes clicks and picks (a new language, a level, a native choice, prev and next), and the view
 * is driven through picker, list-position and button-state calls. The step ends through either
 * editSuccess or editCancelled, and both hand back a list of UserLanguage.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface InputRequiredLanguagesContract {

    interface IInputRequiredLanguagesView {
        fun openAddLanguageScreen(languages: List<String>)
        /**
         * slideLeft here and isNative on showLevelPicker are nullable Booleans, so null is a third
         * value that callers may pass besides true and false.
         */
        fun showNativePicker(languages: MutableList<UserLanguage>, slideLeft: Boolean?)
        fun showLevelPicker(language: UserLanguage, isNative: Boolean?)
        /**
         * List updates are reported by position rather than by passing the whole list again.
         */
        fun languageChanged(position: Int)
        fun languageInserted(position: Int)
        fun setPrevEnabled(enabled: Boolean)
        fun setNextEnabled(enabled: Boolean)
        fun editSuccess(languages: List<UserLanguage>)
        fun editCancelled(languages: List<UserLanguage>)
    }

    interface IInputRequiredLanguagesPresenter : IMvpPresenter<IInputRequiredLanguagesView> {
        fun addLanguageClicked()
        fun newLanguagePicked(language: Language)
        fun languageLevelChanged(level: UserLanguageLevel)
        fun nativeLanguagePicked(position: Int)
        fun prevClicked()
        fun nextClicked()
    }
}
