/*
 * Supplies the game-chooser presenter to the dependency graph on request. The factory keeps the
 * module and two use-case providers. Each get() pulls both use cases and passes them to the
 * module's own provider method. The static create and provide methods let callers build the
 * factory, or get a presenter, without going through get(). The provide path throws if the module
 * returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module.bytesun;

import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameChooserContract;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameListUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.SendBytesunGameInvitationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BytesunGameChooserModule_ProvideBytesunGameChooserPresenterFactory implements Factory<BytesunGameChooserContract.IBytesunGameChooserPresenter> {
  private final BytesunGameChooserModule module;

  private final Provider<GetBytesunGameListUseCase> getBytesunGameListUseCaseProvider;

  private final Provider<SendBytesunGameInvitationUseCase> sendBytesunGameInvitationUseCaseProvider;

  /**
   * Only stores the module and providers, so no use case is resolved until get() runs.
   */
  public BytesunGameChooserModule_ProvideBytesunGameChooserPresenterFactory(
      BytesunGameChooserModule module,
      Provider<GetBytesunGameListUseCase> getBytesunGameListUseCaseProvider,
      Provider<SendBytesunGameInvitationUseCase> sendBytesunGameInvitationUseCaseProvider) {
    this.module = module;
    this.getBytesunGameListUseCaseProvider = getBytesunGameListUseCaseProvider;
    this.sendBytesunGameInvitationUseCaseProvider = sendBytesunGameInvitationUseCaseProvider;
  }

  @Override
  public BytesunGameChooserContract.IBytesunGameChooserPresenter get() {
    // Nothing is cached here: every call asks both providers again and calls the module again, so
    // whether the use cases or the presenter are shared depends on the providers' and module's
    // scopes.
    return provideBytesunGameChooserPresenter(module, getBytesunGameListUseCaseProvider.get(), sendBytesunGameInvitationUseCaseProvider.get());
  }

  public static BytesunGameChooserModule_ProvideBytesunGameChooserPresenterFactory create(
      BytesunGameChooserModule module,
      Provider<GetBytesunGameListUseCase> getBytesunGameListUseCaseProvider,
      Provider<SendBytesunGameInvitationUseCase> sendBytesunGameInvitationUseCaseProvider) {
    return new BytesunGameChooserModule_ProvideBytesunGameChooserPresenterFactory(module, getBytesunGameListUseCaseProvider, sendBytesunGameInvitationUseCaseProvider);
  }

  public static BytesunGameChooserContract.IBytesunGameChooserPresenter provideBytesunGameChooserPresenter(
      BytesunGameChooserModule instance, GetBytesunGameListUseCase getBytesunGameListUseCase,
      SendBytesunGameInvitationUseCase sendBytesunGameInvitationUseCase) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null presenter never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideBytesunGameChooserPresenter(getBytesunGameListUseCase, sendBytesunGameInvitationUseCase));
  }
}
