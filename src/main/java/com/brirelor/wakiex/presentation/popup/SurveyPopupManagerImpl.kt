/*
 * Keeps at most one current survey popup and delivers it to the latest subscriber of observe().
 * start() listens for popup events and stores each one as the current popup. emitPopupIfPossible()
 * forwards it only while a live subscriber exists, so a popup that arrives with nobody listening
 * waits and is emitted on the next subscription. Button and close clicks clear the current popup
 * before running their use case, so that popup is not emitted again.
 */
package com.brirelor.wakiex.presentation.popup

import com.brirelor.wakiex.domain.interactor.talk.CloseSurveyPopupUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetSurveyPopupEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.IgnoreSurveyPopupUseCase
import com.brirelor.wakiex.domain.interactor.talk.SelectSurveyPopupButtonUseCase
import com.brirelor.wakiex.domain.model.talk.SurveyPopupData
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import rx.Observable
import rx.Subscriber
import rx.subscriptions.Subscriptions

class SurveyPopupManagerImpl(
        private val selectSurveyPopupButtonUseCase: SelectSurveyPopupButtonUseCase,
        private val ignoreSurveyPopupUseCase: IgnoreSurveyPopupUseCase,
        private val closeSurveyPopupUseCase: CloseSurveyPopupUseCase,
        private val getSurveyPopupEventsUseCase: GetSurveyPopupEventsUseCase
) : SurveyPopupManager {

    private var subscriber: Subscriber<in SurveyPopupData>? = null
    private var currentPopup: SurveyPopupData? = null
    private var nextPopup: SurveyPopupData? = null

    override fun observe(): Observable<SurveyPopupData> {
        // Each call completes the previous observer, so only one observer receives popups.
        subscriber?.onCompleted()
        return Observable.create<SurveyPopupData> { s ->
            subscriber = s
            emitPopupIfPossible()
            s.add(Subscriptions.create {
                // Stops an older subscriber's unsubscribe from clearing a newer one.
                if (subscriber === s) subscriber = null
            })
        }
    }

    override fun start() {
        getSurveyPopupEventsUseCase.executeBy(
                {
                    currentPopup = it
                    emitPopupIfPossible()
                }
        )
    }

    override fun stop() {
        getSurveyPopupEventsUseCase.unsubscribe()
    }

    override fun onButtonClick(popupId: String, buttonId: String) {
        // Cleared first so a later subscription does not emit the answered popup again; both
        // callbacks are empty, so the outcome is ignored.
        currentPopup = null
        selectSurveyPopupButtonUseCase.init(popupId, buttonId)
        selectSurveyPopupButtonUseCase.executeBy({}, {})
    }

    override fun onCloseClick(popupId: String) {
        currentPopup = null
        closeSurveyPopupUseCase.init(popupId)
        closeSurveyPopupUseCase.executeBy({}, {})
    }

    private fun emitPopupIfPossible() {
        val s = subscriber?.takeUnless { it.isUnsubscribed } ?: return
        if (currentPopup == null) {
            if (nextPopup != null) {
                currentPopup = nextPopup
                nextPopup = null
            }
        }
        currentPopup?.let { s.onNext(it) }
    }
}
