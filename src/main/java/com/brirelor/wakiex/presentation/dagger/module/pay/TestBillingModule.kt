/*
 * Builds the test billing presenter for a Dagger graph from the payment use case and the
 * paid-features and billing managers, all of them injected.
 */
package com.brirelor.wakiex.presentation.dagger.module.pay

import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.pay.TestBillingContract.ITestBillingPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.pay.TestBilingPresenter
import dagger.Module
import dagger.Provides

/**
 * Unlike the other modules here, it holds no per-screen values, so Dagger can create it itself.
 * Each injection still gets a new presenter.
 */
@Module
class TestBillingModule {

    @Provides
    fun provideTestBillingPresenter(
            processPaymentUseCase: ProcessPaymentUseCase,
            paidFeaturesManager: IPaidFeaturesManager,
            billingManager: IBillingManager
    ): ITestBillingPresenter {
        return TestBilingPresenter(
                processPaymentUseCase,
                paidFeaturesManager,
                billingManager
        )
    }

}
