/*
 * Dagger factory that builds a CallStatsSender from a provider of SendCallStatisticsUseCase. Each
 * get() call pulls a use case from the provider and returns a new sender, so any reuse of
 * instances is decided by the provider, not by this class. create wraps the provider and
 * newInstance builds directly.
 */
package com.brirelor.wakiex.presentation.helper;

import com.brirelor.wakiex.domain.interactor.talk.SendCallStatisticsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallStatsSender_Factory implements Factory<CallStatsSender> {
  private final Provider<SendCallStatisticsUseCase> sendCallStatisticsUseCaseProvider;

  public CallStatsSender_Factory(
      Provider<SendCallStatisticsUseCase> sendCallStatisticsUseCaseProvider) {
    this.sendCallStatisticsUseCaseProvider = sendCallStatisticsUseCaseProvider;
  }

  @Override
  public CallStatsSender get() {
    return newInstance(sendCallStatisticsUseCaseProvider.get());
  }

  public static CallStatsSender_Factory create(
      Provider<SendCallStatisticsUseCase> sendCallStatisticsUseCaseProvider) {
    return new CallStatsSender_Factory(sendCallStatisticsUseCaseProvider);
  }

  public static CallStatsSender newInstance(
      SendCallStatisticsUseCase sendCallStatisticsUseCase) {
    return new CallStatsSender(sendCallStatisticsUseCase);
  }
}
