/*
 * Publishes a given topic by starting its boost when the user confirms. The first attach registers
 * the screen, and every attach hands the topic to the view. A later attach also restores the
 * progress indicator. isSaving guards against repeated publish clicks, and setSaving keeps the
 * flag and the view's progress state in step.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.topic.StartBoostTopicUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.topic.PublishCarouselCardContract.IPublishCarouselCardPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.PublishCarouselCardContract.IPublishCarouselCardView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class PublishCarouselCardPresenter(
        private val navigationManager: INavigationManager,
        private val startBoostTopicUseCase: StartBoostTopicUseCase,
        private val topic: Topic
) : MvpPresenter<IPublishCarouselCardView>(), IPublishCarouselCardPresenter {

    private var isSaving: Boolean = false
    private val screenKey: String = StringGenerator(12).nextString()
    private var firstStart: Boolean = true

    /**
     * Every change of the saving flag goes through here so the view's progress display never lags
     * the flag.
     */
    private fun setSaving(isSaving: Boolean) {
        this.isSaving = isSaving
        showOrHideProgress()
    }

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            navigationManager.addScreen(screenKey, screenKey, "edit_topic")
        } else {
            // A first attach needs no refresh because isSaving starts false.
            showOrHideProgress()
        }

        view?.init(topic)
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
    }

    override fun publishClicked() {
        // Drops clicks while a boost request is pending.
        if (isSaving) return

        boostTopic()
    }

    private fun boostTopic() {
        setSaving(true)
        // Sends the topic id and no language code.
        startBoostTopicUseCase.init(topic.id, null)
        startBoostTopicUseCase.executeBy(
            onNext = { _ ->
                view?.finish(true)
            },
            onError = {
                setSaving(false)
            }
        )
    }

    private fun showOrHideProgress() {
        view?.setPublishingIsInProgress(isSaving)
    }
}
