/*
 * Builds the test billing presenter from a parent AppComponent and an optional TestBillingModule.
 * The builder collects both inputs, and the implementation's initialize() links forwarding
 * providers for the executors, the paid features repository and two managers. The executor and
 * repository providers feed a ProcessPaymentUseCase factory, and the module's presenter factory
 * combines that factory with the manager providers. getPresenter() builds the presenter on its
 * first call and returns that same instance afterwards.
 */
package com.brirelor.wakiex.presentation.dagger.component.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.TestBillingContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase;
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.pay.TestBillingModule;
import com.brirelor.wakiex.presentation.dagger.module.pay.TestBillingModule_ProvideTestBillingPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerTestBillingComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the AppComponent is required; the module may be left unset.
   */
  public static final class Builder {
    private TestBillingModule testBillingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException immediately. Omitting this call instead makes
     * build() fall back to a default module.
     */
    public Builder testBillingModule(TestBillingModule testBillingModule) {
      this.testBillingModule = Preconditions.checkNotNull(testBillingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced with one made by its no-argument constructor, so the only way
     * build() throws IllegalStateException here is an unset AppComponent.
     */
    public TestBillingComponent build() {
      if (testBillingModule == null) {
        this.testBillingModule = new TestBillingModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TestBillingComponentImpl(testBillingModule, appComponent);
    }
  }

  /**
   * initialize() fills the provider fields once and nothing reassigns them, so each instance holds
   * one presenter cache.
   */
  private static final class TestBillingComponentImpl implements TestBillingComponent {
    private final TestBillingComponentImpl testBillingComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<IBillingManager> getBillingManagerProvider;

    private Provider<TestBillingContract.ITestBillingPresenter> provideTestBillingPresenterProvider;

    private TestBillingComponentImpl(TestBillingModule testBillingModuleParam,
        AppComponent appComponentParam) {

      initialize(testBillingModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final TestBillingModule testBillingModuleParam,
        final AppComponent appComponentParam) {
      // The three providers must be assigned before ProcessPaymentUseCase_Factory.create reads
      // them. The two manager providers are needed only by the presenter factory, so they can come
      // later.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      this.processPaymentUseCaseProvider = ProcessPaymentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getBillingManagerProvider = new GetBillingManagerProvider(appComponentParam);
      // The presenter is built once, on the first get(), from the module, the payment use case
      // provider and both managers. DoubleCheck returns that same instance on later calls.
      this.provideTestBillingPresenterProvider = DoubleCheck.provider(TestBillingModule_ProvideTestBillingPresenterFactory.create(testBillingModuleParam, processPaymentUseCaseProvider, getPaidFeaturesManagerProvider, getBillingManagerProvider));
    }

    @Override
    public TestBillingContract.ITestBillingPresenter getPresenter() {
      // The first call resolves the executors, repository and managers from AppComponent. Later
      // calls return the cached presenter.
      return provideTestBillingPresenterProvider.get();
    }

    /**
     * Calls AppComponent's getter on each get() and throws NullPointerException if it returns
     * null.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
      }
    }

    private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
      private final AppComponent appComponent;

      GetPostExecutionThreadProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
      }
    }

    private static final class GetPaidFeaturesRepositoryProvider implements Provider<IPaidFeaturesRepository> {
      private final AppComponent appComponent;

      GetPaidFeaturesRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public IPaidFeaturesRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesRepository());
      }
    }

    /**
     * Same forwarding pattern, passed straight to the presenter factory rather than to a use case.
     */
    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponent;

      GetPaidFeaturesManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public IPaidFeaturesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
      }
    }

    /**
     * Like the paid features manager provider, it is read only once, when the presenter is first
     * built.
     */
    private static final class GetBillingManagerProvider implements Provider<IBillingManager> {
      private final AppComponent appComponent;

      GetBillingManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public IBillingManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBillingManager());
      }
    }
  }
}
