/*
 * Constructs HideActivityItemUseCase objects for Dagger's Factory contract from stored
 * ThreadExecutor, PostExecutionThread and IActivityRepository providers. The constructor and
 * create() just save the providers. get() resolves them at request time and delegates construction
 * to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.activity;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HideActivityItemUseCase_Factory implements Factory<HideActivityItemUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The repository provider is resolved last, on each get() call, alongside the other two.
   */
  private final Provider<IActivityRepository> activityRepositoryProvider;

  public HideActivityItemUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActivityRepository> activityRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public HideActivityItemUseCase get() {
    // The providers are re-queried on each call, so a new use case is returned every time.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activityRepositoryProvider.get());
  }

  public static HideActivityItemUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IActivityRepository> activityRepositoryProvider) {
    return new HideActivityItemUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, activityRepositoryProvider);
  }

  /**
   * The static entry takes the executor, the post-execution thread and the repository in the use
   * case constructor's order, so the providers can be skipped when these values are already in
   * hand.
   */
  public static HideActivityItemUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IActivityRepository activityRepository) {
    return new HideActivityItemUseCase(threadExecutor, postExecutionThread, activityRepository);
  }
}
