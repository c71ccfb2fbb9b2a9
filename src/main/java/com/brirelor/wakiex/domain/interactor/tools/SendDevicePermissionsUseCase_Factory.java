/*
 * Creates SendDevicePermissionsUseCase for injection by combining a ThreadExecutor, a
 * PostExecutionThread and an IToolsRepository. The three providers are stored at construction time
 * and left untouched until get(). get() then resolves them in declaration order and passes the
 * results to the static newInstance builder.
 */
package com.brirelor.wakiex.domain.interactor.tools;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IToolsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendDevicePermissionsUseCase_Factory implements Factory<SendDevicePermissionsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IToolsRepository> toolsRepositoryProvider;

  /**
   * Stores the providers only. A null provider is not detected here; it causes a
   * NullPointerException later, when get() calls it.
   */
  public SendDevicePermissionsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IToolsRepository> toolsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.toolsRepositoryProvider = toolsRepositoryProvider;
  }

  @Override
  public SendDevicePermissionsUseCase get() {
    // Each call resolves all three providers anew and returns a fresh use case; this class does no
    // caching or scoping.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), toolsRepositoryProvider.get());
  }

  public static SendDevicePermissionsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IToolsRepository> toolsRepositoryProvider) {
    return new SendDevicePermissionsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, toolsRepositoryProvider);
  }

  /**
   * Direct construction path, also used by get(), for callers holding concrete dependencies
   * instead of providers.
   */
  public static SendDevicePermissionsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IToolsRepository toolsRepository) {
    return new SendDevicePermissionsUseCase(threadExecutor, postExecutionThread, toolsRepository);
  }
}
