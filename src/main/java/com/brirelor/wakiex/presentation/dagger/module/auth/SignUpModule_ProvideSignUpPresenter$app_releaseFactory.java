/*
 * Supplies the sign-up presenter to a Dagger graph by wrapping the module's provider method in a
 * Factory. That presenter has the widest set of inputs in this package: the sign-up and
 * code-request use cases, the app preferences, a Gson instance, the Android AssetManager and the
 * WsSettings. get resolves all six providers on each call and passes them, in that order, through
 * the static helper. The helper calls the module and rejects a null presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpContract;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.SignUpUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvideSignUpPresenter$app_releaseFactory implements Factory<SignUpContract.ISignUpPresenter> {
  /**
   * Every get call builds its presenter through this module instance.
   */
  private final SignUpModule module;

  private final Provider<SignUpUseCase> signUpUseCaseProvider;

  private final Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * The JSON library instance is passed through unchanged to the module. Nothing in this class
   * reads it.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Android asset access, which the module receives as-is and this factory never uses.
   */
  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<WsSettings> wsSettingsProvider;

  /**
   * The parameters are taken positionally and must stay in the same order as create and the
   * helper. Swapping two providers of different types would not compile, but any mismatch with the
   * caller's order would.
   */
  public SignUpModule_ProvideSignUpPresenter$app_releaseFactory(SignUpModule module,
      Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<AssetManager> assetManagerProvider, Provider<WsSettings> wsSettingsProvider) {
    this.module = module;
    this.signUpUseCaseProvider = signUpUseCaseProvider;
    this.requestCodeByPhoneUseCaseProvider = requestCodeByPhoneUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.wsSettingsProvider = wsSettingsProvider;
  }

  /**
   * Each call resolves all six providers afresh and invokes the module again, so any reuse of the
   * presenter must happen outside this factory.
   */
  @Override
  public SignUpContract.ISignUpPresenter get() {
    return provideSignUpPresenter$app_release(module, signUpUseCaseProvider.get(), requestCodeByPhoneUseCaseProvider.get(), appPreferencesProvider.get(), gsonProvider.get(), assetManagerProvider.get(), wsSettingsProvider.get());
  }

  /**
   * Builds a factory without touching any provider, so nothing is resolved until get runs.
   */
  public static SignUpModule_ProvideSignUpPresenter$app_releaseFactory create(SignUpModule module,
      Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<AssetManager> assetManagerProvider, Provider<WsSettings> wsSettingsProvider) {
    return new SignUpModule_ProvideSignUpPresenter$app_releaseFactory(module, signUpUseCaseProvider, requestCodeByPhoneUseCaseProvider, appPreferencesProvider, gsonProvider, assetManagerProvider, wsSettingsProvider);
  }

  /**
   * Takes resolved dependencies directly. checkNotNullFromProvides throws NullPointerException
   * when the module returns null, so callers can rely on a non-null presenter.
   */
  public static SignUpContract.ISignUpPresenter provideSignUpPresenter$app_release(SignUpModule instance,
      SignUpUseCase signUpUseCase, RequestCodeByPhoneUseCase requestCodeByPhoneUseCase,
      AppPreferences appPreferences, Gson gson, AssetManager assetManager,
      WsSettings wsSettings) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpPresenter$app_release(signUpUseCase, requestCodeByPhoneUseCase, appPreferences, gson, assetManager, wsSettings));
  }
}
