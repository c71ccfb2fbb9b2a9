/*
 * Builds the blocked-users presenter by pulling nine dependencies (eight use cases and a Gson
 * instance) from providers and passing them to the stored module's presenter method. Construction
 * only records the providers, and resolution waits until get. Each get call asks every provider
 * again and calls the module again, and nothing is cached here. The static provide method is the
 * single route to the module and turns a null result into an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.BlockedUsersContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetBlockedUsersUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUserBlockedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUserUnblockedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.UnblockUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlockedUsersModule_ProvideBlockedUsersPresenterFactory implements Factory<BlockedUsersContract.IBlockedUsersPresenter> {
  /**
   * Receiver for provideBlockedUsersPresenter; the same instance is used for every presenter this
   * factory builds.
   */
  private final BlockedUsersModule module;

  private final Provider<GetBlockedUsersUseCase> getBlockedUsersUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider;

  private final Provider<GetUserBlockedEventsUseCase> getUserBlockedEventsUseCaseProvider;

  private final Provider<GetUserUnblockedEventsUseCase> getUserUnblockedEventsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<BlockUserUseCase> blockUserUseCaseProvider;

  private final Provider<UnblockUserUseCase> unblockUserUseCaseProvider;

  /**
   * The Gson instance is resolved last and passed through unchanged as the final module argument,
   * after the block and unblock use cases.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * The module and nine providers are kept as given, with no null checks and no eager calls, so a
   * broken provider is only noticed when get first runs.
   */
  public BlockedUsersModule_ProvideBlockedUsersPresenterFactory(BlockedUsersModule module,
      Provider<GetBlockedUsersUseCase> getBlockedUsersUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider,
      Provider<GetUserBlockedEventsUseCase> getUserBlockedEventsUseCaseProvider,
      Provider<GetUserUnblockedEventsUseCase> getUserUnblockedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<UnblockUserUseCase> unblockUserUseCaseProvider, Provider<Gson> gsonProvider) {  
    this.module = module;
    this.getBlockedUsersUseCaseProvider = getBlockedUsersUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getCloudProfileUseCaseProvider = getCloudProfileUseCaseProvider;
    this.getUserBlockedEventsUseCaseProvider = getUserBlockedEventsUseCaseProvider;
    this.getUserUnblockedEventsUseCaseProvider = getUserUnblockedEventsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.blockUserUseCaseProvider = blockUserUseCaseProvider;
    this.unblockUserUseCaseProvider = unblockUserUseCaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BlockedUsersContract.IBlockedUsersPresenter get() {
    // Arguments are evaluated left to right, so the blocked-users provider is asked first and Gson
    // last. An exception from any provider stops the call before the module method runs. The
    // argument order must match provideBlockedUsersPresenter exactly, because several parameters
    // would be mixed up silently if their types matched.
    return provideBlockedUsersPresenter(module, getBlockedUsersUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getCloudProfileUseCaseProvider.get(), getUserBlockedEventsUseCaseProvider.get(), getUserUnblockedEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), blockUserUseCaseProvider.get(), unblockUserUseCaseProvider.get(), gsonProvider.get());
  }

  /**
   * Static factory with the same parameters and order as the constructor; it just forwards them.
   */
  public static BlockedUsersModule_ProvideBlockedUsersPresenterFactory create(
      BlockedUsersModule module, Provider<GetBlockedUsersUseCase> getBlockedUsersUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider,
      Provider<GetUserBlockedEventsUseCase> getUserBlockedEventsUseCaseProvider,
      Provider<GetUserUnblockedEventsUseCase> getUserUnblockedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<UnblockUserUseCase> unblockUserUseCaseProvider, Provider<Gson> gsonProvider) {  
    return new BlockedUsersModule_ProvideBlockedUsersPresenterFactory(module, getBlockedUsersUseCaseProvider, getLocalProfileUseCaseProvider, getCloudProfileUseCaseProvider, getUserBlockedEventsUseCaseProvider, getUserUnblockedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, blockUserUseCaseProvider, unblockUserUseCaseProvider, gsonProvider);
  }

  /**
   * Usable directly with dependencies already in hand. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so a null presenter never escapes to callers.
   */
  public static BlockedUsersContract.IBlockedUsersPresenter provideBlockedUsersPresenter(
      BlockedUsersModule instance, GetBlockedUsersUseCase getBlockedUsersUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase, GetCloudProfileUseCase getCloudProfileUseCase,
      GetUserBlockedEventsUseCase getUserBlockedEventsUseCase,
      GetUserUnblockedEventsUseCase getUserUnblockedEventsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase, BlockUserUseCase blockUserUseCase,
      UnblockUserUseCase unblockUserUseCase, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideBlockedUsersPresenter(getBlockedUsersUseCase, getLocalProfileUseCase, getCloudProfileUseCase, getUserBlockedEventsUseCase, getUserUnblockedEventsUseCase, getAuthorUpdatedEventsUseCase, blockUserUseCase, unblockUserUseCase, gson));
  }
}
