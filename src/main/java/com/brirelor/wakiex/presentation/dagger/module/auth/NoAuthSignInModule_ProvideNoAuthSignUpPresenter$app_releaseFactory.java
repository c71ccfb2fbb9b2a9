/*
 * Creates the presenter for signing in without prior authentication by delegating to
 * NoAuthSignInModule's provideNoAuthSignUpPresenter$app_release. Five inputs feed it: the
 * Facebook, Google and Twitter login use cases, a local-profile use case and AppPreferences. The
 * factory holds the module and one provider for each input, and get pulls all five in that order
 * on every call. The static create builds a factory, and the static proxy calls the module with
 * values already in hand. Both presenter paths reject a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaTwitterUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.presenter.auth.INoAuthSignInPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, so a component can hold it as a Provider and request a fresh presenter
 * through get.
 */
public final class NoAuthSignInModule_ProvideNoAuthSignUpPresenter$app_releaseFactory implements Factory<INoAuthSignInPresenter> {
  private NoAuthSignInModule module;

  /**
   * There is one provider per login route. Each is asked only when get runs, never in the
   * constructor.
   */
  private Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider;

  private Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider;

  private Provider<LoginViaTwitterUseCase> loginViaTwitterUseCaseProvider;

  /**
   * Supplies the local-profile use case, which is resolved in get after the three login use cases.
   */
  private Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  /**
   * Preferences come last in every argument list here, matching the module method's final
   * parameter.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  public NoAuthSignInModule_ProvideNoAuthSignUpPresenter$app_releaseFactory(NoAuthSignInModule module, Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider, Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider, Provider<LoginViaTwitterUseCase> loginViaTwitterUseCaseProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.loginViaFacebookUseCaseProvider = loginViaFacebookUseCaseProvider;
    this.loginViaGoogleUseCaseProvider = loginViaGoogleUseCaseProvider;
    this.loginViaTwitterUseCaseProvider = loginViaTwitterUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Same as the constructor; the arguments are stored without null checks.
   */
  public static NoAuthSignInModule_ProvideNoAuthSignUpPresenter$app_releaseFactory create(NoAuthSignInModule module, Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider, Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider, Provider<LoginViaTwitterUseCase> loginViaTwitterUseCaseProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new NoAuthSignInModule_ProvideNoAuthSignUpPresenter$app_releaseFactory(module, loginViaFacebookUseCaseProvider, loginViaGoogleUseCaseProvider, loginViaTwitterUseCaseProvider, getLocalProfileUseCaseProvider, appPreferencesProvider);
  }

  @Override
  public INoAuthSignInPresenter get() {
    // Provider order is Facebook, Google, Twitter, local profile, preferences, matching the
    // module's parameters. An exception from an earlier provider leaves the later ones uncalled,
    // and no presenter is built.
    return Preconditions.checkNotNull(
            module.provideNoAuthSignUpPresenter$app_release(loginViaFacebookUseCaseProvider.get(), loginViaGoogleUseCaseProvider.get(), loginViaTwitterUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link NoAuthSignInModule#provideNoAuthSignUpPresenter$app_release(LoginViaFacebookUseCase, LoginViaGoogleUseCase, LoginViaTwitterUseCase, GetLocalProfileUseCase, AppPreferences)}. */
  public static INoAuthSignInPresenter proxyProvideNoAuthSignUpPresenter$app_release(NoAuthSignInModule instance, LoginViaFacebookUseCase loginViaFacebookUseCase, LoginViaGoogleUseCase loginViaGoogleUseCase, LoginViaTwitterUseCase loginViaTwitterUseCase, GetLocalProfileUseCase getLocalProfileUseCase, AppPreferences appPreferences) {
    // Bypasses every provider, so the caller must supply all five values. The module's return
    // value is still checked, and a null becomes NullPointerException with the non-Nullable
    // message.
    return Preconditions.checkNotNull(instance.provideNoAuthSignUpPresenter$app_release(loginViaFacebookUseCase, loginViaGoogleUseCase, loginViaTwitterUseCase, getLocalProfileUseCase, appPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
