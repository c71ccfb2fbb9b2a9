/*
 * Supplies GetCloudProfileUseCase instances to the Dagger graph from three stored providers. The
 * constructor and the static create method only keep the providers. Nothing is resolved until get
 * runs. get then pulls a thread executor, a post-execution thread and a user repository, and
 * passes them to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCloudProfileUseCase_Factory implements Factory<GetCloudProfileUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  public GetCloudProfileUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetCloudProfileUseCase get() {
    // Every call resolves all three providers again and builds a fresh use case, so the factory
    // caches nothing itself. A null provider given at construction fails here with a
    // NullPointerException, not earlier.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static GetCloudProfileUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    return new GetCloudProfileUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  public static GetCloudProfileUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    // Lets code that already holds the three dependencies build the use case directly, without
    // going through providers.
    return new GetCloudProfileUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
