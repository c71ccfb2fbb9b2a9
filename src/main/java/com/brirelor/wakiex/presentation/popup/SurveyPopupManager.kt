package com.brirelor.wakiex.presentation.popup

import com.brirelor.wakiex.domain.model.talk.SurveyPopupData
import com.brirelor.wakiex.presentation.ui.widget.SurveyPopupView
import rx.Observable

interface SurveyPopupManager : SurveyPopupView.ActionsListener {

    /**
     * Observable to receive new popups.
     * If there is a pending popup, it will be emitted early.
     */
    fun observe(): Observable<SurveyPopupData>
    /**
     * Starts listening for popup events; stop() ends that.
     */
    fun start()
    fun stop()
}
