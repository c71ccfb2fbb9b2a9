/*
 * Builds the BytesunGameInvitationManager for the Dagger graph from three use cases: accepting an
 * invitation, declining one, and reading invitation-created events. The factory keeps one Provider
 * per use case and the AppModule instance. On each get() it resolves all three providers, in the
 * order accept, decline, events, and hands the results to the module's provider method. The static
 * helper lets a caller pass ready-made use cases instead of providers. A null manager from the
 * module is rejected with NullPointerException before it reaches any injected class.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.interactor.bytesun.AcceptBytesunGameInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.DeclineBytesunGameInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameInvitationCreatedEventsUseCase;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameInvitationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, so the component can treat it as a Provider of the invitation manager.
 */
public final class AppModule_ProvideBytesunGameInvitationManager$app_releaseFactory implements Factory<BytesunGameInvitationManager> {
  private final AppModule module;

  /**
   * Looked up lazily: the accept use case is built only when get() runs.
   */
  private final Provider<AcceptBytesunGameInvitationUseCase> acceptBytesunGameInvitationUseCaseProvider;

  private final Provider<DeclineBytesunGameInvitationUseCase> declineBytesunGameInvitationUseCaseProvider;

  /**
   * Source of the events use case; it is resolved last in get(), after the accept and decline
   * providers.
   */
  private final Provider<GetBytesunGameInvitationCreatedEventsUseCase> getBytesunGameInvitationCreatedEventsUseCaseProvider;

  public AppModule_ProvideBytesunGameInvitationManager$app_releaseFactory(AppModule module, Provider<AcceptBytesunGameInvitationUseCase> acceptBytesunGameInvitationUseCaseProvider, Provider<DeclineBytesunGameInvitationUseCase> declineBytesunGameInvitationUseCaseProvider, Provider<GetBytesunGameInvitationCreatedEventsUseCase> getBytesunGameInvitationCreatedEventsUseCaseProvider) {  
    this.module = module;
    this.acceptBytesunGameInvitationUseCaseProvider = acceptBytesunGameInvitationUseCaseProvider;
    this.declineBytesunGameInvitationUseCaseProvider = declineBytesunGameInvitationUseCaseProvider;
    this.getBytesunGameInvitationCreatedEventsUseCaseProvider = getBytesunGameInvitationCreatedEventsUseCaseProvider;
  }

  @Override 
  public BytesunGameInvitationManager get() {  
    // The three providers are queried left to right before the module method runs, so any failure
    // or side effect in an earlier provider happens before the later ones are touched.
    return provideBytesunGameInvitationManager$app_release(module, acceptBytesunGameInvitationUseCaseProvider.get(), declineBytesunGameInvitationUseCaseProvider.get(), getBytesunGameInvitationCreatedEventsUseCaseProvider.get());
  }

  /**
   * Static creation path that takes the same arguments as the constructor, in the same order.
   */
  public static AppModule_ProvideBytesunGameInvitationManager$app_releaseFactory create(AppModule module, Provider<AcceptBytesunGameInvitationUseCase> acceptBytesunGameInvitationUseCaseProvider, Provider<DeclineBytesunGameInvitationUseCase> declineBytesunGameInvitationUseCaseProvider, Provider<GetBytesunGameInvitationCreatedEventsUseCase> getBytesunGameInvitationCreatedEventsUseCaseProvider) {  
    return new AppModule_ProvideBytesunGameInvitationManager$app_releaseFactory(module, acceptBytesunGameInvitationUseCaseProvider, declineBytesunGameInvitationUseCaseProvider, getBytesunGameInvitationCreatedEventsUseCaseProvider);
  }

  public static BytesunGameInvitationManager provideBytesunGameInvitationManager$app_release(AppModule module, AcceptBytesunGameInvitationUseCase acceptBytesunGameInvitationUseCase, DeclineBytesunGameInvitationUseCase declineBytesunGameInvitationUseCase, GetBytesunGameInvitationCreatedEventsUseCase getBytesunGameInvitationCreatedEventsUseCase) {  
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideBytesunGameInvitationManager$app_release(acceptBytesunGameInvitationUseCase, declineBytesunGameInvitationUseCase, getBytesunGameInvitationCreatedEventsUseCase));
  }
}
