/*
 * Builds the object graph behind the More screen's presenter with Dagger. Callers get a Builder
 * from builder(), supply a MoreModule and an AppComponent, then call build(), which hands both to
 * MoreComponentImpl. Its initialize() wraps AppComponent getters in small Provider adapters and
 * feeds them into use-case factories, most of which share the thread-executor and
 * post-execution-thread providers. All of these are then passed to the module's presenter factory.
 * Only that presenter factory is wrapped in DoubleCheck, so getPresenter() yields a single
 * presenter instance per component.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.MoreContract;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetOwnUserGiftsUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetOwnUserGiftsUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetUploadingAvatarEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUploadingAvatarEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.ResetProfileBackgroundUseCase;
import com.brirelor.wakiex.domain.interactor.users.ResetProfileBackgroundUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase;
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.domain.repository.IVisitorRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.profile.MoreModule;
import com.brirelor.wakiex.presentation.dagger.module.profile.MoreModule_ProvideMorePresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point only: the component itself is obtained through builder(), and the implementation
 * type stays private behind the MoreComponent interface.
 */
public final class DaggerMoreComponent {
  /**
   * Each call returns a new, empty Builder, so components built from separate builders hold
   * separate presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs the graph needs. Setters may be called in any order and repeatedly;
   * the last non-null value is kept.
   */
  public static final class Builder {
    /**
     * Stays null until moreModule(...) is called, and build() refuses to proceed while it is null.
     */
    private MoreModule moreModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null argument right here, so a null never gets
     * as far as build(). Returns the same builder for chaining.
     */
    public Builder moreModule(MoreModule moreModule) {
      this.moreModule = Preconditions.checkNotNull(moreModule);
      return this;
    }

    /**
     * Same null rule as moreModule(...). The AppComponent supplies every dependency that is not
     * built inside this component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * If either setter was never called, checkBuilderRequirement throws IllegalStateException
     * naming the missing class, so no half-wired component is created. The builder keeps its
     * references, so a second build() creates another component with its own presenter but the
     * same module and AppComponent.
     */
    public MoreComponent build() {
      Preconditions.checkBuilderRequirement(moreModule, MoreModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MoreComponentImpl(moreModule, appComponent);
    }
  }

  /**
   * Holds one Provider per dependency. Every field is assigned once in initialize(), called from
   * the constructor, and is only read afterwards.
   */
  private static final class MoreComponentImpl implements MoreComponent {
    private final MoreComponentImpl moreComponentImpl = this;

    /**
     * Together with the post-execution-thread provider, this goes into every use-case factory
     * below except the takeoff-status one.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider;

    /**
     * Unlike the other use cases, this one is taken ready-made from AppComponent rather than
     * assembled here from a repository provider.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider;

    private Provider<ResetProfileBackgroundUseCase> resetProfileBackgroundUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider;

    private Provider<GetOwnUserGiftsUpdatedEventsUseCase> getOwnUserGiftsUpdatedEventsUseCaseProvider;

    private Provider<IVisitorRepository> getVisitorRepositoryProvider;

    private Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

    private Provider<GetUploadingAvatarEventsUseCase> getUploadingAvatarEventsUseCaseProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<ClipboardManager> getClipboardManagerProvider;

    private Provider<NetworkSettings> getNetworkSettingsProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    /**
     * The only provider wrapped in DoubleCheck, which makes the presenter a per-component single
     * instance.
     */
    private Provider<MoreContract.IMorePresenter> provideMorePresenter$app_releaseProvider;

    private MoreComponentImpl(MoreModule moreModule, AppComponent appComponent) {

      initialize(moreModule, appComponent);

    }

    /**
     * Order matters. Each factory call receives the value its provider fields hold at that moment,
     * so every AppComponent-backed provider is assigned before the factories that take it. For
     * example, getProfileRepositoryProvider is set just before
     * GetCloudProfileUseCase_Factory.create reads it. Moving a factory call above the assignment
     * of one of its inputs would pass null into that factory.
     */
    private void initialize(final MoreModule moreModule, final AppComponent appComponent) {
      // The adapters only store the AppComponent. Nothing is read from it until some provider's
      // get() is called, so running initialize() calls none of AppComponent's getters.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponent);
      this.getCloudProfileUseCaseProvider = GetCloudProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.uploadAvatarUseCaseProvider = UploadAvatarUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.resetProfileBackgroundUseCaseProvider = ResetProfileBackgroundUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponent);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponent);
      this.getUserGiftsInfoUseCaseProvider = GetUserGiftsInfoUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getOwnUserGiftsUpdatedEventsUseCaseProvider = GetOwnUserGiftsUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getVisitorRepositoryProvider = new GetVisitorRepositoryProvider(appComponent);
      this.getVisitorCounterUpdatedEventsUseCaseProvider = GetVisitorCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getVisitorRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponent);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      // Built from the auth repository alone, with no executor or post-execution-thread provider.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getGiftUpdatedEventsUseCaseProvider = GetGiftUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getUploadingAvatarEventsUseCaseProvider = GetUploadingAvatarEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
      this.getGsonProvider = new GetGsonProvider(appComponent);
      this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponent);
      this.getNetworkSettingsProvider = new GetNetworkSettingsProvider(appComponent);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
      // The module plus nineteen providers go to the module's factory. DoubleCheck caches the
      // first presenter that factory returns and gives back that same instance on later get()
      // calls. Its locking also makes concurrent first calls end up with one presenter.
      this.provideMorePresenter$app_releaseProvider = DoubleCheck.provider(MoreModule_ProvideMorePresenter$app_releaseFactory.create(moreModule, getCloudProfileUseCaseProvider, getGetLocalProfileUseCaseProvider, uploadAvatarUseCaseProvider, resetProfileBackgroundUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getUserGiftsInfoUseCaseProvider, getOwnUserGiftsUpdatedEventsUseCaseProvider, getVisitorCounterUpdatedEventsUseCaseProvider, sendAnalyticsUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getUploadingAvatarEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getGlobalPreferencesProvider, getGsonProvider, getClipboardManagerProvider, getNetworkSettingsProvider, getNavigationManagerProvider, getPaidFeaturesManagerProvider));
    }

    /**
     * The first call builds the presenter through the module, along with whatever dependencies the
     * module factory pulls from the providers. Later calls on this component return the cached
     * presenter.
     */
    @Override
    public MoreContract.IMorePresenter getPresenter() {
      return provideMorePresenter$app_releaseProvider.get();
    }

    /**
     * Adapts an AppComponent getter to Provider. Each get() calls the getter again and caches
     * nothing here, so whether instances are shared depends on AppComponent.
     * checkNotNullFromComponent turns a null from the getter into a NullPointerException before it
     * can reach a use case.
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
     * Paired with the thread executor in every factory call except the one for the takeoff-status
     * use case.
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
     * Its result is shared by five use-case factories: cloud profile, avatar upload, background
     * reset, uploading-avatar events and profile-updated events.
     */
    private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
      private final AppComponent appComponent;

      GetProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IUserRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
      }
    }

    /**
     * Handed to the presenter factory directly, with no use-case factory in between.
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
     * The feed repository is used only by the author-updated-events use case.
     */
    private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
      private final AppComponent appComponent;

      GetFeedRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFeedRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository());
      }
    }

    /**
     * Feeds three factories: user gifts info, own-user gift updates and gift updates.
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
     * Consumed only by the visitor-counter-updated-events use case.
     */
    private static final class GetVisitorRepositoryProvider implements Provider<IVisitorRepository> {
      private final AppComponent appComponent;

      GetVisitorRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IVisitorRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVisitorRepository());
      }
    }

    /**
     * Backs SendAnalyticsUseCase alone and is not passed to the presenter factory directly.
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
     * The takeoff-status use case is built solely from this provider.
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
     * First of six AppComponent objects passed straight to the presenter factory rather than
     * wrapped in a use case.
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
     * The Gson instance comes from AppComponent on each get(), so this component never creates its
     * own.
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
     * A null ClipboardManager from AppComponent fails at get() with NullPointerException instead
     * of reaching the presenter.
     */
    private static final class GetClipboardManagerProvider implements Provider<ClipboardManager> {
      private final AppComponent appComponent;

      GetClipboardManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ClipboardManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClipboardManager());
      }
    }

    /**
     * Like the other adapters, this reads nothing from AppComponent before something calls its
     * get().
     */
    private static final class GetNetworkSettingsProvider implements Provider<NetworkSettings> {
      private final AppComponent appComponent;

      GetNetworkSettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NetworkSettings get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkSettings());
      }
    }

    /**
     * The navigation manager passes to the presenter factory unchanged, with no use case in
     * between.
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
     * Last of the adapters handed straight to the presenter factory. As with every adapter here,
     * null results are rejected and nothing is cached.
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
  }
}
