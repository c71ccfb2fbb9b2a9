/*
 * Supplies SetPurposeOptionUseCase objects to the injection graph by reading a thread executor, a
 * post-execution thread and a paid-features repository from stored providers and handing them to
 * the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPurposeOptionUseCase_Factory implements Factory<SetPurposeOptionUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  /**
   * Keeps the providers without resolving them, so no dependency exists until get(); null
   * providers are not checked here and surface as a NullPointerException in get().
   */
  public SetPurposeOptionUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  @Override
  public SetPurposeOptionUseCase get() {
    // Builds a new use case each time because the factory holds no instance; the providers are
    // read in parameter order, and their bindings decide whether objects are reused.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static SetPurposeOptionUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new SetPurposeOptionUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Creates the use case directly from given dependencies, in the same argument order.
   */
  public static SetPurposeOptionUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new SetPurposeOptionUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
