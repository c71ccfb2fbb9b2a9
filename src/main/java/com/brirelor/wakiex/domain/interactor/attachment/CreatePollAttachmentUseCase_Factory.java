/*
 * Provides CreatePollAttachmentUseCase instances via Dagger's Factory interface, using a thread
 * executor, a post-execution thread and an attachment repository. Provider lookup happens in get,
 * and the resolved values flow through newInstance into the use case constructor. The factory
 * itself holds only its three final provider fields.
 */
package com.brirelor.wakiex.domain.interactor.attachment;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePollAttachmentUseCase_Factory implements Factory<CreatePollAttachmentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAttachmentRepository> attachmentRepositoryProvider;

  public CreatePollAttachmentUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAttachmentRepository> attachmentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public CreatePollAttachmentUseCase get() {
    // Every call creates a new CreatePollAttachmentUseCase; whether it shares its executor, thread
    // or repository with earlier instances depends only on what the providers return.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), attachmentRepositoryProvider.get());
  }

  public static CreatePollAttachmentUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAttachmentRepository> attachmentRepositoryProvider) {
    return new CreatePollAttachmentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, attachmentRepositoryProvider);
  }

  /**
   * Can be called on its own with plain dependencies, bypassing the providers entirely; get relies
   * on it for the actual construction.
   */
  public static CreatePollAttachmentUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAttachmentRepository attachmentRepository) {
    return new CreatePollAttachmentUseCase(threadExecutor, postExecutionThread, attachmentRepository);
  }
}
