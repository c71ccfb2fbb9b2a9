/*
 * Supplies LoginViaFacebookUseCase instances to Dagger using providers of a ThreadExecutor, a
 * PostExecutionThread and an IAuthRepository. The providers are fixed in final fields. get() asks
 * each for a value at call time and passes the three to newInstance, which invokes the
 * constructor. create gives wiring code a factory over its providers, and newInstance builds the
 * use case from objects the caller already has.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViaFacebookUseCase_Factory implements Factory<LoginViaFacebookUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public LoginViaFacebookUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginViaFacebookUseCase get() {
    // Returns a new use case on each call, with the repository resolved last, after the executor
    // and the post-execution thread.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static LoginViaFacebookUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new LoginViaFacebookUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static LoginViaFacebookUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new LoginViaFacebookUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
