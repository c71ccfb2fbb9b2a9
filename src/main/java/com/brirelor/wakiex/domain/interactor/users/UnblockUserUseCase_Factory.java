/*
 * Supplies UnblockUserUseCase objects as a Dagger Factory. It keeps providers for a thread
 * executor, a post-execution thread and a user repository, all set when the factory is made. Each
 * get pulls one value from every provider and feeds them to newInstance, which constructs the use
 * case.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnblockUserUseCase_Factory implements Factory<UnblockUserUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  /**
   * The providers are stored unchecked and must be non-null before any get call.
   */
  public UnblockUserUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public UnblockUserUseCase get() {
    // Resolves the providers in argument order each time, so every call gives a distinct use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static UnblockUserUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IUserRepository> profileRepositoryProvider) {
    return new UnblockUserUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  /**
   * Forwards the three values unchanged to the UnblockUserUseCase constructor. It can be called
   * without a factory.
   */
  public static UnblockUserUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    return new UnblockUserUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
