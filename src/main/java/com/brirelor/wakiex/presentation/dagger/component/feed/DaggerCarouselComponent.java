/*
 * Builds the object graph behind the carousel screen's presenter. The Builder collects a
 * CarouselModule and an AppComponent, creates its own UserProfileViewModelModule, and passes all
 * three to CarouselComponentImpl. That class's initialize step turns each AppComponent accessor
 * into a Provider. It then builds use-case factories, most of them from the shared thread
 * executor, the post-execution thread and one repository. The user profile view model provider and
 * the presenter provider are wrapped in DoubleCheck, so each is created at most once per component
 * and reused. getPresenter is the only way out and is what first triggers that creation.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase_Factory;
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
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase_Factory;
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
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IModerationRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.carousel.Carousel;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.UserProfileViewModelModule;
import com.brirelor.wakiex.presentation.dagger.module.UserProfileViewModelModule_ProvideUserProfileViewModelFactory;
import com.brirelor.wakiex.presentation.dagger.module.feed.CarouselModule;
import com.brirelor.wakiex.presentation.dagger.module.feed.CarouselModule_ProvideCarouselPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel;
import com.brirelor.wakiex.presentation.requests.TalkRequestManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for callers. Instances are made only through builder(), and what they get back is
 * the CarouselComponent interface, never this class or its implementation.
 */
public final class DaggerCarouselComponent {

    /**
     * Each call returns a new, empty Builder, so separate calls can set up independent components
     * with different modules or parent components.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the inputs for one component until build() is called. Setters return this so calls can
     * be chained, and calling a setter again replaces the earlier value.
     */
    public static final class Builder {

        /**
         * Required. build() rejects a Builder whose carouselModule was never set, because the
         * presenter provider needs this module to create the presenter.
         */
        private CarouselModule carouselModule;

        /**
         * Required. Every repository, manager, preference and helper the graph uses comes from
         * this parent component through the adapter providers below.
         */
        private AppComponent appComponent;

        /**
         * The Builder has no setter for this field, so it is always null until build() fills it
         * with a new UserProfileViewModelModule.
         */
        private UserProfileViewModelModule userProfileViewModelModule;

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {}

        /**
         * checkNotNull throws a NullPointerException on null right away, so a missing module shows
         * up here at the call site rather than later inside build().
         */
        public Builder carouselModule(CarouselModule carouselModule) {
            this.carouselModule = Preconditions.checkNotNull(carouselModule);
            return this;
        }

        /**
         * Fails fast on null in the same way as carouselModule(). Passing null cannot be used to
         * clear an earlier value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }


        /**
         * The checks run in a fixed order: carouselModule first, then the default view model
         * module, then appComponent. If both required inputs are missing, the error names
         * CarouselModule. Each build() call returns a new implementation with its own DoubleCheck
         * caches, so presenters from two builds are never the same object.
         */
        public CarouselComponent build() {
            // Throws an IllegalStateException naming CarouselModule if carouselModule(...) was
            // never called.
            Preconditions.checkBuilderRequirement(carouselModule, CarouselModule.class);
            // Since there is no setter, this branch runs on the first build(). A second build() on
            // the same Builder reuses the module object created the first time.
            if (userProfileViewModelModule == null) {
                this.userProfileViewModelModule = new UserProfileViewModelModule();
            }
            // Throws an IllegalStateException naming AppComponent if appComponent(...) was never
            // called, before any provider is wired.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CarouselComponentImpl(carouselModule, userProfileViewModelModule, appComponent);
        }
    }

    /**
     * Holds one Provider field per dependency. Fields for things the parent supplies are adapters
     * that call AppComponent on every get(). Fields for use cases are factories that combine those
     * adapters. Only the last two providers cache what they return.
     */
    private static final class CarouselComponentImpl implements CarouselComponent {

        private final CarouselComponentImpl carouselComponentImpl = this;

        /**
         * Built from the auth repository alone, with no thread executor or post-execution thread,
         * unlike most use cases here. It is shared by the view model and the presenter.
         */
        private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

        private Provider<IAuthRepository> getAuthRepositoryProvider;

        /**
         * Comes straight from AppComponent instead of from a local factory, so this component does
         * not control how that use case is built.
         */
        private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

        /**
         * Passed as the first argument to every local use-case factory except the local takeoff
         * status and moderation reasons factories.
         */
        private Provider<ThreadExecutor> getThreadExecutorProvider;

        /**
         * Always passed next to getThreadExecutorProvider, as the second argument of the same
         * factories.
         */
        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

        private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

        private Provider<IFavRepository> getFavRepositoryProvider;

        private Provider<AddFavUseCase> addFavUseCaseProvider;

        private Provider<IToolsRepository> getToolsRepositoryProvider;

        private Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider;

        private Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;

        /**
         * The type is IUserRepository even though the name says profile. It backs every profile,
         * block, ban, complaint and geolocation use case in initialize.
         */
        private Provider<IUserRepository> getProfileRepositoryProvider;

        private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

        private Provider<IFeedRepository> getFeedRepositoryProvider;

        private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

        private Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider;

        private Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

        private Provider<INavigationManager> getNavigationManagerProvider;

        private Provider<Gson> getGsonProvider;

        private Provider<AppPreferences> getGlobalPreferencesProvider;

        private Provider<Carousel> getCarouselProvider;

        private Provider<TalkRequestManager> getTalkRequestManagerProvider;

        private Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider;

        private Provider<GetUserUseCase> getUserUseCaseProvider;

        private Provider<BanUserUseCase> banUserUseCaseProvider;

        private Provider<BlockUserUseCase> blockUserUseCaseProvider;

        private Provider<UnblockUserUseCase> unblockUserUseCaseProvider;

        private Provider<RemoveFavUseCase> removeFavUseCaseProvider;

        private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

        private Provider<ComplaintToUserUseCase> complaintToUserUseCaseProvider;

        private Provider<IModerationRepository> getModerationRepositoryProvider;

        private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

        private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

        private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

        private Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider;

        private Provider<SendGeolocationUseCase> sendGeolocationUseCaseProvider;

        private Provider<MuteUserUseCase> muteUserUseCaseProvider;

        private Provider<UnmuteUserUseCase> unmuteUserUseCaseProvider;

        private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

        private Provider<ClipboardManager> getClipboardManagerProvider;

        private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

        /**
         * Wrapped in DoubleCheck, so the view model is created on the first get() and then
         * returned unchanged for the life of this component.
         */
        private Provider<UserProfileViewModel> provideUserProfileViewModelProvider;

        /**
         * Also wrapped in DoubleCheck. getPresenter returns one presenter per component, however
         * many times it is called.
         */
        private Provider<CarouselContract.ICarouselPresenter> provideCarouselPresenter$app_releaseProvider;

        /**
         * All wiring happens here, before the object escapes, so getPresenter never sees a
         * provider field that has not been set.
         */
        private CarouselComponentImpl(CarouselModule carouselModule, UserProfileViewModelModule userProfileViewModelModule, AppComponent appComponent) {

            initialize(carouselModule, userProfileViewModelModule, appComponent);

        }

        /**
         * Order matters. Each factory's create call receives the current value of a field, so
         * every provider must be assigned before the line that passes it on. Moving the view model
         * line after the presenter line would hand the presenter factory a null provider. Apart
         * from the two DoubleCheck wrappers, this method only builds provider objects and creates
         * no use cases or repositories.
         */
        private void initialize(final CarouselModule carouselModule, final UserProfileViewModelModule userProfileViewModelModule, final AppComponent appComponent) {
            // Assigned before the takeoff status factory on the next line and the takeoff updates
            // factory further down, since both take this provider.
            this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
            this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
            this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
            this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponent);
            // This is the pattern most use cases here follow: thread executor, post-execution
            // thread, then one repository. For example, SendAnalyticsUseCase gets the analytics
            // repository, and AddFavUseCase two lines down gets the fav repository.
            this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
            this.getFavRepositoryProvider = new GetFavRepositoryProvider(appComponent);
            this.addFavUseCaseProvider = AddFavUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
            this.getToolsRepositoryProvider = new GetToolsRepositoryProvider(appComponent);
            this.sendDevicePermissionsUseCaseProvider = SendDevicePermissionsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getToolsRepositoryProvider);
            // Uses the same fav repository provider as AddFavUseCase, and RemoveFavUseCase reuses
            // it later.
            this.getFaveSuggestedEventsUseCaseProvider = GetFaveSuggestedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
            this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponent);
            this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponent);
            this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
            // Uses the same feed repository provider as the author-updated use case above and the
            // mute and unmute use cases below.
            this.getCarouselUserCounterUpdatedEventsUseCaseProvider = GetCarouselUserCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
            this.getTakeoffUpdatesUseCaseProvider = GetTakeoffUpdatesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
            this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
            this.getGsonProvider = new GetGsonProvider(appComponent);
            this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
            this.getCarouselProvider = new GetCarouselProvider(appComponent);
            this.getTalkRequestManagerProvider = new GetTalkRequestManagerProvider(appComponent);
            // From here to the view model line, the code wires the dependencies that only the user
            // profile view model takes, along with a few it shares with the presenter.
            this.getCloudProfileUseCaseProvider = GetCloudProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.getUserUseCaseProvider = GetUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.banUserUseCaseProvider = BanUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.blockUserUseCaseProvider = BlockUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.unblockUserUseCaseProvider = UnblockUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.removeFavUseCaseProvider = RemoveFavUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
            this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.complaintToUserUseCaseProvider = ComplaintToUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.getModerationRepositoryProvider = new GetModerationRepositoryProvider(appComponent);
            // Unlike its neighbour ModerationReactUseCase, this factory takes only the moderation
            // repository and no thread executor or post-execution thread.
            this.getModerationReasonsUseCaseProvider = GetModerationReasonsUseCase_Factory.create(getModerationRepositoryProvider);
            this.moderationReactUseCaseProvider = ModerationReactUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getModerationRepositoryProvider);
            this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponent);
            this.getUserGiftsInfoUseCaseProvider = GetUserGiftsInfoUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
            this.sendGeolocationUseCaseProvider = SendGeolocationUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
            this.muteUserUseCaseProvider = MuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
            this.unmuteUserUseCaseProvider = UnmuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
            this.getGiftUpdatedEventsUseCaseProvider = GetGiftUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
            // The clipboard manager and the paid features manager below are used only by the view
            // model and are not passed to the presenter.
            this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponent);
            this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
            // The view model factory takes the module plus every use case and helper wired above,
            // and DoubleCheck makes sure the module's provide method runs at most once. It has to
            // be assigned before the presenter line, because that line passes this cached provider
            // on.
            this.provideUserProfileViewModelProvider = DoubleCheck.provider(UserProfileViewModelModule_ProvideUserProfileViewModelFactory.create(userProfileViewModelModule, getGetLocalProfileUseCaseProvider, getCloudProfileUseCaseProvider, getUserUseCaseProvider, banUserUseCaseProvider, blockUserUseCaseProvider, unblockUserUseCaseProvider, removeFavUseCaseProvider, saveProfileUseCaseProvider, complaintToUserUseCaseProvider, getModerationReasonsUseCaseProvider, moderationReactUseCaseProvider, getUserGiftsInfoUseCaseProvider, sendGeolocationUseCaseProvider, muteUserUseCaseProvider, unmuteUserUseCaseProvider, addFavUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getClipboardManagerProvider, getGlobalPreferencesProvider, getGsonProvider, getPaidFeaturesManagerProvider));
            // The presenter receives the cached view model provider, not a new factory, so the
            // presenter and anything else in this component reach the same view model instance.
            // Some providers, such as the takeoff status, local profile, fav and profile-updated
            // ones, go to both the presenter and the view model.
            this.provideCarouselPresenter$app_releaseProvider = DoubleCheck.provider(CarouselModule_ProvideCarouselPresenter$app_releaseFactory.create(carouselModule, getLocalTakeoffStatusUseCaseProvider, getGetLocalProfileUseCaseProvider, sendAnalyticsUseCaseProvider, addFavUseCaseProvider, sendDevicePermissionsUseCaseProvider, getFaveSuggestedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getCarouselUserCounterUpdatedEventsUseCaseProvider, getTakeoffUpdatesUseCaseProvider, getNavigationManagerProvider, getGsonProvider, getGlobalPreferencesProvider, getCarouselProvider, getTalkRequestManagerProvider, provideUserProfileViewModelProvider));
        }

        /**
         * The first call makes DoubleCheck run the carousel module's provide method and store the
         * result. For example, a second call returns that stored presenter without going back to
         * the module or the use-case factories.
         */
        @Override
        public CarouselContract.ICarouselPresenter getPresenter() {
            return provideCarouselPresenter$app_releaseProvider.get();
        }

        /**
         * Adapter from an AppComponent accessor to a Provider. get() asks the parent on every call
         * and caches nothing, so whether repeated calls share one repository depends on how
         * AppComponent provides it.
         */
        private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
            private final AppComponent appComponent;

            GetAuthRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * checkNotNullFromComponent throws a NullPointerException if AppComponent returns
             * null. The takeoff status and takeoff updates use cases are the only consumers.
             */
            @Override
            public IAuthRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
            }
        }

        /**
         * Same adapter pattern. The use case it returns goes directly to both the view model and
         * the presenter.
         */
        private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
            private final AppComponent appComponent;

            GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * A null from AppComponent raises an error here, at get() time, not when the component
             * is built.
             */
            @Override
            public GetLocalProfileUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
            }
        }

        /**
         * Feeds every local use-case factory that takes a thread executor, so a null here breaks
         * all of them on their first get().
         */
        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Called again each time a use case is created, because the factories wrapped in
             * initialize do not cache their results.
             */
            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
            }
        }

        /**
         * Always used as a pair with the thread executor adapter, in the same factories and in the
         * same argument position.
         */
        private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
            private final AppComponent appComponent;

            GetPostExecutionThreadProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * A null from the parent raises an error here before any use case can be built.
             */
            @Override
            public PostExecutionThread get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
            }
        }

        /**
         * Used only by SendAnalyticsUseCase, which goes only to the presenter.
         */
        private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
            private final AppComponent appComponent;

            GetAnalyticsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Does not cache anything; the parent is asked again on every use-case build.
             */
            @Override
            public IAnalyticsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
            }
        }

        /**
         * Backs AddFavUseCase, GetFaveSuggestedEventsUseCase and RemoveFavUseCase, so all three
         * reach the same parent accessor.
         */
        private static final class GetFavRepositoryProvider implements Provider<IFavRepository> {
            private final AppComponent appComponent;

            GetFavRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * The null check applies each time the parent is asked for the fav repository.
             */
            @Override
            public IFavRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getFavRepository());
            }
        }

        /**
         * Used only by SendDevicePermissionsUseCase, which goes to the presenter.
         */
        private static final class GetToolsRepositoryProvider implements Provider<IToolsRepository> {
            private final AppComponent appComponent;

            GetToolsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Rejects a null tools repository when the permissions use case is built.
             */
            @Override
            public IToolsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getToolsRepository());
            }
        }

        /**
         * Named for profiles, but it returns IUserRepository from getProfileRepository. It backs
         * nine use cases in initialize, more than any other repository here.
         */
        private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
            private final AppComponent appComponent;

            GetProfileRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * If the parent returns null, the view model fails to build, because most of its use
             * cases depend on this repository.
             */
            @Override
            public IUserRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
            }
        }

        /**
         * Backs the author-updated, carousel user counter, mute and unmute use cases.
         */
        private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
            private final AppComponent appComponent;

            GetFeedRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Rejects a null feed repository from the parent at get() time.
             */
            @Override
            public IFeedRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository());
            }
        }

        /**
         * Passed only to the presenter factory; the view model does not take a navigation manager.
         */
        private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
            private final AppComponent appComponent;

            GetNavigationManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * The parent is asked again on each get(); nothing is stored in this adapter.
             */
            @Override
            public INavigationManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
            }
        }

        /**
         * Used by both the view model and the presenter through this single adapter.
         */
        private static final class GetGsonProvider implements Provider<Gson> {
            private final AppComponent appComponent;

            GetGsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Throws if AppComponent gives back a null Gson.
             */
            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getGson());
            }
        }

        /**
         * Also shared by the view model and the presenter, each reading AppPreferences through the
         * parent.
         */
        private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
            private final AppComponent appComponent;

            GetGlobalPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Throws if AppComponent gives back null preferences.
             */
            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
            }
        }

        /**
         * Passed only to the presenter, as the Carousel it drives.
         */
        private static final class GetCarouselProvider implements Provider<Carousel> {
            private final AppComponent appComponent;

            GetCarouselProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Throws if AppComponent gives back a null Carousel.
             */
            @Override
            public Carousel get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCarousel());
            }
        }

        /**
         * Passed only to the presenter factory, next to the Carousel adapter.
         */
        private static final class GetTalkRequestManagerProvider implements Provider<TalkRequestManager> {
            private final AppComponent appComponent;

            GetTalkRequestManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Throws if AppComponent gives back a null TalkRequestManager.
             */
            @Override
            public TalkRequestManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getTalkRequestManager());
            }
        }

        /**
         * Shared by the moderation reasons and moderation react use cases, which both end up in
         * the view model.
         */
        private static final class GetModerationRepositoryProvider implements Provider<IModerationRepository> {
            private final AppComponent appComponent;

            GetModerationRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Throws if AppComponent gives back a null moderation repository.
             */
            @Override
            public IModerationRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getModerationRepository());
            }
        }

        /**
         * Backs GetUserGiftsInfoUseCase and GetGiftUpdatedEventsUseCase, and both of them go only
         * to the view model.
         */
        private static final class GetPaidFeaturesRepositoryProvider implements Provider<IPaidFeaturesRepository> {
            private final AppComponent appComponent;

            GetPaidFeaturesRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Throws if AppComponent gives back a null paid features repository.
             */
            @Override
            public IPaidFeaturesRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesRepository());
            }
        }

        /**
         * Used only by the view model; it comes from AppComponent, not from an Android Context
         * here.
         */
        private static final class GetClipboardManagerProvider implements Provider<ClipboardManager> {
            private final AppComponent appComponent;

            GetClipboardManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Throws if AppComponent gives back a null ClipboardManager.
             */
            @Override
            public ClipboardManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getClipboardManager());
            }
        }

        /**
         * Passed only to the view model factory, as its last argument.
         */
        private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
            private final AppComponent appComponent;

            GetPaidFeaturesManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Throws if AppComponent gives back a null paid features manager.
             */
            @Override
            public IPaidFeaturesManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
            }
        }
    }
}
