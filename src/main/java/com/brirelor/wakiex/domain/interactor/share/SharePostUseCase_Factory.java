/*
 * Produces SharePostUseCase instances for Dagger. It pulls a thread executor, a post-execution
 * thread and an IShareRepository from three injected providers and passes them positionally to the
 * use case constructor. Providers are captured once at construction. Every get() call resolves
 * them anew and delegates to newInstance, which is also the route for callers that already have
 * the three objects.
 */
package com.brirelor.wakiex.domain.interactor.share;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IShareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePostUseCase_Factory implements Factory<SharePostUseCase> {
  /**
   * Final provider fields are the factory's only state and are never reassigned after the
   * constructor runs.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IShareRepository> shareRepositoryProvider;

  /**
   * Only stores the providers; a null provider is not rejected here and would surface as an
   * exception on the first get().
   */
  public SharePostUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IShareRepository> shareRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
  }

  /**
   * Resolves the executor, thread and repository providers in that order and returns a newly built
   * use case each time.
   */
  @Override
  public SharePostUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), shareRepositoryProvider.get());
  }

  /**
   * Static wrapper around the constructor with identical arguments.
   */
  public static SharePostUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IShareRepository> shareRepositoryProvider) {
    return new SharePostUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, shareRepositoryProvider);
  }

  /**
   * Direct construction path that skips provider lookup.
   */
  public static SharePostUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IShareRepository shareRepository) {
    return new SharePostUseCase(threadExecutor, postExecutionThread, shareRepository);
  }
}
