/*
 * Creates FastLoginUseCase instances for Dagger, drawing a ThreadExecutor, a PostExecutionThread
 * and an IAuthRepository from providers held in final fields. get() resolves all three providers
 * at call time and forwards the results to newInstance, which calls the constructor directly. The
 * static create method wraps a set of providers in a new factory, and newInstance serves callers
 * that already hold the three objects.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastLoginUseCase_Factory implements Factory<FastLoginUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public FastLoginUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public FastLoginUseCase get() {
    // Each call yields a distinct use case, and whether the dependencies are shared depends on
    // what the providers return.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static FastLoginUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new FastLoginUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static FastLoginUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new FastLoginUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
