/*
 * Makes LoginViaEmailUseCase objects available to Dagger, built from a ThreadExecutor, a
 * PostExecutionThread and an IAuthRepository held as providers. Construction only stores the
 * providers. Resolution happens in get(), which takes one value from each and delegates to
 * newInstance, where the constructor is called. create wraps the public constructor, and
 * newInstance takes dependencies that are already resolved.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViaEmailUseCase_Factory implements Factory<LoginViaEmailUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  /**
   * A null provider is accepted here and fails with a NullPointerException only once get() calls
   * it.
   */
  public LoginViaEmailUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginViaEmailUseCase get() {
    // Every call constructs a new use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static LoginViaEmailUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new LoginViaEmailUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static LoginViaEmailUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new LoginViaEmailUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
