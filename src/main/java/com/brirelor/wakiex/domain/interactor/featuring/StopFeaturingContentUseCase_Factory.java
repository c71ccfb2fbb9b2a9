/*
 * Supplies StopFeaturingContentUseCase objects by resolving a thread executor, a post-execution
 * thread and a featuring repository from three stored providers. It passes them, in that order, to
 * the use case constructor. The factory's state is just the three final provider fields set at
 * construction, and create and the public constructor are two equivalent ways to build it.
 */
package com.brirelor.wakiex.domain.interactor.featuring;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFeaturingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopFeaturingContentUseCase_Factory implements Factory<StopFeaturingContentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFeaturingRepository> featuringRepositoryProvider;

  public StopFeaturingContentUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
                                             Provider<PostExecutionThread> postExecutionThreadProvider,
                                             Provider<IFeaturingRepository> featuringRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.featuringRepositoryProvider = featuringRepositoryProvider;
  }

  /**
   * Provider values are obtained at each call rather than when the factory is created. Whatever
   * each provider returns at that moment is what the new use case receives.
   */
  @Override
  public StopFeaturingContentUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), featuringRepositoryProvider.get());
  }

  public static StopFeaturingContentUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
                                                           Provider<PostExecutionThread> postExecutionThreadProvider,
                                                           Provider<IFeaturingRepository> featuringRepositoryProvider) {
    return new StopFeaturingContentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, featuringRepositoryProvider);
  }

  /**
   * Direct construction path used by get; a null passed here reaches the constructor unchecked by
   * this method.
   */
  public static StopFeaturingContentUseCase newInstance(ThreadExecutor threadExecutor,
                                                        PostExecutionThread postExecutionThread,
                                                        IFeaturingRepository featuringRepository) {
    return new StopFeaturingContentUseCase(threadExecutor, postExecutionThread, featuringRepository);
  }
}
