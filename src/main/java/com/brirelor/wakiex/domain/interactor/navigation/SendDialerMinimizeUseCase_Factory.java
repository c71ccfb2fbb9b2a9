/*
 * Produces SendDialerMinimizeUseCase instances, wiring a thread executor, a post-execution thread
 * and the navigation repository into its constructor. Providers passed to create() or the
 * constructor are stored, then read on each get(), which hands the resolved values to the static
 * newInstance helper.
 */
package com.brirelor.wakiex.domain.interactor.navigation;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.INavigationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendDialerMinimizeUseCase_Factory implements Factory<SendDialerMinimizeUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<INavigationRepository> navigationRepositoryProvider;

  public SendDialerMinimizeUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<INavigationRepository> navigationRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
  }

  @Override
  public SendDialerMinimizeUseCase get() {
    // The provider values are read left to right in the order the use case constructor expects;
    // since every call goes through new, two get() calls return two distinct use case objects.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), navigationRepositoryProvider.get());
  }

  public static SendDialerMinimizeUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<INavigationRepository> navigationRepositoryProvider) {
    return new SendDialerMinimizeUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, navigationRepositoryProvider);
  }

  /**
   * Can be called directly with concrete dependencies, bypassing the stored providers entirely.
   */
  public static SendDialerMinimizeUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, INavigationRepository navigationRepository) {
    return new SendDialerMinimizeUseCase(threadExecutor, postExecutionThread, navigationRepository);
  }
}
