/*
 * Supplies a ProfileContactsContract.IProfileContactsPresenter by resolving nine providers and
 * passing the results to ProfileContactsModule. The constructor and the static create method only
 * store the module and the providers. Each get() call resolves every provider afresh in parameter
 * order and then goes through the static provideProfileContactsPresenter, which calls the module
 * and rejects a null presenter. Callers holding ready dependencies can use that static method
 * directly.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileContactsContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.data.socket.WsMessageHandler;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.UnAuthAllDevicesUseCase;
import com.brirelor.wakiex.domain.interactor.users.DeleteProfileContactUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.UpdateProfileSocialContactUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no reference to the presenters it returns, so every get() calls the module again. Any
 * reuse of a presenter is left to the module or to whatever holds this factory.
 */
public final class ProfileContactsModule_ProvideProfileContactsPresenterFactory implements Factory<ProfileContactsContract.IProfileContactsPresenter> {
  /**
   * Receiver of provideProfileContactsPresenter on every get(). Any state it keeps is shared by
   * all presenters this factory builds.
   */
  private final ProfileContactsModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * The one dependency taken from the data.socket package rather than from a domain interactor. It
   * is resolved through its provider at get() time, like the others.
   */
  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<UpdateProfileSocialContactUseCase>
      updateProfileSocialContactUseCaseProvider;

  private final Provider<DeleteProfileContactUseCase> deleteProfileContactUseCaseProvider;

  private final Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

  private final Provider<UnAuthAllDevicesUseCase> unAuthAllDevicesUseCaseProvider;

  private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

  public ProfileContactsModule_ProvideProfileContactsPresenterFactory(
      ProfileContactsModule module,
      Provider<Gson> gsonProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<WsMessageHandler> wsMessageHandlerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<UpdateProfileSocialContactUseCase> updateProfileSocialContactUseCaseProvider,
      Provider<DeleteProfileContactUseCase> deleteProfileContactUseCaseProvider,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<UnAuthAllDevicesUseCase> unAuthAllDevicesUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider) {
    // Stores the ten references without null checks or provider calls. A null provider only fails
    // later, as a NullPointerException when get() reaches it.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.updateProfileSocialContactUseCaseProvider = updateProfileSocialContactUseCaseProvider;
    this.deleteProfileContactUseCaseProvider = deleteProfileContactUseCaseProvider;
    this.requestCodeByPhoneUseCaseProvider = requestCodeByPhoneUseCaseProvider;
    this.unAuthAllDevicesUseCaseProvider = unAuthAllDevicesUseCaseProvider;
    this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
  }

  @Override
  public ProfileContactsContract.IProfileContactsPresenter get() {
    // Resolves the nine providers left to right before the module runs. A provider that throws
    // stops the call, and no later provider is asked.
    return provideProfileContactsPresenter(
        module,
        gsonProvider.get(),
        navigationManagerProvider.get(),
        wsMessageHandlerProvider.get(),
        getLocalProfileUseCaseProvider.get(),
        updateProfileSocialContactUseCaseProvider.get(),
        deleteProfileContactUseCaseProvider.get(),
        requestCodeByPhoneUseCaseProvider.get(),
        unAuthAllDevicesUseCaseProvider.get(),
        getProfileUpdatedEventsUseCaseProvider.get());
  }

  public static ProfileContactsModule_ProvideProfileContactsPresenterFactory create(
      ProfileContactsModule module,
      Provider<Gson> gsonProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<WsMessageHandler> wsMessageHandlerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<UpdateProfileSocialContactUseCase> updateProfileSocialContactUseCaseProvider,
      Provider<DeleteProfileContactUseCase> deleteProfileContactUseCaseProvider,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<UnAuthAllDevicesUseCase> unAuthAllDevicesUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider) {
    // Returns a new factory on each call. Two factories made from the same arguments share the
    // module and the provider objects.
    return new ProfileContactsModule_ProvideProfileContactsPresenterFactory(
        module,
        gsonProvider,
        navigationManagerProvider,
        wsMessageHandlerProvider,
        getLocalProfileUseCaseProvider,
        updateProfileSocialContactUseCaseProvider,
        deleteProfileContactUseCaseProvider,
        requestCodeByPhoneUseCaseProvider,
        unAuthAllDevicesUseCaseProvider,
        getProfileUpdatedEventsUseCaseProvider);
  }

  /**
   * Static path that skips the providers. It applies the same non-null rule as get() to
   * dependencies the caller already holds.
   */
  public static ProfileContactsContract.IProfileContactsPresenter provideProfileContactsPresenter(
      ProfileContactsModule instance,
      Gson gson,
      INavigationManager navigationManager,
      WsMessageHandler wsMessageHandler,
      GetLocalProfileUseCase getLocalProfileUseCase,
      UpdateProfileSocialContactUseCase updateProfileSocialContactUseCase,
      DeleteProfileContactUseCase deleteProfileContactUseCase,
      RequestCodeByPhoneUseCase requestCodeByPhoneUseCase,
      UnAuthAllDevicesUseCase unAuthAllDevicesUseCase,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase) {
    // Throws a NullPointerException if the module returns null, so this method and get() never
    // hand back null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideProfileContactsPresenter(
            gson,
            navigationManager,
            wsMessageHandler,
            getLocalProfileUseCase,
            updateProfileSocialContactUseCase,
            deleteProfileContactUseCase,
            requestCodeByPhoneUseCase,
            unAuthAllDevicesUseCase,
            getProfileUpdatedEventsUseCase));
  }
}
