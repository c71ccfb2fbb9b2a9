/*
 * Creates AttachGiftToTalkRequestUseCase objects for Dagger. Three providers, for a
 * ThreadExecutor, a PostExecutionThread and an ITalkRepository, are stored at construction. On
 * each get() they are resolved and passed in that order to the use case constructor via
 * newInstance. That static method is also the direct route when the three dependencies are already
 * at hand, so both paths produce identically wired use cases.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachGiftToTalkRequestUseCase_Factory implements Factory<AttachGiftToTalkRequestUseCase> {
  /**
   * Final provider fields are the only state here and are never changed after the constructor.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Holds the providers without touching them, so building the factory has no side effects on the
   * dependencies.
   */
  public AttachGiftToTalkRequestUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  /**
   * Queries the executor, thread and repository providers in that order and returns a fresh use
   * case per call.
   */
  @Override
  public AttachGiftToTalkRequestUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameters and effect.
   */
  public static AttachGiftToTalkRequestUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new AttachGiftToTalkRequestUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Wires the use case from already-resolved dependencies and skips the providers.
   */
  public static AttachGiftToTalkRequestUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new AttachGiftToTalkRequestUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
