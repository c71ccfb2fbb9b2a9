/*
 * Serves as a Provider of GetAuthTokenByOneTimeToken, combining a thread executor, a
 * post-execution thread and an auth repository taken from injected providers. The factory keeps
 * only the providers, and each dependency is fetched at the moment a use case is requested.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import javax.inject.Provider;

public final class GetAuthTokenByOneTimeToken_Factory implements Provider<GetAuthTokenByOneTimeToken> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public GetAuthTokenByOneTimeToken_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetAuthTokenByOneTimeToken get() {
    // Values are pulled in constructor order, executor first and repository last, then handed to
    // newInstance, so every call produces a new use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  /**
   * Returns a new factory around the given providers; none of them is called until get().
   */
  public static GetAuthTokenByOneTimeToken_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new GetAuthTokenByOneTimeToken_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static GetAuthTokenByOneTimeToken newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new GetAuthTokenByOneTimeToken(threadExecutor, postExecutionThread, authRepository);
  }
}
