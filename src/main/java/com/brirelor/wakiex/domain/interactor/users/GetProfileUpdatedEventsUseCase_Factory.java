/*
 * Hands out GetProfileUpdatedEventsUseCase objects wired with a thread executor, a post-execution
 * thread and a user repository. The three providers are kept in final fields by the constructor or
 * by create. They are resolved together, one value each, only inside get. newInstance performs the
 * construction itself.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProfileUpdatedEventsUseCase_Factory implements Factory<GetProfileUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  public GetProfileUpdatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetProfileUpdatedEventsUseCase get() {
    // Providers are read in the same order as the use case constructor's parameters. Each call
    // produces a distinct use case, so callers must keep the returned reference to reuse it.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static GetProfileUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    return new GetProfileUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  public static GetProfileUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    // Static entry point that constructs the use case from plain, already resolved dependencies.
    return new GetProfileUpdatedEventsUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
