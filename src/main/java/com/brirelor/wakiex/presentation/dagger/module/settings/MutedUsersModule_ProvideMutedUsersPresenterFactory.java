/*
 * Builds the muted-users presenter by pulling seven dependencies (six use cases and a Gson
 * instance) from providers and passing them to the stored module's presenter method. The
 * constructor and create only record the providers. Each get call asks every provider again and
 * calls the module again, and nothing is cached in this class. The static provide method is the
 * single route to the module and turns a null result into an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.MutedUsersContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetMutedUsersUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.UnmuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MutedUsersModule_ProvideMutedUsersPresenterFactory implements Factory<MutedUsersContract.IMutedUsersPresenter> {
  /**
   * Receiver for provideMutedUsersPresenter; the same module instance serves every get call.
   */
  private final MutedUsersModule module;

  private final Provider<GetMutedUsersUseCase> getMutedUsersUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<MuteUserUseCase> muteUserUseCaseProvider;

  private final Provider<UnmuteUserUseCase> unmuteUserUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The module and seven providers are stored as given, without null checks or calls, so a missing
   * provider fails only on the first get.
   */
  public MutedUsersModule_ProvideMutedUsersPresenterFactory(MutedUsersModule module,
      Provider<GetMutedUsersUseCase> getMutedUsersUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<MuteUserUseCase> muteUserUseCaseProvider,
      Provider<UnmuteUserUseCase> unmuteUserUseCaseProvider, Provider<Gson> gsonProvider) {  
    this.module = module;
    this.getMutedUsersUseCaseProvider = getMutedUsersUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getCloudProfileUseCaseProvider = getCloudProfileUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.muteUserUseCaseProvider = muteUserUseCaseProvider;
    this.unmuteUserUseCaseProvider = unmuteUserUseCaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MutedUsersContract.IMutedUsersPresenter get() {
    // Java evaluates arguments left to right, so the muted-users provider is asked first and Gson
    // last. Any provider exception stops the call before the module runs. The order must match
    // provideMutedUsersPresenter's parameter list exactly.
    return provideMutedUsersPresenter(module, getMutedUsersUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getCloudProfileUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), muteUserUseCaseProvider.get(), unmuteUserUseCaseProvider.get(), gsonProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters and order; it only constructs
   * the factory.
   */
  public static MutedUsersModule_ProvideMutedUsersPresenterFactory create(
      MutedUsersModule module, Provider<GetMutedUsersUseCase> getMutedUsersUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<MuteUserUseCase> muteUserUseCaseProvider,
      Provider<UnmuteUserUseCase> unmuteUserUseCaseProvider, Provider<Gson> gsonProvider) {  
    return new MutedUsersModule_ProvideMutedUsersPresenterFactory(module, getMutedUsersUseCaseProvider, getLocalProfileUseCaseProvider, getCloudProfileUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, muteUserUseCaseProvider, unmuteUserUseCaseProvider, gsonProvider);
  }

  /**
   * Can be called directly with ready dependencies. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so a null presenter never reaches callers.
   */
  public static MutedUsersContract.IMutedUsersPresenter provideMutedUsersPresenter(
      MutedUsersModule instance, GetMutedUsersUseCase getMutedUsersUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase, GetCloudProfileUseCase getCloudProfileUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase, MuteUserUseCase muteUserUseCase,
      UnmuteUserUseCase unmuteUserUseCase, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideMutedUsersPresenter(getMutedUsersUseCase, getLocalProfileUseCase, getCloudProfileUseCase, getAuthorUpdatedEventsUseCase, muteUserUseCase, unmuteUserUseCase, gson));
  }
}
