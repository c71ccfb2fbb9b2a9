/*
 * Supplies the ready-to-chat users presenter through ReadyToChatUsersModule, combining a
 * navigation manager, a GetReadyToChatUsersUseCase and a WaveUserUseCase. The constructor and
 * create() take the providers in the same order that get() resolves them and that the module's
 * provideReadyToChatUsersPresenter$app_release expects. No presenter is stored, so each get()
 * repeats the provider lookups and the module call.
 */
package com.brirelor.wakiex.presentation.dagger.module.chat;

import com.brirelor.wakiex.presentation.mvp.contract.chat.ReadyToChatUsersContract;
import com.brirelor.wakiex.domain.interactor.chat.GetReadyToChatUsersUseCase;
import com.brirelor.wakiex.domain.interactor.chat.WaveUserUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReadyToChatUsersModule_ProvideReadyToChatUsersPresenter$app_releaseFactory implements Provider<ReadyToChatUsersContract.IReadyToChatUsersPresenter> {
  private final ReadyToChatUsersModule module;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<GetReadyToChatUsersUseCase> getReadyToChatUsersUseCaseProvider;

  private final Provider<WaveUserUseCase> waveUserUseCaseProvider;

  public ReadyToChatUsersModule_ProvideReadyToChatUsersPresenter$app_releaseFactory(
      ReadyToChatUsersModule module, Provider<INavigationManager> navigationManagerProvider,
      Provider<GetReadyToChatUsersUseCase> getReadyToChatUsersUseCaseProvider,
      Provider<WaveUserUseCase> waveUserUseCaseProvider) {
    this.module = module;
    this.navigationManagerProvider = navigationManagerProvider;
    this.getReadyToChatUsersUseCaseProvider = getReadyToChatUsersUseCaseProvider;
    this.waveUserUseCaseProvider = waveUserUseCaseProvider;
  }

  @Override
  public ReadyToChatUsersContract.IReadyToChatUsersPresenter get() {
    // The arguments are evaluated left to right: the navigation manager, then the users use case,
    // then the wave use case. An exception from an earlier provider means the later ones are never
    // called.
    return provideReadyToChatUsersPresenter$app_release(module, navigationManagerProvider.get(), getReadyToChatUsersUseCaseProvider.get(), waveUserUseCaseProvider.get());
  }

  public static ReadyToChatUsersModule_ProvideReadyToChatUsersPresenter$app_releaseFactory create(
      ReadyToChatUsersModule module, Provider<INavigationManager> navigationManagerProvider,
      Provider<GetReadyToChatUsersUseCase> getReadyToChatUsersUseCaseProvider,
      Provider<WaveUserUseCase> waveUserUseCaseProvider) {
    // This is a plain constructor call. create gives callers a static way to build the factory
    // from the module and the three providers.
    return new ReadyToChatUsersModule_ProvideReadyToChatUsersPresenter$app_releaseFactory(module, navigationManagerProvider, getReadyToChatUsersUseCaseProvider, waveUserUseCaseProvider);
  }

  public static ReadyToChatUsersContract.IReadyToChatUsersPresenter provideReadyToChatUsersPresenter$app_release(
      ReadyToChatUsersModule instance, INavigationManager navigationManager,
      GetReadyToChatUsersUseCase getReadyToChatUsersUseCase, WaveUserUseCase waveUserUseCase) {
    // Enforces that the module never hands back a null presenter, throwing a NullPointerException
    // with this message if it does.
    return Preconditions.checkNotNull(instance.provideReadyToChatUsersPresenter$app_release(navigationManager, getReadyToChatUsersUseCase, waveUserUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
