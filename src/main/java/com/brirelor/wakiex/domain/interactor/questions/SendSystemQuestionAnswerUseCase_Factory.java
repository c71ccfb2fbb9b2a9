/*
 * Supplies SendSystemQuestionAnswerUseCase objects under Dagger's Factory contract. It draws a
 * thread executor, a post-execution thread and an ISystemQuestionRepository from three providers
 * and hands them, in that order, to the use case's constructor. The providers are fixed when the
 * factory is built. Each later get() call resolves them and builds one new use case, and
 * newInstance does the same construction from objects the caller already holds.
 */
package com.brirelor.wakiex.domain.interactor.questions;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ISystemQuestionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendSystemQuestionAnswerUseCase_Factory implements Factory<SendSystemQuestionAnswerUseCase> {
  /**
   * All three provider fields are final and set only in the constructor, so every use case this
   * factory builds draws from the same three sources.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ISystemQuestionRepository> systemQuestionRepositoryProvider;

  /**
   * Stores the providers without a null check, so a null provider only fails later, when get()
   * dereferences it.
   */
  public SendSystemQuestionAnswerUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ISystemQuestionRepository> systemQuestionRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.systemQuestionRepositoryProvider = systemQuestionRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so the executor provider is asked first and the
   * repository provider last. Each call ends in a new use case, while whether the dependencies are
   * shared depends on how the providers scope them.
   */
  @Override
  public SendSystemQuestionAnswerUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), systemQuestionRepositoryProvider.get());
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same three
   * providers.
   */
  public static SendSystemQuestionAnswerUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ISystemQuestionRepository> systemQuestionRepositoryProvider) {
    return new SendSystemQuestionAnswerUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, systemQuestionRepositoryProvider);
  }

  /**
   * Builds the use case straight from ready objects and bypasses the providers entirely.
   */
  public static SendSystemQuestionAnswerUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ISystemQuestionRepository systemQuestionRepository) {
    return new SendSystemQuestionAnswerUseCase(threadExecutor, postExecutionThread, systemQuestionRepository);
  }
}
