/*
 * Supplies ClearUserDataUseCase objects through Dagger's Factory contract. The IAuthRepository
 * provider passed to the constructor or create() is kept unresolved until get() runs, which hands
 * its value to newInstance.
 */
package com.brirelor.wakiex.domain.interactor;

import com.brirelor.wakiex.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearUserDataUseCase_Factory implements Factory<ClearUserDataUseCase> {
  private final Provider<IAuthRepository> authRepositoryProvider;

  public ClearUserDataUseCase_Factory(Provider<IAuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ClearUserDataUseCase get() {
    // The provider is queried on every call, so each get() returns a distinct use case object.
    return newInstance(authRepositoryProvider.get());
  }

  public static ClearUserDataUseCase_Factory create(
      Provider<IAuthRepository> authRepositoryProvider) {
    return new ClearUserDataUseCase_Factory(authRepositoryProvider);
  }

  public static ClearUserDataUseCase newInstance(IAuthRepository authRepository) {
    return new ClearUserDataUseCase(authRepository);
  }
}
