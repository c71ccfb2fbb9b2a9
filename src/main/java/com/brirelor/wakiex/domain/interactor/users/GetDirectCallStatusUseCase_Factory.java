/*
 * Creates GetDirectCallStatusUseCase instances by deferring to three injected providers. The
 * constructor or create records them. get fetches one value from each and passes all three to
 * newInstance, which calls the use case constructor. Until get is invoked, no dependency is looked
 * up.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDirectCallStatusUseCase_Factory implements Factory<GetDirectCallStatusUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  public GetDirectCallStatusUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetDirectCallStatusUseCase get() {
    // A new use case comes back on every call, because newInstance always uses new. Whether the
    // executor, thread and repository are shared depends only on what the providers return.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static GetDirectCallStatusUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    return new GetDirectCallStatusUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  public static GetDirectCallStatusUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    // The single place where the use case is built, used both by get and by callers that hold
    // plain dependencies.
    return new GetDirectCallStatusUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
