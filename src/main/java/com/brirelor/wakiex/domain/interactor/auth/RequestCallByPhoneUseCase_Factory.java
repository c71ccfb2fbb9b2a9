/*
 * Hands out RequestCallByPhoneUseCase instances through Dagger's Factory interface, built from a
 * ThreadExecutor, a PostExecutionThread and an IAuthRepository. The repository provider is kept in
 * the field mAuthRepositoryProvider, while newInstance names the same value authRepository. Both
 * refer to the one argument passed in third position.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestCallByPhoneUseCase_Factory implements Factory<RequestCallByPhoneUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> mAuthRepositoryProvider;

  public RequestCallByPhoneUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> mAuthRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
  }

  /**
   * Resolves the providers in parameter order on every call and returns a newly built use case.
   * Nothing is cached, so two calls give two objects.
   */
  @Override
  public RequestCallByPhoneUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        mAuthRepositoryProvider.get());
  }

  public static RequestCallByPhoneUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> mAuthRepositoryProvider) {
    return new RequestCallByPhoneUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, mAuthRepositoryProvider);
  }

  /**
   * Builds the use case straight from resolved values, so callers without providers can still get
   * an instance.
   */
  public static RequestCallByPhoneUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      IAuthRepository authRepository) {
    return new RequestCallByPhoneUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
