/*
 * Builds the user profile presenter by resolving eight dependencies from their providers and
 * passing them, with the stored module, to the module's own presenter-building method. The
 * constructor and create only store the providers; nothing is resolved until get is called. Every
 * get call asks each provider again and calls the module method again, and this class keeps no
 * cached presenter. All construction goes through the static provide method, which rejects a null
 * result from the module.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.UserProfileContract;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.ConfirmFavRequestUseCase;
import com.brirelor.wakiex.domain.interactor.fav.DeclineFavRequestUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProvideUserProfilePresenter$app_releaseFactory implements Factory<UserProfileContract.IUserProfilePresenter> {
  /**
   * The module's provideUserProfilePresenter$app_release method does the real construction; this
   * instance is the receiver on every get call.
   */
  private final UserProfileModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private final Provider<ConfirmFavRequestUseCase> confirmFavRequestUseCaseProvider;

  private final Provider<DeclineFavRequestUseCase> declineFavRequestUseCaseProvider;

  private final Provider<AddFavUseCase> addFavUseCaseProvider;

  private final Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<UserProfileViewModel> userProfileViewModelProvider;

  /**
   * References are stored as given, with no null checks and no calls, so a null provider only
   * fails with a NullPointerException on the first get.
   */
  public UserProfileModule_ProvideUserProfilePresenter$app_releaseFactory(UserProfileModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<ConfirmFavRequestUseCase> confirmFavRequestUseCaseProvider,
      Provider<DeclineFavRequestUseCase> declineFavRequestUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<UserProfileViewModel> userProfileViewModelProvider) {  
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
    this.confirmFavRequestUseCaseProvider = confirmFavRequestUseCaseProvider;
    this.declineFavRequestUseCaseProvider = declineFavRequestUseCaseProvider;
    this.addFavUseCaseProvider = addFavUseCaseProvider;
    this.getFaveSuggestedEventsUseCaseProvider = getFaveSuggestedEventsUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.userProfileViewModelProvider = userProfileViewModelProvider;
  }

  @Override
  public UserProfileContract.IUserProfilePresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in declared order, local
    // profile first and view model last, before the module method runs. If any provider throws,
    // the module method is never reached and no presenter is built.
    return provideUserProfilePresenter$app_release(module, getLocalProfileUseCaseProvider.get(), saveProfileUseCaseProvider.get(), confirmFavRequestUseCaseProvider.get(), declineFavRequestUseCaseProvider.get(), addFavUseCaseProvider.get(), getFaveSuggestedEventsUseCaseProvider.get(), navigationManagerProvider.get(), userProfileViewModelProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same module and providers in the same
   * order and does nothing beyond constructing the factory.
   */
  public static UserProfileModule_ProvideUserProfilePresenter$app_releaseFactory create(UserProfileModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<ConfirmFavRequestUseCase> confirmFavRequestUseCaseProvider,
      Provider<DeclineFavRequestUseCase> declineFavRequestUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<UserProfileViewModel> userProfileViewModelProvider) {  
    return new UserProfileModule_ProvideUserProfilePresenter$app_releaseFactory(module, getLocalProfileUseCaseProvider, saveProfileUseCaseProvider, confirmFavRequestUseCaseProvider, declineFavRequestUseCaseProvider, addFavUseCaseProvider, getFaveSuggestedEventsUseCaseProvider, navigationManagerProvider, userProfileViewModelProvider);
  }

  /**
   * Callers that already hold the dependencies can use this without providers.
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so neither
   * this method nor get ever hands out a null presenter.
   */
  public static UserProfileContract.IUserProfilePresenter provideUserProfilePresenter$app_release(UserProfileModule instance, GetLocalProfileUseCase getLocalProfileUseCase, SaveProfileUseCase saveProfileUseCase, ConfirmFavRequestUseCase confirmFavRequestUseCase, DeclineFavRequestUseCase declineFavRequestUseCase, AddFavUseCase addFavUseCase, GetFaveSuggestedEventsUseCase getFaveSuggestedEventsUseCase, INavigationManager navigationManager, UserProfileViewModel userProfileViewModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserProfilePresenter$app_release(getLocalProfileUseCase, saveProfileUseCase, confirmFavRequestUseCase, declineFavRequestUseCase, addFavUseCase, getFaveSuggestedEventsUseCase, navigationManager, userProfileViewModel));
  }
}
