/*
 * Builds the object graph for the HTML subscription pay popup and hands out its presenter. The
 * nested Builder takes an HtmlSubscriptionPayPopupModule and a parent AppComponent, checks both
 * are present, and constructs the component implementation. The implementation wraps each
 * AppComponent getter it needs in a small Provider adapter. It then feeds those providers into use
 * case factories and finally into the module's presenter factory. Data flows one way: the parent
 * component supplies app-wide objects, use cases are built on top of them, and the presenter sits
 * at the end, created once per component and reused.
 */
package com.brirelor.wakiex.presentation.dagger.component.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetHtmlTemplateUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetHtmlTemplateUseCase_Factory;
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
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.pay.HtmlSubscriptionPayPopupModule;
import com.brirelor.wakiex.presentation.dagger.module.pay.HtmlSubscriptionPayPopupModule_ProvideHtmlSubscriptionPayPopupPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers reach the component only through builder(), since the implementation class and its
 * constructor are private.
 */
public final class DaggerHtmlSubscriptionPayPopupComponent {
  /**
   * Each call returns a new Builder with no fields set, so every component starts from an empty
   * configuration.
   */
  public static DaggerHtmlSubscriptionPayPopupComponent.Builder builder() {
    return new DaggerHtmlSubscriptionPayPopupComponent.Builder();
  }

  /**
   * Holds one Provider per dependency of the presenter; all of them are assigned in initialize,
   * and only the presenter provider is memoized.
   */
  private static final class HtmlSubscriptionPayPopupComponentImpl implements HtmlSubscriptionPayPopupComponent {
    private final HtmlSubscriptionPayPopupComponentImpl htmlSubscriptionPayPopupComponentImpl = this;

    /**
     * Adapter over the parent component; it asks AppComponent again on every get() and keeps no
     * copy of its own.
     */
    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<IBillingManager> getBillingManagerProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<Vibrator> getVibratorProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<AuthTokenProvider> getAuthTokenProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    /**
     * Unscoped factory: each get() builds a new GetHtmlTemplateUseCase from the three providers
     * passed to its create call.
     */
    private Provider<GetHtmlTemplateUseCase> getHtmlTemplateUseCaseProvider;

    private Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider;

    private Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<SetDiscountStartTimeUseCase> setDiscountStartTimeUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<SetPurposeOptionUseCase> setPurposeOptionUseCaseProvider;

    private Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider;

    /**
     * Wrapped in DoubleCheck, so this field is what makes the presenter a single instance for the
     * lifetime of this component.
     */
    private Provider<HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupPresenter> provideHtmlSubscriptionPayPopupPresenterProvider;

    /**
     * All wiring happens here, so a component is fully usable as soon as Builder.build returns it.
     */
    private HtmlSubscriptionPayPopupComponentImpl(HtmlSubscriptionPayPopupModule htmlSubscriptionPayPopupModuleParam,
        AppComponent appComponentParam) {
      initialize(htmlSubscriptionPayPopupModuleParam, appComponentParam);
    }

    /**
     * Assignment order matters: each factory captures the provider objects passed to create, so
     * every provider must be assigned before any factory that takes it, or the factory would hold
     * null.
     */
    private void initialize(final HtmlSubscriptionPayPopupModule htmlSubscriptionPayPopupModuleParam,
        final AppComponent appComponentParam) {
      // These adapters only store the parent reference; nothing is fetched from AppComponent until
      // a get() is called.
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getBillingManagerProvider = new GetBillingManagerProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getVibratorProvider = new GetVibratorProvider(appComponentParam);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getAuthTokenProvider = new GetAuthTokenProviderProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      // This and most of the following use case factories share the same executor, post-execution
      // thread and paid features repository providers, but each get() on them still yields a fresh
      // use case object.
      this.getHtmlTemplateUseCaseProvider = GetHtmlTemplateUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.processPaymentUseCaseProvider = ProcessPaymentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.restorePaymentsUseCaseProvider = RestorePaymentsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      // Assigned here, just before its only consumer, the SendAnalyticsUseCase factory on the next
      // line.
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // Unlike the other use cases, the local profile use case is taken ready-made from
      // AppComponent rather than built by a factory here.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.setDiscountStartTimeUseCaseProvider = SetDiscountStartTimeUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // This factory takes only the auth repository provider, with no executor or post-execution
      // thread.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.setPurposeOptionUseCaseProvider = SetPurposeOptionUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.transferSubscriptionUseCaseProvider = TransferSubscriptionUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      // DoubleCheck memoizes the factory: the first get() calls the module to build the presenter,
      // which pulls one instance of each use case and app object; later calls return that same
      // presenter. The provider arguments are positional and must stay in the order the factory's
      // create method declares.
      this.provideHtmlSubscriptionPayPopupPresenterProvider = DoubleCheck.provider(HtmlSubscriptionPayPopupModule_ProvideHtmlSubscriptionPayPopupPresenterFactory.create(htmlSubscriptionPayPopupModuleParam, getPaidFeaturesManagerProvider, getBillingManagerProvider, getGlobalPreferencesProvider, getVibratorProvider, getGsonProvider, getAuthTokenProvider, getNavigationManagerProvider, getHtmlTemplateUseCaseProvider, processPaymentUseCaseProvider, restorePaymentsUseCaseProvider, sendAnalyticsUseCaseProvider, getGetLocalProfileUseCaseProvider, setDiscountStartTimeUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, setPurposeOptionUseCaseProvider, transferSubscriptionUseCaseProvider));
    }

    /**
     * Repeated calls on one component return the same presenter; a second component built from the
     * Builder gets its own.
     */
    @Override
    public HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupPresenter getPresenter() {
      // The first call here triggers creation of the presenter and, through its factory, the
      // lookups on AppComponent.
      return provideHtmlSubscriptionPayPopupPresenterProvider.get();
    }

    /**
     * Bridges AppComponent.getPaidFeaturesManager to the Provider interface;
     * checkNotNullFromComponent throws a NullPointerException if the parent returns null instead
     * of passing null into the presenter.
     */
    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponent;

      GetPaidFeaturesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
      }
    }

    /**
     * Same forwarding pattern for the billing manager, queried from the parent on each get().
     */
    private static final class GetBillingManagerProvider implements Provider<IBillingManager> {
      private final AppComponent appComponent;

      GetBillingManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IBillingManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBillingManager());
      }
    }

    /**
     * Forwards to AppComponent.getGlobalPreferences, exposing it under the AppPreferences type the
     * presenter factory expects.
     */
    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
      }
    }

    /**
     * Forwards the Android Vibrator held by the parent component, rejecting a null result.
     */
    private static final class GetVibratorProvider implements Provider<Vibrator> {
      private final AppComponent appComponent;

      GetVibratorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Vibrator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVibrator());
      }
    }

    /**
     * Forwards the parent's Gson instance, failing fast on null.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    /**
     * Forwards AppComponent.getAuthTokenProvider under the Provider interface.
     */
    private static final class GetAuthTokenProviderProvider implements Provider<AuthTokenProvider> {
      private final AppComponent appComponent;

      GetAuthTokenProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthTokenProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthTokenProvider());
      }
    }

    /**
     * Forwards the navigation manager from the parent component.
     */
    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }

    /**
     * Shared by every executor-based use case factory in initialize, so all of them receive
     * whatever ThreadExecutor the parent returns.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
      }
    }

    /**
     * Shared by the same use case factories as the thread executor provider.
     */
    private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
      private final AppComponent appComponent;

      GetPostExecutionThreadProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
      }
    }

    /**
     * Backs GetHtmlTemplate, ProcessPayment, RestorePayments, SetDiscountStartTime,
     * SetPurposeOption and TransferSubscription use cases.
     */
    private static final class GetPaidFeaturesRepositoryProvider implements Provider<IPaidFeaturesRepository> {
      private final AppComponent appComponent;

      GetPaidFeaturesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesRepository());
      }
    }

    /**
     * Used only by the SendAnalyticsUseCase factory.
     */
    private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
      private final AppComponent appComponent;

      GetAnalyticsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
      }
    }

    /**
     * Passed straight to the presenter factory, with no use case factory in between.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    /**
     * Used only by the GetLocalTakeoffStatusUseCase factory.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }
  }

  /**
   * Both the module and the parent component must be set before build; there are no defaults for
   * either.
   */
  public static final class Builder {
    private HtmlSubscriptionPayPopupModule htmlSubscriptionPayPopupModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a null module fails here rather than
     * later inside the presenter factory.
     */
    public Builder htmlSubscriptionPayPopupModule(
        HtmlSubscriptionPayPopupModule htmlSubscriptionPayPopupModule) {
      this.htmlSubscriptionPayPopupModule = Preconditions.checkNotNull(htmlSubscriptionPayPopupModule);
      return this;
    }

    /**
     * Same immediate null check for the parent component; calling this twice keeps only the last
     * value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class when either
     * setter was never called.
     */
    public HtmlSubscriptionPayPopupComponent build() {
      Preconditions.checkBuilderRequirement(htmlSubscriptionPayPopupModule, HtmlSubscriptionPayPopupModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build call creates a new implementation, and therefore a separate memoized presenter,
      // even when given the same module and parent.
      return new HtmlSubscriptionPayPopupComponentImpl(htmlSubscriptionPayPopupModule, appComponent);
    }
  }
}
