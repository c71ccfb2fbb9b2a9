/*
 * Supplies ConfirmPhoneThenSignUpUseCase objects to Dagger from providers of a ThreadExecutor, a
 * PostExecutionThread and an IAuthRepository. The factory holds the providers from construction
 * on. Each get() call pulls one value from every provider and passes the three to newInstance,
 * which runs the use case constructor. create builds the factory from providers, while newInstance
 * takes ready objects instead.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmPhoneThenSignUpUseCase_Factory implements Factory<ConfirmPhoneThenSignUpUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  public ConfirmPhoneThenSignUpUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    // No null check is made on the providers, so a null one fails with a NullPointerException only
    // when get() calls it.
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ConfirmPhoneThenSignUpUseCase get() {
    // Builds a new use case on every call and asks the providers in constructor argument order.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), authRepositoryProvider.get());
  }

  public static ConfirmPhoneThenSignUpUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAuthRepository> authRepositoryProvider) {
    return new ConfirmPhoneThenSignUpUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, authRepositoryProvider);
  }

  public static ConfirmPhoneThenSignUpUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAuthRepository authRepository) {
    return new ConfirmPhoneThenSignUpUseCase(threadExecutor, postExecutionThread, authRepository);
  }
}
