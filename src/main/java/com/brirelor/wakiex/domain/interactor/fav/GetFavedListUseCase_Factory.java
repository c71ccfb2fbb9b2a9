/*
 * Builds GetFavedListUseCase instances. Three immutable provider fields tie the factory to its
 * dependency sources; get pulls one value from each and routes them through newInstance, which is
 * the sole place that calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.fav;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFavRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFavedListUseCase_Factory implements Factory<GetFavedListUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Source of the post-execution thread, fetched second in get, after the executor and before the
   * repository.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFavRepository> favRepositoryProvider;

  /**
   * Assignment only: providers are not invoked, so a factory can be built before its dependencies
   * are ready to be produced.
   */
  public GetFavedListUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFavRepository> favRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.favRepositoryProvider = favRepositoryProvider;
  }

  @Override
  public GetFavedListUseCase get() {
    // Calls newInstance with freshly resolved values, so the returned list use case is never
    // reused across calls.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), favRepositoryProvider.get());
  }

  /**
   * Static factory method that returns an instance identical to one built with the constructor.
   */
  public static GetFavedListUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFavRepository> favRepositoryProvider) {
    return new GetFavedListUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, favRepositoryProvider);
  }

  /**
   * Plain construction path; tests or manual wiring can call it with hand-made dependencies.
   */
  public static GetFavedListUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IFavRepository favRepository) {
    return new GetFavedListUseCase(threadExecutor, postExecutionThread, favRepository);
  }
}
