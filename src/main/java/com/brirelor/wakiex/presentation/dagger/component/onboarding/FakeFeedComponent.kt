/*
 * Exposes a FakeFeedContract.IFakeFeedPresenter through one getter instead of injecting a view.
 */
package com.brirelor.wakiex.presentation.dagger.component.onboarding

import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeFeedContract

interface FakeFeedComponent {
    fun getPresenter(): FakeFeedContract.IFakeFeedPresenter
}
