/*
 * Declares sending app-rating answers and observing rating prompts. sendAppRateStepReaction
 * reports one step, while sendAppRateReaction sends the whole set. In that set each reason and the
 * rating may be null, but askRating and ratingComment may not.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.domain.model.apprate.AppRateStep
import rx.Observable

interface IAppRateRepository {
    fun sendAppRateStepReaction(step: AppRateStep, reaction: AppRateReaction): Observable<Void>
    fun sendAppRateReaction(askRating: String, oneMonthReason: AppRateReaction?, doYouLikeReason: AppRateReaction?, whyRating: AppRateReaction?, rating: Int?, ratingComment: String): Observable<Void>

    fun getShowAppRateEvents(): Observable<AppRateData>
    fun getShowRateEvents(): Observable<Void>
}
