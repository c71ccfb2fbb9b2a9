/*
 * Builds DeleteProfileContactUseCase objects from three javax.inject providers: a thread executor,
 * a post-execution thread and a user repository. The providers are stored once, through the
 * constructor or create, and each get call reads one value from every provider and passes the
 * three values to newInstance, which calls the use case constructor. newInstance can also be
 * called on its own with ready values.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteProfileContactUseCase_Factory implements Factory<DeleteProfileContactUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  /**
   * The providers are stored without a null check, so a null provider only fails later, with a
   * NullPointerException, when get is called.
   */
  public DeleteProfileContactUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public DeleteProfileContactUseCase get() {
    // The providers are read again on every call, so each get returns a new use case. Whether its
    // dependencies are shared with other objects depends on what the providers return. They are
    // read in argument order: executor, then thread, then repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static DeleteProfileContactUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IUserRepository> profileRepositoryProvider) {
    return new DeleteProfileContactUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  public static DeleteProfileContactUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    return new DeleteProfileContactUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
