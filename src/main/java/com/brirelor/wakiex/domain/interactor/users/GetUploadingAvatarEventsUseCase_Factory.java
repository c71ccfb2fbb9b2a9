/*
 * Produces GetUploadingAvatarEventsUseCase objects from three deferred dependencies. The
 * constructor and create just store the thread executor, post-execution thread and user repository
 * providers. When get runs, each provider is resolved once and the values are passed in
 * constructor order to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUploadingAvatarEventsUseCase_Factory implements Factory<GetUploadingAvatarEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  public GetUploadingAvatarEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetUploadingAvatarEventsUseCase get() {
    // Provider resolution happens here, not at factory creation. Each call therefore reflects the
    // current bindings and yields a new use case object.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static GetUploadingAvatarEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    return new GetUploadingAvatarEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  public static GetUploadingAvatarEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    // Calls the use case constructor with the given dependencies. Argument order must match its
    // parameter list: executor, post-execution thread, repository.
    return new GetUploadingAvatarEventsUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
