/*
 * Supplies LoginViaWeb2WaveUseCase objects through Dagger's Factory interface. The three
 * providers, for the ThreadExecutor, the PostExecutionThread and the IAuthRepository, are only
 * stored when the factory is made. Later, get() draws one value from each and passes them to
 * newInstance, which alone calls the use case constructor here.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViaWeb2WaveUseCase_Factory implements Factory<LoginViaWeb2WaveUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public LoginViaWeb2WaveUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Builds a new use case on every call, drawing the executor, the post-execution thread and the
   * repository in that order. Whether results share those objects depends on the providers. A null
   * provider throws NullPointerException here rather than earlier.
   */
  @Override
  public LoginViaWeb2WaveUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        authRepositoryProvider.get());
  }

  public static LoginViaWeb2WaveUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new LoginViaWeb2WaveUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static LoginViaWeb2WaveUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      IAuthRepository authRepository) {
    return new LoginViaWeb2WaveUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
