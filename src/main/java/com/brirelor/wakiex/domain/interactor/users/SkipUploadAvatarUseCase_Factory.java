/*
 * Produces SkipUploadAvatarUseCase instances for dependency injection from three stored providers:
 * thread executor, post-execution thread and user repository. The constructor or the static create
 * records the providers. Each get resolves all three, in that order, and passes the results to
 * newInstance, which invokes the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkipUploadAvatarUseCase_Factory implements Factory<SkipUploadAvatarUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  /**
   * Holds the providers only. Nothing is requested from them until get is called.
   */
  public SkipUploadAvatarUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public SkipUploadAvatarUseCase get() {
    // No instance is reused. Every call resolves the providers again and returns a new
    // SkipUploadAvatarUseCase.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static SkipUploadAvatarUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IUserRepository> profileRepositoryProvider) {
    return new SkipUploadAvatarUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  /**
   * Builds the use case from values already in hand, skipping the providers entirely.
   */
  public static SkipUploadAvatarUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    return new SkipUploadAvatarUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
