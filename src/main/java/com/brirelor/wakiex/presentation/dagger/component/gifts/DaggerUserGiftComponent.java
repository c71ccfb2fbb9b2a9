/*
 * Builds the user-gift screen's presenter, which depends only on a UserGiftModule and the
 * navigation manager from an AppComponent. The Builder requires both inputs, and the constructor
 * runs initialize once. That step wraps an AppComponent adapter into the presenter factory and
 * caches the result with DoubleCheck. As a result, getPresenter returns the same presenter on
 * every call for one component.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.UserGiftContract;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.gifts.UserGiftModule;
import com.brirelor.wakiex.presentation.dagger.module.gifts.UserGiftModule_ProvideUserGiftPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserGiftComponent implements UserGiftComponent {
  private Provider<INavigationManager> getNavigationManagerProvider;

  private Provider<UserGiftContract.IUserGiftPresenter> provideUserGiftPresenterProvider;

  private DaggerUserGiftComponent(UserGiftModule userGiftModule, AppComponent appComponent) {
    initialize(userGiftModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final UserGiftModule userGiftModule, final AppComponent appComponent) {
    this.getNavigationManagerProvider =
        new NavigationManagerProvider(appComponent);
    // The navigation provider must be assigned first because the factory captures it here. Without
    // DoubleCheck, each getPresenter call would ask the module for a new presenter.
    this.provideUserGiftPresenterProvider =
        DoubleCheck.provider(
            UserGiftModule_ProvideUserGiftPresenterFactory.create(
                userGiftModule, getNavigationManagerProvider));
  }

  @Override
  public UserGiftContract.IUserGiftPresenter getPresenter() {
    return provideUserGiftPresenterProvider.get();
  }

  public static final class Builder {
    private UserGiftModule userGiftModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null argument throws NullPointerException immediately, so the field is either unset or
     * non-null.
     */
    public Builder userGiftModule(UserGiftModule userGiftModule) {
      this.userGiftModule = Preconditions.checkNotNull(userGiftModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module or AppComponent throws IllegalStateException naming that type. Each call
     * returns a new component with its own cached presenter.
     */
    public UserGiftComponent build() {
      if (userGiftModule == null) {
        throw new IllegalStateException(UserGiftModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserGiftComponent(userGiftModule, appComponent);
    }

    }

  /**
   * This adapter asks the AppComponent for the navigation manager on every get without caching it.
   * A null result is rejected with NullPointerException.
   */
  private static class NavigationManagerProvider implements Provider<INavigationManager> {
    private final AppComponent appComponent;

    NavigationManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public INavigationManager get() {
      INavigationManager iNavigationManager =
          Preconditions.checkNotNull(
              appComponent.getNavigationManager(),
              "Cannot return null from a non-@Nullable component method");
      return iNavigationManager;
    }
  }
}
