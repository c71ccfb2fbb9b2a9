/*
 * Builds a UserProfileViewModel for Dagger by resolving twenty-four dependencies and handing them
 * to UserProfileViewModelModule.provideUserProfileViewModel. The constructor or the static create
 * only stores the module and one Provider per dependency, and nothing is resolved at that point.
 * Each call to get() pulls a value from every Provider in a fixed order and passes them to the
 * static provideUserProfileViewModel. That method calls the module and rejects a null result. The
 * factory keeps no cache of its own, so how often a new view model appears depends on the module
 * method and on how the wrapping component scopes this factory.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.UnmuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SendGeolocationUseCase;
import com.brirelor.wakiex.domain.interactor.users.UnblockUserUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so a component can hold this object as a
 * Provider<UserProfileViewModel> and call get() whenever it needs a view model.
 */
public final class UserProfileViewModelModule_ProvideUserProfileViewModelFactory implements Factory<UserProfileViewModel> {
  /**
   * Module instance whose provideUserProfileViewModel method does the real construction, and this
   * factory only forwards arguments to it.
   */
  private final UserProfileViewModelModule module;

  /**
   * Each Provider field below is resolved only inside get(), one get() call per field per view
   * model. Whether a field yields a shared or a fresh use case depends on the binding behind that
   * Provider, not on this class.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<BanUserUseCase> banUserUseCaseProvider;

  private final Provider<BlockUserUseCase> blockUserUseCaseProvider;

  private final Provider<UnblockUserUseCase> unblockUserUseCaseProvider;

  private final Provider<RemoveFavUseCase> removeFavUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private final Provider<ComplaintToUserUseCase> complaintToUserUseCaseProvider;

  private final Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

  private final Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

  private final Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider;

  private final Provider<SendGeolocationUseCase> sendGeolocationUseCaseProvider;

  private final Provider<MuteUserUseCase> muteUserUseCaseProvider;

  private final Provider<UnmuteUserUseCase> unmuteUserUseCaseProvider;

  private final Provider<AddFavUseCase> addFavUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  /**
   * Platform clipboard service, passed straight through to the module method without any handling
   * here.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Gson instance from the graph, forwarded unchanged so the view model and the rest of the app
   * can share one configured serializer.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * Stores the arguments without calling any Provider, so building the factory never triggers
   * construction of the use cases. Parameter order must match the field assignments and the create
   * signature.
   */
  public UserProfileViewModelModule_ProvideUserProfileViewModelFactory(
      UserProfileViewModelModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<BanUserUseCase> banUserUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<UnblockUserUseCase> unblockUserUseCaseProvider,
      Provider<RemoveFavUseCase> removeFavUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<ComplaintToUserUseCase> complaintToUserUseCaseProvider,
      Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider,
      Provider<SendGeolocationUseCase> sendGeolocationUseCaseProvider,
      Provider<MuteUserUseCase> muteUserUseCaseProvider,
      Provider<UnmuteUserUseCase> unmuteUserUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    // Assignments only, with no null checks, so a null Provider passed in here only fails later
    // when get() dereferences it.
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getCloudProfileUseCaseProvider = getCloudProfileUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.banUserUseCaseProvider = banUserUseCaseProvider;
    this.blockUserUseCaseProvider = blockUserUseCaseProvider;
    this.unblockUserUseCaseProvider = unblockUserUseCaseProvider;
    this.removeFavUseCaseProvider = removeFavUseCaseProvider;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
    this.complaintToUserUseCaseProvider = complaintToUserUseCaseProvider;
    this.getModerationReasonsUseCaseProvider = getModerationReasonsUseCaseProvider;
    this.moderationReactUseCaseProvider = moderationReactUseCaseProvider;
    this.getUserGiftsInfoUseCaseProvider = getUserGiftsInfoUseCaseProvider;
    this.sendGeolocationUseCaseProvider = sendGeolocationUseCaseProvider;
    this.muteUserUseCaseProvider = muteUserUseCaseProvider;
    this.unmuteUserUseCaseProvider = unmuteUserUseCaseProvider;
    this.addFavUseCaseProvider = addFavUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getGiftUpdatedEventsUseCaseProvider = getGiftUpdatedEventsUseCaseProvider;
    this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
  }

  /**
   * Runs the whole provisioning chain on every call. With unscoped bindings, two calls give two
   * view models, each with its own freshly resolved dependencies.
   */
  @Override
  public UserProfileViewModel get() {
    // The Providers are read left to right in parameter order, so any side effects of resolving
    // one dependency happen before the next. Every argument type is distinct, so swapping two of
    // them would fail to compile rather than silently mis-wire the view model.
    return provideUserProfileViewModel(module, getLocalProfileUseCaseProvider.get(), getCloudProfileUseCaseProvider.get(), getUserUseCaseProvider.get(), banUserUseCaseProvider.get(), blockUserUseCaseProvider.get(), unblockUserUseCaseProvider.get(), removeFavUseCaseProvider.get(), saveProfileUseCaseProvider.get(), complaintToUserUseCaseProvider.get(), getModerationReasonsUseCaseProvider.get(), moderationReactUseCaseProvider.get(), getUserGiftsInfoUseCaseProvider.get(), sendGeolocationUseCaseProvider.get(), muteUserUseCaseProvider.get(), unmuteUserUseCaseProvider.get(), addFavUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getGiftUpdatedEventsUseCaseProvider.get(), getProfileUpdatedEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), clipboardManagerProvider.get(), appPreferencesProvider.get(), gsonProvider.get(), paidFeaturesManagerProvider.get());
  }

  /**
   * Static entry point that a component uses instead of the constructor. It returns a new factory
   * on each call, and sharing one is left to the caller.
   */
  public static UserProfileViewModelModule_ProvideUserProfileViewModelFactory create(
      UserProfileViewModelModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<BanUserUseCase> banUserUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<UnblockUserUseCase> unblockUserUseCaseProvider,
      Provider<RemoveFavUseCase> removeFavUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<ComplaintToUserUseCase> complaintToUserUseCaseProvider,
      Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider,
      Provider<SendGeolocationUseCase> sendGeolocationUseCaseProvider,
      Provider<MuteUserUseCase> muteUserUseCaseProvider,
      Provider<UnmuteUserUseCase> unmuteUserUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    // Hands every argument to the constructor in the same order, again without resolving any
    // Provider.
    return new UserProfileViewModelModule_ProvideUserProfileViewModelFactory(module, getLocalProfileUseCaseProvider, getCloudProfileUseCaseProvider, getUserUseCaseProvider, banUserUseCaseProvider, blockUserUseCaseProvider, unblockUserUseCaseProvider, removeFavUseCaseProvider, saveProfileUseCaseProvider, complaintToUserUseCaseProvider, getModerationReasonsUseCaseProvider, moderationReactUseCaseProvider, getUserGiftsInfoUseCaseProvider, sendGeolocationUseCaseProvider, muteUserUseCaseProvider, unmuteUserUseCaseProvider, addFavUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, clipboardManagerProvider, appPreferencesProvider, gsonProvider, paidFeaturesManagerProvider);
  }

  /**
   * Static form of the provision that takes already resolved values. This lets a component call it
   * directly with instances it holds, bypassing the Provider lookups in get().
   */
  public static UserProfileViewModel provideUserProfileViewModel(
      UserProfileViewModelModule instance, GetLocalProfileUseCase getLocalProfileUseCase,
      GetCloudProfileUseCase getCloudProfileUseCase, GetUserUseCase getUserUseCase,
      BanUserUseCase banUserUseCase, BlockUserUseCase blockUserUseCase,
      UnblockUserUseCase unblockUserUseCase, RemoveFavUseCase removeFavUseCase,
      SaveProfileUseCase saveProfileUseCase, ComplaintToUserUseCase complaintToUserUseCase,
      GetModerationReasonsUseCase getModerationReasonsUseCase,
      ModerationReactUseCase moderationReactUseCase,
      GetUserGiftsInfoUseCase getUserGiftsInfoUseCase,
      SendGeolocationUseCase sendGeolocationUseCase, MuteUserUseCase muteUserUseCase,
      UnmuteUserUseCase unmuteUserUseCase, AddFavUseCase addFavUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase, ClipboardManager clipboardManager,
      AppPreferences appPreferences, Gson gson, IPaidFeaturesManager paidFeaturesManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of this method and of get() never receive a null view model. The twenty-four values
    // are forwarded to the module in exactly the order received.
    return Preconditions.checkNotNullFromProvides(instance.provideUserProfileViewModel(getLocalProfileUseCase, getCloudProfileUseCase, getUserUseCase, banUserUseCase, blockUserUseCase, unblockUserUseCase, removeFavUseCase, saveProfileUseCase, complaintToUserUseCase, getModerationReasonsUseCase, moderationReactUseCase, getUserGiftsInfoUseCase, sendGeolocationUseCase, muteUserUseCase, unmuteUserUseCase, addFavUseCase, getLocalTakeoffStatusUseCase, getGiftUpdatedEventsUseCase, getProfileUpdatedEventsUseCase, getAuthorUpdatedEventsUseCase, clipboardManager, appPreferences, gson, paidFeaturesManager));
  }
}
