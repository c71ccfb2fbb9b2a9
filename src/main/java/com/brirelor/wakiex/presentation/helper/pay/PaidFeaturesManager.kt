/*
 * Keeps the latest paid features in a BehaviorSubject. start pushes the locally stored value and
 * the update events into that same subject, and stop calls unsubscribe on the update-events use
 * case. A new observer gets the most recent value at once, and reset pushes null so observers see
 * the features as cleared. Until the first value arrives, observers receive nothing.
 */
package com.brirelor.wakiex.presentation.helper.pay

import com.brirelor.wakiex.domain.interactor.pay.GetLocalPaidFeaturesUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetPaidFeaturesUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.Subject

class PaidFeaturesManager(
        private val getLocalPaidFeaturesUseCase: GetLocalPaidFeaturesUseCase,
        private val getPaidFeaturesUpdatedEventsUseCase: GetPaidFeaturesUpdatedEventsUseCase
): IPaidFeaturesManager {

    private val paidFeatureSubject: Subject<PaidFeatures?, PaidFeatures?> =
            BehaviorSubject.create()

    override fun start() {
        loadLocalPaidFeatures()
        getPaidFeaturesUpdatedEventsUseCase.executeBy(paidFeatureSubject::onNext)
    }

    override fun stop() {
        getPaidFeaturesUpdatedEventsUseCase.unsubscribe()
    }

    override fun reset() {
        paidFeatureSubject.onNext(null)
    }

    override fun observePaidFeatures(): Observable<PaidFeatures?> {
        return paidFeatureSubject
    }

    private fun loadLocalPaidFeatures() {
        getLocalPaidFeaturesUseCase.executeBy(paidFeatureSubject::onNext)
    }
}
