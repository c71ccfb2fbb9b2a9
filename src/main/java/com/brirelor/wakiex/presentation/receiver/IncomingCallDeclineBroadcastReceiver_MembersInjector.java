/*
 * Fills a receiver's UpdateTalkStageHttpUseCase field after the receiver is built. injectMembers
 * reads one value from the stored provider and writes it through the static setter.
 */
package com.brirelor.wakiex.presentation.receiver;

import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IncomingCallDeclineBroadcastReceiver_MembersInjector implements MembersInjector<IncomingCallDeclineBroadcastReceiver> {
  private final Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider;

  public IncomingCallDeclineBroadcastReceiver_MembersInjector(
      Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider) {
    this.updateTalkStageHttpUseCaseProvider = updateTalkStageHttpUseCaseProvider;
  }

  @Override
  public void injectMembers(IncomingCallDeclineBroadcastReceiver instance) {
    injectUpdateTalkStageHttpUseCase(instance, updateTalkStageHttpUseCaseProvider.get());
  }

  public static void injectUpdateTalkStageHttpUseCase(IncomingCallDeclineBroadcastReceiver instance,
      UpdateTalkStageHttpUseCase updateTalkStageHttpUseCase) {
    // Assigns the field directly, so the field must not be private to the receiver's package. A
    // null argument is stored as is.
    instance.updateTalkStageHttpUseCase = updateTalkStageHttpUseCase;
  }
}
