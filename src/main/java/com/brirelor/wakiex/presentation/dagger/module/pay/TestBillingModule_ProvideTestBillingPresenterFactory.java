/*
 * Supplies Dagger with a TestBillingContract.ITestBillingPresenter built by TestBillingModule.
 * Each call to get() fetches a ProcessPaymentUseCase, an IPaidFeaturesManager and an
 * IBillingManager from their providers, in that order. It hands them with the module to the static
 * provideTestBillingPresenter, which calls the module's provide method and rejects a null result.
 * create() builds the factory from the same module and providers.
 */
package com.brirelor.wakiex.presentation.dagger.module.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.TestBillingContract;
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TestBillingModule_ProvideTestBillingPresenterFactory implements Factory<TestBillingContract.ITestBillingPresenter> {
  private final TestBillingModule module;

  private final Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<IBillingManager> billingManagerProvider;

  /**
   * Keeps the module and providers exactly as given, with no null check. Nothing is fetched from a
   * provider until get() runs.
   */
  public TestBillingModule_ProvideTestBillingPresenterFactory(TestBillingModule module,
      Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<IBillingManager> billingManagerProvider) {
    this.module = module;
    this.processPaymentUseCaseProvider = processPaymentUseCaseProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  @Override
  public TestBillingContract.ITestBillingPresenter get() {
    // Each call fetches a fresh value from all three providers. Whether those values are shared
    // between calls depends on the providers themselves, not on this factory.
    return provideTestBillingPresenter(module, processPaymentUseCaseProvider.get(), paidFeaturesManagerProvider.get(), billingManagerProvider.get());
  }

  public static TestBillingModule_ProvideTestBillingPresenterFactory create(
      TestBillingModule module,
      Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<IBillingManager> billingManagerProvider) {
    return new TestBillingModule_ProvideTestBillingPresenterFactory(module, processPaymentUseCaseProvider, paidFeaturesManagerProvider, billingManagerProvider);
  }

  public static TestBillingContract.ITestBillingPresenter provideTestBillingPresenter(
      TestBillingModule instance, ProcessPaymentUseCase processPaymentUseCase,
      IPaidFeaturesManager paidFeaturesManager, IBillingManager billingManager) {
    // Throws a NullPointerException if the module returns null, so a presenter obtained through
    // this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideTestBillingPresenter(processPaymentUseCase, paidFeaturesManager, billingManager));
  }
}
