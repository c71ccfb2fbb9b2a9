/*
 * Exposes a FakeDialerContract.IFakeDialerPresenter through one getter instead of injecting a
 * view.
 */
package com.brirelor.wakiex.presentation.dagger.component.onboarding

import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeDialerContract

interface FakeDialerComponent {
    fun getPresenter(): FakeDialerContract.IFakeDialerPresenter
}
