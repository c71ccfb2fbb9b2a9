/*
 * Builds the INavigationManager binding for the Dagger graph. The factory holds AppModule and
 * providers for three inputs: the navigation-stack update use case, NotificationHelper and
 * AppPreferences. Each get() resolves those providers in that order and passes the values to the
 * module, which chooses the concrete INavigationManager. The static helper lets callers supply the
 * three values directly, and it rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.interactor.navigation.UpdateNavigationStackUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Bound as the interface INavigationManager, so injected classes depend on the interface rather
 * than on the type the module returns.
 */
public final class AppModule_ProvideNavigationManager$app_releaseFactory implements Factory<INavigationManager> {
  private final AppModule module;

  /**
   * Resolved first in get(), before the notification helper and preferences.
   */
  private final Provider<UpdateNavigationStackUseCase> updateNavigationStackUseCaseProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Resolved last in get(), only when a navigation manager is requested.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public AppModule_ProvideNavigationManager$app_releaseFactory(AppModule module, Provider<UpdateNavigationStackUseCase> updateNavigationStackUseCaseProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<AppPreferences> appPreferencesProvider) {  
    this.module = module;
    this.updateNavigationStackUseCaseProvider = updateNavigationStackUseCaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override 
  public INavigationManager get() {  
    // Java evaluates the arguments left to right, so the use case, helper and preferences are
    // created in that order before the module method is called.
    return provideNavigationManager$app_release(module, updateNavigationStackUseCaseProvider.get(), notificationHelperProvider.get(), appPreferencesProvider.get());
  }

  public static AppModule_ProvideNavigationManager$app_releaseFactory create(AppModule module, Provider<UpdateNavigationStackUseCase> updateNavigationStackUseCaseProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<AppPreferences> appPreferencesProvider) {  
    // Equivalent to the public constructor; the argument order must match it.
    return new AppModule_ProvideNavigationManager$app_releaseFactory(module, updateNavigationStackUseCaseProvider, notificationHelperProvider, appPreferencesProvider);
  }

  public static INavigationManager provideNavigationManager$app_release(AppModule module, UpdateNavigationStackUseCase updateNavigationStackUseCase, NotificationHelper notificationHelper, AppPreferences appPreferences) {  
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideNavigationManager$app_release(updateNavigationStackUseCase, notificationHelper, appPreferences));
  }
}
