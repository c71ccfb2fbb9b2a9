/*
 * Builds the presenter for the screen where a gift is chosen for a talk request, combining a
 * module with an AppComponent. The builder collects both inputs, and build checks that each was
 * set before handing them to the private implementation. Its initialize method wires a chain of
 * providers: small adapters read shared services from AppComponent, use-case factories combine
 * those services, and the module's factory turns the use cases into the presenter. That last
 * provider is memoized, so every getPresenter call on one component returns the same presenter,
 * while a new component yields a new one.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftForRequestContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListForTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListForTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SetTalkRequestAutogiftUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SetTalkRequestAutogiftUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.gifts.ChooseGiftForRequestModule;
import com.brirelor.wakiex.presentation.dagger.module.gifts.ChooseGiftForRequestModule_ProvideChooseGiftForRequestPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerChooseGiftForRequesetComponent {

    /**
     * Returns a new, empty builder on each call; both setters must be called before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only stores the two inputs until build; nothing is constructed earlier. Calling a setter
     * twice keeps the last value.
     */
    public static final class Builder {
        private ChooseGiftForRequestModule chooseGiftForRequestModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here at once, instead of surfacing later in
         * build.
         */
        public Builder chooseGiftForRequestModule(ChooseGiftForRequestModule chooseGiftForRequestModule) {
            this.chooseGiftForRequestModule = Preconditions.checkNotNull(chooseGiftForRequestModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Each requirement check throws IllegalStateException naming the class whose setter was
         * never called. When both are set, a new implementation is created, so two build calls
         * give two independent components, each with its own presenter.
         */
        public ChooseGiftForRequesetComponent build() {
            Preconditions.checkBuilderRequirement(chooseGiftForRequestModule, ChooseGiftForRequestModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ChooseGiftForRequesetComponentImpl(chooseGiftForRequestModule, appComponent);
        }
    }

    /**
     * Callers see only the ChooseGiftForRequesetComponent interface. All provider fields are
     * filled once in initialize and are not reassigned afterwards.
     */
    private static final class ChooseGiftForRequesetComponentImpl implements ChooseGiftForRequesetComponent {
        private final ChooseGiftForRequesetComponentImpl chooseGiftForRequesetComponentImpl;

        /**
         * The same executor and post-execution providers are passed to all four use-case factories
         * below.
         */
        private Provider<ThreadExecutor> getThreadExecutorProvider;

        private Provider<PostExecutionThread> getPostExecutionThreadProvider;

        private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

        private Provider<GetGiftListForTalkRequestUseCase> getGiftListForTalkRequestUseCaseProvider;

        private Provider<ITalkRepository> getTalkRepositoryProvider;

        private Provider<GetTalkRequestAutogiftUseCase> getTalkRequestAutogiftUseCaseProvider;

        private Provider<SetTalkRequestAutogiftUseCase> setTalkRequestAutogiftUseCaseProvider;

        private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

        private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

        private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

        private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

        private Provider<Gson> getGsonProvider;

        private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

        private Provider<ChooseGiftForRequestContract.IChooseGiftForRequestPresenter> provideChooseGiftForRequestPresenterProvider;

        /**
         * Calls initialize from the constructor, so every provider field is set before the
         * instance is returned to build.
         */
        private ChooseGiftForRequesetComponentImpl(ChooseGiftForRequestModule chooseGiftForRequestModule, AppComponent appComponent) {
            this.chooseGiftForRequesetComponentImpl = this;
            initialize(chooseGiftForRequestModule, appComponent);
        }

        /**
         * Order matters here: each field is read when it is passed to a later factory, so a
         * provider must be assigned before the line that uses it. Moving a factory line above its
         * inputs would pass still-null fields into it. This method only creates provider objects;
         * the shown adapters call AppComponent only when their get() runs.
         */
        private void initialize(final ChooseGiftForRequestModule chooseGiftForRequestModule, final AppComponent appComponent) {
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
            this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponent);
            // The gift list use case and the gift-updated-events use case both read the paid
            // features repository through this same provider instance.
            this.getGiftListForTalkRequestUseCaseProvider = GetGiftListForTalkRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
            this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponent);
            // The read and set autogift use cases share the talk repository provider.
            this.getTalkRequestAutogiftUseCaseProvider = GetTalkRequestAutogiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
            this.setTalkRequestAutogiftUseCaseProvider = SetTalkRequestAutogiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
            this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponent);
            this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
            // The local profile use case is taken ready-made from AppComponent instead of being
            // assembled from executors and a repository like the other use cases.
            this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
            this.getGiftUpdatedEventsUseCaseProvider = GetGiftUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
            this.getGsonProvider = new GetGsonProvider(appComponent);
            this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
            // DoubleCheck wraps the module factory so its get() builds the presenter on the first
            // call and returns that cached instance afterwards, also across threads. Without it,
            // each getPresenter call would build a new presenter with new use cases.
            this.provideChooseGiftForRequestPresenterProvider = DoubleCheck.provider(ChooseGiftForRequestModule_ProvideChooseGiftForRequestPresenterFactory.create(chooseGiftForRequestModule, getGiftListForTalkRequestUseCaseProvider, getTalkRequestAutogiftUseCaseProvider, setTalkRequestAutogiftUseCaseProvider, sendAnalyticsUseCaseProvider, getGetLocalProfileUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getGsonProvider, getPaidFeaturesManagerProvider));
        }

        @Override
        public ChooseGiftForRequestContract.IChooseGiftForRequestPresenter getPresenter() {
            // The first call builds the whole chain; later calls return the cached presenter.
            return provideChooseGiftForRequestPresenterProvider.get();
        }

        /**
         * Asks AppComponent for the executor on every get and keeps no cached value of its own.
         * The other adapters below follow the same pattern for their own types.
         */
        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                // checkNotNullFromComponent throws NullPointerException if the AppComponent getter
                // returns null. A missing binding therefore fails while the presenter is being
                // built, not later inside the presenter.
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
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
            }
        }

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

        private static final class GetGsonProvider implements Provider<Gson> {
            private final AppComponent appComponent;

            GetGsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Gson get() {
                // Gson goes straight to the presenter factory; none of the use cases built in
                // initialize receives it.
                return Preconditions.checkNotNullFromComponent(appComponent.getGson());
            }
        }

        private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
            private final AppComponent appComponent;

            GetPaidFeaturesManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IPaidFeaturesManager get() {
                // The paid features manager also goes directly to the presenter factory, bypassing
                // the use-case layer.
                return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
            }
        }
    }
}
