/*
 * Assembles the in-app payment popup's presenter from a GiftsPopupModule and the app-wide
 * AppComponent. The Builder checks that both are present, then GiftsPopupComponentImpl.initialize
 * wraps AppComponent lookups in small delegating providers. It combines some of those providers
 * into factories for the payment, analytics and takeoff-status use cases, then passes ten
 * providers plus the module to the presenter factory. DoubleCheck caches the presenter, so
 * getPresenter yields one instance per built component. AppComponent is queried only when a
 * delegating provider's get() runs, not during build().
 */
package com.brirelor.wakiex.presentation.dagger.component.pay;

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
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.pay.GiftsPopupModule;
import com.brirelor.wakiex.presentation.dagger.module.pay.GiftsPopupModule_ProvideGiftsPopupPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state; all construction goes through builder().
 */
public final class DaggerGiftsPopupComponent {
  /**
   * Each call starts an independent Builder; components built from different builders do not share
   * their cached presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GiftsPopupModule giftsPopupModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once with NullPointerException; a second call overwrites the earlier
     * module.
     */
    public Builder giftsPopupModule(GiftsPopupModule giftsPopupModule) {
      this.giftsPopupModule = Preconditions.checkNotNull(giftsPopupModule);
      return this;
    }

    /**
     * Follows the same null rule as the module setter. The AppComponent given here is the only
     * source for every dependency the popup takes from outside the module.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming GiftsPopupModule or AppComponent if its setter was never
     * called. The setters may be called in any order before this.
     */
    public GiftsPopupComponent build() {
      Preconditions.checkBuilderRequirement(giftsPopupModule, GiftsPopupModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new GiftsPopupComponentImpl(giftsPopupModule, appComponent);
    }
  }

  private static final class GiftsPopupComponentImpl implements GiftsPopupComponent {
    private final GiftsPopupComponentImpl giftsPopupComponentImpl = this;

    /**
     * Written only in initialize, which the constructor runs, so it is set before any caller can
     * reach getPresenter.
     */
    private Provider<InappPayPopupContract.IInappPayPopupPresenter> provideGiftsPopupPresenterProvider;

    private GiftsPopupComponentImpl(GiftsPopupModule giftsPopupModule, AppComponent appComponent) {

      initialize(giftsPopupModule, appComponent);

    }

    /**
     * Wires the graph in dependency order: each local provider is declared before the factory that
     * receives it.
     */
    private void initialize(final GiftsPopupModule giftsPopupModule,
        final AppComponent appComponent) {
      GetPaidFeaturesManagerProvider getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
      GetBillingManagerProvider getBillingManagerProvider = new GetBillingManagerProvider(appComponent);
      GetNavigationManagerProvider getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
      GetVibratorProvider getVibratorProvider = new GetVibratorProvider(appComponent);
      GetGlobalPreferencesProvider getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
      GetGsonProvider getGsonProvider = new GetGsonProvider(appComponent);
      // The thread executor and post-execution thread providers are made once and shared by both
      // the payment and analytics use-case factories.
      GetThreadExecutorProvider getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      GetPostExecutionThreadProvider getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      GetPaidFeaturesRepositoryProvider getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponent);
      // Combines the executor, the post-execution thread and the paid-features repository into the
      // payment use-case provider that is handed to the presenter.
      Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider = ProcessPaymentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      GetAnalyticsRepositoryProvider getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponent);
      // The analytics use case reuses the same two threading providers, paired with the analytics
      // repository.
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      GetGetLocalProfileUseCaseProvider getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      GetAuthRepositoryProvider getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      // The takeoff-status use case is built from the auth repository alone and takes no threading
      // providers.
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      // DoubleCheck lets the presenter factory run at most once per component. Later calls reuse
      // the result, including under concurrent access.
      this.provideGiftsPopupPresenterProvider = DoubleCheck.provider(GiftsPopupModule_ProvideGiftsPopupPresenterFactory.create(giftsPopupModule, getPaidFeaturesManagerProvider, getBillingManagerProvider, getNavigationManagerProvider, getVibratorProvider, getGlobalPreferencesProvider, getGsonProvider, processPaymentUseCaseProvider, sendAnalyticsUseCaseProvider, getGetLocalProfileUseCaseProvider, getLocalTakeoffStatusUseCaseProvider));
    }

    @Override
    public InappPayPopupContract.IInappPayPopupPresenter getPresenter() {
      // The first call triggers construction of the whole chain, including the AppComponent
      // lookups; later calls return the cached presenter.
      return provideGiftsPopupPresenterProvider.get();
    }

    /**
     * Fetches the Vibrator from AppComponent on each get() and caches nothing itself. A null
     * result makes checkNotNullFromComponent throw NullPointerException.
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
     * Shared by two use-case factories; each get() asks AppComponent again rather than reusing an
     * earlier executor.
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
     * Shared the same way as the executor provider, by both the payment and analytics use-case
     * factories.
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
     * Used only by the payment use-case factory; the presenter never receives the repository
     * directly.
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
     * Like the other delegating providers, it forwards to AppComponent on each get() and rejects a
     * null result. It is passed straight to the presenter factory.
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
     * Forwards a use case that AppComponent already builds. The payment, analytics and
     * takeoff-status use cases, by contrast, are assembled here from repositories.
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
     * Passed straight to the presenter factory, alongside the paid-features manager.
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
     * Feeds only the takeoff-status use-case factory.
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

    /**
     * Feeds only the analytics use-case factory.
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
  }
}
