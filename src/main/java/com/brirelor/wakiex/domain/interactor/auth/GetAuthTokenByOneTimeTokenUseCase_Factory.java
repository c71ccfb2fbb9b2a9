/*
 * Builds GetAuthTokenByOneTimeTokenUseCase instances for Dagger from a ThreadExecutor, a
 * PostExecutionThread and an IAuthRepository, each taken from its own provider. The factory keeps
 * the providers in final fields, and every get() call resolves them afresh and routes the values
 * through newInstance to the constructor. Wiring code obtains a factory through create, and code
 * that already holds the dependencies can call newInstance directly.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuthTokenByOneTimeTokenUseCase_Factory implements Factory<GetAuthTokenByOneTimeTokenUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public GetAuthTokenByOneTimeTokenUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetAuthTokenByOneTimeTokenUseCase get() {
    // A new use case is constructed on each call, and the factory caches nothing between calls, so
    // any scoping comes from the providers.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static GetAuthTokenByOneTimeTokenUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new GetAuthTokenByOneTimeTokenUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static GetAuthTokenByOneTimeTokenUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new GetAuthTokenByOneTimeTokenUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
