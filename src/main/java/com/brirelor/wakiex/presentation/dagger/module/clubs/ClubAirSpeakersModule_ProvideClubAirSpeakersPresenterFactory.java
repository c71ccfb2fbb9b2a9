/*
 * Supplies the club air speakers presenter to a Dagger graph by forwarding to
 * ClubAirSpeakersModule.provideClubAirSpeakersPresenter, and implements Factory for
 * IClubAirSpeakersPresenter. The factory holds the module and seventeen Provider references and
 * resolves none of them when it is built. On each get() it draws one instance from every provider,
 * left to right in field order, and passes them positionally to the static
 * provideClubAirSpeakersPresenter. That method invokes the module and turns a null return into a
 * NullPointerException. No presenter is cached here, so sharing across calls depends entirely on
 * the module and on the bindings behind the providers.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirSpeakersContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.RemoveAirSpeakerUseCase;
import com.brirelor.wakiex.domain.interactor.air.RequestAirMuteMicUseCase;
import com.brirelor.wakiex.domain.interactor.air.SetAirModerUseCase;
import com.brirelor.wakiex.domain.interactor.air.UnsetAirModerUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirSpeakersContract.IClubAirSpeakersPresenter;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Stateless apart from its final fields, so one instance can serve any number of get() calls. Each
 * call repeats the full chain of provider lookups and the module call.
 */
public final class ClubAirSpeakersModule_ProvideClubAirSpeakersPresenterFactory implements Factory<ClubAirSpeakersContract.IClubAirSpeakersPresenter> {
  /**
   * Receiver for provideClubAirSpeakersPresenter on ClubAirSpeakersModule. A null value is stored
   * without a check and fails only when get() calls through it.
   */
  private final ClubAirSpeakersModule module;

  /**
   * Like every provider field here, read only in get(), once per presenter request, and never
   * during construction.
   */
  private final Provider<GetAirSpeakersUseCase> getAirSpeakersUseCaseProvider;

  private final Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  /**
   * The remove speaker, set moderator, unset moderator and request mute mic providers are the
   * action use cases unique to this factory. They sit between the club member removal provider and
   * the local profile provider in every signature because their values are passed by position.
   */
  private final Provider<RemoveAirSpeakerUseCase> removeAirSpeakerUseCaseProvider;

  private final Provider<SetAirModerUseCase> setAirModerUseCaseProvider;

  private final Provider<UnsetAirModerUseCase> unsetAirModerUseCaseProvider;

  private final Provider<RequestAirMuteMicUseCase> requestAirMuteMicUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider;

  /**
   * The three GetUserAir event providers and the GetAirRemovedEventsUseCase provider before them
   * have the same types the listeners factory requests, so both presenters receive use cases of
   * these types from the component's bindings.
   */
  private final Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider;

  private final Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider;

  private final Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider;

  /**
   * The speaker created, updated and removed providers keep this order in the fields, in the
   * constructor, in create and in both calls, which keeps every positional hand-off aligned with
   * the module's parameters.
   */
  private final Provider<GetAirSpeakerCreatedEventsUseCase> getAirSpeakerCreatedEventsUseCaseProvider;

  private final Provider<GetAirSpeakerUpdatedEventsUseCase> getAirSpeakerUpdatedEventsUseCaseProvider;

  private final Provider<GetAirSpeakerRemovedEventsUseCase> getAirSpeakerRemovedEventsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  /**
   * Gson and the navigation manager are the final two arguments everywhere and pass through
   * without being inspected here.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Only copies references into fields. No argument is validated, so a null provider is discovered
   * later, when get() calls it and throws NullPointerException.
   */
  public ClubAirSpeakersModule_ProvideClubAirSpeakersPresenterFactory(ClubAirSpeakersModule module,
      Provider<GetAirSpeakersUseCase> getAirSpeakersUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<RemoveAirSpeakerUseCase> removeAirSpeakerUseCaseProvider,
      Provider<SetAirModerUseCase> setAirModerUseCaseProvider,
      Provider<UnsetAirModerUseCase> unsetAirModerUseCaseProvider,
      Provider<RequestAirMuteMicUseCase> requestAirMuteMicUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider,
      Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider,
      Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider,
      Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider,
      Provider<GetAirSpeakerCreatedEventsUseCase> getAirSpeakerCreatedEventsUseCaseProvider,
      Provider<GetAirSpeakerUpdatedEventsUseCase> getAirSpeakerUpdatedEventsUseCaseProvider,
      Provider<GetAirSpeakerRemovedEventsUseCase> getAirSpeakerRemovedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider) {
    // All fields are final, so once the constructor returns they cannot change. This makes the
    // factory's view of its dependencies fixed for its whole lifetime.
    this.module = module;
    this.getAirSpeakersUseCaseProvider = getAirSpeakersUseCaseProvider;
    this.removeClubMemberUseCaseProvider = removeClubMemberUseCaseProvider;
    this.removeAirSpeakerUseCaseProvider = removeAirSpeakerUseCaseProvider;
    this.setAirModerUseCaseProvider = setAirModerUseCaseProvider;
    this.unsetAirModerUseCaseProvider = unsetAirModerUseCaseProvider;
    this.requestAirMuteMicUseCaseProvider = requestAirMuteMicUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getAirRemovedEventsUseCaseProvider = getAirRemovedEventsUseCaseProvider;
    this.getUserAirCreatedEventsUseCaseProvider = getUserAirCreatedEventsUseCaseProvider;
    this.getUserAirUpdatedEventsUseCaseProvider = getUserAirUpdatedEventsUseCaseProvider;
    this.getUserAirRemovedEventsUseCaseProvider = getUserAirRemovedEventsUseCaseProvider;
    this.getAirSpeakerCreatedEventsUseCaseProvider = getAirSpeakerCreatedEventsUseCaseProvider;
    this.getAirSpeakerUpdatedEventsUseCaseProvider = getAirSpeakerUpdatedEventsUseCaseProvider;
    this.getAirSpeakerRemovedEventsUseCaseProvider = getAirSpeakerRemovedEventsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Called by the component whenever it needs the presenter. Every call asks each provider again
   * rather than reusing values from an earlier call.
   */
  @Override
  public ClubAirSpeakersContract.IClubAirSpeakersPresenter get() {
    // Arguments are evaluated left to right, starting with getAirSpeakersUseCaseProvider and
    // ending with navigationManagerProvider. An exception from any provider stops the remaining
    // ones from being called and leaves the module method uninvoked.
    return provideClubAirSpeakersPresenter(module, getAirSpeakersUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), removeAirSpeakerUseCaseProvider.get(), setAirModerUseCaseProvider.get(), unsetAirModerUseCaseProvider.get(), requestAirMuteMicUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getAirRemovedEventsUseCaseProvider.get(), getUserAirCreatedEventsUseCaseProvider.get(), getUserAirUpdatedEventsUseCaseProvider.get(), getUserAirRemovedEventsUseCaseProvider.get(), getAirSpeakerCreatedEventsUseCaseProvider.get(), getAirSpeakerUpdatedEventsUseCaseProvider.get(), getAirSpeakerRemovedEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), gsonProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical parameters in identical order. It
   * returns a new factory on each call and does no checking of its own.
   */
  public static ClubAirSpeakersModule_ProvideClubAirSpeakersPresenterFactory create(
      ClubAirSpeakersModule module,
      Provider<GetAirSpeakersUseCase> getAirSpeakersUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<RemoveAirSpeakerUseCase> removeAirSpeakerUseCaseProvider,
      Provider<SetAirModerUseCase> setAirModerUseCaseProvider,
      Provider<UnsetAirModerUseCase> unsetAirModerUseCaseProvider,
      Provider<RequestAirMuteMicUseCase> requestAirMuteMicUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider,
      Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider,
      Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider,
      Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider,
      Provider<GetAirSpeakerCreatedEventsUseCase> getAirSpeakerCreatedEventsUseCaseProvider,
      Provider<GetAirSpeakerUpdatedEventsUseCase> getAirSpeakerUpdatedEventsUseCaseProvider,
      Provider<GetAirSpeakerRemovedEventsUseCase> getAirSpeakerRemovedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider) {
    // Forwards the arguments positionally. Each Provider parameter has its own generic type, so
    // reordering them here is caught at compile time.
    return new ClubAirSpeakersModule_ProvideClubAirSpeakersPresenterFactory(module, getAirSpeakersUseCaseProvider, removeClubMemberUseCaseProvider, removeAirSpeakerUseCaseProvider, setAirModerUseCaseProvider, unsetAirModerUseCaseProvider, requestAirMuteMicUseCaseProvider, getLocalProfileUseCaseProvider, getAirRemovedEventsUseCaseProvider, getUserAirCreatedEventsUseCaseProvider, getUserAirUpdatedEventsUseCaseProvider, getUserAirRemovedEventsUseCaseProvider, getAirSpeakerCreatedEventsUseCaseProvider, getAirSpeakerUpdatedEventsUseCaseProvider, getAirSpeakerRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, gsonProvider, navigationManagerProvider);
  }

  /**
   * Lets a caller that already holds concrete use cases, Gson and a navigation manager obtain the
   * presenter without providers. get() also relies on this method, so both paths share the same
   * null check on the module's result.
   */
  public static ClubAirSpeakersContract.IClubAirSpeakersPresenter provideClubAirSpeakersPresenter(
      ClubAirSpeakersModule instance, GetAirSpeakersUseCase getAirSpeakersUseCase,
      RemoveClubMemberUseCase removeClubMemberUseCase,
      RemoveAirSpeakerUseCase removeAirSpeakerUseCase, SetAirModerUseCase setAirModerUseCase,
      UnsetAirModerUseCase unsetAirModerUseCase,
      RequestAirMuteMicUseCase requestAirMuteMicUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetAirRemovedEventsUseCase getAirRemovedEventsUseCase,
      GetUserAirCreatedEventsUseCase getUserAirCreatedEventsUseCase,
      GetUserAirUpdatedEventsUseCase getUserAirUpdatedEventsUseCase,
      GetUserAirRemovedEventsUseCase getUserAirRemovedEventsUseCase,
      GetAirSpeakerCreatedEventsUseCase getAirSpeakerCreatedEventsUseCase,
      GetAirSpeakerUpdatedEventsUseCase getAirSpeakerUpdatedEventsUseCase,
      GetAirSpeakerRemovedEventsUseCase getAirSpeakerRemovedEventsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase, Gson gson,
      INavigationManager navigationManager) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of letting the null reach the caller. A null instance throws before that check, at
    // the call on it.
    return Preconditions.checkNotNullFromProvides(instance.provideClubAirSpeakersPresenter(getAirSpeakersUseCase, removeClubMemberUseCase, removeAirSpeakerUseCase, setAirModerUseCase, unsetAirModerUseCase, requestAirMuteMicUseCase, getLocalProfileUseCase, getAirRemovedEventsUseCase, getUserAirCreatedEventsUseCase, getUserAirUpdatedEventsUseCase, getUserAirRemovedEventsUseCase, getAirSpeakerCreatedEventsUseCase, getAirSpeakerUpdatedEventsUseCase, getAirSpeakerRemovedEventsUseCase, getAuthorUpdatedEventsUseCase, getConnectionResetEventsUseCase, gson, navigationManager));
  }
}
