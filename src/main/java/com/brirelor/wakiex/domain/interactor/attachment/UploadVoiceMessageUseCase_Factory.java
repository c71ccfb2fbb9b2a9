/*
 * Produces UploadVoiceMessageUseCase for Dagger using a thread executor, a post-execution thread
 * and an attachment repository. Three final provider fields are filled once at construction; get
 * resolves them in order, and newInstance builds the use case. The factory therefore never holds a
 * use case or a resolved dependency between calls.
 */
package com.brirelor.wakiex.domain.interactor.attachment;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadVoiceMessageUseCase_Factory implements Factory<UploadVoiceMessageUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAttachmentRepository> attachmentRepositoryProvider;

  /**
   * Keeps the providers exactly as passed; nothing is resolved or checked until get runs.
   */
  public UploadVoiceMessageUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAttachmentRepository> attachmentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public UploadVoiceMessageUseCase get() {
    // Repeated calls each build a new UploadVoiceMessageUseCase; whether the underlying
    // dependencies are shared is decided by the providers, not here.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), attachmentRepositoryProvider.get());
  }

  public static UploadVoiceMessageUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAttachmentRepository> attachmentRepositoryProvider) {
    return new UploadVoiceMessageUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, attachmentRepositoryProvider);
  }

  /**
   * Static, so callers holding ready dependencies can build the use case without a factory
   * instance.
   */
  public static UploadVoiceMessageUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAttachmentRepository attachmentRepository) {
    return new UploadVoiceMessageUseCase(threadExecutor, postExecutionThread, attachmentRepository);
  }
}
