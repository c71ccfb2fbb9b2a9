/*
 * Builds GetAirUsersUseCase objects on demand from three stored providers: a thread executor, a
 * post-execution thread and an air repository. Because the factory holds providers instead of
 * values, nothing is resolved when the factory is made, only when get() runs.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import javax.inject.Provider;

public final class GetAirUsersUseCase_Factory implements Provider<GetAirUsersUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  public GetAirUsersUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public GetAirUsersUseCase get() {
    // Every call re-reads all three providers and constructs a new use case, so callers never
    // share one instance through this method.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static GetAirUsersUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    return new GetAirUsersUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three values build a use case without a factory; get()
   * routes through here too.
   */
  public static GetAirUsersUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    return new GetAirUsersUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
