/*
 * Lets the user toggle whether their card is visible and switch language. The presenter receives
 * those choices and back presses. The view shows progress and the resulting visibility, then
 * closes with a success flag.
 */
package com.brirelor.wakiex.presentation.mvp.contract.topic

import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface MyCardContract {

    interface IMyCardPresenter : IMvpPresenter<IMyCardView> {

        fun cardVisibilityClicked(isVisible: Boolean)
        fun onLanguageChanged(language: UserLanguage)
        fun onBackPressed()
    }

    interface IMyCardView {

        fun init(profile: Profile, languages: List<UserLanguage>, initialLanguage: UserLanguage)
        fun updateIsInProgress(isInProgress: Boolean)
        fun cardVisibilityChanged(isVisible: Boolean)
        fun finish(isSuccess: Boolean)
    }
}
