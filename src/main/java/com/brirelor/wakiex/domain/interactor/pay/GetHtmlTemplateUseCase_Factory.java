/*
 * Provides GetHtmlTemplateUseCase instances to the injection graph. It keeps providers for the
 * background executor, the post-execution thread and the paid-features repository, and on get asks
 * each in turn before calling newInstance to build the use case. create wraps the constructor, and
 * newInstance can be called directly when the three dependencies are already resolved.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the three provider references, so one factory can serve repeated get
 * calls.
 */
public final class GetHtmlTemplateUseCase_Factory implements Factory<GetHtmlTemplateUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetHtmlTemplateUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * If a provider throws, this call throws before any use case is constructed, and the providers
   * after it are not asked.
   */
  @Override
  public GetHtmlTemplateUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static GetHtmlTemplateUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetHtmlTemplateUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  public static GetHtmlTemplateUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetHtmlTemplateUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
