/*
 * Builds the carousel presenter on demand. The constructor only stores a CarouselModule and
 * sixteen providers. Each call to get() pulls one value from every provider and hands them, in a
 * fixed order, to the module's provideCarouselPresenter$app_release through the static helper of
 * the same name. That helper rejects a null result from the module, so get() never returns null.
 * Nothing is cached here, so every get() repeats the whole resolution and calls the module method
 * again.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.presentation.carousel.Carousel;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel;
import com.brirelor.wakiex.presentation.requests.TalkRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends javax.inject.Provider, so an instance can be handed
 * anywhere a Provider<CarouselContract.ICarouselPresenter> is expected, including to other
 * factories.
 */
public final class CarouselModule_ProvideCarouselPresenter$app_releaseFactory implements Factory<CarouselContract.ICarouselPresenter> {
    /**
     * Module whose provide method does the actual construction. It is stored as given and must be
     * non-null by the time get() runs, because the static helper calls a method on it.
     */
    private final CarouselModule module;
    /**
     * The providers are kept unresolved and none is asked for a value until get(). Building the
     * factory therefore costs only the field writes, and it does not require any use case to be
     * constructible yet.
     */
    private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;
    private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;
    private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;
    private final Provider<AddFavUseCase> addFavUseCaseProvider;
    private final Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider;
    private final Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;
    private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;
    private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;
    private final Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider;
    private final Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;
    private final Provider<INavigationManager> navigationManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<Carousel> carouselProvider;
    private final Provider<TalkRequestManager> talkRequestManagerProvider;
    private final Provider<UserProfileViewModel> userProfileViewModelProvider;

    /**
     * Parameter order fixes the order get() later resolves and passes dependencies. There is no
     * null check here, so a null provider only surfaces as a NullPointerException on the first
     * get().
     */
    public CarouselModule_ProvideCarouselPresenter$app_releaseFactory(CarouselModule module, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider, Provider<AddFavUseCase> addFavUseCaseProvider, Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider, Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider, Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider, Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider, Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider, Provider<INavigationManager> navigationManagerProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Carousel> carouselProvider, Provider<TalkRequestManager> talkRequestManagerProvider, Provider<UserProfileViewModel> userProfileViewModelProvider) {
        this.module = module;
        this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
        this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
        this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
        this.addFavUseCaseProvider = addFavUseCaseProvider;
        this.sendDevicePermissionsUseCaseProvider = sendDevicePermissionsUseCaseProvider;
        this.getFaveSuggestedEventsUseCaseProvider = getFaveSuggestedEventsUseCaseProvider;
        this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
        this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
        this.getCarouselUserCounterUpdatedEventsUseCaseProvider = getCarouselUserCounterUpdatedEventsUseCaseProvider;
        this.getTakeoffUpdatesUseCaseProvider = getTakeoffUpdatesUseCaseProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.gsonProvider = gsonProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.carouselProvider = carouselProvider;
        this.talkRequestManagerProvider = talkRequestManagerProvider;
        this.userProfileViewModelProvider = userProfileViewModelProvider;
    }

    @Override
    public CarouselContract.ICarouselPresenter get() {
        // Java evaluates arguments left to right, so the providers are queried in field order,
        // from the takeoff status use case down to the profile view model. If one throws, the
        // later providers are not called and the module is never reached. Whether each provider
        // returns a fresh or a shared instance is decided by that provider, not here.
        return provideCarouselPresenter$app_release(module, getLocalTakeoffStatusUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), addFavUseCaseProvider.get(), sendDevicePermissionsUseCaseProvider.get(), getFaveSuggestedEventsUseCaseProvider.get(), getProfileUpdatedEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getCarouselUserCounterUpdatedEventsUseCaseProvider.get(), getTakeoffUpdatesUseCaseProvider.get(), navigationManagerProvider.get(), gsonProvider.get(), appPreferencesProvider.get(), carouselProvider.get(), talkRequestManagerProvider.get(), userProfileViewModelProvider.get());
    }

    /**
     * Static entry point that only forwards to the constructor. Each call makes a new factory, so
     * a caller that wants one shared factory must keep the returned instance.
     */
    public static CarouselModule_ProvideCarouselPresenter$app_releaseFactory create(CarouselModule module, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider, Provider<AddFavUseCase> addFavUseCaseProvider, Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider, Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider, Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider, Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider, Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider, Provider<INavigationManager> navigationManagerProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Carousel> carouselProvider, Provider<TalkRequestManager> talkRequestManagerProvider, Provider<UserProfileViewModel> userProfileViewModelProvider) {
        return new CarouselModule_ProvideCarouselPresenter$app_releaseFactory(module, getLocalTakeoffStatusUseCaseProvider, getLocalProfileUseCaseProvider, sendAnalyticsUseCaseProvider, addFavUseCaseProvider, sendDevicePermissionsUseCaseProvider, getFaveSuggestedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getCarouselUserCounterUpdatedEventsUseCaseProvider, getTakeoffUpdatesUseCaseProvider, navigationManagerProvider, gsonProvider, appPreferencesProvider, carouselProvider, talkRequestManagerProvider, userProfileViewModelProvider);
    }

    /**
     * Lets a caller that already holds all sixteen dependencies build the presenter without going
     * through providers. Two parameter names, faveSuggestedEventsUseCase and
     * getProfileUpdatesUseCase, differ from the matching field names. Their types and positions
     * still match the module method one for one, and because all sixteen types are distinct, a
     * misordered argument would not compile.
     */
    public static CarouselContract.ICarouselPresenter provideCarouselPresenter$app_release(CarouselModule instance, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, GetLocalProfileUseCase getLocalProfileUseCase, SendAnalyticsUseCase sendAnalyticsUseCase, AddFavUseCase addFavUseCase, SendDevicePermissionsUseCase sendDevicePermissionsUseCase, GetFaveSuggestedEventsUseCase faveSuggestedEventsUseCase, GetProfileUpdatedEventsUseCase getProfileUpdatesUseCase, GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase, GetCarouselUserCounterUpdatedEventsUseCase getCarouselUserCounterUpdatedEventsUseCase, GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase, INavigationManager navigationManager, Gson gson, AppPreferences appPreferences, Carousel carousel, TalkRequestManager talkRequestManager, UserProfileViewModel userProfileViewModel) {
        // checkNotNullFromProvides returns a non-null presenter unchanged and throws
        // NullPointerException when the module returns null. The failure therefore happens inside
        // this factory instead of later at whatever holds the injected presenter.
        return Preconditions.checkNotNullFromProvides(instance.provideCarouselPresenter$app_release(getLocalTakeoffStatusUseCase, getLocalProfileUseCase, sendAnalyticsUseCase, addFavUseCase, sendDevicePermissionsUseCase, faveSuggestedEventsUseCase, getProfileUpdatesUseCase, getAuthorUpdatedEventsUseCase, getCarouselUserCounterUpdatedEventsUseCase, getTakeoffUpdatesUseCase, navigationManager, gson, appPreferences, carousel, talkRequestManager, userProfileViewModel));
    }
}
