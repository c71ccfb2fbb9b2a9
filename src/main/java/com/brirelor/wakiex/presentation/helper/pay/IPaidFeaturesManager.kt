/*
 * Lifecycle and observation of the current paid features, which may be null.
 */
package com.brirelor.wakiex.presentation.helper.pay

import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import rx.Observable

interface IPaidFeaturesManager {
    fun start()
    fun stop()

    fun reset()
    fun observePaidFeatures(): Observable<PaidFeatures?>
}
