/*
 * Supplies GetLocalProfileUseCase objects from one stored user repository provider. get resolves
 * that provider on each call and hands the result to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalProfileUseCase_Factory implements Factory<GetLocalProfileUseCase> {
  private final Provider<IUserRepository> profileRepositoryProvider;

  public GetLocalProfileUseCase_Factory(Provider<IUserRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetLocalProfileUseCase get() {
    // No executor or post-execution thread is passed here, unlike the three-provider factories.
    // The repository is the use case's only constructor argument.
    return newInstance(profileRepositoryProvider.get());
  }

  public static GetLocalProfileUseCase_Factory create(
      Provider<IUserRepository> profileRepositoryProvider) {
    return new GetLocalProfileUseCase_Factory(profileRepositoryProvider);
  }

  public static GetLocalProfileUseCase newInstance(IUserRepository profileRepository) {
    // Builds the use case directly from an already resolved repository.
    return new GetLocalProfileUseCase(profileRepository);
  }
}
