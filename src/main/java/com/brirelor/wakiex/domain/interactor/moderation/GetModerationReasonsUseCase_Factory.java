/*
 * Builds GetModerationReasonsUseCase objects for the injection graph: the factory keeps a provider
 * of the moderation repository, and each get() call asks that provider for a repository and passes
 * it to newInstance, which calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.moderation;

import com.brirelor.wakiex.domain.repository.IModerationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetModerationReasonsUseCase_Factory implements Factory<GetModerationReasonsUseCase> {
  private final Provider<IModerationRepository> moderationRepositoryProvider;

  public GetModerationReasonsUseCase_Factory(
      Provider<IModerationRepository> moderationRepositoryProvider) {
    this.moderationRepositoryProvider = moderationRepositoryProvider;
  }

  @Override
  public GetModerationReasonsUseCase get() {
    // Every call constructs a fresh use case; the provider is consulted anew each time, and
    // nothing is cached here.
    return newInstance(moderationRepositoryProvider.get());
  }

  public static GetModerationReasonsUseCase_Factory create(
      Provider<IModerationRepository> moderationRepositoryProvider) {
    return new GetModerationReasonsUseCase_Factory(moderationRepositoryProvider);
  }

  public static GetModerationReasonsUseCase newInstance(
      IModerationRepository moderationRepository) {
    return new GetModerationReasonsUseCase(moderationRepository);
  }
}
