/*
 * Creates GetExcludedFeaturedFriendListUseCase instances on demand from a thread executor, a
 * post-execution thread and a featured-friend repository obtained from injected providers. The
 * static create method builds the factory, get resolves the providers, and newInstance performs
 * the actual construction. Both paths end in the same constructor call.
 */
package com.brirelor.wakiex.domain.interactor.featuredfriends;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetExcludedFeaturedFriendListUseCase_Factory implements Factory<GetExcludedFeaturedFriendListUseCase> {
  /**
   * The three provider fields are final and set only by the constructor, so the factory holds no
   * other state and get keeps no cache.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider;

  public GetExcludedFeaturedFriendListUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.featureFriendRepositoryProvider = featureFriendRepositoryProvider;
  }

  /**
   * Resolves the providers afresh each time and builds a new use case, one per call.
   */
  @Override
  public GetExcludedFeaturedFriendListUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), featureFriendRepositoryProvider.get());
  }

  public static GetExcludedFeaturedFriendListUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider) {
    return new GetExcludedFeaturedFriendListUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, featureFriendRepositoryProvider);
  }

  public static GetExcludedFeaturedFriendListUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IFeaturedFriendRepository featureFriendRepository) {
    return new GetExcludedFeaturedFriendListUseCase(threadExecutor, postExecutionThread, featureFriendRepository);
  }
}
