/*
 * Builds SendDialerUnminimizeUseCase objects from three injected sources: a thread executor, a
 * post-execution thread and the navigation repository. create() and the public constructor both
 * just store the providers. The work happens in get(), which resolves each provider and passes the
 * results through newInstance to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.navigation;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.INavigationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendDialerUnminimizeUseCase_Factory implements Factory<SendDialerUnminimizeUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<INavigationRepository> navigationRepositoryProvider;

  /**
   * Only stores the providers; none of them is called until get() runs, so building the factory
   * does not touch the repository or executors.
   */
  public SendDialerUnminimizeUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<INavigationRepository> navigationRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
  }

  @Override
  public SendDialerUnminimizeUseCase get() {
    // Each call performs three fresh provider lookups and returns a new use case; nothing is
    // memoized inside the factory.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), navigationRepositoryProvider.get());
  }

  public static SendDialerUnminimizeUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<INavigationRepository> navigationRepositoryProvider) {
    return new SendDialerUnminimizeUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, navigationRepositoryProvider);
  }

  public static SendDialerUnminimizeUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, INavigationRepository navigationRepository) {
    return new SendDialerUnminimizeUseCase(threadExecutor, postExecutionThread, navigationRepository);
  }
}
