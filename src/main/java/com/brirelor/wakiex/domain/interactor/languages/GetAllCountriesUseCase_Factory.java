/*
 * Supplies GetAllCountriesUseCase objects to Dagger. Three providers are stored when the factory
 * is built. Each get() call asks every provider for one value and hands the executor,
 * post-execution thread and languages repository to newInstance, which calls the use case
 * constructor with them in that order.
 */
package com.brirelor.wakiex.domain.interactor.languages;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ILanguagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllCountriesUseCase_Factory implements Factory<GetAllCountriesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILanguagesRepository> languagesRepositoryProvider;

  /**
   * Providers are stored without checks, so a null provider shows up only later, as a
   * NullPointerException inside get().
   */
  public GetAllCountriesUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILanguagesRepository> languagesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
  }

  @Override
  public GetAllCountriesUseCase get() {
    // Java evaluates these arguments left to right, so a provider that throws stops the later ones
    // from running and no use case is created.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), languagesRepositoryProvider.get());
  }

  public static GetAllCountriesUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ILanguagesRepository> languagesRepositoryProvider) {
    return new GetAllCountriesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, languagesRepositoryProvider);
  }

  public static GetAllCountriesUseCase newInstance(ThreadExecutor executor, PostExecutionThread thread, ILanguagesRepository repository) {
    return new GetAllCountriesUseCase(executor, thread, repository);
  }

}
