/*
 * Produces GetAirSpeakerCreatedEventsUseCase instances on request for dagger. Three providers are
 * captured at construction and consulted only in get(), which passes the executor, the
 * post-execution thread and the air repository, in that order, to newInstance for the constructor
 * call.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAirSpeakerCreatedEventsUseCase_Factory implements Factory<GetAirSpeakerCreatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  /**
   * Holds the providers as given; none is resolved here. Passing null is not rejected and would
   * show up as a NullPointerException on the first get().
   */
  public GetAirSpeakerCreatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public GetAirSpeakerCreatedEventsUseCase get() {
    // Re-queries all three providers on every call, so each result is a separately constructed use
    // case. If a provider throws, nothing is built.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static GetAirSpeakerCreatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IAirRepository> airRepositoryProvider) {
    return new GetAirSpeakerCreatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  /**
   * Builds straight from resolved dependencies and bypasses the provider fields.
   */
  public static GetAirSpeakerCreatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    return new GetAirSpeakerCreatedEventsUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
