/*
 * Supplies GetTalkComplaintReasonsUseCase objects to the injection graph by pulling a thread
 * executor, a post-execution thread and a talk repository from stored providers and passing them
 * to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTalkComplaintReasonsUseCase_Factory implements Factory<GetTalkComplaintReasonsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Keeps the providers without calling them, so nothing is resolved yet; a null provider goes
   * unchecked and throws a NullPointerException at the first get().
   */
  public GetTalkComplaintReasonsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetTalkComplaintReasonsUseCase get() {
    // A new use case is built on every call, as no instance is kept; the providers, read in
    // parameter order, decide whether their objects are shared.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static GetTalkComplaintReasonsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetTalkComplaintReasonsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Creates the use case from ready dependencies without going through the providers.
   */
  public static GetTalkComplaintReasonsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetTalkComplaintReasonsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
