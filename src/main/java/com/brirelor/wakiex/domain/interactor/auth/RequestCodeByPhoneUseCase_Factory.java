/*
 * Supplies RequestCodeByPhoneUseCase instances through Dagger's Factory interface from three
 * stored providers: one for a ThreadExecutor, one for a PostExecutionThread and one for an
 * IAuthRepository. Either the constructor or the static create can make the factory, and both only
 * store the providers.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestCodeByPhoneUseCase_Factory implements Factory<RequestCodeByPhoneUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public RequestCodeByPhoneUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Calls each provider's get once, executor first and repository last, then builds a new use case
   * through newInstance. A null provider fails here with NullPointerException.
   */
  @Override
  public RequestCodeByPhoneUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        authRepositoryProvider.get());
  }

  public static RequestCodeByPhoneUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new RequestCodeByPhoneUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  /**
   * Lets a caller with resolved dependencies build the use case directly, without providers. Its
   * argument order must match the use case constructor's parameters.
   */
  public static RequestCodeByPhoneUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      IAuthRepository authRepository) {
    return new RequestCodeByPhoneUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
