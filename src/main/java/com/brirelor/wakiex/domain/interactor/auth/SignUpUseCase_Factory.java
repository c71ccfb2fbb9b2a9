/*
 * Creates SignUpUseCase objects for Dagger's Factory interface out of providers for a
 * ThreadExecutor, a PostExecutionThread and an IAuthRepository, the last held in
 * mAuthRepositoryProvider. Providers are stored at construction and resolved lazily, once per
 * get() call, before newInstance builds the use case.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpUseCase_Factory implements Factory<SignUpUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> mAuthRepositoryProvider;

  public SignUpUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> mAuthRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
  }

  /**
   * A new SignUpUseCase is returned on each call. The providers decide whether its executor,
   * thread and repository are shared with earlier instances.
   */
  @Override
  public SignUpUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        mAuthRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same three providers in the same order.
   */
  public static SignUpUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> mAuthRepositoryProvider) {
    return new SignUpUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, mAuthRepositoryProvider);
  }

  public static SignUpUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      IAuthRepository authRepository) {
    return new SignUpUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
