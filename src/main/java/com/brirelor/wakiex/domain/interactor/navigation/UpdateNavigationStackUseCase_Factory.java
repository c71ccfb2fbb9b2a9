/*
 * Creates UpdateNavigationStackUseCase objects, giving each one a thread executor, a
 * post-execution thread and the navigation repository. The factory is made via create() or its
 * constructor, which only record the providers. get() then resolves those providers and routes the
 * results through newInstance, the one spot that invokes the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.navigation;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.INavigationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNavigationStackUseCase_Factory implements Factory<UpdateNavigationStackUseCase> {
  /**
   * Final fields, assigned once in the constructor and only read in get().
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<INavigationRepository> navigationRepositoryProvider;

  public UpdateNavigationStackUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<INavigationRepository> navigationRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
  }

  @Override
  public UpdateNavigationStackUseCase get() {
    // A new use case results from every call, because newInstance always uses new; the providers
    // are asked again each time rather than reused.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), navigationRepositoryProvider.get());
  }

  public static UpdateNavigationStackUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<INavigationRepository> navigationRepositoryProvider) {
    return new UpdateNavigationStackUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, navigationRepositoryProvider);
  }

  public static UpdateNavigationStackUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, INavigationRepository navigationRepository) {
    return new UpdateNavigationStackUseCase(threadExecutor, postExecutionThread, navigationRepository);
  }
}
