/*
 * Builds the object graph for the user profile screen and hands out its presenter. A Builder takes
 * a UserProfileModule and a parent AppComponent, adds a default UserProfileViewModelModule, and
 * constructs the component. The component's initialize method then sets up a chain of Providers.
 * Leaf providers forward to AppComponent getters and null-check each result. Use-case providers
 * combine those leaves, and the view model and presenter providers sit on top, each wrapped in
 * DoubleCheck so it resolves once per component instance. getPresenter is the only public way out
 * of the graph, and nothing below the presenter is built until it is first called.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.ConfirmFavRequestUseCase;
import com.brirelor.wakiex.domain.interactor.fav.ConfirmFavRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.DeclineFavRequestUseCase;
import com.brirelor.wakiex.domain.interactor.fav.DeclineFavRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.UnmuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.UnmuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.SendGeolocationUseCase;
import com.brirelor.wakiex.domain.interactor.users.SendGeolocationUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.UnblockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.UnblockUserUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IModerationRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.UserProfileViewModelModule;
import com.brirelor.wakiex.presentation.dagger.module.UserProfileViewModelModule_ProvideUserProfileViewModelFactory;
import com.brirelor.wakiex.presentation.dagger.module.profile.UserProfileModule;
import com.brirelor.wakiex.presentation.dagger.module.profile.UserProfileModule_ProvideUserProfilePresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.profile.UserProfileContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes only the static builder() entry point; every component instance comes from
 * Builder.build, never from a public constructor.
 */
public final class DaggerUserProfileComponent {
  /**
   * Each call returns a fresh Builder with nothing set, so userProfileModule and appComponent must
   * be supplied before build or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One instance per build call. Every Provider field is assigned once, inside initialize during
   * construction, so the view model and presenter caches are shared only within this instance and
   * never across separately built components.
   */
  private static final class UserProfileComponentImpl implements UserProfileComponent {
    private final UserProfileComponentImpl userProfileComponentImpl = this;

    /**
     * The Provider fields below are filled in dependency order by initialize and are never
     * reassigned after construction.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    /**
     * Along with the post-execution thread provider below, this is passed to most use-case
     * factories. Only the moderation-reasons and local-takeoff-status factories skip both and take
     * just a repository.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

    private Provider<IFavRepository> getFavRepositoryProvider;

    private Provider<ConfirmFavRequestUseCase> confirmFavRequestUseCaseProvider;

    private Provider<DeclineFavRequestUseCase> declineFavRequestUseCaseProvider;

    private Provider<AddFavUseCase> addFavUseCaseProvider;

    private Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider;

    private Provider<GetUserUseCase> getUserUseCaseProvider;

    private Provider<BanUserUseCase> banUserUseCaseProvider;

    private Provider<BlockUserUseCase> blockUserUseCaseProvider;

    private Provider<UnblockUserUseCase> unblockUserUseCaseProvider;

    private Provider<RemoveFavUseCase> removeFavUseCaseProvider;

    private Provider<ComplaintToUserUseCase> complaintToUserUseCaseProvider;

    private Provider<IModerationRepository> getModerationRepositoryProvider;

    private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

    private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider;

    private Provider<SendGeolocationUseCase> sendGeolocationUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<MuteUserUseCase> muteUserUseCaseProvider;

    private Provider<UnmuteUserUseCase> unmuteUserUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<ClipboardManager> getClipboardManagerProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    /**
     * Wrapped in DoubleCheck, so one UserProfileViewModel exists per component. The presenter
     * factory receives this same provider, so the presenter sees that single view model.
     */
    private Provider<UserProfileViewModel> provideUserProfileViewModelProvider;

    /**
     * Also DoubleCheck-wrapped, so repeated getPresenter calls on one component return the same
     * presenter instance.
     */
    private Provider<UserProfileContract.IUserProfilePresenter> provideUserProfilePresenter$app_releaseProvider;

    /**
     * The module parameters are not kept as fields; they survive only inside the factories that
     * initialize captures.
     */
    private UserProfileComponentImpl(UserProfileModule userProfileModuleParam,
        UserProfileViewModelModule userProfileViewModelModuleParam, AppComponent appComponent) {

      initialize(userProfileModuleParam, userProfileViewModelModuleParam, appComponent);
    }

    /**
     * Order matters here. Each Factory.create call reads provider fields assigned on earlier
     * lines, so moving a leaf assignment below its first use would hand the factory null instead
     * of a provider.
     */
    private void initialize(final UserProfileModule userProfileModuleParam,
        final UserProfileViewModelModule userProfileViewModelModuleParam,
        final AppComponent appComponent) {

      // AppComponent-backed leaf providers do not cache anything. Each get calls the AppComponent
      // getter again, so whether the same object comes back depends on AppComponent.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponent);
      // Factories from create are not wrapped in DoubleCheck here, so each get builds a new
      // SaveProfileUseCase from the current executor, post-execution thread and user repository.
      this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // A single repository provider backs the confirm, decline, add, suggested-events and remove
      // fav use cases.
      this.getFavRepositoryProvider = new GetFavRepositoryProvider(appComponent);
      this.confirmFavRequestUseCaseProvider = ConfirmFavRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.declineFavRequestUseCaseProvider = DeclineFavRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.addFavUseCaseProvider = AddFavUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.getFaveSuggestedEventsUseCaseProvider = GetFaveSuggestedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      // Only the presenter factory consumes the navigation manager; the view model never receives
      // it.
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
      // The cloud profile, get user, ban, block, unblock and complaint use cases all share the
      // profile repository provider with save profile.
      this.getCloudProfileUseCaseProvider = GetCloudProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getUserUseCaseProvider = GetUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.banUserUseCaseProvider = BanUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.blockUserUseCaseProvider = BlockUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.unblockUserUseCaseProvider = UnblockUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.removeFavUseCaseProvider = RemoveFavUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.complaintToUserUseCaseProvider = ComplaintToUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getModerationRepositoryProvider = new GetModerationRepositoryProvider(appComponent);
      // Takes only the moderation repository, unlike the react use case on the next line, which
      // also gets the executor pair.
      this.getModerationReasonsUseCaseProvider = GetModerationReasonsUseCase_Factory.create(getModerationRepositoryProvider);
      this.moderationReactUseCaseProvider = ModerationReactUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getModerationRepositoryProvider);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponent);
      this.getUserGiftsInfoUseCaseProvider = GetUserGiftsInfoUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      // Geolocation sending goes through the same user repository as the profile use cases.
      this.sendGeolocationUseCaseProvider = SendGeolocationUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponent);
      // Mute, unmute and author-updated events share the feed repository provider.
      this.muteUserUseCaseProvider = MuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.unmuteUserUseCaseProvider = UnmuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      // Built from the auth repository alone, with no executor or post-execution thread.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      // Gift-updated, profile-updated and author-updated events each draw on a different
      // repository but share the executor pair.
      this.getGiftUpdatedEventsUseCaseProvider = GetGiftUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // The clipboard, preferences, Gson and paid-features-manager providers below feed only the
      // view model factory.
      this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponent);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
      this.getGsonProvider = new GetGsonProvider(appComponent);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
      // The arguments are passed positionally, so their order must match the module method's
      // parameters. The module instance is the one build supplied, which is a default
      // UserProfileViewModelModule unless the Builder was reused.
      this.provideUserProfileViewModelProvider = DoubleCheck.provider(UserProfileViewModelModule_ProvideUserProfileViewModelFactory.create(userProfileViewModelModuleParam, getGetLocalProfileUseCaseProvider, getCloudProfileUseCaseProvider, getUserUseCaseProvider, banUserUseCaseProvider, blockUserUseCaseProvider, unblockUserUseCaseProvider, removeFavUseCaseProvider, saveProfileUseCaseProvider, complaintToUserUseCaseProvider, getModerationReasonsUseCaseProvider, moderationReactUseCaseProvider, getUserGiftsInfoUseCaseProvider, sendGeolocationUseCaseProvider, muteUserUseCaseProvider, unmuteUserUseCaseProvider, addFavUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getClipboardManagerProvider, getGlobalPreferencesProvider, getGsonProvider, getPaidFeaturesManagerProvider));
      // The presenter receives some of the same use-case providers as the view model (local
      // profile, save profile, add fav). Those providers are unscoped, so the presenter and view
      // model each get their own use-case instances, while the view model itself is shared through
      // its DoubleCheck provider.
      this.provideUserProfilePresenter$app_releaseProvider = DoubleCheck.provider(UserProfileModule_ProvideUserProfilePresenter$app_releaseFactory.create(userProfileModuleParam, getGetLocalProfileUseCaseProvider, saveProfileUseCaseProvider, confirmFavRequestUseCaseProvider, declineFavRequestUseCaseProvider, addFavUseCaseProvider, getFaveSuggestedEventsUseCaseProvider, getNavigationManagerProvider, provideUserProfileViewModelProvider));
    }

    @Override
    public UserProfileContract.IUserProfilePresenter getPresenter() {
      // The first call runs the presenter factory, which resolves the view model and its whole
      // dependency chain. Later calls return the cached presenter.
      return provideUserProfilePresenter$app_releaseProvider.get();
    }

    /**
     * Forwards to AppComponent.getGetLocalProfileUseCase on every get. The result feeds both the
     * view model and the presenter factories.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // checkNotNullFromComponent throws NullPointerException when AppComponent returns null, so
        // a missing binding fails here and is not passed on into a use case.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    /**
     * Supplies the executor that almost every use-case factory in initialize takes as its first
     * argument.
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
     * Paired with the thread executor in each factory that takes it; neither is ever passed
     * without the other.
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
     * Returns IUserRepository from AppComponent.getProfileRepository. It backs save, cloud
     * profile, get user, ban, block, unblock, complaint, geolocation and profile-updated events.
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
     * Backs the five fav use cases: confirm, decline, add, suggested events and remove.
     */
    private static final class GetFavRepositoryProvider implements Provider<IFavRepository> {
      private final AppComponent appComponent;

      GetFavRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFavRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFavRepository());
      }
    }

    /**
     * Feeds only the presenter factory.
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
     * Shared by the moderation reasons and moderation react use cases.
     */
    private static final class GetModerationRepositoryProvider implements Provider<IModerationRepository> {
      private final AppComponent appComponent;

      GetModerationRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IModerationRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getModerationRepository());
      }
    }

    /**
     * Backs the gifts-info and gift-updated-events use cases. It is a different binding from the
     * paid features manager provider further down.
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
     * Shared by mute, unmute and author-updated events.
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
     * Consumed only by the local takeoff status use case.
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
     * Passed straight to the view model factory, with no use case in between.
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
     * Reads AppComponent.getGlobalPreferences and feeds only the view model.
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
     * Hands the view model AppComponent's Gson instance; nothing else here consumes it.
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
     * Feeds only the view model, separately from the paid features repository that the gift use
     * cases use.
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

  /**
   * Holds the three inputs for a component. userProfileViewModelModule has no setter and is only
   * filled in by build, so on a fresh Builder it is always the default instance.
   */
  public static final class Builder {
    private UserProfileModule userProfileModule;

    private UserProfileViewModelModule userProfileViewModelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userProfileModule(UserProfileModule userProfileModule) {
      // A null argument throws NullPointerException here, at the setter, not later in build.
      // Calling the setter again replaces the earlier module.
      this.userProfileModule = Preconditions.checkNotNull(userProfileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same immediate null check as the module setter; the last non-null value set wins.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call builds a new component from the current fields. Calling build twice on one Builder
     * gives two components with separate view model and presenter caches, but both share the
     * default view model module created on the first call.
     */
    public UserProfileComponent build() {
      // Throws IllegalStateException naming the missing class. Because this check runs before the
      // AppComponent check, a Builder missing both reports UserProfileModule.
      Preconditions.checkBuilderRequirement(userProfileModule, UserProfileModule.class);
      // Fills in the default only when the field is still null, so a second build on the same
      // Builder reuses the module created by the first.
      if (userProfileViewModelModule == null) {
        this.userProfileViewModelModule = new UserProfileViewModelModule();
      }
      // Runs after the default module is created, so a missing AppComponent still fails the build
      // but leaves the default view model module set on the Builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UserProfileComponentImpl(userProfileModule, userProfileViewModelModule, appComponent);
    }
  }
}
