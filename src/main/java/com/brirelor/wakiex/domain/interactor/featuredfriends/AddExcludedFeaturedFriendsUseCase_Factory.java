/*
 * Supplies AddExcludedFeaturedFriendsUseCase objects to Dagger. It reads a thread executor, a
 * post-execution thread and a featured-friend repository from three providers and hands them to
 * the use case constructor. The providers are stored once and only read afterwards, so one factory
 * can serve many requests.
 */
package com.brirelor.wakiex.domain.interactor.featuredfriends;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddExcludedFeaturedFriendsUseCase_Factory implements Factory<AddExcludedFeaturedFriendsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider;

  public AddExcludedFeaturedFriendsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.featureFriendRepositoryProvider = featureFriendRepositoryProvider;
  }

  /**
   * Every call reads all three providers from left to right and then runs new. Repeated get calls
   * therefore yield distinct use case objects, even when a provider returns the same dependency
   * each time.
   */
  @Override
  public AddExcludedFeaturedFriendsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), featureFriendRepositoryProvider.get());
  }

  public static AddExcludedFeaturedFriendsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider) {
    return new AddExcludedFeaturedFriendsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, featureFriendRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so other wiring can pass in dependencies that are already built.
   */
  public static AddExcludedFeaturedFriendsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IFeaturedFriendRepository featureFriendRepository) {
    return new AddExcludedFeaturedFriendsUseCase(threadExecutor, postExecutionThread, featureFriendRepository);
  }
}
