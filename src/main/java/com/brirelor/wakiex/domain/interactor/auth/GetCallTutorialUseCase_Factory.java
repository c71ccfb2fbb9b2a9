/*
 * Hands out GetCallTutorialUseCase objects for Dagger, built from a ThreadExecutor, a
 * PostExecutionThread and an IAuthRepository supplied by providers. The three providers are fixed
 * at construction. get() draws one value from each before delegating to newInstance, which simply
 * invokes the use case constructor. create is a static shortcut to the constructor, while
 * newInstance accepts plain objects for callers with no providers.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCallTutorialUseCase_Factory implements Factory<GetCallTutorialUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  /**
   * Nothing is validated here, so a null provider surfaces as a NullPointerException on the first
   * get().
   */
  public GetCallTutorialUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetCallTutorialUseCase get() {
    // Each call returns a separate instance, with the repository resolved last.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static GetCallTutorialUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new GetCallTutorialUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static GetCallTutorialUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new GetCallTutorialUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
