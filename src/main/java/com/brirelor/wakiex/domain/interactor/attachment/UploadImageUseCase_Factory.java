/*
 * Creates UploadImageUseCase objects through Dagger's Factory interface from providers of a thread
 * executor, a post-execution thread and an attachment repository. get resolves the providers and
 * passes the results to newInstance, the only place in this factory where the use case constructor
 * is called.
 */
package com.brirelor.wakiex.domain.interactor.attachment;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadImageUseCase_Factory implements Factory<UploadImageUseCase> {
  /**
   * Held as providers rather than values, so dependencies are obtained only when a use case is
   * actually requested.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAttachmentRepository> attachmentRepositoryProvider;

  public UploadImageUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAttachmentRepository> attachmentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public UploadImageUseCase get() {
    // The argument order matches newInstance: executor, post-execution thread, repository. A
    // failure in any provider prevents the use case from being created.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), attachmentRepositoryProvider.get());
  }

  public static UploadImageUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAttachmentRepository> attachmentRepositoryProvider) {
    // Equivalent to calling the constructor.
    return new UploadImageUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, attachmentRepositoryProvider);
  }

  public static UploadImageUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAttachmentRepository attachmentRepository) {
    return new UploadImageUseCase(threadExecutor, postExecutionThread, attachmentRepository);
  }
}
