/*
 * Creates RestoreProfileUseCase objects on demand from three stored providers: thread executor,
 * post-execution thread and user repository. The constructor or create must supply the providers
 * first. Each get call then pulls a value from every provider and passes the three to newInstance,
 * which simply invokes the use case constructor with them.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestoreProfileUseCase_Factory implements Factory<RestoreProfileUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  /**
   * A null provider is not rejected here. It would surface as a NullPointerException on the first
   * get.
   */
  public RestoreProfileUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public RestoreProfileUseCase get() {
    // Nothing is cached between calls. Each get yields a distinct RestoreProfileUseCase, and all
    // three providers are asked again in argument order.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static RestoreProfileUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IUserRepository> profileRepositoryProvider) {
    return new RestoreProfileUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  /**
   * Takes already resolved dependencies and forwards them, unchanged and in order, to the use case
   * constructor.
   */
  public static RestoreProfileUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    return new RestoreProfileUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
