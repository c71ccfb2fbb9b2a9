/*
 * Turns three providers, for a thread executor, a post-execution thread and an app-rate
 * repository, into SendAppRateReactionUseCase instances through Dagger's Factory contract.
 * Construction is split in two: get handles provider lookup, while the static newInstance only
 * forwards the resolved values to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.app_rate;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAppRateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendAppRateReactionUseCase_Factory implements Factory<SendAppRateReactionUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAppRateRepository> appRateRepositoryProvider;

  public SendAppRateReactionUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAppRateRepository> appRateRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.appRateRepositoryProvider = appRateRepositoryProvider;
  }

  @Override
  public SendAppRateReactionUseCase get() {
    // Each call resolves all three providers again and builds a new SendAppRateReactionUseCase, so
    // the factory never reuses an earlier result.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), appRateRepositoryProvider.get());
  }

  public static SendAppRateReactionUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAppRateRepository> appRateRepositoryProvider) {
    // Static counterpart of the constructor; it checks nothing, so the providers passed here are
    // exactly those that get uses.
    return new SendAppRateReactionUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, appRateRepositoryProvider);
  }

  public static SendAppRateReactionUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAppRateRepository appRateRepository) {
    return new SendAppRateReactionUseCase(threadExecutor, postExecutionThread, appRateRepository);
  }
}
