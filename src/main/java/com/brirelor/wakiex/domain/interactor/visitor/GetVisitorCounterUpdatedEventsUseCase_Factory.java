/*
 * Supplies GetVisitorCounterUpdatedEventsUseCase objects to Dagger from three Providers: one for a
 * ThreadExecutor, one for a PostExecutionThread and one for an IVisitorRepository. get() asks each
 * provider for a value on every call and passes the values, in that order, to newInstance, which
 * calls the use case constructor. create() only wraps the providers, so nothing is resolved until
 * get() runs.
 */
package com.brirelor.wakiex.domain.interactor.visitor;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IVisitorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVisitorCounterUpdatedEventsUseCase_Factory implements Factory<GetVisitorCounterUpdatedEventsUseCase> {
  /**
   * Providers are kept instead of values, so each get() resolves them again. Whether that yields
   * new objects or shared ones depends on how each provider is scoped.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IVisitorRepository> visitorRepositoryProvider;

  public GetVisitorCounterUpdatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IVisitorRepository> visitorRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.visitorRepositoryProvider = visitorRepositoryProvider;
  }

  @Override
  public GetVisitorCounterUpdatedEventsUseCase get() {
    return newInstance(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), visitorRepositoryProvider.get());
  }

  public static GetVisitorCounterUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IVisitorRepository> visitorRepositoryProvider) {
    return new GetVisitorCounterUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, visitorRepositoryProvider);
  }

  /**
   * Builds the use case from values the caller already holds, with no provider involved.
   */
  public static GetVisitorCounterUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IVisitorRepository visitorRepository) {
    return new GetVisitorCounterUpdatedEventsUseCase(threadExecutor, postExecutionThread, visitorRepository);
  }
}
