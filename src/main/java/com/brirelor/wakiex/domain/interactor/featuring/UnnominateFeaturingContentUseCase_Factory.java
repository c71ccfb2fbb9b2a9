/*
 * Creates UnnominateFeaturingContentUseCase objects for dependency injection from a thread
 * executor, a post-execution thread and a featuring repository, each held behind a provider.
 * Calling create or the constructor only records the providers, and nothing is resolved until get
 * runs. get reads all three providers and constructs a new use case through newInstance.
 */
package com.brirelor.wakiex.domain.interactor.featuring;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFeaturingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its layout matches NominateFeaturingContentUseCase_Factory and
 * StopFeaturingContentUseCase_Factory in this package; it differs only in the use case type it
 * builds.
 */
public final class UnnominateFeaturingContentUseCase_Factory implements Factory<UnnominateFeaturingContentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFeaturingRepository> featuringRepositoryProvider;

  public UnnominateFeaturingContentUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
                                                   Provider<PostExecutionThread> postExecutionThreadProvider,
                                                   Provider<IFeaturingRepository> featuringRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.featuringRepositoryProvider = featuringRepositoryProvider;
  }

  /**
   * Each call yields a distinct use case; whether the executor, thread or repository is shared
   * depends on what the providers return.
   */
  @Override
  public UnnominateFeaturingContentUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), featuringRepositoryProvider.get());
  }

  public static UnnominateFeaturingContentUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
                                                                 Provider<PostExecutionThread> postExecutionThreadProvider,
                                                                 Provider<IFeaturingRepository> featuringRepositoryProvider) {
    return new UnnominateFeaturingContentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, featuringRepositoryProvider);
  }

  /**
   * Accepts ready dependencies so the use case can be built without providers.
   */
  public static UnnominateFeaturingContentUseCase newInstance(ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread,
                                                              IFeaturingRepository featuringRepository) {
    return new UnnominateFeaturingContentUseCase(threadExecutor, postExecutionThread, featuringRepository);
  }
}
