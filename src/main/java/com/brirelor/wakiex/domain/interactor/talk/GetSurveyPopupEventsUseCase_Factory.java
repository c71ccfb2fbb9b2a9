/*
 * Supplies GetSurveyPopupEventsUseCase objects to Dagger by resolving a thread executor, a
 * post-execution thread and an ITalkRepository from providers and passing them positionally to the
 * use case constructor. The providers are fixed when the factory is built. Each get() resolves
 * them anew and delegates to newInstance, which is also the direct path when the three
 * dependencies are already held.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSurveyPopupEventsUseCase_Factory implements Factory<GetSurveyPopupEventsUseCase> {
  /**
   * The final provider fields are the factory's only state and stay unchanged after construction.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Only records the providers; they are neither checked for null nor resolved here.
   */
  public GetSurveyPopupEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  /**
   * Resolves the providers left to right, executor first, and always returns a freshly constructed
   * use case.
   */
  @Override
  public GetSurveyPopupEventsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static equivalent of calling the constructor with the same providers.
   */
  public static GetSurveyPopupEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetSurveyPopupEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Direct construction from concrete objects that bypasses the providers.
   */
  public static GetSurveyPopupEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetSurveyPopupEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
