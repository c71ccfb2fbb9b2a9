/*
 * Builds RequestCodeByEmailUseCase objects for Dagger's Factory interface. The factory keeps three
 * providers, for the ThreadExecutor, the PostExecutionThread and the IAuthRepository, and does not
 * touch them until get() is called. At that point each is asked for a value, and the three go to
 * newInstance in constructor order.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestCodeByEmailUseCase_Factory implements Factory<RequestCodeByEmailUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public RequestCodeByEmailUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * No result is cached: every call builds a fresh use case, while any sharing of the executor,
   * thread or repository is decided by the providers themselves.
   */
  @Override
  public RequestCodeByEmailUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        authRepositoryProvider.get());
  }

  public static RequestCodeByEmailUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new RequestCodeByEmailUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  /**
   * Usable on its own with already resolved dependencies, bypassing the providers entirely.
   */
  public static RequestCodeByEmailUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      IAuthRepository authRepository) {
    return new RequestCodeByEmailUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
