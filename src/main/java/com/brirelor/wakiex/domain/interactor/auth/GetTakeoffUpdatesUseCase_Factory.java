/*
 * Produces GetTakeoffUpdatesUseCase objects for Dagger by combining a ThreadExecutor, a
 * PostExecutionThread and an IAuthRepository obtained from providers. The constructor captures the
 * providers once, and they are called only inside get(), which passes their current values to
 * newInstance for construction. create offers a static way to build the factory, and newInstance
 * lets a caller supply the three dependencies itself.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTakeoffUpdatesUseCase_Factory implements Factory<GetTakeoffUpdatesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  /**
   * Stores the providers as given, and no value is fetched and no null check is done until get().
   */
  public GetTakeoffUpdatesUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetTakeoffUpdatesUseCase get() {
    // Builds one new use case on each call.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static GetTakeoffUpdatesUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new GetTakeoffUpdatesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static GetTakeoffUpdatesUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new GetTakeoffUpdatesUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
