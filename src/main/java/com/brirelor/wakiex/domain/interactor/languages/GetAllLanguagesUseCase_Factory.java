/*
 * Creates GetAllLanguagesUseCase objects for Dagger's object graph from a thread executor, a
 * post-execution thread and a languages repository. The providers are fixed when the factory is
 * built. get() draws one value from each and forwards them through newInstance to the use case
 * constructor.
 */
package com.brirelor.wakiex.domain.interactor.languages;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ILanguagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllLanguagesUseCase_Factory implements Factory<GetAllLanguagesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILanguagesRepository> languagesRepositoryProvider;

  public GetAllLanguagesUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILanguagesRepository> languagesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
  }

  @Override
  public GetAllLanguagesUseCase get() {
    // Every call builds a fresh use case, though whether its three dependencies are new or shared
    // depends on how each provider is scoped.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), languagesRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers. Building the factory fetches nothing,
   * so no dependency is created until get() is called.
   */
  public static GetAllLanguagesUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ILanguagesRepository> languagesRepositoryProvider) {
    return new GetAllLanguagesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, languagesRepositoryProvider);
  }

  public static GetAllLanguagesUseCase newInstance(ThreadExecutor executor, PostExecutionThread thread, ILanguagesRepository repository) {
    return new GetAllLanguagesUseCase(executor, thread, repository);
  }

}
