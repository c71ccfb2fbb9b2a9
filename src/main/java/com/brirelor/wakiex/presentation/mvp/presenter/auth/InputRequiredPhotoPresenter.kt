/*
 * Runs the onboarding step where the user may pick a profile photo, held in image. On attach and
 * on each pick, skip stays enabled only while no photo exists, and next only once one does.
 * Picking a photo starts a one-second timer that finishes the step with editSuccess. Pick, skip,
 * next, prev and onDestroy each cancel a pending timer first, so the step is not finished twice or
 * after teardown. The selection analytics event is sent only for the first photo, and only when
 * preferences allow it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredPhotoContract.IInputRequiredPhotoPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredPhotoContract.IInputRequiredPhotoView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import java.io.File
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InputRequiredPhotoPresenter(
        private val appPreferences: AppPreferences,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private var image: File?,
        private val cancelAvailable: Boolean
) : MvpPresenter<IInputRequiredPhotoView>(), IInputRequiredPhotoPresenter {

    /**
     * Holds the pending auto-advance timer. It stays null until the first photo is picked.
     */
    private var delaySubscription: Subscription? = null

    override fun onViewAttached() {
        view?.setPhoto(image)
        view?.setSkipEnabled(image == null)
        view?.setNextEnabled(image != null)
        view?.setPrevEnabled(cancelAvailable)
    }

    override fun onDestroy() {
        delaySubscription?.unsubscribe()
    }

    override fun pickImageClicked() {
        // Cancels the timer before a new pick starts, so the timer from an earlier photo cannot
        // finish the step while the user is still choosing.
        delaySubscription?.unsubscribe()

        view?.checkPhotoPermissions()
    }

    override fun newPhotoPicked(image: File) {
        // Only the first photo counts as "selected"; replacing an existing photo sends no event.
        if (this.image == null) {
            sendRegistrationAnalytics("onboarding", "select_avatar", mapOf("action" to "selected"))
        }

        this.image = image
        view?.setPhoto(image)
        view?.setSkipEnabled(false)
        view?.setNextEnabled(true)

        nextDelayed()
    }

    override fun skipClicked() {
        delaySubscription?.unsubscribe()

        view?.editSuccess(image)
    }

    override fun nextClicked() {
        delaySubscription?.unsubscribe()

        view?.editSuccess(image)
    }

    override fun prevClicked() {
        delaySubscription?.unsubscribe()

        view?.editCancelled(image)
    }

    // Moves on automatically one second after a photo has been picked
    private fun nextDelayed() {
        delaySubscription?.unsubscribe()

        // An interval with take(1) emits once, 1000 ms later, on the computation scheduler. It is
        // observed on the main thread because the view is touched there. image is read when the
        // timer fires, so it always passes the latest pick.
        delaySubscription = Observable.interval(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.editSuccess(image)
                }

    }

    private fun sendRegistrationAnalytics(categoryScreen: String, action: String, params: Map<String, String>) {
        // When the preference check fails, the use case is neither initialised nor executed.
        if (!appPreferences.shouldSendRegAnalytics()) return

        sendAnalyticsUseCase.init("registration", categoryScreen, action, params)
        sendAnalyticsUseCase.executeSilently()
    }

    companion object

}
