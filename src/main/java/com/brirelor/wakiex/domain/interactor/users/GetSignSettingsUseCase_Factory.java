/*
 * Creates GetSignSettingsUseCase instances for dependency injection. Three providers are stored
 * when the factory is built: thread executor, post-execution thread and user repository. Each get
 * call resolves one value from each provider and forwards them to newInstance, which invokes the
 * use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSignSettingsUseCase_Factory implements Factory<GetSignSettingsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> profileRepositoryProvider;

  public GetSignSettingsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetSignSettingsUseCase get() {
    // No state is kept between calls. Every invocation queries the providers again and constructs
    // a new use case from whatever they return at that moment.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), profileRepositoryProvider.get());
  }

  public static GetSignSettingsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> profileRepositoryProvider) {
    return new GetSignSettingsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, profileRepositoryProvider);
  }

  public static GetSignSettingsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IUserRepository profileRepository) {
    // Shared construction step, also usable without providers when the three dependencies are at
    // hand.
    return new GetSignSettingsUseCase(threadExecutor, postExecutionThread, profileRepository);
  }
}
