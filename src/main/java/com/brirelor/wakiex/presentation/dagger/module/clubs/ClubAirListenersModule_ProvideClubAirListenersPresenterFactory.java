/*
 * Builds the club air listeners presenter on request by forwarding to
 * ClubAirListenersModule.provideClubAirListenersPresenter, and implements Dagger's Factory for
 * IClubAirListenersPresenter. The constructor, or the static create method, captures the module
 * and seventeen Provider references without resolving any of them. Each call to get() pulls one
 * value from every provider in a fixed order. It hands those values to the static
 * provideClubAirListenersPresenter, which calls the module and rejects a null result. The factory
 * stores no result of its own, so whether repeated get() calls share one presenter depends on the
 * module and on the providers it was given.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirListenersContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.air.CancelAirSpeakInviteUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirListenersUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetFirstPageOfAirListenersUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.SendAirSpeakInviteUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubAirListenersModule_ProvideClubAirListenersPresenterFactory implements Factory<ClubAirListenersContract.IClubAirListenersPresenter> {
  /**
   * Receiver for the module's provide method. It is stored without a check, so a null module
   * surfaces only as a NullPointerException once get() forwards to the static method and that
   * method calls through it.
   */
  private final ClubAirListenersModule module;

  /**
   * Every Provider field here is read only inside get(), where each one's get() is called exactly
   * once per presenter request. None is called during construction, so building this factory
   * creates no use case.
   */
  private final Provider<GetAirListenersUseCase> getAirListenersUseCaseProvider;

  private final Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  private final Provider<SendAirSpeakInviteUseCase> sendAirSpeakInviteUseCaseProvider;

  private final Provider<CancelAirSpeakInviteUseCase> cancelAirSpeakInviteUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  /**
   * GetAirRemovedEventsUseCase and the three GetUserAir event providers that follow have the same
   * types the speakers factory requests. Both presenters therefore receive use cases of these
   * types from whatever bindings the component supplies for them.
   */
  private final Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider;

  private final Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider;

  private final Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider;

  private final Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider;

  /**
   * The listener created, updated and removed providers sit in this order because get() passes
   * their values positionally into the matching parameters of the module method.
   */
  private final Provider<GetAirListenerCreatedEventsUseCase> getAirListenerCreatedEventsUseCaseProvider;

  private final Provider<GetAirListenerUpdatedEventsUseCase> getAirListenerUpdatedEventsUseCaseProvider;

  private final Provider<GetAirListenerRemovedEventsUseCase> getAirListenerRemovedEventsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  /**
   * Its value is the fifteenth argument after the module in get() and in the static method. Its
   * place in that list, not its place among related use cases, decides which module parameter
   * receives it.
   */
  private final Provider<GetFirstPageOfAirListenersUseCase> getFirstPageOfAirListenersUseCaseProvider;

  /**
   * Gson and the navigation manager go through untouched as the last two arguments; this factory
   * neither configures nor inspects them.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Stores each argument unchanged, with no null checks and no calls, so construction cannot fail
   * and has no side effects. A null provider is only detected when get() reaches it and throws
   * NullPointerException.
   */
  public ClubAirListenersModule_ProvideClubAirListenersPresenterFactory(ClubAirListenersModule module,
      Provider<GetAirListenersUseCase> getAirListenersUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<SendAirSpeakInviteUseCase> sendAirSpeakInviteUseCaseProvider,
      Provider<CancelAirSpeakInviteUseCase> cancelAirSpeakInviteUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider,
      Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider,
      Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider,
      Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider,
      Provider<GetAirListenerCreatedEventsUseCase> getAirListenerCreatedEventsUseCaseProvider,
      Provider<GetAirListenerUpdatedEventsUseCase> getAirListenerUpdatedEventsUseCaseProvider,
      Provider<GetAirListenerRemovedEventsUseCase> getAirListenerRemovedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetFirstPageOfAirListenersUseCase> getFirstPageOfAirListenersUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider) {
    // The order of these assignments has no effect, because all fields are final and are read only
    // after construction finishes.
    this.module = module;
    this.getAirListenersUseCaseProvider = getAirListenersUseCaseProvider;
    this.removeClubMemberUseCaseProvider = removeClubMemberUseCaseProvider;
    this.sendAirSpeakInviteUseCaseProvider = sendAirSpeakInviteUseCaseProvider;
    this.cancelAirSpeakInviteUseCaseProvider = cancelAirSpeakInviteUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getAirRemovedEventsUseCaseProvider = getAirRemovedEventsUseCaseProvider;
    this.getUserAirCreatedEventsUseCaseProvider = getUserAirCreatedEventsUseCaseProvider;
    this.getUserAirUpdatedEventsUseCaseProvider = getUserAirUpdatedEventsUseCaseProvider;
    this.getUserAirRemovedEventsUseCaseProvider = getUserAirRemovedEventsUseCaseProvider;
    this.getAirListenerCreatedEventsUseCaseProvider = getAirListenerCreatedEventsUseCaseProvider;
    this.getAirListenerUpdatedEventsUseCaseProvider = getAirListenerUpdatedEventsUseCaseProvider;
    this.getAirListenerRemovedEventsUseCaseProvider = getAirListenerRemovedEventsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getFirstPageOfAirListenersUseCaseProvider = getFirstPageOfAirListenersUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Resolves dependencies at request time rather than in the constructor. This lets the binding
   * behind each provider decide whether it returns a fresh instance or a shared one.
   */
  @Override
  public ClubAirListenersContract.IClubAirListenersPresenter get() {
    // Java evaluates arguments left to right, so the providers are called from
    // getAirListenersUseCaseProvider through navigationManagerProvider in field order. If one
    // throws, the providers after it are never called and no presenter is built.
    return provideClubAirListenersPresenter(module, getAirListenersUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), sendAirSpeakInviteUseCaseProvider.get(), cancelAirSpeakInviteUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getAirRemovedEventsUseCaseProvider.get(), getUserAirCreatedEventsUseCaseProvider.get(), getUserAirUpdatedEventsUseCaseProvider.get(), getUserAirRemovedEventsUseCaseProvider.get(), getAirListenerCreatedEventsUseCaseProvider.get(), getAirListenerUpdatedEventsUseCaseProvider.get(), getAirListenerRemovedEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getFirstPageOfAirListenersUseCaseProvider.get(), gsonProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor, taking the same arguments in the same
   * order; it adds no checks and no caching.
   */
  public static ClubAirListenersModule_ProvideClubAirListenersPresenterFactory create(ClubAirListenersModule module,
      Provider<GetAirListenersUseCase> getAirListenersUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<SendAirSpeakInviteUseCase> sendAirSpeakInviteUseCaseProvider,
      Provider<CancelAirSpeakInviteUseCase> cancelAirSpeakInviteUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider,
      Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider,
      Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider,
      Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider,
      Provider<GetAirListenerCreatedEventsUseCase> getAirListenerCreatedEventsUseCaseProvider,
      Provider<GetAirListenerUpdatedEventsUseCase> getAirListenerUpdatedEventsUseCaseProvider,
      Provider<GetAirListenerRemovedEventsUseCase> getAirListenerRemovedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetFirstPageOfAirListenersUseCase> getFirstPageOfAirListenersUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider) {
    // Passes every argument positionally. Each provider parameter has a distinct generic type, so
    // swapping two of them here would fail to compile rather than silently miswire the presenter.
    return new ClubAirListenersModule_ProvideClubAirListenersPresenterFactory(module, getAirListenersUseCaseProvider, removeClubMemberUseCaseProvider, sendAirSpeakInviteUseCaseProvider, cancelAirSpeakInviteUseCaseProvider, getLocalProfileUseCaseProvider, getAirRemovedEventsUseCaseProvider, getUserAirCreatedEventsUseCaseProvider, getUserAirUpdatedEventsUseCaseProvider, getUserAirRemovedEventsUseCaseProvider, getAirListenerCreatedEventsUseCaseProvider, getAirListenerUpdatedEventsUseCaseProvider, getAirListenerRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFirstPageOfAirListenersUseCaseProvider, gsonProvider, navigationManagerProvider);
  }

  /**
   * Builds the presenter from concrete instances, so a caller that already holds them does not
   * need to wrap them in providers. It is also the only path get() uses, so any change to how the
   * presenter is obtained belongs in this method.
   */
  public static ClubAirListenersContract.IClubAirListenersPresenter provideClubAirListenersPresenter(
      ClubAirListenersModule instance, GetAirListenersUseCase getAirListenersUseCase,
      RemoveClubMemberUseCase removeClubMemberUseCase,
      SendAirSpeakInviteUseCase sendAirSpeakInviteUseCase,
      CancelAirSpeakInviteUseCase cancelAirSpeakInviteUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetAirRemovedEventsUseCase getAirRemovedEventsUseCase,
      GetUserAirCreatedEventsUseCase getUserAirCreatedEventsUseCase,
      GetUserAirUpdatedEventsUseCase getUserAirUpdatedEventsUseCase,
      GetUserAirRemovedEventsUseCase getUserAirRemovedEventsUseCase,
      GetAirListenerCreatedEventsUseCase getAirListenerCreatedEventsUseCase,
      GetAirListenerUpdatedEventsUseCase getAirListenerUpdatedEventsUseCase,
      GetAirListenerRemovedEventsUseCase getAirListenerRemovedEventsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      GetFirstPageOfAirListenersUseCase getFirstPageOfAirListenersUseCase, Gson gson,
      INavigationManager navigationManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never hands out a null presenter. A null instance fails one step earlier, when the
    // module method is invoked on it.
    return Preconditions.checkNotNullFromProvides(instance.provideClubAirListenersPresenter(getAirListenersUseCase, removeClubMemberUseCase, sendAirSpeakInviteUseCase, cancelAirSpeakInviteUseCase, getLocalProfileUseCase, getAirRemovedEventsUseCase, getUserAirCreatedEventsUseCase, getUserAirUpdatedEventsUseCase, getUserAirRemovedEventsUseCase, getAirListenerCreatedEventsUseCase, getAirListenerUpdatedEventsUseCase, getAirListenerRemovedEventsUseCase, getAuthorUpdatedEventsUseCase, getConnectionResetEventsUseCase, getFirstPageOfAirListenersUseCase, gson, navigationManager));
  }
}
