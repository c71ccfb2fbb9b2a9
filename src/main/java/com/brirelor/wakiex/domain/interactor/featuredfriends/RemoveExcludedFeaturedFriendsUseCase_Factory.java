/*
 * Produces RemoveExcludedFeaturedFriendsUseCase objects for dependency injection, drawing a thread
 * executor, a post-execution thread and a featured-friend repository from three providers. Data
 * flows one way: create or the constructor stores the providers, get reads them, and newInstance
 * passes the resulting values to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.featuredfriends;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveExcludedFeaturedFriendsUseCase_Factory implements Factory<RemoveExcludedFeaturedFriendsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider;

  public RemoveExcludedFeaturedFriendsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.featureFriendRepositoryProvider = featureFriendRepositoryProvider;
  }

  /**
   * Provider values are fetched at call time, not when the factory is built. If a provider fails,
   * the error surfaces from get rather than from create.
   */
  @Override
  public RemoveExcludedFeaturedFriendsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), featureFriendRepositoryProvider.get());
  }

  public static RemoveExcludedFeaturedFriendsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider) {
    return new RemoveExcludedFeaturedFriendsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, featureFriendRepositoryProvider);
  }

  /**
   * Builds a new use case from the given objects, with no checks in this method.
   */
  public static RemoveExcludedFeaturedFriendsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IFeaturedFriendRepository featureFriendRepository) {
    return new RemoveExcludedFeaturedFriendsUseCase(threadExecutor, postExecutionThread, featureFriendRepository);
  }
}
