/*
 * Supplies GetAlarmUseCase objects through Dagger's Factory interface, wiring in a thread
 * executor, a post-execution thread and an alarms repository. Providers are held from
 * construction, resolved in get and handed to newInstance. Every get therefore returns a new use
 * case built from whatever the providers give at that moment.
 */
package com.brirelor.wakiex.domain.interactor.alarm;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAlarmsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAlarmUseCase_Factory implements Factory<GetAlarmUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAlarmsRepository> alarmsRepositoryProvider;

  public GetAlarmUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAlarmsRepository> alarmsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
  }

  @Override
  public GetAlarmUseCase get() {
    // Nothing is cached here: two calls to get build two separate GetAlarmUseCase objects, though
    // they may share dependencies if the providers return the same instances.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), alarmsRepositoryProvider.get());
  }

  public static GetAlarmUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAlarmsRepository> alarmsRepositoryProvider) {
    return new GetAlarmUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, alarmsRepositoryProvider);
  }

  /**
   * Lets callers build the use case directly from ready dependencies, without any Provider
   * wrapping.
   */
  public static GetAlarmUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAlarmsRepository alarmsRepository) {
    return new GetAlarmUseCase(threadExecutor, postExecutionThread, alarmsRepository);
  }
}
