/*
 * Makes UnAuthAllDevicesUseCase instances available through Dagger's Factory interface. Three
 * providers, for the ThreadExecutor, the PostExecutionThread and the IAuthRepository, are held
 * unchanged. get() draws a value from each and passes them to newInstance, which calls the use
 * case constructor.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnAuthAllDevicesUseCase_Factory implements Factory<UnAuthAllDevicesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  /**
   * Stores the providers without invoking them, so no dependency is created until get() runs, and
   * a null provider is only noticed then.
   */
  public UnAuthAllDevicesUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Builds a separate use case each time, resolving the providers in constructor argument order.
   */
  @Override
  public UnAuthAllDevicesUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        authRepositoryProvider.get());
  }

  public static UnAuthAllDevicesUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new UnAuthAllDevicesUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  /**
   * Static builder that takes resolved values, for callers that have no providers.
   */
  public static UnAuthAllDevicesUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      IAuthRepository authRepository) {
    return new UnAuthAllDevicesUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
