/*
 * Declares sending app-rate reactions and two pushed streams that ask for rating prompts to be
 * shown.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.domain.model.apprate.AppRateStep
import rx.Observable

interface IAppRateDataStore {
    fun sendAppRateStepReaction(step: AppRateStep, reaction: AppRateReaction): Observable<Void>

    /**
     * The three reactions and the score are nullable, while feedback and comment are required
     * strings.
     */
    fun sendAppRateReaction(feedback: String, reaction1: AppRateReaction?, reaction2: AppRateReaction?, reaction3: AppRateReaction?, score: Int?, comment: String): Observable<Void>

    fun getShowAppRateEvents(): Observable<AppRateData>

    fun getShowRateEvents(): Observable<Void>
}
