/*
 * Creates LoginViaTwitterUseCase instances for injection, each wired to a thread executor, a
 * post-execution thread and an auth repository. The three providers given at construction are the
 * only state, and they are read lazily, once per get() call.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import javax.inject.Provider;

public final class LoginViaTwitterUseCase_Factory implements Provider<LoginViaTwitterUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public LoginViaTwitterUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginViaTwitterUseCase get() {
    // Nothing is cached here: a second call fetches the dependencies again and yields a distinct
    // use case object.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static LoginViaTwitterUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new LoginViaTwitterUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  /**
   * Direct construction path shared with get(); the parameter order must match the use case
   * constructor: executor, post-execution thread, repository.
   */
  public static LoginViaTwitterUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new LoginViaTwitterUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
