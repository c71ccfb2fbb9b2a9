/*
 * Builds the object graph for the languages presenter. The builder takes a LanguagesModule and an
 * AppComponent, and build passes both to a private component implementation. That implementation
 * wraps four AppComponent getters in Provider adapters and feeds three of them into
 * GetAllLanguagesUseCase_Factory. It passes that use-case provider and the navigation adapter to
 * the module's presenter factory. Because the presenter provider is memoized, getPresenter hands
 * back one presenter per component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.MultisendGiftContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetCandidatesForGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetCandidatesForGiftUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.MultisendGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.MultisendGiftUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.gifts.MultisendGiftModule;
import com.brirelor.wakiex.presentation.dagger.module.gifts.MultisendGiftModule_ProvideMultisendGiftPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMultisendGiftComponent {
  /**
   * Each call returns a new, empty Builder, so setters on one builder never affect another.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MultisendGiftModule multisendGiftModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder multisendGiftModule(MultisendGiftModule multisendGiftModule) {
      // checkNotNull throws NullPointerException at once on a null module, so the error shows up
      // at the setter rather than inside build. Calling the setter again replaces the earlier
      // module.
      this.multisendGiftModule = Preconditions.checkNotNull(multisendGiftModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same null rule as the module setter. The AppComponent passed here is the only source of
      // every non-module dependency below.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MultisendGiftComponent build() {
      // checkBuilderRequirement throws IllegalStateException when its setter was never called.
      // Both checks run before construction, so no partly wired component is ever returned. Each
      // build call creates a separate component with its own presenter cache, so two builds from
      // one builder do not share a presenter.
      Preconditions.checkBuilderRequirement(multisendGiftModule, MultisendGiftModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MultisendGiftComponentImpl(multisendGiftModule, appComponent);
    }
  }

  /**
   * Holds one Provider per dependency. Each field is assigned exactly once, in initialize, during
   * construction, and none is reassigned after.
   */
  private static final class MultisendGiftComponentImpl implements MultisendGiftComponent {
    private final MultisendGiftComponentImpl multisendGiftComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<GetCandidatesForGiftUseCase> getCandidatesForGiftUseCaseProvider;

    private Provider<MultisendGiftUseCase> multisendGiftUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<GetGiftUseCase> getGiftUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<WishGiftUseCase> wishGiftUseCaseProvider;

    private Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

    private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<MultisendGiftContract.IMultisendGiftPresenter> provideMultisendGiftPresenterProvider;

    private MultisendGiftComponentImpl(MultisendGiftModule multisendGiftModuleParam,
        AppComponent appComponentParam) {

      initialize(multisendGiftModuleParam, appComponentParam);
    }

    /**
     * Order matters here. Java passes each field's current value into create, so a provider must
     * be assigned before any later create call that takes it, or that factory would receive null.
     * For example, the paid-features repository adapter must be set before the six gift use-case
     * factories that read it.
     */
    private void initialize(final MultisendGiftModule multisendGiftModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      // The thread-executor, post-execution-thread and paid-features-repository adapters are
      // shared by six use-case factories. The adapters do not cache, so each get on them queries
      // AppComponent again.
      this.getCandidatesForGiftUseCaseProvider = GetCandidatesForGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.multisendGiftUseCaseProvider = MultisendGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      // SendAnalyticsUseCase takes the analytics repository adapter in place of the paid-features
      // one, so that adapter is created just before it.
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.getGiftUseCaseProvider = GetGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // Unlike the other use-case factories, this one takes only the auth repository provider and
      // no thread providers.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.wishGiftUseCaseProvider = WishGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.unwishGiftUseCaseProvider = UnwishGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getGiftUpdatedEventsUseCaseProvider = GetGiftUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      // DoubleCheck memoizes the module's presenter factory, thread-safely. The first get builds
      // the presenter and later gets return that same instance. The use-case providers above are
      // not wrapped this way. The arguments must stay in the order the factory's create expects.
      this.provideMultisendGiftPresenterProvider = DoubleCheck.provider(MultisendGiftModule_ProvideMultisendGiftPresenterFactory.create(multisendGiftModuleParam, getCandidatesForGiftUseCaseProvider, multisendGiftUseCaseProvider, sendAnalyticsUseCaseProvider, getGiftUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, wishGiftUseCaseProvider, unwishGiftUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getPaidFeaturesManagerProvider, getNavigationManagerProvider, getGlobalPreferencesProvider, getGsonProvider));
    }

    @Override
    public MultisendGiftContract.IMultisendGiftPresenter getPresenter() {
      // The first call triggers presenter construction; later calls on this component return the
      // cached presenter.
      return provideMultisendGiftPresenterProvider.get();
    }

    /**
     * Adapts one AppComponent getter into a Provider. Nothing is fetched until get runs, and each
     * get asks AppComponent again.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // checkNotNullFromComponent throws NullPointerException if AppComponent returns null. A
        // missing upstream binding therefore fails at this get instead of passing null into a use
        // case.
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
     * Supplies the repository read by all six gift use-case factories, with the same null check.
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
     * Used only by the analytics use-case factory.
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
     * Used only by the takeoff-status use-case factory.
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
     * This adapter and the ones below go straight to the presenter factory rather than through a
     * use case.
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
     * Supplies the Gson instance held by AppComponent; the same forwarding and null check apply.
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
