/*
 * Provides the chats-tab presenter through ChatsTabModule, supplying it with a navigation manager,
 * app preferences and a GetReadyToChatCounterUpdatesUseCase. Each get() resolves all three
 * providers first and then passes the values to the module in constructor order. Building the
 * factory with create() and calling get(), or calling the static provideChatsTabPresenter
 * directly, leads to the same module call and the same non-null check.
 */
package com.brirelor.wakiex.presentation.dagger.module.chat;

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsTabContract;
import com.brirelor.wakiex.domain.interactor.chat.GetReadyToChatCounterUpdatesUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatsTabModule_ProvideChatsTabPresenterFactory implements Provider<ChatsTabContract.IChatsTabPresenter> {
  private final ChatsTabModule module;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<GetReadyToChatCounterUpdatesUseCase> getReadyToChatCounterUpdatesUseCaseProvider;

  public ChatsTabModule_ProvideChatsTabPresenterFactory(ChatsTabModule module,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GetReadyToChatCounterUpdatesUseCase> getReadyToChatCounterUpdatesUseCaseProvider) {
    this.module = module;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.getReadyToChatCounterUpdatesUseCaseProvider = getReadyToChatCounterUpdatesUseCaseProvider;
  }

  @Override
  public ChatsTabContract.IChatsTabPresenter get() {
    // Java evaluates the arguments left to right, so the three providers run in order before the
    // module method. An exception from any provider stops construction before ChatsTabModule is
    // reached.
    return provideChatsTabPresenter(module, navigationManagerProvider.get(), appPreferencesProvider.get(), getReadyToChatCounterUpdatesUseCaseProvider.get());
  }

  public static ChatsTabModule_ProvideChatsTabPresenterFactory create(ChatsTabModule module,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GetReadyToChatCounterUpdatesUseCase> getReadyToChatCounterUpdatesUseCaseProvider) {
    return new ChatsTabModule_ProvideChatsTabPresenterFactory(module, navigationManagerProvider, appPreferencesProvider, getReadyToChatCounterUpdatesUseCaseProvider);
  }

  public static ChatsTabContract.IChatsTabPresenter provideChatsTabPresenter(ChatsTabModule instance,
      INavigationManager navigationManager, AppPreferences appPreferences,
      GetReadyToChatCounterUpdatesUseCase getReadyToChatCounterUpdatesUseCase) {
    // If the module returns null, this throws a NullPointerException with this message, so callers
    // never receive a null presenter.
    return Preconditions.checkNotNull(instance.provideChatsTabPresenter(navigationManager, appPreferences, getReadyToChatCounterUpdatesUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
