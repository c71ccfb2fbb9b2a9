/*
 * Provides LoginViaPhoneUseCase instances to Dagger, assembled from a ThreadExecutor, a
 * PostExecutionThread and an IAuthRepository supplied by providers. The constructor records the
 * providers. Each get() call draws one value from every provider and delegates to newInstance,
 * which calls the use case constructor. Wiring code builds the factory through create, while
 * newInstance suits callers that hold the three dependencies directly.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViaPhoneUseCase_Factory implements Factory<LoginViaPhoneUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public LoginViaPhoneUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginViaPhoneUseCase get() {
    // No result is cached, so each call builds a new use case, and the provider calls follow
    // constructor argument order.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static LoginViaPhoneUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new LoginViaPhoneUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static LoginViaPhoneUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new LoginViaPhoneUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
