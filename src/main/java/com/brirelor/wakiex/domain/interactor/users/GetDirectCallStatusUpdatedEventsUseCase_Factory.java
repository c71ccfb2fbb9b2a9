/*
 * Produces GetDirectCallStatusUpdatedEventsUseCase objects for Dagger. It stores providers for a
 * thread executor, a post-execution thread and a user repository, and resolves them only when get
 * is called. create and the public constructor are interchangeable ways to build the factory.
 * newInstance holds the actual constructor call that get delegates to.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDirectCallStatusUpdatedEventsUseCase_Factory implements Factory<GetDirectCallStatusUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  public GetDirectCallStatusUpdatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetDirectCallStatusUpdatedEventsUseCase get() {
    // The arguments follow the use case constructor's order: worker executor, then delivery
    // thread, then repository. Each get resolves the providers anew and returns a new object
    // rather than a shared one.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static GetDirectCallStatusUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    return new GetDirectCallStatusUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  public static GetDirectCallStatusUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    // Static so that callers holding resolved dependencies can skip provider lookup entirely.
    return new GetDirectCallStatusUpdatedEventsUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
