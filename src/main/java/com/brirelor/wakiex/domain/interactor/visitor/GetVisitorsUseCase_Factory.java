/*
 * Creates GetVisitorsUseCase objects for Dagger from the same three dependency types as the
 * visitor counter factory. The public constructor and static create() both just store the
 * providers. get() resolves the executor, the post-execution thread and the repository in that
 * order and hands them to newInstance, the one place that calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.visitor;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IVisitorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVisitorsUseCase_Factory implements Factory<GetVisitorsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IVisitorRepository> visitorRepositoryProvider;

  public GetVisitorsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IVisitorRepository> visitorRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.visitorRepositoryProvider = visitorRepositoryProvider;
  }

  @Override
  public GetVisitorsUseCase get() {
    // The providers are read on every call, so the providers decide whether these dependencies are
    // shared or newly built.
    return newInstance(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), visitorRepositoryProvider.get());
  }

  public static GetVisitorsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IVisitorRepository> visitorRepositoryProvider) {
    return new GetVisitorsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, visitorRepositoryProvider);
  }

  /**
   * Static and provider-free, so a change to the use case constructor needs only this call and its
   * parameter list updated.
   */
  public static GetVisitorsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IVisitorRepository visitorRepository) {
    return new GetVisitorsUseCase(threadExecutor, postExecutionThread, visitorRepository);
  }
}
