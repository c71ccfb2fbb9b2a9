/*
 * Produces GetUserFavRemovedUseCase objects. Providers supplied once at construction are kept in
 * final fields. Each get call resolves all three and forwards the values to newInstance, which is
 * the single point where the use case is built.
 */
package com.brirelor.wakiex.domain.interactor.fav;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFavRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserFavRemovedUseCase_Factory implements Factory<GetUserFavRemovedUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Supplies the repository argument, requested last in each get call.
   */
  private final Provider<IFavRepository> favRepositoryProvider;

  /**
   * Performs plain field assignment with no null checks and no provider calls.
   */
  public GetUserFavRemovedUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFavRepository> favRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.favRepositoryProvider = favRepositoryProvider;
  }

  @Override
  public GetUserFavRemovedUseCase get() {
    // Resolution happens on every call, so a change in what a provider returns is picked up by the
    // next use case built. An exception from a provider aborts the call.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), favRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same three providers.
   */
  public static GetUserFavRemovedUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFavRepository> favRepositoryProvider) {
    return new GetUserFavRemovedUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, favRepositoryProvider);
  }

  /**
   * Builds the use case directly from dependencies the caller already owns.
   */
  public static GetUserFavRemovedUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IFavRepository favRepository) {
    return new GetUserFavRemovedUseCase(threadExecutor, postExecutionThread, favRepository);
  }
}
