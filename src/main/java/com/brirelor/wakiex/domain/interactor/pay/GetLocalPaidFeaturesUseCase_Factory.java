/*
 * Builds GetLocalPaidFeaturesUseCase from a single provider of IPaidFeaturesRepository. Unlike the
 * other use case factories here, it passes no ThreadExecutor or PostExecutionThread, so the use
 * case receives only the repository.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalPaidFeaturesUseCase_Factory implements Factory<GetLocalPaidFeaturesUseCase> {
  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetLocalPaidFeaturesUseCase_Factory(
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Resolves the repository provider on each call and returns a new use case built from it.
   */
  @Override
  public GetLocalPaidFeaturesUseCase get() {
    return newInstance(paidFeaturesRepositoryProvider.get());
  }

  public static GetLocalPaidFeaturesUseCase_Factory create(
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetLocalPaidFeaturesUseCase_Factory(paidFeaturesRepositoryProvider);
  }

  public static GetLocalPaidFeaturesUseCase newInstance(IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetLocalPaidFeaturesUseCase(paidFeaturesRepository);
  }
}
