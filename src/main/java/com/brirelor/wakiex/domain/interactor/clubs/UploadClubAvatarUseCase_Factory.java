/*
 * Creates UploadClubAvatarUseCase objects for Dagger. A factory keeps providers for a thread
 * executor, a post-execution thread and a clubs repository. get() reads each and delegates to
 * newInstance, which constructs the use case, while create is the static means of making the
 * factory itself.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadClubAvatarUseCase_Factory implements Factory<UploadClubAvatarUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public UploadClubAvatarUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public UploadClubAvatarUseCase get() {
    // Providers are read at call time, and a new use case is returned on every invocation. Nothing
    // is reused between calls.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        clubsRepositoryProvider.get());
  }

  public static UploadClubAvatarUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    return new UploadClubAvatarUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        clubsRepositoryProvider);
  }

  /**
   * Constructs the use case from dependencies the caller already holds, in the constructor's
   * order, without touching any provider.
   */
  public static UploadClubAvatarUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new UploadClubAvatarUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
