/*
 * Produces GetPriorityLanguagesUseCase objects for Dagger. It keeps providers for a thread
 * executor, a post-execution thread and a languages repository. On each get() it reads one value
 * from each and passes them, in that order, to newInstance, which runs the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.languages;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ILanguagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPriorityLanguagesUseCase_Factory
    implements Factory<GetPriorityLanguagesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILanguagesRepository> languagesRepositoryProvider;

  public GetPriorityLanguagesUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILanguagesRepository> languagesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
  }

  @Override
  public GetPriorityLanguagesUseCase get() {
    // Providers are queried only here, once each per call and left to right. If one throws, the
    // ones after it are skipped and nothing is constructed.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        languagesRepositoryProvider.get());
  }

  public static GetPriorityLanguagesUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILanguagesRepository> languagesRepositoryProvider) {
    return new GetPriorityLanguagesUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, languagesRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the use case directly, without
   * going through providers.
   */
  public static GetPriorityLanguagesUseCase newInstance(
      ThreadExecutor executor,
      PostExecutionThread thread,
      ILanguagesRepository repository) {
    return new GetPriorityLanguagesUseCase(executor, thread, repository);
  }
}
