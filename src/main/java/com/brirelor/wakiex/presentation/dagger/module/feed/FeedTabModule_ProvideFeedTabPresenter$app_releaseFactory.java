/*
 * Builds the feed tab presenter. The constructor records a FeedTabModule and ten providers without
 * resolving any of them. Each get() call draws one value from every provider in declaration order
 * and forwards them to the module's provideFeedTabPresenter$app_release through the static helper,
 * which refuses a null result. The factory keeps no presenter of its own, so each get() runs the
 * module method again.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedTabContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubWaveUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetClubCounterUpdatedUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Because Dagger's Factory extends javax.inject.Provider, this object can itself be injected as
 * the provider of IFeedTabPresenter for other graph nodes.
 */
public final class FeedTabModule_ProvideFeedTabPresenter$app_releaseFactory implements Factory<FeedTabContract.IFeedTabPresenter> {
    /**
     * The module reference is used only inside the static helper. If it is null, the first get()
     * throws NullPointerException when the helper calls the provide method.
     */
    private final FeedTabModule module;
    private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;
    private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;
    private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;
    private final Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;
    /**
     * The field name says CounterUpdatedEvents, but its type is GetClubCounterUpdatedUseCase. The
     * static helper names the same value getClubCounterUpdatedUseCase, so look up this dependency
     * by type rather than by name.
     */
    private final Provider<GetClubCounterUpdatedUseCase> getClubCounterUpdatedEventsUseCaseProvider;
    private final Provider<GetClubWaveUpdatedEventsUseCase> getClubWaveUpdatedEventsUseCaseProvider;
    private final Provider<INavigationManager> navigationManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

    /**
     * Providers are only assigned here. Whether a dependency can actually be built is discovered
     * at get(), not at construction, and a null provider fails there too.
     */
    public FeedTabModule_ProvideFeedTabPresenter$app_releaseFactory(FeedTabModule module, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider, Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider, Provider<GetClubCounterUpdatedUseCase> getClubCounterUpdatedEventsUseCaseProvider, Provider<GetClubWaveUpdatedEventsUseCase> getClubWaveUpdatedEventsUseCaseProvider, Provider<INavigationManager> navigationManagerProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
        this.module = module;
        this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
        this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
        this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
        this.getTakeoffUpdatesUseCaseProvider = getTakeoffUpdatesUseCaseProvider;
        this.getClubCounterUpdatedEventsUseCaseProvider = getClubCounterUpdatedEventsUseCaseProvider;
        this.getClubWaveUpdatedEventsUseCaseProvider = getClubWaveUpdatedEventsUseCaseProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.gsonProvider = gsonProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    }

    @Override
    public FeedTabContract.IFeedTabPresenter get() {
        // Arguments are evaluated left to right, so the takeoff status provider is asked first and
        // the paid features manager last. If any provider throws, the rest are not queried and no
        // presenter is built. Whether each returned object is new or shared depends on the
        // provider's own binding.
        return provideFeedTabPresenter$app_release(module, getLocalTakeoffStatusUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getProfileUpdatedEventsUseCaseProvider.get(), getTakeoffUpdatesUseCaseProvider.get(), getClubCounterUpdatedEventsUseCaseProvider.get(), getClubWaveUpdatedEventsUseCaseProvider.get(), navigationManagerProvider.get(), gsonProvider.get(), appPreferencesProvider.get(), paidFeaturesManagerProvider.get());
    }

    /**
     * Plain static wrapper around the constructor. It keeps no registry, so two calls produce two
     * independent factories.
     */
    public static FeedTabModule_ProvideFeedTabPresenter$app_releaseFactory create(FeedTabModule module, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider, Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider, Provider<GetClubCounterUpdatedUseCase> getClubCounterUpdatedEventsUseCaseProvider, Provider<GetClubWaveUpdatedEventsUseCase> getClubWaveUpdatedEventsUseCaseProvider, Provider<INavigationManager> navigationManagerProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
        return new FeedTabModule_ProvideFeedTabPresenter$app_releaseFactory(module, getLocalTakeoffStatusUseCaseProvider, getLocalProfileUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getTakeoffUpdatesUseCaseProvider, getClubCounterUpdatedEventsUseCaseProvider, getClubWaveUpdatedEventsUseCaseProvider, navigationManagerProvider, gsonProvider, appPreferencesProvider, paidFeaturesManagerProvider);
    }

    /**
     * Serves callers that hold all ten dependencies already. Its parameter names differ slightly
     * from the field names (getProfileUpdatesUseCase, getClubCounterUpdatedUseCase), but position
     * and type line up with the module method, and all ten types are distinct.
     */
    public static FeedTabContract.IFeedTabPresenter provideFeedTabPresenter$app_release(FeedTabModule instance, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, GetLocalProfileUseCase getLocalProfileUseCase, GetProfileUpdatedEventsUseCase getProfileUpdatesUseCase, GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase, GetClubCounterUpdatedUseCase getClubCounterUpdatedUseCase, GetClubWaveUpdatedEventsUseCase getClubWaveUpdatedEventsUseCase, INavigationManager navigationManager, Gson gson, AppPreferences appPreferences, IPaidFeaturesManager paidFeaturesManager) {
        // A presenter returned by the module passes through checkNotNullFromProvides untouched. A
        // null return becomes a NullPointerException at this point, so injection sites never
        // receive a missing presenter.
        return Preconditions.checkNotNullFromProvides(instance.provideFeedTabPresenter$app_release(getLocalTakeoffStatusUseCase, getLocalProfileUseCase, getProfileUpdatesUseCase, getTakeoffUpdatesUseCase, getClubCounterUpdatedUseCase, getClubWaveUpdatedEventsUseCase, navigationManager, gson, appPreferences, paidFeaturesManager));
    }
}
