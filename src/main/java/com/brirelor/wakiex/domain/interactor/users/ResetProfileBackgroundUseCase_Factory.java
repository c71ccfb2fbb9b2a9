/*
 * Hands out ResetProfileBackgroundUseCase instances for dependency injection. Providers for a
 * thread executor, a post-execution thread and a user repository are stored when the factory is
 * built through its constructor or create. Resolution waits until get, which collects one value
 * from each provider and passes them to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetProfileBackgroundUseCase_Factory implements Factory<ResetProfileBackgroundUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  public ResetProfileBackgroundUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ResetProfileBackgroundUseCase get() {
    // Every call resolves the providers again and constructs a separate use case. A provider that
    // was null at construction only throws here, when its get method is called.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static ResetProfileBackgroundUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    return new ResetProfileBackgroundUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  public static ResetProfileBackgroundUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    // Builds the use case from supplied dependencies in constructor order, with no provider
    // involved.
    return new ResetProfileBackgroundUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
