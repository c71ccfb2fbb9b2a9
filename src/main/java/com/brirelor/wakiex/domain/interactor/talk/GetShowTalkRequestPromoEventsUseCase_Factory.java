/*
 * Creates GetShowTalkRequestPromoEventsUseCase instances for Dagger. It takes a ThreadExecutor, a
 * PostExecutionThread and an ITalkRepository from three stored providers and passes them, in that
 * order, to the use case constructor. The constructor and create only keep the providers. get()
 * resolves them on each call and routes construction through newInstance, so the injected path and
 * the direct path wire the use case identically.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShowTalkRequestPromoEventsUseCase_Factory implements Factory<GetShowTalkRequestPromoEventsUseCase> {
  /**
   * Provider fields are final and set once, so every use case built here shares the same
   * dependency sources.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Stores the providers unresolved, so no dependency is created until the first get().
   */
  public GetShowTalkRequestPromoEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  /**
   * Queries the three providers in argument order, executor, thread, repository, and returns a
   * newly constructed use case each time.
   */
  @Override
  public GetShowTalkRequestPromoEventsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static entry point that behaves exactly like the constructor.
   */
  public static GetShowTalkRequestPromoEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetShowTalkRequestPromoEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Builds the use case from already-available dependencies without consulting any provider.
   */
  public static GetShowTalkRequestPromoEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetShowTalkRequestPromoEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
