/*
 * Supplies GetCardUpdatedEventsUseCase objects. Three final provider fields are set in the
 * constructor. The get method resolves each provider on every call and sends the results to
 * newInstance, which creates a separate use case per request.
 */
package com.brirelor.wakiex.domain.interactor.feed;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory never changes after construction, so it can be called any number of times with
 * independent results.
 */
public final class GetCardUpdatedEventsUseCase_Factory implements Factory<GetCardUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFeedRepository> feedRepositoryProvider;

  /**
   * No lookup and no null check happen here; a null provider surfaces as a NullPointerException in
   * get.
   */
  public GetCardUpdatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFeedRepository> feedRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public GetCardUpdatedEventsUseCase get() {
    // Nothing is cached between calls; an exception from any provider propagates out before the
    // use case is built.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), feedRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static GetCardUpdatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFeedRepository> feedRepositoryProvider) {
    return new GetCardUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, feedRepositoryProvider);
  }

  /**
   * Direct construction path, also used by get, that takes the dependencies exactly as passed.
   */
  public static GetCardUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IFeedRepository feedRepository) {
    return new GetCardUpdatedEventsUseCase(threadExecutor, postExecutionThread, feedRepository);
  }
}
