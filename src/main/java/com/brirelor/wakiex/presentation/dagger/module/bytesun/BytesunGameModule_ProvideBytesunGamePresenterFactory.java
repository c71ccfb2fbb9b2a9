/*
 * Supplies the in-game presenter to the dependency graph. It resolves ten dependencies from their
 * providers and passes them, with the module, to the module's presenter method. The factory holds
 * one provider per dependency. Each get() resolves all ten in a fixed order and calls the static
 * provide method, which delegates to the module and rejects a null result. The argument order in
 * get(), create and the provide method must match the module method's parameter list. Every
 * parameter has a distinct type, so a mismatch fails to compile instead of wiring the wrong
 * object.
 */
package com.brirelor.wakiex.presentation.dagger.module.bytesun;

import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.interactor.bytesun.FinishBytesunGameUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameFinishedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the graph's Factory contract, so callers see only get() and never touch the ten
 * providers directly.
 */
public final class BytesunGameModule_ProvideBytesunGamePresenterFactory implements Factory<BytesunGameContract.IBytesunGamePresenter> {
  private final BytesunGameModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<FinishBytesunGameUseCase> finishBytesunGameUseCaseProvider;

  private final Provider<GetDirectCallStatusUseCase> getDirectCallStatusUseCaseProvider;

  private final Provider<StartDirectCallUseCase> startDirectCallUseCaseProvider;

  private final Provider<GetBytesunGameFinishedEventsUseCase> getBytesunGameFinishedEventsUseCaseProvider;

  private final Provider<GetDirectCallStatusUpdatedEventsUseCase> getDirectCallStatusUpdatedEventsUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  private final Provider<BytesunGameStatusManager> bytesunGameStatusManagerProvider;

  /**
   * The last of the ten providers. Adding a dependency to the module method means adding a field
   * here, a constructor and create parameter, and a matching argument in get().
   */
  private final Provider<NetworkSettings> networkSettingsProvider;

  /**
   * Stores each provider without calling it, so building the factory never triggers resolution of
   * use cases, Gson or the managers. Resolution happens lazily, once per get().
   */
  public BytesunGameModule_ProvideBytesunGamePresenterFactory(BytesunGameModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<FinishBytesunGameUseCase> finishBytesunGameUseCaseProvider,
      Provider<GetDirectCallStatusUseCase> getDirectCallStatusUseCaseProvider,
      Provider<StartDirectCallUseCase> startDirectCallUseCaseProvider,
      Provider<GetBytesunGameFinishedEventsUseCase> getBytesunGameFinishedEventsUseCaseProvider,
      Provider<GetDirectCallStatusUpdatedEventsUseCase> getDirectCallStatusUpdatedEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<BytesunGameStatusManager> bytesunGameStatusManagerProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.finishBytesunGameUseCaseProvider = finishBytesunGameUseCaseProvider;
    this.getDirectCallStatusUseCaseProvider = getDirectCallStatusUseCaseProvider;
    this.startDirectCallUseCaseProvider = startDirectCallUseCaseProvider;
    this.getBytesunGameFinishedEventsUseCaseProvider = getBytesunGameFinishedEventsUseCaseProvider;
    this.getDirectCallStatusUpdatedEventsUseCaseProvider = getDirectCallStatusUpdatedEventsUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
    this.bytesunGameStatusManagerProvider = bytesunGameStatusManagerProvider;
    this.networkSettingsProvider = networkSettingsProvider;
  }

  @Override
  public BytesunGameContract.IBytesunGamePresenter get() {
    // Calls every provider on each invocation, left to right. If any provider throws, the module
    // method is never reached and no presenter is built. Whether callers share a session or status
    // manager instance depends on how those providers are scoped, not on this class.
    return provideBytesunGamePresenter(module, getLocalProfileUseCaseProvider.get(), finishBytesunGameUseCaseProvider.get(), getDirectCallStatusUseCaseProvider.get(), startDirectCallUseCaseProvider.get(), getBytesunGameFinishedEventsUseCaseProvider.get(), getDirectCallStatusUpdatedEventsUseCaseProvider.get(), gsonProvider.get(), talkSessionManagerProvider.get(), bytesunGameStatusManagerProvider.get(), networkSettingsProvider.get());
  }

  public static BytesunGameModule_ProvideBytesunGamePresenterFactory create(
      BytesunGameModule module, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<FinishBytesunGameUseCase> finishBytesunGameUseCaseProvider,
      Provider<GetDirectCallStatusUseCase> getDirectCallStatusUseCaseProvider,
      Provider<StartDirectCallUseCase> startDirectCallUseCaseProvider,
      Provider<GetBytesunGameFinishedEventsUseCase> getBytesunGameFinishedEventsUseCaseProvider,
      Provider<GetDirectCallStatusUpdatedEventsUseCase> getDirectCallStatusUpdatedEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<BytesunGameStatusManager> bytesunGameStatusManagerProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    // Equivalent to calling the constructor; it offers a static entry point that takes the same
    // arguments in the same order.
    return new BytesunGameModule_ProvideBytesunGamePresenterFactory(module, getLocalProfileUseCaseProvider, finishBytesunGameUseCaseProvider, getDirectCallStatusUseCaseProvider, startDirectCallUseCaseProvider, getBytesunGameFinishedEventsUseCaseProvider, getDirectCallStatusUpdatedEventsUseCaseProvider, gsonProvider, talkSessionManagerProvider, bytesunGameStatusManagerProvider, networkSettingsProvider);
  }

  public static BytesunGameContract.IBytesunGamePresenter provideBytesunGamePresenter(
      BytesunGameModule instance, GetLocalProfileUseCase getLocalProfileUseCase,
      FinishBytesunGameUseCase finishBytesunGameUseCase,
      GetDirectCallStatusUseCase getDirectCallStatusUseCase, StartDirectCallUseCase startDirectCallUseCase,
      GetBytesunGameFinishedEventsUseCase getBytesunGameFinishedEventsUseCase,
      GetDirectCallStatusUpdatedEventsUseCase getDirectCallStatusUpdatedEventsUseCase, Gson gson,
      TalkSessionManager talkSessionManager, BytesunGameStatusManager bytesunGameStatusManager,
      NetworkSettings networkSettings) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. Callers
    // of this static method, or of get(), can therefore rely on a non-null presenter or an
    // exception.
    return Preconditions.checkNotNullFromProvides(instance.provideBytesunGamePresenter(getLocalProfileUseCase, finishBytesunGameUseCase, getDirectCallStatusUseCase, startDirectCallUseCase, getBytesunGameFinishedEventsUseCase, getDirectCallStatusUpdatedEventsUseCase, gson, talkSessionManager, bytesunGameStatusManager, networkSettings));
  }
}
