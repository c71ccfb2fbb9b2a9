/*
 * Supplies GetLocalTakeoffStatusUseCase objects for Dagger from a single IAuthRepository provider,
 * with no ThreadExecutor or PostExecutionThread involved, unlike the other auth factories. get()
 * resolves the provider and passes the repository to newInstance, which calls the constructor.
 */
package com.brirelor.wakiex.domain.interactor.auth;

import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalTakeoffStatusUseCase_Factory implements Factory<GetLocalTakeoffStatusUseCase> {
  private final Provider<IAuthRepository> authRepositoryProvider;

  public GetLocalTakeoffStatusUseCase_Factory(Provider<IAuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetLocalTakeoffStatusUseCase get() {
    // Each call builds a new use case around whatever repository the provider returns.
    return newInstance(authRepositoryProvider.get());
  }

  public static GetLocalTakeoffStatusUseCase_Factory create(
      Provider<IAuthRepository> authRepositoryProvider) {
    return new GetLocalTakeoffStatusUseCase_Factory(authRepositoryProvider);
  }

  public static GetLocalTakeoffStatusUseCase newInstance(IAuthRepository authRepository) {
    return new GetLocalTakeoffStatusUseCase(authRepository);
  }
}
