/*
 * Builds SendAppRateStepReactionUseCase for Dagger from a thread executor, a post-execution thread
 * and an app-rate repository. The factory keeps the three providers and asks them for values only
 * when get is called. It hands those values to newInstance in the order the use case constructor
 * takes them.
 */
package com.brirelor.wakiex.domain.interactor.app_rate;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAppRateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendAppRateStepReactionUseCase_Factory implements Factory<SendAppRateStepReactionUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAppRateRepository> appRateRepositoryProvider;

  /**
   * Stores the providers as given without calling them, so building the factory does not touch the
   * dependencies.
   */
  public SendAppRateStepReactionUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAppRateRepository> appRateRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.appRateRepositoryProvider = appRateRepositoryProvider;
  }

  @Override
  public SendAppRateStepReactionUseCase get() {
    // Evaluation runs left to right: the executor provider first, then the post-execution thread
    // provider, then the repository provider; an exception from one leaves the rest unasked.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), appRateRepositoryProvider.get());
  }

  public static SendAppRateStepReactionUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAppRateRepository> appRateRepositoryProvider) {
    return new SendAppRateStepReactionUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, appRateRepositoryProvider);
  }

  public static SendAppRateStepReactionUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAppRateRepository appRateRepository) {
    return new SendAppRateStepReactionUseCase(threadExecutor, postExecutionThread, appRateRepository);
  }
}
