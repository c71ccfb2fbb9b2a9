/*
 * Builds GetLocalUserMentionsUseCase objects from one user repository provider. The provider is
 * stored at construction and read each time get is called.
 */
package com.brirelor.wakiex.domain.interactor.users;

import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalUserMentionsUseCase_Factory implements Factory<GetLocalUserMentionsUseCase> {
  private final Provider<IUserRepository> profileRepositoryProvider;

  public GetLocalUserMentionsUseCase_Factory(Provider<IUserRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetLocalUserMentionsUseCase get() {
    // Resolves the repository on every call and wraps it in a new use case. Only one dependency is
    // passed, so no thread executors are involved at this level.
    return newInstance(profileRepositoryProvider.get());
  }

  public static GetLocalUserMentionsUseCase_Factory create(
      Provider<IUserRepository> profileRepositoryProvider) {
    return new GetLocalUserMentionsUseCase_Factory(profileRepositoryProvider);
  }

  public static GetLocalUserMentionsUseCase newInstance(IUserRepository profileRepository) {
    // Direct construction path for callers that already have a repository.
    return new GetLocalUserMentionsUseCase(profileRepository);
  }
}
