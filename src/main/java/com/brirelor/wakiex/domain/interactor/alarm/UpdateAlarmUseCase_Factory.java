/*
 * Produces UpdateAlarmUseCase for Dagger by combining a thread executor, a post-execution thread
 * and an alarms repository taken from providers. The public constructor and create are
 * interchangeable ways to capture the providers. get resolves them on demand, and newInstance does
 * the actual construction.
 */
package com.brirelor.wakiex.domain.interactor.alarm;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAlarmsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAlarmUseCase_Factory implements Factory<UpdateAlarmUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAlarmsRepository> alarmsRepositoryProvider;

  public UpdateAlarmUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAlarmsRepository> alarmsRepositoryProvider) {
    // The providers are stored without checks; a null one surfaces only when get dereferences it.
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
  }

  @Override
  public UpdateAlarmUseCase get() {
    // The three providers are asked in argument order (executor, post-execution thread,
    // repository), and each call yields a new UpdateAlarmUseCase.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), alarmsRepositoryProvider.get());
  }

  public static UpdateAlarmUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAlarmsRepository> alarmsRepositoryProvider) {
    return new UpdateAlarmUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, alarmsRepositoryProvider);
  }

  public static UpdateAlarmUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAlarmsRepository alarmsRepository) {
    return new UpdateAlarmUseCase(threadExecutor, postExecutionThread, alarmsRepository);
  }
}
