/*
 * Creates GetNewbieOnboardingDataUseCase objects for injection. The factory stores three
 * providers, and when get is called it fetches a ThreadExecutor, a PostExecutionThread and an
 * IPaidFeaturesRepository from them and passes them to newInstance. The static create method
 * builds the factory from the same providers, and newInstance constructs the use case without any
 * provider.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewbieOnboardingDataUseCase_Factory implements Factory<GetNewbieOnboardingDataUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Source of the repository dependency, read afresh in each get call.
   */
  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetNewbieOnboardingDataUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Providers are asked in the order executor, post-execution thread, repository, following Java's
   * left-to-right argument evaluation.
   */
  @Override
  public GetNewbieOnboardingDataUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static GetNewbieOnboardingDataUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetNewbieOnboardingDataUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Calls the constructor directly, forwarding the arguments unchanged.
   */
  public static GetNewbieOnboardingDataUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetNewbieOnboardingDataUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
