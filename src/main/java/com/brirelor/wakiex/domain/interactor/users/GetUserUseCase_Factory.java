/*
 * Creates GetUserUseCase instances from three providers kept in final fields. The factory comes
 * from the constructor or from create. Only get triggers dependency resolution. It passes the
 * resolved executor, post-execution thread and repository to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  public GetUserUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetUserUseCase get() {
    // Fresh resolution and a new use case on every call. Any sharing of the underlying executor or
    // repository is decided by the providers, not here.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static GetUserUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    return new GetUserUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  public static GetUserUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    // Direct builder for callers that already hold all three dependencies.
    return new GetUserUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
