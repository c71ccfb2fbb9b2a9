/*
 * Supplies GetDownloadFileProgressUpdatesUseCase objects to Dagger from two providers, a
 * PostExecutionThread and an IRemoteFilesRepository, with no background ThreadExecutor involved.
 * get() resolves both providers and passes them through newInstance to the two-argument use case
 * constructor. The same construction path serves callers that already hold the dependencies.
 */
package com.brirelor.wakiex.domain.interactor.remotefiles;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.repository.IRemoteFilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDownloadFileProgressUpdatesUseCase_Factory implements Factory<GetDownloadFileProgressUpdatesUseCase> {
  /**
   * Only two providers are kept, matching the use case constructor's two parameters; adding a
   * dependency there means adding a field here too.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IRemoteFilesRepository> repositoryProvider;

  /**
   * Captures the providers without resolving or checking them.
   */
  public GetDownloadFileProgressUpdatesUseCase_Factory(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IRemoteFilesRepository> repositoryProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Asks the post-execution-thread provider first, then the repository provider, and builds a new
   * use case on every call.
   */
  @Override
  public GetDownloadFileProgressUpdatesUseCase get() {
    return newInstance(postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static GetDownloadFileProgressUpdatesUseCase_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IRemoteFilesRepository> repositoryProvider) {
    return new GetDownloadFileProgressUpdatesUseCase_Factory(postExecutionThreadProvider, repositoryProvider);
  }

  /**
   * Builds the use case directly from already-resolved objects.
   */
  public static GetDownloadFileProgressUpdatesUseCase newInstance(
      PostExecutionThread postExecutionThread, IRemoteFilesRepository repository) {
    return new GetDownloadFileProgressUpdatesUseCase(postExecutionThread, repository);
  }
}
