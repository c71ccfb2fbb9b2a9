/*
 * Dagger factory that builds a CallLogSender from a SendLogUseCase provider. get() asks the
 * provider for a use case on every call and constructs a new sender each time, while newInstance
 * allows direct construction without a provider.
 */
package com.brirelor.wakiex.presentation.helper;

import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogSender_Factory implements Factory<CallLogSender> {
  private final Provider<SendLogUseCase> sendLogUseCaseProvider;

  public CallLogSender_Factory(Provider<SendLogUseCase> sendLogUseCaseProvider) {
    this.sendLogUseCaseProvider = sendLogUseCaseProvider;
  }

  @Override
  public CallLogSender get() {
    return newInstance(sendLogUseCaseProvider.get());
  }

  public static CallLogSender_Factory create(
      Provider<SendLogUseCase> sendLogUseCaseProvider) {
    return new CallLogSender_Factory(sendLogUseCaseProvider);
  }

  public static CallLogSender newInstance(SendLogUseCase sendLogUseCase) {
    return new CallLogSender(sendLogUseCase);
  }
}
