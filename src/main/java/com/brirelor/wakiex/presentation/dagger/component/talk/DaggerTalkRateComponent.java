/*
 * Builds the after-talk rating presenter from a TalkRateModule and an AppComponent. The Builder
 * requires both, and build() creates the private implementation. Its initialize() adapts eight
 * AppComponent getters into providers and combines the executor and post-execution thread with
 * three repositories into five use-case providers. Gift list and gift sending use the
 * paid-features repository, complaint reasons and rating use the talk repository, and analytics
 * uses the analytics repository. Those use cases, plus navigation, preferences and paid-features
 * manager providers, go to the module's presenter factory, and DoubleCheck makes getPresenter()
 * return one presenter per component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRateContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListAfterTalkUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListAfterTalkUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.SendGiftAfterTalkUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SendGiftAfterTalkUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase;
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkRateModule;
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkRateModule_ProvideTalkRatePresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerTalkRateComponent {
  /**
   * Each call returns an independent Builder with both inputs unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * build() refuses to run until both the module and the AppComponent have been set.
   */
  public static final class Builder {
    private TalkRateModule talkRateModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder talkRateModule(TalkRateModule talkRateModule) {
      // A null argument throws a NullPointerException here, so a half-configured builder never
      // holds null.
      this.talkRateModule = Preconditions.checkNotNull(talkRateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Every call creates a fresh component around the same inputs. Each resulting component caches
     * its own presenter.
     */
    public TalkRateComponent build() {
      // Throws IllegalStateException if the module setter was skipped, and the following check
      // does the same for the AppComponent.
      Preconditions.checkBuilderRequirement(talkRateModule, TalkRateModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TalkRateComponentImpl(talkRateModule, appComponent);
    }
  }

  /**
   * Holds thirteen provider fields, all assigned in initialize() in dependency order and never
   * reassigned afterwards.
   */
  private static final class TalkRateComponentImpl implements TalkRateComponent {
    private final TalkRateComponentImpl talkRateComponentImpl = this;

    /**
     * Shared by all five use-case factories below, together with the post-execution thread
     * provider.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<GetGiftListAfterTalkUseCase> getGiftListAfterTalkUseCaseProvider;

    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider;

    private Provider<RateTalkUseCase> rateTalkUseCaseProvider;

    private Provider<SendGiftAfterTalkUseCase> sendGiftAfterTalkUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<TalkRateContract.ITalkRatePresenter> provideTalkRatePresenterProvider;

    private TalkRateComponentImpl(TalkRateModule talkRateModuleParam,
        AppComponent appComponentParam) {

      // initialize() must run before getPresenter() is usable, because until then every provider
      // field is null.
      initialize(talkRateModuleParam, appComponentParam);
    }

    private void initialize(final TalkRateModule talkRateModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      // Reads getPaidFeaturesRepositoryProvider, which the previous line assigns. Gift sending
      // reuses the same three providers further down.
      this.getGiftListAfterTalkUseCaseProvider = GetGiftListAfterTalkUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      // Must be assigned before the complaint-reasons and rating factories on the next two lines,
      // which capture its current value.
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
      this.getTalkComplaintReasonsUseCaseProvider = GetTalkComplaintReasonsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.rateTalkUseCaseProvider = RateTalkUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      // Uses the same executor, thread and paid-features repository providers as the gift-list use
      // case, so both use cases reach the repository through one adapter.
      this.sendGiftAfterTalkUseCaseProvider = SendGiftAfterTalkUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      // The analytics repository provider is set on the previous line. Without it, this factory
      // would capture null.
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      // AppPreferences comes from AppComponent's getGlobalPreferences(), so the presenter uses
      // whatever instance AppComponent returns rather than one made here.
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      // Passes the module followed by eight providers, in the order the factory's create() takes
      // them: gift list, complaint reasons, rating, gift sending, analytics, navigation,
      // preferences and paid-features manager. DoubleCheck then runs that factory at most once per
      // component.
      this.provideTalkRatePresenterProvider = DoubleCheck.provider(TalkRateModule_ProvideTalkRatePresenterFactory.create(talkRateModuleParam, getGiftListAfterTalkUseCaseProvider, getTalkComplaintReasonsUseCaseProvider, rateTalkUseCaseProvider, sendGiftAfterTalkUseCaseProvider, sendAnalyticsUseCaseProvider, getNavigationManagerProvider, getGlobalPreferencesProvider, getPaidFeaturesManagerProvider));
    }

    @Override
    public TalkRateContract.ITalkRatePresenter getPresenter() {
      // Returns the same presenter on every call for this component. The first call creates it
      // under DoubleCheck's lock, so concurrent first calls still yield one instance.
      return provideTalkRatePresenterProvider.get();
    }

    /**
     * Forwards each get() to AppComponent and caches nothing. The seven adapters after it follow
     * the same pattern for the other app-wide objects.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // A null executor from AppComponent throws a NullPointerException here instead of reaching
        // a use case.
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

    private static final class GetPaidFeaturesRepositoryProvider implements Provider<IPaidFeaturesRepository> {
      private final AppComponent appComponent;

      GetPaidFeaturesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesRepository get() {
        // Fails with a NullPointerException when AppComponent returns null. Because two use cases
        // share this adapter, both would fail the same way.
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesRepository());
      }
    }

    private static final class GetTalkRepositoryProvider implements Provider<ITalkRepository> {
      private final AppComponent appComponent;

      GetTalkRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ITalkRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTalkRepository());
      }
    }

    private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
      private final AppComponent appComponent;

      GetAnalyticsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAnalyticsRepository get() {
        // Only the analytics use case reads this adapter, so a null here shows up when that use
        // case is created.
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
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
        // This adapter applies the same null check to the AppPreferences instance that
        // AppComponent returns.
        return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
      }
    }

    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponent;

      GetPaidFeaturesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesManager get() {
        // The paid-features manager goes straight to the presenter factory without passing through
        // a use case, so a null fails during presenter creation.
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
      }
    }
  }
}
