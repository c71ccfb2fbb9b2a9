/*
 * Supplies GetPollUpdatedEventsUseCase to Dagger by combining a thread executor, a post-execution
 * thread and an attachment repository. The factory is created through its constructor or create
 * and keeps the three providers. On each get it resolves them and delegates construction to the
 * static newInstance.
 */
package com.brirelor.wakiex.domain.interactor.attachment;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPollUpdatedEventsUseCase_Factory implements Factory<GetPollUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAttachmentRepository> attachmentRepositoryProvider;

  /**
   * No argument is validated here; a null provider is accepted and causes a NullPointerException
   * only once get calls it.
   */
  public GetPollUpdatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAttachmentRepository> attachmentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public GetPollUpdatedEventsUseCase get() {
    // Providers are queried in parameter order, and one new use case is returned per call with no
    // caching between calls.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), attachmentRepositoryProvider.get());
  }

  public static GetPollUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAttachmentRepository> attachmentRepositoryProvider) {
    return new GetPollUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, attachmentRepositoryProvider);
  }

  /**
   * Forwards its arguments unchanged to the use case constructor.
   */
  public static GetPollUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAttachmentRepository attachmentRepository) {
    return new GetPollUpdatedEventsUseCase(threadExecutor, postExecutionThread, attachmentRepository);
  }
}
