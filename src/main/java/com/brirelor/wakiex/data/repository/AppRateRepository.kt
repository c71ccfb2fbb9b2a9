/*
 * Sends app-rate step reactions and full reactions to an injected IAppRateDataStore, and exposes
 * its two event streams that signal when to show a rating prompt. Each method passes its arguments
 * through and returns the store's Observable.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IAppRateDataStore
import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.domain.model.apprate.AppRateStep
import com.brirelor.wakiex.domain.repository.IAppRateRepository
import rx.Observable

class AppRateRepository(
        private val appRateDataStore: IAppRateDataStore
) : IAppRateRepository {

    override fun sendAppRateStepReaction(step: AppRateStep, reaction: AppRateReaction): Observable<Void> {
        return appRateDataStore.sendAppRateStepReaction(step, reaction)
    }

    /**
     * Every argument except id and trigger is nullable and is forwarded as given, so a partial set
     * of reactions can be sent without any defaults being filled in here.
     */
    override fun sendAppRateReaction(id: String,
                                     reaction: AppRateReaction?,
                                     stepReaction: AppRateReaction?,
                                     finalReaction: AppRateReaction?,
                                     closePressedCount: Int?,
                                     trigger: String
    ): Observable<Void> {
        return appRateDataStore.sendAppRateReaction(id, reaction, stepReaction, finalReaction, closePressedCount, trigger)
    }

    /**
     * This stream carries no payload (Void), while getShowAppRateEvents carries AppRateData.
     */
    override fun getShowRateEvents(): Observable<Void> {
        return appRateDataStore.getShowRateEvents()
    }

    override fun getShowAppRateEvents(): Observable<AppRateData> {
        return appRateDataStore.getShowAppRateEvents()
    }
}
