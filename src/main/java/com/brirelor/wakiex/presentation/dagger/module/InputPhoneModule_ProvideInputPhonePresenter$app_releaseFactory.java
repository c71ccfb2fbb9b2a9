/*
 * Produces the phone-input presenter by resolving a RequestCodeByPhoneUseCase, a Gson instance, an
 * Android AssetManager, WsSettings and the navigation manager from their providers and handing
 * them to InputPhoneModule. Providers are stored at construction and are only queried inside
 * get(), which builds the presenter through the module again on every call. A null result from the
 * module becomes a NullPointerException instead of being returned.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputPhoneContract;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputPhoneModule_ProvideInputPhonePresenter$app_releaseFactory implements Factory<InputPhoneContract.IInputPhonePresenter> {
  private final InputPhoneModule module;

  private final Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<WsSettings> wsSettingsProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Stores the module and the five providers without resolving any of them.
   */
  public InputPhoneModule_ProvideInputPhonePresenter$app_releaseFactory(InputPhoneModule module,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<AssetManager> assetManagerProvider,
      Provider<WsSettings> wsSettingsProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    this.module = module;
    this.requestCodeByPhoneUseCaseProvider = requestCodeByPhoneUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.wsSettingsProvider = wsSettingsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public InputPhoneContract.IInputPhonePresenter get() {
    // Resolves the use case, Gson, asset manager, settings and navigation manager in that order
    // each time, then delegates to the module; an exception from any provider aborts the call
    // before the module runs.
    return provideInputPhonePresenter$app_release(module, requestCodeByPhoneUseCaseProvider.get(), gsonProvider.get(), assetManagerProvider.get(), wsSettingsProvider.get(), navigationManagerProvider.get());
  }

  public static InputPhoneModule_ProvideInputPhonePresenter$app_releaseFactory create(
      InputPhoneModule module,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<AssetManager> assetManagerProvider,
      Provider<WsSettings> wsSettingsProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    // Static equivalent of the constructor, taking the providers in the same order.
    return new InputPhoneModule_ProvideInputPhonePresenter$app_releaseFactory(module, requestCodeByPhoneUseCaseProvider, gsonProvider, assetManagerProvider, wsSettingsProvider, navigationManagerProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build the presenter directly, skipping
   * the providers.
   */
  public static InputPhoneContract.IInputPhonePresenter provideInputPhonePresenter$app_release(
      InputPhoneModule module, RequestCodeByPhoneUseCase requestCodeByPhoneUseCase, Gson gson,
      AssetManager assetManager, WsSettings wsSettings, INavigationManager navigationManager) {
    // The module's presenter is returned as is, unless it is null, in which case
    // checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(module.provideInputPhonePresenter$app_release(requestCodeByPhoneUseCase, gson, assetManager, wsSettings, navigationManager));
  }
}
