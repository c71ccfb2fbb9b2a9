/*
 * Builds VotePollUseCase instances for Dagger from a thread executor, a post-execution thread and
 * an attachment repository. The providers captured by the constructor or create are resolved on
 * each get. They are handed to newInstance, which calls the use case constructor with them in the
 * same order.
 */
package com.brirelor.wakiex.domain.interactor.attachment;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VotePollUseCase_Factory implements Factory<VotePollUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAttachmentRepository> attachmentRepositoryProvider;

  /**
   * Storing providers instead of values defers their resolution to get; a null provider is
   * accepted here and fails only there.
   */
  public VotePollUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAttachmentRepository> attachmentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public VotePollUseCase get() {
    // One new VotePollUseCase per call; a provider that throws stops construction before later
    // providers are asked.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), attachmentRepositoryProvider.get());
  }

  public static VotePollUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAttachmentRepository> attachmentRepositoryProvider) {
    return new VotePollUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, attachmentRepositoryProvider);
  }

  /**
   * The direct construction path that get delegates to.
   */
  public static VotePollUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAttachmentRepository attachmentRepository) {
    return new VotePollUseCase(threadExecutor, postExecutionThread, attachmentRepository);
  }
}
