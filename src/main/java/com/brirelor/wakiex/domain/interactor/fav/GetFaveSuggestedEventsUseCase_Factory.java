/*
 * Assembles GetFaveSuggestedEventsUseCase objects for dependency injection. The constructor or the
 * static create method captures three providers. Each get call resolves them in a fixed order and
 * hands the values to newInstance, so every request gets a separate use case that shares only what
 * the providers return.
 */
package com.brirelor.wakiex.domain.interactor.fav;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFavRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends Provider, so this class can be passed wherever a provider of the use case type
 * is required.
 */
public final class GetFaveSuggestedEventsUseCase_Factory implements Factory<GetFaveSuggestedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFavRepository> favRepositoryProvider;

  /**
   * Keeps the provider references as given; nothing is resolved and nothing is checked at this
   * point.
   */
  public GetFaveSuggestedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFavRepository> favRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.favRepositoryProvider = favRepositoryProvider;
  }

  @Override
  public GetFaveSuggestedEventsUseCase get() {
    // Three lookups per call, then one allocation. An exception thrown by any provider propagates
    // out of get and no use case is returned.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), favRepositoryProvider.get());
  }

  public static GetFaveSuggestedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFavRepository> favRepositoryProvider) {
    return new GetFaveSuggestedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, favRepositoryProvider);
  }

  /**
   * Bypasses the providers and constructs the use case from the given objects in the order
   * received.
   */
  public static GetFaveSuggestedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IFavRepository favRepository) {
    return new GetFaveSuggestedEventsUseCase(threadExecutor, postExecutionThread, favRepository);
  }
}
