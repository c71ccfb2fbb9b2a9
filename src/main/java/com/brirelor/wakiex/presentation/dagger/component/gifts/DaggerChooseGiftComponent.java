/*
 * Assembles the gift-choosing presenter by taking executors, the paid-features, analytics and auth
 * repositories, navigation and Gson from an AppComponent and building use cases that
 * ChooseGiftModule's presenter factory consumes. Callers pass both the module and the AppComponent
 * to the Builder, call build(), then call getPresenter(). Provider links are set up in
 * construction order, but objects are created only on demand, and the presenter is memoized for
 * each component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftsForSendUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftsForSendUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.gifts.ChooseGiftModule;
import com.brirelor.wakiex.presentation.dagger.module.gifts.ChooseGiftModule_ProvideChooseGiftPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Only a static builder() is exposed; the component itself is reached through the returned
 * Builder.
 */
public final class DaggerChooseGiftComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both fields must be set before build(); the setters are chainable and can be called in either
   * order.
   */
  public static final class Builder {
    private ChooseGiftModule chooseGiftModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder chooseGiftModule(ChooseGiftModule chooseGiftModule) {
      // A null argument fails here with a NullPointerException instead of being stored.
      this.chooseGiftModule = Preconditions.checkNotNull(chooseGiftModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws an IllegalStateException if either the module or the AppComponent was never supplied;
     * otherwise it creates a fresh component, so each build() yields its own presenter.
     */
    public ChooseGiftComponent build() {
      Preconditions.checkBuilderRequirement(chooseGiftModule, ChooseGiftModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChooseGiftComponentImpl(chooseGiftModule, appComponent);
    }
  }

  /**
   * Keeps the provider graph for one gift-choosing screen; the provider fields are filled by
   * initialize and then only read.
   */
  private static final class ChooseGiftComponentImpl implements ChooseGiftComponent {
    private final ChooseGiftComponentImpl chooseGiftComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<GetGiftsForSendUseCase> getGiftsForSendUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<Gson> getGsonProvider;

    /**
     * Memoized through DoubleCheck, so one presenter exists per component instance.
     */
    private Provider<ChooseGiftContract.IChooseGiftPresenter> provideChooseGiftPresenterProvider;

    private ChooseGiftComponentImpl(ChooseGiftModule chooseGiftModuleParam, AppComponent appComponent) {
      initialize(chooseGiftModuleParam, appComponent);
    }

    /**
     * Providers are assigned before they are handed to the factories that use them, because create
     * stores whatever field value exists at call time; reordering could capture null.
     */
    private void initialize(final ChooseGiftModule chooseGiftModuleParam,
        final AppComponent appComponent) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponent);
      this.getGiftsForSendUseCaseProvider = GetGiftsForSendUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponent);
      // The analytics use case reuses the same executor and post-execution providers as the two
      // gift use cases.
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      // Built from the auth provider alone, with no executor providers, unlike the other three use
      // cases here.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getGiftUpdatedEventsUseCaseProvider = GetGiftUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
      this.getGsonProvider = new GetGsonProvider(appComponent);
      // The module instance is passed along with six providers; the module is called once on the
      // first get(), and later calls reuse the cached presenter.
      this.provideChooseGiftPresenterProvider = DoubleCheck.provider(ChooseGiftModule_ProvideChooseGiftPresenterFactory.create(chooseGiftModuleParam, getGiftsForSendUseCaseProvider, sendAnalyticsUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getNavigationManagerProvider, getGsonProvider));
    }

    /**
     * Repeated calls on one component return the same presenter; a new component built from the
     * Builder yields a new one.
     */
    @Override
    public ChooseGiftContract.IChooseGiftPresenter getPresenter() {
      return provideChooseGiftPresenterProvider.get();
    }

    /**
     * Each adapter here wraps one AppComponent accessor and repeats the lookup on every get()
     * rather than storing the result.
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
     * Feeds both the gifts-for-send and gift-updated use-case factories.
     */
    private static final class GetPaidFeaturesRepositoryProvider implements Provider<IPaidFeaturesRepository> {
      private final AppComponent appComponent;

      GetPaidFeaturesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesRepository get() {
        // Null from the AppComponent causes a NullPointerException here instead of being passed
        // on.
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesRepository());
      }
    }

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
     * Used only by the takeoff-status use-case factory in this component.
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
     * Passes the AppComponent's Gson instance straight to the presenter factory, with the same
     * non-null check as the other adapters.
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
  }
}
