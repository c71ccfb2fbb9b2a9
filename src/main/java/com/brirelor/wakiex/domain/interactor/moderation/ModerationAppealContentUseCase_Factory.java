/*
 * Supplies ModerationAppealContentUseCase instances from three providers: a thread executor, a
 * post-execution thread and the moderation repository. create() wraps the providers in a factory,
 * and get() pulls one value from each and forwards them to newInstance. Only newInstance calls the
 * use case constructor, so it can also build the object directly without providers.
 */
package com.brirelor.wakiex.domain.interactor.moderation;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IModerationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModerationAppealContentUseCase_Factory implements Factory<ModerationAppealContentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IModerationRepository> moderationRepositoryProvider;

  public ModerationAppealContentUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IModerationRepository> moderationRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.moderationRepositoryProvider = moderationRepositoryProvider;
  }

  @Override
  public ModerationAppealContentUseCase get() {
    // Arguments are fetched in the constructor's parameter order (executor, post-execution thread,
    // repository); each get() performs three provider lookups and yields a new use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), moderationRepositoryProvider.get());
  }

  public static ModerationAppealContentUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IModerationRepository> moderationRepositoryProvider) {
    return new ModerationAppealContentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, moderationRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so no provider is involved on this path.
   */
  public static ModerationAppealContentUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IModerationRepository moderationRepository) {
    return new ModerationAppealContentUseCase(threadExecutor, postExecutionThread, moderationRepository);
  }
}
