/*
 * Produces LogoutUseCase instances for Dagger's Factory interface from providers of a
 * ThreadExecutor, a PostExecutionThread and an IAuthRepository. Making the factory, directly or
 * through create, just keeps the providers, so no dependency is resolved until get() asks for a
 * use case.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public LogoutUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Each call resolves all three providers afresh and passes the values to newInstance. Every call
   * therefore yields a distinct LogoutUseCase, even when the providers hand back shared objects.
   */
  @Override
  public LogoutUseCase get() {
    return newInstance(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static LogoutUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new LogoutUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the use case without any
   * providers.
   */
  public static LogoutUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      IAuthRepository authRepository) {
    return new LogoutUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
