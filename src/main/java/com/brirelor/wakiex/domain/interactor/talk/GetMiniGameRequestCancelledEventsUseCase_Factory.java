/*
 * Supplies GetMiniGameRequestCancelledEventsUseCase objects through Dagger's Factory interface,
 * holding a provider for the thread executor, the post-execution thread and the talk repository
 * and combining one value from each on every get() call.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMiniGameRequestCancelledEventsUseCase_Factory implements Factory<GetMiniGameRequestCancelledEventsUseCase> {
  /**
   * Consulted anew on every get(), so this factory itself reuses nothing from an earlier call.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public GetMiniGameRequestCancelledEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetMiniGameRequestCancelledEventsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no checks or caching.
   */
  public static GetMiniGameRequestCancelledEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetMiniGameRequestCancelledEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Takes the dependencies directly and passes them to the use case constructor in the order
   * executor, post-execution thread, repository, which get() also relies on.
   */
  public static GetMiniGameRequestCancelledEventsUseCase newInstance(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      ITalkRepository talkRepository) {
    return new GetMiniGameRequestCancelledEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
