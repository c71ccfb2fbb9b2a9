/*
 * Creates GetGiftsForSendUseCase objects from three injected providers. The constructor keeps
 * providers for a ThreadExecutor, a PostExecutionThread and an IPaidFeaturesRepository. get
 * resolves them at call time and hands them to newInstance, which runs the use case constructor.
 * Nothing is created eagerly, so building the factory does not call any provider.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGiftsForSendUseCase_Factory implements Factory<GetGiftsForSendUseCase> {
  /**
   * Supplies the executor handed to the use case as its first constructor argument.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetGiftsForSendUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Calls newInstance with freshly obtained provider values, producing a distinct use case per
   * call.
   */
  @Override
  public GetGiftsForSendUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  /**
   * Static alternative to the public constructor, with identical behaviour.
   */
  public static GetGiftsForSendUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetGiftsForSendUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  public static GetGiftsForSendUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetGiftsForSendUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
