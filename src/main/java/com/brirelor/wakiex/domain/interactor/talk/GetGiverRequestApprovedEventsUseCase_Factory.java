/*
 * Acts as the Provider for GetGiverRequestApprovedEventsUseCase, combining a thread executor, a
 * post-execution thread and a talk repository. The constructor or create() stores the providers,
 * get() resolves them, and newInstance performs the construction, so every use case this class
 * makes passes through that one method.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import javax.inject.Provider;

public final class GetGiverRequestApprovedEventsUseCase_Factory implements Provider<GetGiverRequestApprovedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public GetGiverRequestApprovedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetGiverRequestApprovedEventsUseCase get() {
    // No instance is reused: each call resolves the three providers again and passes their values
    // straight on.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static GetGiverRequestApprovedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetGiverRequestApprovedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Callers with resolved dependencies can skip the factory and call this directly; the argument
   * order mirrors the use case constructor.
   */
  public static GetGiverRequestApprovedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetGiverRequestApprovedEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
