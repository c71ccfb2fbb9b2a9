/*
 * Produces UpdateAuthAgreementUseCase objects for Dagger's Factory interface from providers of a
 * ThreadExecutor, a PostExecutionThread and an IAuthRepository. The factory itself holds nothing
 * but these three providers. Each get() resolves all of them and hands the values to newInstance,
 * which constructs the use case.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAuthAgreementUseCase_Factory implements Factory<UpdateAuthAgreementUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public UpdateAuthAgreementUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * There is no caching, so each call returns a distinct use case. How much state the results
   * share depends on what the providers return.
   */
  @Override
  public UpdateAuthAgreementUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        authRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor, returning a factory over the same three providers in
   * the same order.
   */
  public static UpdateAuthAgreementUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new UpdateAuthAgreementUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static UpdateAuthAgreementUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      IAuthRepository authRepository) {
    return new UpdateAuthAgreementUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
