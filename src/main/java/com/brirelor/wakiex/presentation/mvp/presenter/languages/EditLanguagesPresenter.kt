/*
 * Drives the screen where a user picks a native language and sets levels for the languages they
 * speak, either during onboarding or when editing an existing profile. On the first view attach it
 * reads the local profile, then fills userLanguages from the profile in edit mode or from the
 * priority-language request otherwise. A Mode field (LOADING, NATIVE, LEVEL, ERROR) decides which
 * list or state the view shows, and each change of mode or of the list re-evaluates whether Done
 * is enabled. Done saves the filtered list through SaveProfileUseCase.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.languages

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.languages.GetPriorityLanguagesUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract.IEditLanguagesPresenter
import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract.IEditLanguagesView
import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract.Mode
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

class EditLanguagesPresenter(
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val getPriorityLanguagesUseCase: GetPriorityLanguagesUseCase,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val appPreferences: AppPreferences,
    private val navigationManager: INavigationManager,
    private val isEdit: Boolean

) : MvpPresenter<IEditLanguagesView>(), IEditLanguagesPresenter {

    /**
     * Set from the local-profile request in onViewAttached; initLanguagesFromProfile reads it, so
     * that request is issued before init() runs.
     */
    private lateinit var profile: Profile

    private var mode: Mode = Mode.LOADING
    /**
     * Working list that the view's lists are given; index 0 holds the native language once one is
     * chosen.
     */
    private var userLanguages: MutableList<UserLanguage> = mutableListOf()
    /**
     * Random key made once per presenter; in edit mode it registers this screen with the
     * navigation manager and unregisters it in onDestroy.
     */
    private val screenKey = StringGenerator(12).nextString()
    /**
     * One-time setup guard, so a re-attached view is only re-rendered from the current mode and
     * list.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy { profile = it!! }
            if (isEdit) {
                navigationManager.addScreen(screenKey, screenKey, "edit_languages")
            } else {
                sendRegistrationAnalytics(
                    category = "onboarding",
                    event = "select_language",
                    params = mapOf("action" to "showed")
                )
            }

            init()
        }

        showActualModeView()
        changeDoneEnabled()
    }

    override fun onDestroy() {
        if (isEdit) {
            navigationManager.removeScreen(screenKey)
        }
    }

    override fun retryLoadLanguages() {
        initLanguagesFromServer()
    }

    override fun addLanguageClicked() {
        view?.openAddLanguageScreen(userLanguages.map { it.code })
    }

    override fun doneClicked() {
        view?.setInProgress(progress = true)

        // Only languages with a known level are saved; at least one of them has to be enabled
        val languages = userLanguages
            .filter { it.level != UserLanguageLevel.UNKNOWN }
        // Enables the first kept language when none is enabled.
        if (languages.find { it.isEnabled } == null) {
            languages.first().isEnabled = true
        }

        // Only the filtered languages go into ProfileBaseFields, so languages still at UNKNOWN
        // level are dropped from the saved profile.
        saveProfileUseCase.init(profileBaseFields = ProfileBaseFields(userLanguages = languages))
        saveProfileUseCase.executeBy(
            onNext = {
                view?.setInProgress(progress = false)
                if (!isEdit) {
                    sendRegistrationAnalytics(
                        category = "onboarding",
                        event = "select_language",
                        params = mapOf("action" to "selected")
                    )
                }
                view?.editSuccess()
            },
            onError = {
                view?.setInProgress(progress = false)
            }
        )
    }

    override fun changeNativeLanguageClicked() {
        // Picking a new native language is only offered from the level list.
        if (mode != Mode.LEVEL) return

        changeMode(mode = Mode.NATIVE)
    }

    override fun newLanguagePicked(language: Language) {
        // The new language is appended at the end, and changeDoneEnabled then checks this new last
        // entry's level.
        userLanguages.add(UserLanguage(language))
        view?.languageInserted(position = userLanguages.lastIndex)

        changeDoneEnabled()
    }

    override fun nativeLanguageChanged(position: Int) {
        if (mode != Mode.NATIVE) return

        // Example: with [A, B, C] and position 2, A drops to SPEAK if it had a level, C is removed
        // and marked NATIVE, and the list becomes [C, A, B].
        if (position != 0) {
            if (userLanguages[0].level != null) {
                userLanguages[0].level = UserLanguageLevel.SPEAK
            }
            val language = userLanguages.removeAt(position)
            language.level = UserLanguageLevel.NATIVE
            userLanguages.add(0, language)
        } else {
            userLanguages[0].level = UserLanguageLevel.NATIVE
        }

        changeMode(mode = Mode.LEVEL)
        changeDoneEnabled()
    }

    override fun languageLevelChanged(userLanguage: UserLanguage) {
        val position = userLanguages.indexOfFirst { it.code == userLanguage.code }
        // The view is told about the row after the changed one, at position + 1. When the changed
        // language is last, that index equals the list size.
        if (position == userLanguages.lastIndex || userLanguages[position + 1].level == null) {
            view?.languageChanged(position = position + 1)
        }

        changeDoneEnabled()
    }

    private fun init() {
        if (isEdit) {
            initLanguagesFromProfile()
            return
        }

        initLanguagesFromServer()
    }

    private fun initLanguagesFromProfile() {
        // A new list is built from copy() of each profile entry, so adding or reordering here does
        // not change profile.languages.
        userLanguages = profile.languages!!
            .map { it.copy() }
            .toMutableList()
        changeMode(Mode.LEVEL)
    }

    private fun initLanguagesFromServer() {
        // Shows the loader. Success moves to NATIVE, so onboarding starts by choosing the native
        // language; failure moves to ERROR, and retryLoadLanguages repeats the request.
        changeMode(Mode.LOADING)

        getPriorityLanguagesUseCase.executeBy(
            onNext = {
                userLanguages = it
                    .map { language -> UserLanguage(language) }
                    .toMutableList()
                changeMode(Mode.NATIVE)
            },
            onError = {
                changeMode(Mode.ERROR)
            }
        )
    }

    private fun changeMode(mode: Mode) {
        // Re-setting the same mode does nothing, which avoids redrawing the view.
        if (this.mode == mode) return

        this.mode = mode
        showActualModeView()
        changeDoneEnabled()
    }

    /**
     * Also used on every attach to restore the view for the current mode.
     */
    private fun showActualModeView() {
        when (mode) {
            Mode.LOADING -> view?.showLoader()
            Mode.NATIVE -> {
                view?.showNativeList(userLanguages)
            }
            Mode.LEVEL -> {
                view?.showLevelList(userLanguages)
            }
            Mode.ERROR -> view?.showLoadingError()
        }
    }

    private fun changeDoneEnabled() {
        // Done is enabled only in NATIVE or LEVEL mode and only when the last language has a
        // level; in LOADING or ERROR it is always disabled.
        val enabled = mode in arrayOf(Mode.LEVEL, Mode.NATIVE) && userLanguages.last().level != null
        view?.setDoneEnabled(enabled)
    }

    private fun sendRegistrationAnalytics(category: String, event: String, params: Map<String, String>) {
        // Registration analytics go out only when the app preferences allow it, and the result is
        // not observed.
        if (!appPreferences.shouldSendRegAnalytics())
            return

        sendAnalyticsUseCase.init("registration", category, event, params)
        sendAnalyticsUseCase.executeSilently()
    }
}
