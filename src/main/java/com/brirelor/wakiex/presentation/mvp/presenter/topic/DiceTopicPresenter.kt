/*
 * Loads the local profile on the first attach, then fetches a random dice topic in the profile's
 * first speak language. From there the user can reroll, build a topic from the shown one, or
 * create one by hand. The flags loadingDiceTopic, loadingError and creatingTopicInProgress hold
 * the screen state, so a later attach redraws the loader, the error or the current topic without
 * fetching again. onCreateTopicClick routes VOICE users to a mic-permission check, and other users
 * straight to createTopic. profile is lateinit, so anything that reads it needs a profile to have
 * been delivered first.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromDicedUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRandomDiceTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.topic.DiceTopic
import com.brirelor.wakiex.domain.model.users.profile.DefaultTopicType
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.topic.DiceTopicContract.IDiceTopicPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.DiceTopicContract.IDiceTopicView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class DiceTopicPresenter(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getRandomDiceTopicUseCase: GetRandomDiceTopicUseCase,
        private val createTopicFromDicedUseCase: CreateTopicFromDicedUseCase
) : MvpPresenter<IDiceTopicView>(), IDiceTopicPresenter {

    private var firstStart = true
    /**
     * Set when the profile use case delivers null. From then on, every attach opens the splash
     * screen instead of drawing.
     */
    private var loadProfileFailed = false

    private lateinit var profile: Profile
    private var loadingDiceTopic = false
    private var loadingError = false
    private var creatingTopicInProgress = false
    private var currentDiceTopic: DiceTopic? = null

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            // A null profile marks the failure and returns from the lambda only, which leaves
            // profile unassigned.
            getLocalProfileUseCase.executeBy { profile ->
                profile ?: run {
                    loadProfileFailed = true
                    return@executeBy
                }
                this.profile = profile
                view?.init(this.profile)
            }

            if (loadProfileFailed) {
                view?.openSplashScreen()
                return
            } else {
                loadDiceTopic()
            }
        } else {
            if (loadProfileFailed) {
                view?.openSplashScreen()
                return
            }

            // The redraw order is init, then the creation progress state, then exactly one of
            // loader, error or topic. Loading takes precedence over an error.
            view?.init(profile)
            view?.creatingTopicIsInProgress(creatingTopicInProgress)
            if (loadingDiceTopic) {
                view?.showLoader()
            } else if (loadingError) {
                view?.showError()
            } else {
                showCurrentTopic()
            }
        }
    }

    override fun retry() {
        loadDiceTopic()
    }

    override fun randomize() {
        loadDiceTopic()
    }

    override fun createCustomTopic() {
        view?.openCreateTopicScreen()
    }

    override fun onCreateTopicClick() {
        // For VOICE only the permission check is requested here. createTopic is not called from
        // this branch.
        if (profile.settings?.defaultTopicType == DefaultTopicType.VOICE) {
            view?.checkMicPermissions()
        } else {
            createTopic()
        }
    }

    override fun createTopic() {
        // Ignores repeat taps while a request is pending. Both callbacks clear the flag.
        if (creatingTopicInProgress) return

        creatingTopicInProgress = true
        view?.creatingTopicIsInProgress(creatingTopicInProgress)

        // Needs a loaded topic. The !! throws if no topic has been stored yet.
        createTopicFromDicedUseCase.init(currentDiceTopic!!.id)
        createTopicFromDicedUseCase.executeBy({ topic ->
            creatingTopicInProgress = false
            view?.creatingTopicIsInProgress(creatingTopicInProgress)

            // The second argument is true only when the profile's default topic type is VOICE.
            view?.openTopicScreen(topic, profile.settings?.defaultTopicType == DefaultTopicType.VOICE)
            view?.finish()
        }, { throwable ->
            creatingTopicInProgress = false
            view?.creatingTopicIsInProgress(creatingTopicInProgress)
            view?.showError()
        })
    }

    override fun onTopicCreatedManually() {
        view?.finish()
    }

    private fun loadDiceTopic() {
        // Retry or randomize calls made while a load is running are dropped.
        if (loadingDiceTopic) return

        loadingDiceTopic = true
        // Clearing the error here means a re-attach during this load shows the loader rather than
        // the old error.
        loadingError = false
        view?.showLoader()
        // Takes the first speak language. It throws if speakLanguages is null or empty.
        getRandomDiceTopicUseCase.init(profile.speakLanguages!![0].code)
        getRandomDiceTopicUseCase.executeBy({ diceTopic ->
            loadingDiceTopic = false
            // A failed reload leaves the previous topic stored, but loadingError makes a re-attach
            // show the error instead.
            currentDiceTopic = diceTopic
            showCurrentTopic()
        }, { throwable ->
            loadingDiceTopic = false
            loadingError = true
            view?.showError()
        })
    }

    private fun showCurrentTopic() {
        // Throws IllegalStateException when no topic has been stored yet.
        view?.showTopic(currentDiceTopic?.title ?: throw IllegalStateException())
    }

    override fun onDestroy() {
    }

}
