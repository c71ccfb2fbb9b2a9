/*
 * Builds GetAlarmUpdatedEventsUseCase instances for Dagger from three providers: a thread
 * executor, a post-execution thread and an alarms repository. The constructor or create stores the
 * providers. Each call to get pulls one value from every provider and passes them to newInstance,
 * which runs the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.alarm;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAlarmsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAlarmUpdatedEventsUseCase_Factory implements Factory<GetAlarmUpdatedEventsUseCase> {
  /**
   * The providers are only read in get, not at construction, so a null provider fails with a
   * NullPointerException only when get is called.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAlarmsRepository> alarmsRepositoryProvider;

  public GetAlarmUpdatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAlarmsRepository> alarmsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
  }

  @Override
  public GetAlarmUpdatedEventsUseCase get() {
    // Java evaluates arguments left to right, so the executor provider is asked first; if any
    // provider throws, the later ones are not asked and no use case is built.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), alarmsRepositoryProvider.get());
  }

  public static GetAlarmUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAlarmsRepository> alarmsRepositoryProvider) {
    return new GetAlarmUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, alarmsRepositoryProvider);
  }

  public static GetAlarmUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAlarmsRepository alarmsRepository) {
    return new GetAlarmUpdatedEventsUseCase(threadExecutor, postExecutionThread, alarmsRepository);
  }
}
