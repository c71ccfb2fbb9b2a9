/*
 * Supplies GetUserFavCreatedUseCase instances. Three providers are captured at construction and
 * queried only inside get, which then delegates to newInstance. Both get and newInstance therefore
 * end in the same single constructor call.
 */
package com.brirelor.wakiex.domain.interactor.fav;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFavRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Usable as a Provider of GetUserFavCreatedUseCase because Dagger's Factory interface extends
 * Provider.
 */
public final class GetUserFavCreatedUseCase_Factory implements Factory<GetUserFavCreatedUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFavRepository> favRepositoryProvider;

  /**
   * Only stores the providers; no provider is asked for a value until get runs.
   */
  public GetUserFavCreatedUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFavRepository> favRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.favRepositoryProvider = favRepositoryProvider;
  }

  @Override
  public GetUserFavCreatedUseCase get() {
    // Looks up the executor, post-execution thread and repository in that order on every call.
    // Nothing is cached, so each result is a separate use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), favRepositoryProvider.get());
  }

  /**
   * Same effect as the constructor, offered as a static method.
   */
  public static GetUserFavCreatedUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFavRepository> favRepositoryProvider) {
    return new GetUserFavCreatedUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, favRepositoryProvider);
  }

  /**
   * Accepts concrete dependencies and passes them unchanged to the use case constructor.
   */
  public static GetUserFavCreatedUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IFavRepository favRepository) {
    return new GetUserFavCreatedUseCase(threadExecutor, postExecutionThread, favRepository);
  }
}
