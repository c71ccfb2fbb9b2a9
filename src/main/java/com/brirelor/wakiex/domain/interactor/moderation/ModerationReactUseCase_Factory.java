/*
 * Creates ModerationReactUseCase objects for dependency injection, holding providers for a thread
 * executor, a post-execution thread and the moderation repository. The static create() method
 * builds the factory from those providers; get() resolves them and delegates to newInstance, the
 * single place where the use case constructor is called.
 */
package com.brirelor.wakiex.domain.interactor.moderation;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IModerationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModerationReactUseCase_Factory implements Factory<ModerationReactUseCase> {
  /**
   * The three provider fields are final and set once by the constructor, so a factory stays bound
   * to one set of sources for its whole life.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IModerationRepository> moderationRepositoryProvider;

  public ModerationReactUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IModerationRepository> moderationRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.moderationRepositoryProvider = moderationRepositoryProvider;
  }

  @Override
  public ModerationReactUseCase get() {
    // No instance is kept: each call resolves all three providers again and returns a newly
    // constructed use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), moderationRepositoryProvider.get());
  }

  public static ModerationReactUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IModerationRepository> moderationRepositoryProvider) {
    return new ModerationReactUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, moderationRepositoryProvider);
  }

  public static ModerationReactUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IModerationRepository moderationRepository) {
    return new ModerationReactUseCase(threadExecutor, postExecutionThread, moderationRepository);
  }
}
