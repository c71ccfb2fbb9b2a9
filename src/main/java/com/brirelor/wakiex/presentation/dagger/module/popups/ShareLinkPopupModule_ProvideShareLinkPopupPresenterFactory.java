/*
 * Supplies Dagger with a ShareLinkPopupContract.IShareLinkPopupPresenter built by
 * ShareLinkPopupModule. Each call to get() takes a SharePostUseCase and then a
 * SendAnalyticsUseCase from their providers, and passes them with the module to the static
 * provideShareLinkPopupPresenter. That method calls the module method and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.popups;

import com.brirelor.wakiex.presentation.mvp.contract.popups.ShareLinkPopupContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.share.SharePostUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareLinkPopupModule_ProvideShareLinkPopupPresenterFactory implements Factory<ShareLinkPopupContract.IShareLinkPopupPresenter> {
  private final ShareLinkPopupModule module;

  private final Provider<SharePostUseCase> sharePostUseCaseProvider;

  /**
   * Holds the provider for SendAnalyticsUseCase. It feeds the second parameter of the module
   * method.
   */
  private final Provider<SendAnalyticsUseCase> analyticsUseCaseProvider;

  /**
   * Stores the arguments unchecked; nothing is fetched from a provider until get() runs.
   */
  public ShareLinkPopupModule_ProvideShareLinkPopupPresenterFactory(ShareLinkPopupModule module,
      Provider<SharePostUseCase> sharePostUseCaseProvider,
      Provider<SendAnalyticsUseCase> analyticsUseCaseProvider) {
    this.module = module;
    this.sharePostUseCaseProvider = sharePostUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public ShareLinkPopupContract.IShareLinkPopupPresenter get() {
    return provideShareLinkPopupPresenter(module, sharePostUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  public static ShareLinkPopupModule_ProvideShareLinkPopupPresenterFactory create(
      ShareLinkPopupModule module, Provider<SharePostUseCase> sharePostUseCaseProvider,
      Provider<SendAnalyticsUseCase> analyticsUseCaseProvider) {
    return new ShareLinkPopupModule_ProvideShareLinkPopupPresenterFactory(module, sharePostUseCaseProvider, analyticsUseCaseProvider);
  }

  public static ShareLinkPopupContract.IShareLinkPopupPresenter provideShareLinkPopupPresenter(
      ShareLinkPopupModule instance, SharePostUseCase sharePostUseCase,
      SendAnalyticsUseCase analyticsUseCase) {
    // Throws a NullPointerException if the module returns null, so callers of get() always receive
    // a presenter or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideShareLinkPopupPresenter(sharePostUseCase, analyticsUseCase));
  }
}
