/*
 * Lets Dagger build SearchFeaturedFriendsForExcludeUseCase objects from a thread executor, a
 * post-execution thread and a featured-friend repository, each reached through its own provider.
 * The factory keeps only those three providers, so it can be asked repeatedly, and each request
 * constructs a separate use case.
 */
package com.brirelor.wakiex.domain.interactor.featuredfriends;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFeaturedFriendsForExcludeUseCase_Factory implements Factory<SearchFeaturedFriendsForExcludeUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider;

  public SearchFeaturedFriendsForExcludeUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.featureFriendRepositoryProvider = featureFriendRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so the executor provider is consulted first and the
   * repository provider last, before new runs.
   */
  @Override
  public SearchFeaturedFriendsForExcludeUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), featureFriendRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the public constructor; it adds no validation or caching of the
   * providers.
   */
  public static SearchFeaturedFriendsForExcludeUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IFeaturedFriendRepository> featureFriendRepositoryProvider) {
    return new SearchFeaturedFriendsForExcludeUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, featureFriendRepositoryProvider);
  }

  /**
   * Bypasses the providers and is what get delegates to, which keeps construction in one place.
   */
  public static SearchFeaturedFriendsForExcludeUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IFeaturedFriendRepository featureFriendRepository) {
    return new SearchFeaturedFriendsForExcludeUseCase(threadExecutor, postExecutionThread, featureFriendRepository);
  }
}
