/*
 * Creates GetCannySsoTokenUseCase instances for Dagger using providers of a ThreadExecutor, a
 * PostExecutionThread and an IAuthRepository. The providers live in final fields set by the
 * constructor. get() queries each one when called and passes the values on to newInstance, the
 * only place in this file where the use case constructor is invoked. create returns a factory over
 * the given providers, and newInstance serves direct construction.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCannySsoTokenUseCase_Factory implements Factory<GetCannySsoTokenUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public GetCannySsoTokenUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetCannySsoTokenUseCase get() {
    // Returns a fresh use case on each call rather than a cached one, reading the dependencies in
    // constructor order.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static GetCannySsoTokenUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new GetCannySsoTokenUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static GetCannySsoTokenUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new GetCannySsoTokenUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
