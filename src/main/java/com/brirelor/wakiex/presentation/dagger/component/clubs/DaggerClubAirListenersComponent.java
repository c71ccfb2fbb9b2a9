/*
 * Assembles the dependencies for the club air listeners presenter and hands out that presenter. A
 * Builder collects a ClubAirListenersModule and an AppComponent, and build() passes both to a
 * private implementation that wires up providers. The app-wide objects are read from the
 * AppComponent whenever a provider's get() runs: the thread executor, post-execution thread,
 * repositories, Gson, navigation manager and local profile use case. Factory classes combine them
 * into use case providers, and all of these feed the module's presenter factory. That factory is
 * wrapped in DoubleCheck, so getPresenter() yields one presenter per component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirListenersContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.air.CancelAirSpeakInviteUseCase;
import com.brirelor.wakiex.domain.interactor.air.CancelAirSpeakInviteUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenersUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetFirstPageOfAirListenersUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetFirstPageOfAirListenersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.SendAirSpeakInviteUseCase;
import com.brirelor.wakiex.domain.interactor.air.SendAirSpeakInviteUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAirRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubAirListenersModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubAirListenersModule_ProvideClubAirListenersPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClubAirListenersComponent {

    /**
     * Each call returns a new, empty Builder, so separate builds never share configuration.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Both fields stay null until their setters run, and build() refuses to proceed while
         * either is still null.
         */
        private ClubAirListenersModule clubAirListenersModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * A null argument fails here through checkNotNull rather than later at build(); calling
         * the setter again replaces the earlier module.
         */
        public Builder clubAirListenersModule(ClubAirListenersModule clubAirListenersModule) {
            this.clubAirListenersModule = Preconditions.checkNotNull(clubAirListenersModule);
            return this;
        }

        /**
         * Same contract as the module setter: null fails at once, and a repeat call overwrites the
         * stored AppComponent.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both requirements are checked before anything is constructed, and a missing one throws
         * an exception naming its class. Each successful call creates a new implementation with
         * its own presenter cache, so two build() calls give two different presenters.
         */
        public ClubAirListenersComponent build() {
            Preconditions.checkBuilderRequirement(clubAirListenersModule, ClubAirListenersModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ClubAirListenersComponentImpl(clubAirListenersModule, appComponent);
        }
    }

    /**
     * Holds one provider per dependency; the fields are filled once by initialize() and are not
     * reassigned afterwards.
     */
    private static final class ClubAirListenersComponentImpl implements ClubAirListenersComponent {
        private final ClubAirListenersComponentImpl clubAirListenersComponentImpl = this;

        /**
         * This and the next two providers forward to the AppComponent; the thread executor and
         * post-execution thread providers are passed to every use case factory below.
         */
        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IAirRepository> getAirRepositoryProvider;

        /**
         * Factory-made use case providers like this one are not wrapped in DoubleCheck, so this
         * component does no caching of them; whatever they produce is consumed when the presenter
         * is built.
         */
        private Provider<GetAirListenersUseCase> getAirListenersUseCaseProvider;

        private Provider<IClubsRepository> getClubsRepositoryProvider;

        private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

        private Provider<SendAirSpeakInviteUseCase> sendAirSpeakInviteUseCaseProvider;

        private Provider<CancelAirSpeakInviteUseCase> cancelAirSpeakInviteUseCaseProvider;

        private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

        private Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider;

        private Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider;

        private Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider;

        private Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider;

        private Provider<GetAirListenerCreatedEventsUseCase> getAirListenerCreatedEventsUseCaseProvider;

        private Provider<GetAirListenerUpdatedEventsUseCase> getAirListenerUpdatedEventsUseCaseProvider;

        private Provider<GetAirListenerRemovedEventsUseCase> getAirListenerRemovedEventsUseCaseProvider;

        private Provider<IFeedRepository> getFeedRepositoryProvider;

        private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

        private Provider<IEventsRepository> getEventsRepositoryProvider;

        private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

        private Provider<GetFirstPageOfAirListenersUseCase> getFirstPageOfAirListenersUseCaseProvider;

        private Provider<Gson> getGsonProvider;

        private Provider<INavigationManager> getNavigationManagerProvider;

        /**
         * The only provider wrapped in DoubleCheck, which caches the first presenter it creates
         * and returns that same object on later get() calls.
         */
        private Provider<ClubAirListenersContract.IClubAirListenersPresenter> provideClubAirListenersPresenterProvider;

        private ClubAirListenersComponentImpl(ClubAirListenersModule clubAirListenersModuleParam,
                AppComponent appComponent) {

            // All wiring happens here, before the instance escapes, so getPresenter() never sees
            // an unassigned provider.
            initialize(clubAirListenersModuleParam, appComponent);
        }

        private void initialize(final ClubAirListenersModule clubAirListenersModuleParam,
                final AppComponent appComponent) {
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
            this.getAirRepositoryProvider = new GetAirRepositoryProvider(appComponent);
            // Like most use cases here, it takes three inputs: the executor, the post-execution
            // thread and a repository provider.
            this.getAirListenersUseCaseProvider = GetAirListenersUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            // The clubs repository feeds only the remove-member use case on the next line.
            this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponent);
            this.removeClubMemberUseCaseProvider = RemoveClubMemberUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
            // The air repository provider is shared by eleven use cases in this method: listeners,
            // first page, send and cancel invite, air removed, and the three user-air and three
            // listener event streams.
            this.sendAirSpeakInviteUseCaseProvider = SendAirSpeakInviteUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            this.cancelAirSpeakInviteUseCaseProvider = CancelAirSpeakInviteUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            // The local profile use case is not built here; it is taken ready-made from the
            // AppComponent on each get().
            this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
            this.getAirRemovedEventsUseCaseProvider = GetAirRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            this.getUserAirCreatedEventsUseCaseProvider = GetUserAirCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            this.getUserAirUpdatedEventsUseCaseProvider = GetUserAirUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            this.getUserAirRemovedEventsUseCaseProvider = GetUserAirRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            this.getAirListenerCreatedEventsUseCaseProvider = GetAirListenerCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            this.getAirListenerUpdatedEventsUseCaseProvider = GetAirListenerUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            this.getAirListenerRemovedEventsUseCaseProvider = GetAirListenerRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            // The feed repository is used only by the author-updated events use case.
            this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponent);
            this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
            // The events repository is used only by the connection-reset events use case.
            this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponent);
            this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
            this.getFirstPageOfAirListenersUseCaseProvider = GetFirstPageOfAirListenersUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
            // Gson and the navigation manager go straight to the presenter factory without passing
            // through any use case.
            this.getGsonProvider = new GetGsonProvider(appComponent);
            this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
            // The module comes first, followed by seventeen providers in the positional order the
            // factory's create() expects; reordering same-typed arguments would compile but swap
            // dependencies. Nothing is resolved yet: AppComponent getters and use case
            // constructors run only when the first getPresenter() triggers the factory.
            this.provideClubAirListenersPresenterProvider = DoubleCheck.provider(ClubAirListenersModule_ProvideClubAirListenersPresenterFactory.create(clubAirListenersModuleParam, getAirListenersUseCaseProvider, removeClubMemberUseCaseProvider, sendAirSpeakInviteUseCaseProvider, cancelAirSpeakInviteUseCaseProvider, getGetLocalProfileUseCaseProvider, getAirRemovedEventsUseCaseProvider, getUserAirCreatedEventsUseCaseProvider, getUserAirUpdatedEventsUseCaseProvider, getUserAirRemovedEventsUseCaseProvider, getAirListenerCreatedEventsUseCaseProvider, getAirListenerUpdatedEventsUseCaseProvider, getAirListenerRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFirstPageOfAirListenersUseCaseProvider, getGsonProvider, getNavigationManagerProvider));
        }

        /**
         * The first call builds the presenter and every dependency beneath it; later calls on this
         * component return the cached instance. DoubleCheck keeps that true across threads.
         */
        @Override
        public ClubAirListenersContract.IClubAirListenersPresenter getPresenter() {
            return provideClubAirListenersPresenterProvider.get();
        }

        /**
         * An adapter from the AppComponent to a Provider. It keeps no value of its own and asks
         * the AppComponent again on every get().
         */
        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // checkNotNullFromComponent throws NullPointerException if the AppComponent
                // returns null, so a missing binding surfaces at presenter creation rather than
                // inside a use case.
                return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
            }
        }

        /**
         * Supplies the post-execution thread that every use case factory in initialize() receives
         * as its second argument.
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
         * Bridges the air repository, the most widely shared dependency in this component.
         */
        private static final class GetAirRepositoryProvider implements Provider<IAirRepository> {
            private final AppComponent appComponent;

            GetAirRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAirRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAirRepository());
            }
        }

        /**
         * Bridges the clubs repository, whose only consumer is the remove-member use case factory.
         */
        private static final class GetClubsRepositoryProvider implements Provider<IClubsRepository> {
            private final AppComponent appComponent;

            GetClubsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IClubsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getClubsRepository());
            }
        }

        /**
         * Unlike the other use cases, this one comes whole from the AppComponent, so this
         * component never sees how it is constructed.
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
         * Bridges the feed repository for the author-updated events use case; it is read only when
         * that use case is created.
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
         * Bridges the events repository for the connection-reset events use case, with the same
         * null check as the other adapters.
         */
        private static final class GetEventsRepositoryProvider implements Provider<IEventsRepository> {
            private final AppComponent appComponent;

            GetEventsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IEventsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getEventsRepository());
            }
        }

        /**
         * Delivers the AppComponent's Gson directly to the presenter factory; no use case here
         * depends on it.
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
         * Delivers the navigation manager, the last argument of the presenter factory, with the
         * same null-on-return check as the other adapters.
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
    }
}
