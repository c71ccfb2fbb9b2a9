/*
 * Builds the multichoice pay popup presenter from a parent AppComponent and a
 * MultichoicePayPopupModule, using Dagger's runtime helpers. Builder collects both inputs, and
 * build() hands them to the private implementation, whose constructor runs initialize() once to
 * link a chain of Provider objects. Small nested providers forward to AppComponent getters,
 * use-case factories combine those providers, and the module's presenter factory consumes them
 * all. getPresenter() is the only output: the presenter is built lazily on its first call, and the
 * same instance is returned afterwards for the life of that component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase;
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.SetDiscountStartTimeUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SetDiscountStartTimeUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.SetPurposeOptionUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SetPurposeOptionUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase;
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.IVisitorRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.pay.MultichoicePayPopupModule;
import com.brirelor.wakiex.presentation.dagger.module.pay.MultichoicePayPopupModule_ProvideMultichoicePayPopupPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerMultichoicePayPopupComponent {
  /**
   * Each call returns a fresh Builder with nothing set, so no state is carried over from one
   * component to the next.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build(). A setter given null throws NullPointerException at
   * once, while a setter that was never called is only reported by build().
   */
  public static final class Builder {
    private MultichoicePayPopupModule multichoicePayPopupModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Stores the module whose provide method creates the presenter; calling this twice keeps the
     * last module passed.
     */
    public Builder multichoicePayPopupModule(MultichoicePayPopupModule multichoicePayPopupModule) {
      this.multichoicePayPopupModule = Preconditions.checkNotNull(multichoicePayPopupModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if the module or the AppComponent was
     * never set, checking the module first. No default module is created here, unlike the test
     * billing builder.
     */
    public MultichoicePayPopupComponent build() {
      Preconditions.checkBuilderRequirement(multichoicePayPopupModule, MultichoicePayPopupModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MultichoicePayPopupComponentImpl(multichoicePayPopupModule, appComponent);
    }
  }

  /**
   * Holds one Provider per dependency. initialize() fills the fields and nothing reassigns them,
   * so each component instance owns exactly one presenter cache.
   */
  private static final class MultichoicePayPopupComponentImpl implements MultichoicePayPopupComponent {
    private final MultichoicePayPopupComponentImpl multichoicePayPopupComponentImpl = this;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<IBillingManager> getBillingManagerProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<Vibrator> getVibratorProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    /**
     * Plain factory provider with no caching: each get() would build a new ProcessPaymentUseCase
     * from whatever the three AppComponent providers return at that moment.
     */
    private Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider;

    private Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    /**
     * Taken ready-made from AppComponent instead of being assembled from the executors here,
     * unlike the other use cases this class wires.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<SetPurposeOptionUseCase> setPurposeOptionUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<IVisitorRepository> getVisitorRepositoryProvider;

    private Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider;

    private Provider<SetDiscountStartTimeUseCase> setDiscountStartTimeUseCaseProvider;

    private Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider;

    /**
     * The only memoizing provider in this class. Every other provider resolves its value again on
     * each get().
     */
    private Provider<SubscriptionPayPopupContract.ISubscriptionPayPopupPresenter> provideMultichoicePayPopupPresenterProvider;

    private MultichoicePayPopupComponentImpl(MultichoicePayPopupModule multichoicePayPopupModuleParam,
        AppComponent appComponentParam) {

      // Creates provider objects eagerly but no dependencies: no AppComponent getter runs until
      // the presenter is first requested.
      initialize(multichoicePayPopupModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MultichoicePayPopupModule multichoicePayPopupModuleParam,
        final AppComponent appComponentParam) {
      // Order matters here, because each create() call reads the provider fields as they stand
      // when it runs. Moving the executor or repository assignments below the use-case factories
      // would hand those factories null providers.
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getBillingManagerProvider = new GetBillingManagerProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getVibratorProvider = new GetVibratorProvider(appComponentParam);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      // ProcessPayment, RestorePayments, SetPurposeOption, SetDiscountStartTime and
      // TransferSubscription all receive the same three providers, so each reaches whatever paid
      // features repository AppComponent returns.
      this.processPaymentUseCaseProvider = ProcessPaymentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.restorePaymentsUseCaseProvider = RestorePaymentsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.setPurposeOptionUseCaseProvider = SetPurposeOptionUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // Built from the auth repository provider alone, with no thread executor or post-execution
      // thread.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getVisitorRepositoryProvider = new GetVisitorRepositoryProvider(appComponentParam);
      this.getVisitorCounterUpdatedEventsUseCaseProvider = GetVisitorCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getVisitorRepositoryProvider);
      this.setDiscountStartTimeUseCaseProvider = SetDiscountStartTimeUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.transferSubscriptionUseCaseProvider = TransferSubscriptionUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      // The presenter factory receives the module plus fifteen providers, in the order its create
      // signature takes them. DoubleCheck stores the first result using double-checked locking, so
      // concurrent first calls still end up with a single presenter.
      this.provideMultichoicePayPopupPresenterProvider = DoubleCheck.provider(MultichoicePayPopupModule_ProvideMultichoicePayPopupPresenterFactory.create(multichoicePayPopupModuleParam, getPaidFeaturesManagerProvider, getBillingManagerProvider, getGlobalPreferencesProvider, getVibratorProvider, getGsonProvider, getNavigationManagerProvider, processPaymentUseCaseProvider, restorePaymentsUseCaseProvider, sendAnalyticsUseCaseProvider, getGetLocalProfileUseCaseProvider, setPurposeOptionUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getVisitorCounterUpdatedEventsUseCaseProvider, setDiscountStartTimeUseCaseProvider, transferSubscriptionUseCaseProvider));
    }

    @Override
    public SubscriptionPayPopupContract.ISubscriptionPayPopupPresenter getPresenter() {
      return provideMultichoicePayPopupPresenterProvider.get();
    }

    /**
     * Calls AppComponent.getPaidFeaturesManager() on every get() without caching, so how long the
     * instance lives depends on AppComponent. If AppComponent returns null,
     * checkNotNullFromComponent throws NullPointerException.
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
     * Same forwarding and null check as the paid features manager provider, but for the billing
     * manager.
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

    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
      }
    }

    /**
     * Resolves the Android Vibrator through AppComponent only when the presenter is built; this
     * class never obtains it itself.
     */
    private static final class GetVibratorProvider implements Provider<Vibrator> {
      private final AppComponent appComponent;

      GetVibratorProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Vibrator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVibrator());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public INavigationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }

    /**
     * The thread executor it returns is shared by every use case built in initialize() except the
     * takeoff status one.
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

    private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
      private final AppComponent appComponent;

      GetAnalyticsRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public IAnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
      }
    }

    /**
     * Returns AppComponent's GetLocalProfileUseCase as is. Unlike the use cases built in
     * initialize(), it is not assembled from executors here.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public GetLocalProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    /**
     * Feeds only GetLocalTakeoffStatusUseCase.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public IAuthRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    /**
     * Feeds only the visitor counter events use case, with the same null check and lack of caching
     * as the other forwarding providers.
     */
    private static final class GetVisitorRepositoryProvider implements Provider<IVisitorRepository> {
      private final AppComponent appComponent;

      GetVisitorRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public IVisitorRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVisitorRepository());
      }
    }
  }
}
