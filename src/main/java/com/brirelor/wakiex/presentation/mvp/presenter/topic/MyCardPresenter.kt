/*
 * Drives the boost-toggle screen for the user's own card. The first attach registers the screen,
 * reads the local profile, picks a topic language from the preferred voice language and takes the
 * initial visibility from the profile's boost flag. Every later attach only re-pushes that cached
 * state to the view. A visibility click runs the start or the stop boost use case, and the
 * in-progress flag blocks further clicks until either callback clears it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.topic.StartBoostTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.StopBoostTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.topic.MyCardContract.IMyCardPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.MyCardContract.IMyCardView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

class MyCardPresenter(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val startBoostTopicUseCase: StartBoostTopicUseCase,
        private val stopBoostTopicUseCase: StopBoostTopicUseCase,
        private val navigationManager: INavigationManager,
        private val appPreferences: AppPreferences
) : MvpPresenter<IMyCardView>(), IMyCardPresenter {
    /**
     * Set in the getLocalProfile callback and read right after it in onViewAttached, so it must be
     * assigned by then or lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var profile: Profile
    private lateinit var topicLanguage: UserLanguage
    private var updateBoostStatusInProgress: Boolean = false
    /**
     * Mirrors the server boost state: seeded from profile.isBoosted and changed only after a start
     * or stop call succeeds.
     */
    private var isCardVisible: Boolean = false
    /**
     * Random 12-character key used both to add and to remove this screen in the navigation
     * manager.
     */
    private val screenKey = StringGenerator(12).nextString()
    private var firstStart = true

    override fun onViewAttached() {
        // The setup runs only once per presenter, so a re-attached view gets the cached profile
        // and language rather than a fresh read.
        if (firstStart) {
            firstStart = false

            navigationManager.addScreen(screenKey, screenKey, "my_card")
            getLocalProfile()
            // Must follow getLocalProfile because it looks up the preferred language in the
            // profile's languages.
            initLanguages()
            isCardVisible = profile.isBoosted
        }
        // checkNotNull throws IllegalStateException if the profile has no language list.
        view?.init(profile, checkNotNull(profile.languages), topicLanguage)
        view?.updateIsInProgress(updateBoostStatusInProgress)
        view?.cardVisibilityChanged(isCardVisible)
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
    }

    override fun onLanguageChanged(language: UserLanguage) {
        // Persisting the code makes the next initLanguages pick this language as the default.
        appPreferences.preferVoiceLanguage = language.code
        topicLanguage = language
    }

    override fun cardVisibilityClicked(visible: Boolean) {
        // Ignores a click that asks for the current state or lands while a change is pending; for
        // example, with the card hidden, a click with visible = true goes on, but a second one
        // before the callback returns is dropped.
        if (isCardVisible == visible || updateBoostStatusInProgress) {
            return
        }
        updateBoostStatusInProgress = true
        view?.updateIsInProgress(updateBoostStatusInProgress)
        // The branch is chosen from the current state; after the guard above, the requested value
        // is always its opposite.
        if (isCardVisible) {
            stopBoostTopic()
        } else {
            startBoostTopic()
        }
    }

    override fun onBackPressed() {
        view?.finish(false)
    }

    private fun getLocalProfile() {
        getLocalProfileUseCase.executeBy(
            onNext = {
                profile = checkNotNull(it)
            }
        )
    }

    private fun initLanguages() {
        val preferLanguage = appPreferences.preferVoiceLanguage
        val userLanguage = profile.findLanguage(preferLanguage)
        // Throws IllegalStateException when the stored preference matches none of the profile's
        // languages.
        topicLanguage = checkNotNull(userLanguage)
    }

    private fun startBoostTopic() {
        // Passes null where PublishCarouselCardPresenter passes a topic id, and supplies the
        // chosen language code instead.
        startBoostTopicUseCase.init(null, topicLanguage.code)
        startBoostTopicUseCase.executeBy(
            onNext = {
                updateBoostStatusInProgress = false
                view?.updateIsInProgress(updateBoostStatusInProgress)
                isCardVisible = true
                view?.cardVisibilityChanged(isCardVisible)
            },
            onError = this::boostStatusChangeFailed
        )
    }

    private fun stopBoostTopic() {
        stopBoostTopicUseCase.executeBy(
            onNext = {
                updateBoostStatusInProgress = false
                view?.updateIsInProgress(updateBoostStatusInProgress)
                isCardVisible = false
                view?.cardVisibilityChanged(isCardVisible)
            },
            onError = this::boostStatusChangeFailed
        )
    }

    /**
     * Clears only the progress state, so isCardVisible and the view keep the previous visibility
     * and the error itself is not shown.
     */
    private fun boostStatusChangeFailed(error: Throwable) {
        updateBoostStatusInProgress = false
        view?.updateIsInProgress(updateBoostStatusInProgress)
    }
}
