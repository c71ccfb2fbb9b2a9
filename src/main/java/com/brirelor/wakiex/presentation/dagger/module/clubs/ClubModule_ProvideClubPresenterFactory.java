/*
 * Builds the club screen presenter for dependency injection. It holds the ClubModule instance and
 * one Provider per presenter dependency, and does no work until get() is called. Each get() pulls
 * a value from all 32 providers in declaration order and passes them, with the module, to the
 * static provideClubPresenter. That method delegates to ClubModule.provideClubPresenter and
 * rejects a null result. The constructor and create take the same arguments in the same order and
 * only store references, so no dependency is resolved when the factory itself is built.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubContract;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.air.CancelAirSpeakRequestUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirMuteMicRequestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirNotificationCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.RemoveAirSpeakerUseCase;
import com.brirelor.wakiex.domain.interactor.air.RequestAirMuteMicUseCase;
import com.brirelor.wakiex.domain.interactor.air.SendAirSpeakRequestUseCase;
import com.brirelor.wakiex.domain.interactor.air.SetAirModerUseCase;
import com.brirelor.wakiex.domain.interactor.air.UnsetAirModerUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.MakeClubPrivateAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.SendClubRequestUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends the javax.inject Provider interface, so this object
 * can be handed to any code that asks for a Provider of IClubPresenter. It keeps no cached
 * presenter, only the module and the providers, so every get() builds from scratch.
 */
public final class ClubModule_ProvideClubPresenterFactory
        implements Factory<ClubContract.IClubPresenter> {
  /**
   * Module whose provideClubPresenter method does the actual construction. It is used only inside
   * get(), so a null module surfaces there as a NullPointerException, and only after every
   * provider has already been queried for its argument.
   */
  private final ClubModule module;

  /**
   * From here to minimizeStateSenderProvider, each field feeds exactly one parameter of the module
   * method, in the same order as that method's parameters. get() calls them in this order.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetClubItemUseCase> getClubItemUseCaseProvider;

  private final Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  private final Provider<SendClubRequestUseCase> sendClubRequestUseCaseProvider;

  private final Provider<GetClubUseCase> getClubUseCaseProvider;

  private final Provider<RequestAirMuteMicUseCase> requestAirMuteMicUseCaseProvider;

  /**
   * UpdateClubUseCase is also the only dependency of the club privacy presenter factory in this
   * package. Each factory keeps its own Provider reference and calls it independently.
   */
  private final Provider<UpdateClubUseCase> updateClubUseCaseProvider;

  private final Provider<AddFavUseCase> addFavUseCaseProvider;

  private final Provider<SendAirSpeakRequestUseCase> sendAirSpeakRequestUseCaseProvider;

  private final Provider<CancelAirSpeakRequestUseCase> cancelAirSpeakRequestUseCaseProvider;

  private final Provider<RemoveAirSpeakerUseCase> removeAirSpeakerUseCaseProvider;

  private final Provider<SetAirModerUseCase> setAirModerUseCaseProvider;

  private final Provider<UnsetAirModerUseCase> unsetAirModerUseCaseProvider;

  private final Provider<MakeClubPrivateAsModerUseCase> makeClubPrivateAsModerUseCaseProvider;

  /**
   * The event use cases from here through getAirNotificationCreatedEventsUseCaseProvider are
   * treated like the others. The factory never invokes or subscribes to them; it only obtains
   * instances and forwards them.
   */
  private final Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;

  private final Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

  private final Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

  private final Provider<GetClubChatCounterUpdatedEventsUseCase> getClubChatCounterUpdatedEventsUseCaseProvider;

  private final Provider<GetClubFeedCounterUpdatedEventsUseCase> getClubFeedCounterUpdatedEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private final Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider;

  private final Provider<GetAirMuteMicRequestedEventsUseCase> getAirMuteMicRequestedEventsUseCaseProvider;

  private final Provider<GetAirNotificationCreatedEventsUseCase> getAirNotificationCreatedEventsUseCaseProvider;

  /**
   * Gson is the JSON library's entry type. The factory forwards whatever instance the provider
   * returns and does not use it itself.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * AppPreferences and the navigation, clipboard, air, talk-session and minimize-state types below
   * are not use cases, but the factory handles them the same way: one provider get() call each per
   * presenter build.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * android.content.ClipboardManager is the platform clipboard service type. It is passed through
   * unchanged.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * Despite the field name, this holds a Provider whose get() returns a ClubAirManagerProvider
   * object. That object, not a Provider wrapper, reaches the module method as its clubAirManager
   * argument.
   */
  private final Provider<ClubAirManagerProvider> clubAirManagerProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  /**
   * Last in the argument order. A new dependency has to be added at the same position in the
   * fields, the constructor, create, get and both provideClubPresenter signatures, because every
   * call between them passes arguments by position.
   */
  private final Provider<MinimizeStateSender> minimizeStateSenderProvider;

  /**
   * Stores every argument as given, with no null checks, so a null Provider is only detected when
   * get() dereferences it. create offers the same construction through a static call.
   */
  public ClubModule_ProvideClubPresenterFactory(
      ClubModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetClubItemUseCase> getClubItemUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<SendClubRequestUseCase> sendClubRequestUseCaseProvider,
      Provider<GetClubUseCase> getClubUseCaseProvider,
      Provider<RequestAirMuteMicUseCase> requestAirMuteMicUseCaseProvider,
      Provider<UpdateClubUseCase> updateClubUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<SendAirSpeakRequestUseCase> sendAirSpeakRequestUseCaseProvider,
      Provider<CancelAirSpeakRequestUseCase> cancelAirSpeakRequestUseCaseProvider,
      Provider<RemoveAirSpeakerUseCase> removeAirSpeakerUseCaseProvider,
      Provider<SetAirModerUseCase> setAirModerUseCaseProvider,
      Provider<UnsetAirModerUseCase> unsetAirModerUseCaseProvider,
      Provider<MakeClubPrivateAsModerUseCase> makeClubPrivateAsModerUseCaseProvider,
      Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetClubChatCounterUpdatedEventsUseCase> getClubChatCounterUpdatedEventsUseCaseProvider,
      Provider<GetClubFeedCounterUpdatedEventsUseCase> getClubFeedCounterUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider,
      Provider<GetAirMuteMicRequestedEventsUseCase> getAirMuteMicRequestedEventsUseCaseProvider,
      Provider<GetAirNotificationCreatedEventsUseCase> getAirNotificationCreatedEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<ClubAirManagerProvider> clubAirManagerProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<MinimizeStateSender> minimizeStateSenderProvider) {
    // Every field is final, so the wiring fixed here cannot change for the life of the factory.
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getClubItemUseCaseProvider = getClubItemUseCaseProvider;
    this.removeClubMemberUseCaseProvider = removeClubMemberUseCaseProvider;
    this.sendClubRequestUseCaseProvider = sendClubRequestUseCaseProvider;
    this.getClubUseCaseProvider = getClubUseCaseProvider;
    this.requestAirMuteMicUseCaseProvider = requestAirMuteMicUseCaseProvider;
    this.updateClubUseCaseProvider = updateClubUseCaseProvider;
    this.addFavUseCaseProvider = addFavUseCaseProvider;
    this.sendAirSpeakRequestUseCaseProvider = sendAirSpeakRequestUseCaseProvider;
    this.cancelAirSpeakRequestUseCaseProvider = cancelAirSpeakRequestUseCaseProvider;
    this.removeAirSpeakerUseCaseProvider = removeAirSpeakerUseCaseProvider;
    this.setAirModerUseCaseProvider = setAirModerUseCaseProvider;
    this.unsetAirModerUseCaseProvider = unsetAirModerUseCaseProvider;
    this.makeClubPrivateAsModerUseCaseProvider = makeClubPrivateAsModerUseCaseProvider;
    this.getFaveSuggestedEventsUseCaseProvider = getFaveSuggestedEventsUseCaseProvider;
    this.getClubItemUpdatedEventsUseCaseProvider = getClubItemUpdatedEventsUseCaseProvider;
    this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
    this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
    this.getUserClubRemovedEventsUseCaseProvider = getUserClubRemovedEventsUseCaseProvider;
    this.getClubChatCounterUpdatedEventsUseCaseProvider = getClubChatCounterUpdatedEventsUseCaseProvider;
    this.getClubFeedCounterUpdatedEventsUseCaseProvider = getClubFeedCounterUpdatedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getClubRequestCounterUpdatedEventsUseCaseProvider = getClubRequestCounterUpdatedEventsUseCaseProvider;
    this.getAirMuteMicRequestedEventsUseCaseProvider = getAirMuteMicRequestedEventsUseCaseProvider;
    this.getAirNotificationCreatedEventsUseCaseProvider = getAirNotificationCreatedEventsUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.clubAirManagerProvider = clubAirManagerProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
    // After the last assignment construction is complete, and no provider has been called yet.
    // Building the factory therefore triggers nothing in any dependency.
    this.minimizeStateSenderProvider = minimizeStateSenderProvider;
  }

  /**
   * Resolves dependencies at call time, not at construction. For example, two calls to get() mean
   * 64 provider get() calls and two invocations of the module method. Whether both calls return
   * the same presenter depends entirely on that method and on the providers.
   */
  @Override
  public ClubContract.IClubPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. If one
    // throws, the providers after it are never called, the module method is not reached, and the
    // exception propagates out of get().
    return provideClubPresenter(module, getLocalProfileUseCaseProvider.get(), getClubItemUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), sendClubRequestUseCaseProvider.get(), getClubUseCaseProvider.get(), requestAirMuteMicUseCaseProvider.get(), updateClubUseCaseProvider.get(), addFavUseCaseProvider.get(), sendAirSpeakRequestUseCaseProvider.get(), cancelAirSpeakRequestUseCaseProvider.get(), removeAirSpeakerUseCaseProvider.get(), setAirModerUseCaseProvider.get(), unsetAirModerUseCaseProvider.get(), makeClubPrivateAsModerUseCaseProvider.get(), getFaveSuggestedEventsUseCaseProvider.get(), getClubItemUpdatedEventsUseCaseProvider.get(), getUserClubCreatedEventsUseCaseProvider.get(), getUserClubUpdatedEventsUseCaseProvider.get(), getUserClubRemovedEventsUseCaseProvider.get(), getClubChatCounterUpdatedEventsUseCaseProvider.get(), getClubFeedCounterUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getClubRequestCounterUpdatedEventsUseCaseProvider.get(), getAirMuteMicRequestedEventsUseCaseProvider.get(), getAirNotificationCreatedEventsUseCaseProvider.get(), gsonProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), clipboardManagerProvider.get(), clubAirManagerProvider.get(), talkSessionManagerProvider.get(), minimizeStateSenderProvider.get());
  }

  /**
   * Static equivalent of the constructor with no extra checks or caching. create(m, p1, ..., p32)
   * and new ClubModule_ProvideClubPresenterFactory(m, p1, ..., p32) produce factories that behave
   * the same.
   */
  public static ClubModule_ProvideClubPresenterFactory create(ClubModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetClubItemUseCase> getClubItemUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<SendClubRequestUseCase> sendClubRequestUseCaseProvider,
      Provider<GetClubUseCase> getClubUseCaseProvider,
      Provider<RequestAirMuteMicUseCase> requestAirMuteMicUseCaseProvider,
      Provider<UpdateClubUseCase> updateClubUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<SendAirSpeakRequestUseCase> sendAirSpeakRequestUseCaseProvider,
      Provider<CancelAirSpeakRequestUseCase> cancelAirSpeakRequestUseCaseProvider,
      Provider<RemoveAirSpeakerUseCase> removeAirSpeakerUseCaseProvider,
      Provider<SetAirModerUseCase> setAirModerUseCaseProvider,
      Provider<UnsetAirModerUseCase> unsetAirModerUseCaseProvider,
      Provider<MakeClubPrivateAsModerUseCase> makeClubPrivateAsModerUseCaseProvider,
      Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetClubChatCounterUpdatedEventsUseCase> getClubChatCounterUpdatedEventsUseCaseProvider,
      Provider<GetClubFeedCounterUpdatedEventsUseCase> getClubFeedCounterUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider,
      Provider<GetAirMuteMicRequestedEventsUseCase> getAirMuteMicRequestedEventsUseCaseProvider,
      Provider<GetAirNotificationCreatedEventsUseCase> getAirNotificationCreatedEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<ClubAirManagerProvider> clubAirManagerProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<MinimizeStateSender> minimizeStateSenderProvider) {
    // Arguments pass straight through in identical order. Any reordering here must match the
    // constructor's parameter list exactly.
    return new ClubModule_ProvideClubPresenterFactory(module, getLocalProfileUseCaseProvider, getClubItemUseCaseProvider, removeClubMemberUseCaseProvider, sendClubRequestUseCaseProvider, getClubUseCaseProvider, requestAirMuteMicUseCaseProvider, updateClubUseCaseProvider, addFavUseCaseProvider, sendAirSpeakRequestUseCaseProvider, cancelAirSpeakRequestUseCaseProvider, removeAirSpeakerUseCaseProvider, setAirModerUseCaseProvider, unsetAirModerUseCaseProvider, makeClubPrivateAsModerUseCaseProvider, getFaveSuggestedEventsUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getClubChatCounterUpdatedEventsUseCaseProvider, getClubFeedCounterUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getClubRequestCounterUpdatedEventsUseCaseProvider, getAirMuteMicRequestedEventsUseCaseProvider, getAirNotificationCreatedEventsUseCaseProvider, gsonProvider, appPreferencesProvider, navigationManagerProvider, clipboardManagerProvider, clubAirManagerProvider, talkSessionManagerProvider, minimizeStateSenderProvider);
  }

  /**
   * Static bridge from already-resolved values to the module method, usable without a factory
   * instance. The module is an explicit first argument rather than the field, so code that holds
   * the dependencies can build a presenter without any providers.
   */
  public static ClubContract.IClubPresenter provideClubPresenter(ClubModule instance,
      GetLocalProfileUseCase getLocalProfileUseCase, GetClubItemUseCase getClubItemUseCase,
      RemoveClubMemberUseCase removeClubMemberUseCase,
      SendClubRequestUseCase sendClubRequestUseCase, GetClubUseCase getClubUseCase,
      RequestAirMuteMicUseCase requestAirMuteMicUseCase, UpdateClubUseCase updateClubUseCase,
      AddFavUseCase addFavUseCase, SendAirSpeakRequestUseCase sendAirSpeakRequestUseCase,
      CancelAirSpeakRequestUseCase cancelAirSpeakRequestUseCase,
      RemoveAirSpeakerUseCase removeAirSpeakerUseCase, SetAirModerUseCase setAirModerUseCase,
      UnsetAirModerUseCase unsetAirModerUseCase,
      MakeClubPrivateAsModerUseCase makeClubPrivateAsModerUseCase,
      GetFaveSuggestedEventsUseCase getFaveSuggestedEventsUseCase,
      GetClubItemUpdatedEventsUseCase getClubItemUpdatedEventsUseCase,
      GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
      GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
      GetUserClubRemovedEventsUseCase getUserClubRemovedEventsUseCase,
      GetClubChatCounterUpdatedEventsUseCase getClubChatCounterUpdatedEventsUseCase,
      GetClubFeedCounterUpdatedEventsUseCase getClubFeedCounterUpdatedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      GetClubRequestCounterUpdatedEventsUseCase getClubRequestCounterUpdatedEventsUseCase,
      GetAirMuteMicRequestedEventsUseCase getAirMuteMicRequestedEventsUseCase,
      GetAirNotificationCreatedEventsUseCase getAirNotificationCreatedEventsUseCase, Gson gson,
      AppPreferences appPreferences, INavigationManager navigationManager,
      ClipboardManager clipboardManager, ClubAirManagerProvider clubAirManager,
      TalkSessionManager talkSessionManager, MinimizeStateSender minimizeStateSender) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, and
    // otherwise returns the presenter unchanged. A caller of get() therefore receives either a
    // non-null presenter or an exception, never null.
    return Preconditions.checkNotNullFromProvides(instance.provideClubPresenter(getLocalProfileUseCase, getClubItemUseCase, removeClubMemberUseCase, sendClubRequestUseCase, getClubUseCase, requestAirMuteMicUseCase, updateClubUseCase, addFavUseCase, sendAirSpeakRequestUseCase, cancelAirSpeakRequestUseCase, removeAirSpeakerUseCase, setAirModerUseCase, unsetAirModerUseCase, makeClubPrivateAsModerUseCase, getFaveSuggestedEventsUseCase, getClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase, getClubChatCounterUpdatedEventsUseCase, getClubFeedCounterUpdatedEventsUseCase, getConnectionResetEventsUseCase, getClubRequestCounterUpdatedEventsUseCase, getAirMuteMicRequestedEventsUseCase, getAirNotificationCreatedEventsUseCase, gson, appPreferences, navigationManager, clipboardManager, clubAirManager, talkSessionManager, minimizeStateSender));
  }
}
