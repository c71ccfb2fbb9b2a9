/*
 * Builds the feed settings presenter. The constructor stores a FeedSettingsModule and seven
 * providers. get() resolves each provider and passes the values to the module's
 * provideFeedSettingsPresenter$app_release via the static helper, which turns a null result into a
 * NullPointerException. No instance is cached between calls.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedSettingsContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Usable wherever a Provider of IFeedSettingsPresenter is required, since Dagger's Factory extends
 * Provider.
 */
public final class FeedSettingsModule_ProvideFeedSettingsPresenter$app_releaseFactory implements Factory<FeedSettingsContract.IFeedSettingsPresenter> {
    /**
     * Held as given, with no null check. A null module fails only when get() or the static helper
     * calls its provide method.
     */
    private final FeedSettingsModule module;
    /**
     * Stored without calling get(), so no use case is created until the presenter itself is
     * requested.
     */
    private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;
    private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;
    private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;
    private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;
    private final Provider<INavigationManager> navigationManagerProvider;

    /**
     * The argument order here must match the field order used in get() and the module method
     * signature. All seven provider types are distinct, so a swapped argument is caught at compile
     * time.
     */
    public FeedSettingsModule_ProvideFeedSettingsPresenter$app_releaseFactory(FeedSettingsModule module, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<SaveProfileUseCase> saveProfileUseCaseProvider, Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<INavigationManager> navigationManagerProvider) {
        this.module = module;
        this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
        this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
        this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
        this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
        this.navigationManagerProvider = navigationManagerProvider;
    }

    @Override
    public FeedSettingsContract.IFeedSettingsPresenter get() {
        // Arguments are resolved left to right, from the takeoff status use case to the navigation
        // manager. An exception from any provider stops the remaining lookups and skips the module
        // call.
        return provideFeedSettingsPresenter$app_release(module, getLocalTakeoffStatusUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), saveProfileUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), appPreferencesProvider.get(), paidFeaturesManagerProvider.get(), navigationManagerProvider.get());
    }

    /**
     * Forwards to the constructor and returns a new factory on every call.
     */
    public static FeedSettingsModule_ProvideFeedSettingsPresenter$app_releaseFactory create(FeedSettingsModule module, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<SaveProfileUseCase> saveProfileUseCaseProvider, Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider, Provider<AppPreferences> appPreferencesProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<INavigationManager> navigationManagerProvider) {
        return new FeedSettingsModule_ProvideFeedSettingsPresenter$app_releaseFactory(module, getLocalTakeoffStatusUseCaseProvider, getLocalProfileUseCaseProvider, saveProfileUseCaseProvider, sendAnalyticsUseCaseProvider, appPreferencesProvider, paidFeaturesManagerProvider, navigationManagerProvider);
    }

    /**
     * Lets callers that already have the seven dependencies build the presenter directly,
     * bypassing providers and keeping the same null check.
     */
    public static FeedSettingsContract.IFeedSettingsPresenter provideFeedSettingsPresenter$app_release(FeedSettingsModule instance, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, GetLocalProfileUseCase getLocalProfileUseCase, SaveProfileUseCase saveProfileUseCase, SendAnalyticsUseCase sendAnalyticsUseCase, AppPreferences appPreferences, IPaidFeaturesManager paidFeaturesManager, INavigationManager navigationManager) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException;
        // otherwise the presenter passes through unchanged.
        return Preconditions.checkNotNullFromProvides(instance.provideFeedSettingsPresenter$app_release(getLocalTakeoffStatusUseCase, getLocalProfileUseCase, saveProfileUseCase, sendAnalyticsUseCase, appPreferences, paidFeaturesManager, navigationManager));
    }
}
