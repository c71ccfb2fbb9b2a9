/*
 * Produces GetMiniGameStartedEventsUseCase objects for Dagger by pairing three stored providers
 * with a static newInstance that calls the use case constructor; get() links the two, and create()
 * is a static wrapper around the constructor.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMiniGameStartedEventsUseCase_Factory implements Factory<GetMiniGameStartedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Provides the repository handed over as the third constructor argument; it is the last provider
   * asked in get().
   */
  private final Provider<ITalkRepository> talkRepositoryProvider;

  public GetMiniGameStartedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetMiniGameStartedEventsUseCase get() {
    // No caching happens here: two get() calls yield two use case objects and two requests to
    // every provider.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static GetMiniGameStartedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetMiniGameStartedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Argument order must match the use case constructor: executor, post-execution thread, then
   * repository.
   */
  public static GetMiniGameStartedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetMiniGameStartedEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
