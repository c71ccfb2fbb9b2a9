/*
 * Supplies the user-gift presenter by passing a navigation manager, resolved from its provider on
 * each get(), to UserGiftModule. The static helper rejects a null result from the module, and no
 * instance is cached here.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.UserGiftContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserGiftModule_ProvideUserGiftPresenterFactory
    implements Factory<UserGiftContract.IUserGiftPresenter> {
  private final UserGiftModule module;

  private final Provider<INavigationManager> navigationManagerProvider;

  public UserGiftModule_ProvideUserGiftPresenterFactory(
      UserGiftModule module, Provider<INavigationManager> navigationManagerProvider) {
    this.module = module;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public UserGiftContract.IUserGiftPresenter get() {
    // The navigation manager is resolved anew on every call before the module method runs.
    return provideUserGiftPresenter(module, navigationManagerProvider.get());
  }

  public static UserGiftModule_ProvideUserGiftPresenterFactory create(
      UserGiftModule module, Provider<INavigationManager> navigationManagerProvider) {
    return new UserGiftModule_ProvideUserGiftPresenterFactory(module, navigationManagerProvider);
  }

  public static UserGiftContract.IUserGiftPresenter provideUserGiftPresenter(
      UserGiftModule instance, INavigationManager navigationManager) {
    // A null from the module method causes checkNotNull to throw with this message.
    return Preconditions.checkNotNull(
        instance.provideUserGiftPresenter(navigationManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
