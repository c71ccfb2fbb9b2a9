/*
 * Creates RemoveSavedTokenUseCase objects on demand for Dagger's Factory interface. It holds
 * providers for a ThreadExecutor, a PostExecutionThread and an IAuthRepository. get() resolves
 * them and forwards the results to newInstance, the one method here that calls the use case
 * constructor.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveSavedTokenUseCase_Factory implements Factory<RemoveSavedTokenUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  /**
   * Only stores the providers, without calling or null-checking them, so a missing dependency
   * surfaces on the first get() as a NullPointerException.
   */
  public RemoveSavedTokenUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RemoveSavedTokenUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        authRepositoryProvider.get());
  }

  /**
   * Static form of the constructor. It takes the same providers in the same order and returns a
   * factory that behaves identically and holds no other state.
   */
  public static RemoveSavedTokenUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new RemoveSavedTokenUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static RemoveSavedTokenUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      IAuthRepository authRepository) {
    return new RemoveSavedTokenUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
