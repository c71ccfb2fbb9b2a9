/*
 * Creates DownloadFileUseCase instances for Dagger by resolving a ThreadExecutor, a
 * PostExecutionThread and an IRemoteFilesRepository from stored providers and passing them to the
 * use case constructor in that order. The constructor and create only capture the providers.
 * Resolution and construction happen on each get(), which forwards to newInstance, so both paths
 * build the use case the same way.
 */
package com.brirelor.wakiex.domain.interactor.remotefiles;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IRemoteFilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadFileUseCase_Factory implements Factory<DownloadFileUseCase> {
  /**
   * These final provider fields are assigned once, so the sources of dependencies cannot change
   * after construction.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IRemoteFilesRepository> remoteFilesRepositoryProvider;

  /**
   * Keeps the providers as given; nothing is resolved here, so building the factory never triggers
   * dependency creation.
   */
  public DownloadFileUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IRemoteFilesRepository> remoteFilesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.remoteFilesRepositoryProvider = remoteFilesRepositoryProvider;
  }

  /**
   * Resolves all three providers on every call, executor first, and returns a newly constructed
   * use case each time.
   */
  @Override
  public DownloadFileUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), remoteFilesRepositoryProvider.get());
  }

  /**
   * Static shortcut with the same effect as the public constructor.
   */
  public static DownloadFileUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IRemoteFilesRepository> remoteFilesRepositoryProvider) {
    return new DownloadFileUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, remoteFilesRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies construct the use case without going
   * through providers.
   */
  public static DownloadFileUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IRemoteFilesRepository remoteFilesRepository) {
    return new DownloadFileUseCase(threadExecutor, postExecutionThread, remoteFilesRepository);
  }
}
