/*
 * Produces GetAuthAgreementUseCase objects on demand for Dagger from three stored providers: a
 * ThreadExecutor, a PostExecutionThread and an IAuthRepository. Control runs from get(), which
 * reads one value from each provider, into newInstance, which hands them to the use case
 * constructor. create and the public constructor both yield a factory over the given providers,
 * and newInstance bypasses providers altogether.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuthAgreementUseCase_Factory implements Factory<GetAuthAgreementUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  /**
   * The providers are kept as given and not called here, so nothing is resolved until get() runs.
   */
  public GetAuthAgreementUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetAuthAgreementUseCase get() {
    // The argument order must match the constructor: executor, then post-execution thread, then
    // repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static GetAuthAgreementUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new GetAuthAgreementUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static GetAuthAgreementUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new GetAuthAgreementUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
