/*
 * Lets Dagger create NominateFeaturingContentUseCase objects whose dependencies are a thread
 * executor, a post-execution thread and a featuring repository, each supplied by a provider.
 * Construction is deferred until get is called. get resolves the three providers and forwards
 * their values to newInstance, the single place that calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.featuring;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFeaturingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NominateFeaturingContentUseCase_Factory implements Factory<NominateFeaturingContentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Unlike the featured-friend factories, this one is wired to IFeaturingRepository, so the use
   * case receives that repository type as its third argument.
   */
  private final Provider<IFeaturingRepository> featuringRepositoryProvider;

  public NominateFeaturingContentUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
                                                 Provider<PostExecutionThread> postExecutionThreadProvider,
                                                 Provider<IFeaturingRepository> featuringRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.featuringRepositoryProvider = featuringRepositoryProvider;
  }

  /**
   * No instance is cached: two get calls run new twice and return different use case objects.
   */
  @Override
  public NominateFeaturingContentUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), featuringRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor; it stores the same three providers unchanged.
   */
  public static NominateFeaturingContentUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
                                                               Provider<PostExecutionThread> postExecutionThreadProvider,
                                                               Provider<IFeaturingRepository> featuringRepositoryProvider) {
    return new NominateFeaturingContentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, featuringRepositoryProvider);
  }

  public static NominateFeaturingContentUseCase newInstance(ThreadExecutor threadExecutor,
                                                            PostExecutionThread postExecutionThread,
                                                            IFeaturingRepository featuringRepository) {
    return new NominateFeaturingContentUseCase(threadExecutor, postExecutionThread, featuringRepository);
  }
}
