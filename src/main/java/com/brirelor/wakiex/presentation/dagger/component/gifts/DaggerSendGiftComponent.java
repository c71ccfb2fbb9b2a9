/*
 * Builds the send-gift screen's presenter from a SendGiftModule and dependencies that an
 * AppComponent exposes. The Builder requires both inputs, and the constructor runs initialize once
 * to connect the providers. Small adapter classes read single dependencies from the AppComponent,
 * and three use-case factories combine the executor, the post-execution thread and a repository.
 * The presenter factory then takes the module plus six providers. Because the presenter provider
 * is wrapped in DoubleCheck, getPresenter returns one shared instance for the life of each
 * component.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.SendGiftContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.SendGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SendGiftUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.gifts.SendGiftModule;
import com.brirelor.wakiex.presentation.dagger.module.gifts.SendGiftModule_ProvideSendGiftPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSendGiftComponent implements SendGiftComponent {
  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

  private Provider<GetGiftListUseCase> getGiftListUseCaseProvider;

  private Provider<SendGiftUseCase> sendGiftUseCaseProvider;

  private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

  private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private Provider<AppPreferences> getGlobalPreferencesProvider;

  private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

  private Provider<INavigationManager> getNavigationManagerProvider;

  /**
   * This is the only provider here that caches its result. The adapter and use-case providers
   * build or fetch a fresh value on every get.
   */
  private Provider<SendGiftContract.ISendGiftPresenter> provideSendGiftPresenterProvider;

  private DaggerSendGiftComponent(SendGiftModule sendGiftModule, AppComponent appComponent) {
    initialize(sendGiftModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields must be assigned before they are passed to a factory, so this order matters. Moving the
   * use-case factories above the adapters they take would hand them null fields. The executor and
   * post-execution thread providers are shared by all three use-case factories.
   */
  private void initialize(final SendGiftModule sendGiftModule, final AppComponent appComponent) {
    this.getThreadExecutorProvider =
        new ThreadExecutorProvider(appComponent);
    this.getPostExecutionThreadProvider =
        new PostExecutionThreadProvider(appComponent);
    this.getPaidFeaturesRepositoryProvider =
        new PaidFeaturesRepositoryProvider(appComponent);
    this.getGiftListUseCaseProvider =
        GetGiftListUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getPaidFeaturesRepositoryProvider);
    // This takes the same three providers as the gift-list use case, so both use cases read from
    // the same paid-features repository source.
    this.sendGiftUseCaseProvider =
        SendGiftUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getPaidFeaturesRepositoryProvider);
    // Only the analytics use case draws on this repository. The two gift use cases use the
    // paid-features one instead.
    this.getAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(appComponent);
    this.sendAnalyticsUseCaseProvider =
        SendAnalyticsUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getAnalyticsRepositoryProvider);
    this.getGlobalPreferencesProvider = new GlobalPreferencesProvider(appComponent);
    this.getPaidFeaturesManagerProvider =
        new PaidFeaturesManagerProvider(appComponent);
    this.getNavigationManagerProvider =
        new NavigationManagerProvider(appComponent);
    // DoubleCheck builds the presenter on the first get and returns that same object on every
    // later get. The six dependency providers are therefore asked for values only once, when the
    // presenter is first made.
    this.provideSendGiftPresenterProvider =
        DoubleCheck.provider(
            SendGiftModule_ProvideSendGiftPresenterFactory.create(
                sendGiftModule,
                getGiftListUseCaseProvider,
                sendGiftUseCaseProvider,
                sendAnalyticsUseCaseProvider,
                getGlobalPreferencesProvider,
                getPaidFeaturesManagerProvider,
                getNavigationManagerProvider));
  }

  @Override
  public SendGiftContract.ISendGiftPresenter getPresenter() {
    // The first call triggers creation of the presenter and its use cases. Later calls on this
    // component return the same presenter.
    return provideSendGiftPresenterProvider.get();
  }

  public static final class Builder {
    private SendGiftModule sendGiftModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException at once on a null argument, so a null
     * module can never be stored. Calling this again replaces the earlier module.
     */
    public Builder sendGiftModule(SendGiftModule sendGiftModule) {
      this.sendGiftModule = Preconditions.checkNotNull(sendGiftModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs must be set, or this throws IllegalStateException naming the missing type, for
     * example AppComponent's canonical name followed by "must be set". Each successful call
     * creates a separate component with its own presenter cache.
     */
    public SendGiftComponent build() {
      if (sendGiftModule == null) {
        throw new IllegalStateException(SendGiftModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSendGiftComponent(sendGiftModule, appComponent);
    }

    }

  /**
   * Each adapter keeps the AppComponent and asks it again on every get, with no caching of its
   * own. A null result fails with NullPointerException carrying the message below.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor threadExecutor =
          Preconditions.checkNotNull(
              appComponent.getThreadExecutor(),
              "Cannot return null from a non-@Nullable component method");
      return threadExecutor;
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread postExecutionThread =
          Preconditions.checkNotNull(
              appComponent.getPostExecutionThread(),
              "Cannot return null from a non-@Nullable component method");
      return postExecutionThread;
    }
  }

  private static class PaidFeaturesRepositoryProvider
      implements Provider<IPaidFeaturesRepository> {
    private final AppComponent appComponent;

    PaidFeaturesRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IPaidFeaturesRepository get() {
      IPaidFeaturesRepository iPaidFeaturesRepository =
          Preconditions.checkNotNull(
              appComponent.getPaidFeaturesRepository(),
              "Cannot return null from a non-@Nullable component method");
      return iPaidFeaturesRepository;
    }
  }

  /**
   * This adapter follows the same pattern as the one above, forwarding to getAnalyticsRepository.
   * Only sendAnalyticsUseCaseProvider uses it.
   */
  private static class AnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
    private final AppComponent appComponent;

    AnalyticsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IAnalyticsRepository get() {
      IAnalyticsRepository iAnalyticsRepository =
          Preconditions.checkNotNull(
              appComponent.getAnalyticsRepository(),
              "Cannot return null from a non-@Nullable component method");
      return iAnalyticsRepository;
    }
  }

  private static class GlobalPreferencesProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    GlobalPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      AppPreferences appPreferences =
          Preconditions.checkNotNull(
              appComponent.getGlobalPreferences(),
              "Cannot return null from a non-@Nullable component method");
      return appPreferences;
    }
  }

  /**
   * This adapter and the two around it feed the presenter factory directly, not through a use
   * case.
   */
  private static class PaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
    private final AppComponent appComponent;

    PaidFeaturesManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IPaidFeaturesManager get() {
      IPaidFeaturesManager iPaidFeaturesManager =
          Preconditions.checkNotNull(
              appComponent.getPaidFeaturesManager(),
              "Cannot return null from a non-@Nullable component method");
      return iPaidFeaturesManager;
    }
  }

  private static class NavigationManagerProvider implements Provider<INavigationManager> {
    private final AppComponent appComponent;

    NavigationManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public INavigationManager get() {
      INavigationManager iNavigationManager =
          Preconditions.checkNotNull(
              appComponent.getNavigationManager(),
              "Cannot return null from a non-@Nullable component method");
      return iNavigationManager;
    }
  }
}
