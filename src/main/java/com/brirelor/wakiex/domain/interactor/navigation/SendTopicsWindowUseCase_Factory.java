/*
 * Supplies SendTopicsWindowUseCase instances to the injection graph. It keeps providers for the
 * thread executor, the post-execution thread and the navigation repository. On get() it resolves
 * all three and passes them, in constructor order, to newInstance, which performs the actual
 * construction.
 */
package com.brirelor.wakiex.domain.interactor.navigation;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.INavigationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendTopicsWindowUseCase_Factory implements Factory<SendTopicsWindowUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<INavigationRepository> navigationRepositoryProvider;

  public SendTopicsWindowUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<INavigationRepository> navigationRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
  }

  @Override
  public SendTopicsWindowUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), navigationRepositoryProvider.get());
  }

  /**
   * Static entry point that builds the factory; it is equivalent to calling the public constructor
   * with the same three providers.
   */
  public static SendTopicsWindowUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<INavigationRepository> navigationRepositoryProvider) {
    return new SendTopicsWindowUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, navigationRepositoryProvider);
  }

  /**
   * Use this to build the use case from dependencies already in hand; get() reaches the use case
   * constructor only through here.
   */
  public static SendTopicsWindowUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, INavigationRepository navigationRepository) {
    return new SendTopicsWindowUseCase(threadExecutor, postExecutionThread, navigationRepository);
  }
}
