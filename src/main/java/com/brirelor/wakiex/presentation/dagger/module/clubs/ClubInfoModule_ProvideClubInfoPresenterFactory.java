/*
 * Builds the club-info presenter for a Dagger graph by gathering thirteen dependencies and handing
 * them to ClubInfoModule. They range from navigation and profile lookup through club update,
 * avatar upload and member removal to five club event use cases, Gson and the Android
 * ClipboardManager. Construction, through the public constructor or create(), only stores the
 * module and the providers; nothing is resolved until get() runs. Each get() then pulls one value
 * from every provider and passes them in a fixed order to the static provideClubInfoPresenter,
 * which calls the module and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoContract;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.UploadClubAvatarUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubInfoModule_ProvideClubInfoPresenterFactory implements Factory<ClubInfoContract.IClubInfoPresenter> {
  /**
   * The module's provideClubInfoPresenter method does the actual presenter construction; it is
   * held for the factory's lifetime and called again on every get(), because this class keeps no
   * cached presenter.
   */
  private final ClubInfoModule module;

  /**
   * Each Provider field below is queried only inside get(), never in the constructor, so a
   * dependency that is costly or not yet ready at wiring time is touched only when a presenter is
   * actually requested.
   */
  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetClubUseCase> getClubUseCaseProvider;

  private final Provider<UploadClubAvatarUseCase> uploadClubAvatarUseCaseProvider;

  private final Provider<UpdateClubUseCase> updateClubUseCaseProvider;

  private final Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  private final Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

  private final Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

  private final Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  public ClubInfoModule_ProvideClubInfoPresenterFactory(ClubInfoModule module,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetClubUseCase> getClubUseCaseProvider,
      Provider<UploadClubAvatarUseCase> uploadClubAvatarUseCaseProvider,
      Provider<UpdateClubUseCase> updateClubUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<ClipboardManager> clipboardManagerProvider) {
    // None of the fourteen arguments is checked; a null module or provider shows up only later, as
    // a NullPointerException when get() dereferences it.
    this.module = module;
    this.navigationManagerProvider = navigationManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getClubUseCaseProvider = getClubUseCaseProvider;
    this.uploadClubAvatarUseCaseProvider = uploadClubAvatarUseCaseProvider;
    this.updateClubUseCaseProvider = updateClubUseCaseProvider;
    this.removeClubMemberUseCaseProvider = removeClubMemberUseCaseProvider;
    this.getClubItemUpdatedEventsUseCaseProvider = getClubItemUpdatedEventsUseCaseProvider;
    this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
    this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
    this.getUserClubRemovedEventsUseCaseProvider = getUserClubRemovedEventsUseCaseProvider;
    this.getClubRequestCounterUpdatedEventsUseCaseProvider = getClubRequestCounterUpdatedEventsUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  @Override
  public ClubInfoContract.IClubInfoPresenter get() {
    // Java evaluates these thirteen provider calls left to right, from navigationManagerProvider
    // to clipboardManagerProvider. If, say, the fifth (updateClubUseCaseProvider) throws, the
    // remaining eight are never queried and the module is not called. When all thirteen return
    // values, exactly one module call follows.
    return provideClubInfoPresenter(module, navigationManagerProvider.get(), getLocalProfileUseCaseProvider.get(), getClubUseCaseProvider.get(), uploadClubAvatarUseCaseProvider.get(), updateClubUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), getClubItemUpdatedEventsUseCaseProvider.get(), getUserClubCreatedEventsUseCaseProvider.get(), getUserClubUpdatedEventsUseCaseProvider.get(), getUserClubRemovedEventsUseCaseProvider.get(), getClubRequestCounterUpdatedEventsUseCaseProvider.get(), gsonProvider.get(), clipboardManagerProvider.get());
  }

  /**
   * Static entry point that takes already-resolved instances instead of providers, so a caller
   * holding the thirteen objects can build the presenter without the Provider fields. Its
   * parameter list must stay in the module method's order, since arguments are passed purely by
   * position.
   */
  public static ClubInfoContract.IClubInfoPresenter provideClubInfoPresenter(ClubInfoModule instance,
      INavigationManager navigationManager, GetLocalProfileUseCase getLocalProfileUseCase,
      GetClubUseCase getClubUseCase, UploadClubAvatarUseCase uploadClubAvatarUseCase,
      UpdateClubUseCase updateClubUseCase, RemoveClubMemberUseCase removeClubMemberUseCase,
      GetClubItemUpdatedEventsUseCase getClubItemUpdatedEventsUseCase,
      GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
      GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
      GetUserClubRemovedEventsUseCase getUserClubRemovedEventsUseCase,
      GetClubRequestCounterUpdatedEventsUseCase getClubRequestCounterUpdatedEventsUseCase,
      Gson gson, ClipboardManager clipboardManager) {
    // checkNotNullFromProvides returns the presenter unchanged when it is non-null and throws a
    // NullPointerException otherwise. A module method that returns null therefore fails here
    // instead of handing null to an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideClubInfoPresenter(navigationManager, getLocalProfileUseCase, getClubUseCase, uploadClubAvatarUseCase, updateClubUseCase, removeClubMemberUseCase, getClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase, getClubRequestCounterUpdatedEventsUseCase, gson, clipboardManager));
  }

  /**
   * Does the same as the public constructor and nothing more; it resolves no provider and
   * validates no argument.
   */
  public static ClubInfoModule_ProvideClubInfoPresenterFactory create(ClubInfoModule module,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetClubUseCase> getClubUseCaseProvider,
      Provider<UploadClubAvatarUseCase> uploadClubAvatarUseCaseProvider,
      Provider<UpdateClubUseCase> updateClubUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<ClipboardManager> clipboardManagerProvider) {
    return new ClubInfoModule_ProvideClubInfoPresenterFactory(module, navigationManagerProvider, getLocalProfileUseCaseProvider, getClubUseCaseProvider, uploadClubAvatarUseCaseProvider, updateClubUseCaseProvider, removeClubMemberUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getClubRequestCounterUpdatedEventsUseCaseProvider, gsonProvider, clipboardManagerProvider);
  }
}
