/*
 * Supplies GetTutorContentUseCase instances through the Provider interface. The factory keeps
 * providers for a thread executor, a post-execution thread and a user repository. Each get pulls
 * one value from each provider and passes them, in that order, to newInstance, which calls the use
 * case constructor. create builds the factory from the three providers, while newInstance serves
 * callers that already hold the three values.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import javax.inject.Provider;

public final class GetTutorContentUseCase_Factory implements Provider<GetTutorContentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  public GetTutorContentUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetTutorContentUseCase get() {
    // Nothing is cached: every call asks all three providers again and returns a new use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static GetTutorContentUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    return new GetTutorContentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  public static GetTutorContentUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    return new GetTutorContentUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
