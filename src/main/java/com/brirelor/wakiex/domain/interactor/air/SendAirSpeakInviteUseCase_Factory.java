/*
 * Produces SendAirSpeakInviteUseCase instances for Dagger by pairing three providers with the use
 * case constructor. Control runs from get, which reads each provider once per call, to
 * newInstance, which passes the values on unchanged.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendAirSpeakInviteUseCase_Factory implements Factory<SendAirSpeakInviteUseCase> {
  /**
   * None of the three provider fields is checked for null or read until get runs.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  public SendAirSpeakInviteUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public SendAirSpeakInviteUseCase get() {
    // Two calls yield two separate use case objects, since newInstance always uses new and nothing
    // is stored between calls.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static SendAirSpeakInviteUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    // Equivalent to calling the public constructor with the same three providers.
    return new SendAirSpeakInviteUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  public static SendAirSpeakInviteUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    return new SendAirSpeakInviteUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
