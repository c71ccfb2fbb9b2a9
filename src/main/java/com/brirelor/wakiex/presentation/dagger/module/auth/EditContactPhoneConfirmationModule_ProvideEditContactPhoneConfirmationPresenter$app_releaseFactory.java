/*
 * Supplies the phone confirmation presenter for contact editing by giving
 * EditContactPhoneConfirmationModule three use cases. One updates the profile phone contact, one
 * requests a code by phone and one requests a call by phone. The constructor and create keep the
 * providers untouched. get() resolves them in that order and forwards them to the static provide
 * method, which calls the module and throws if it returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactPhoneConfirmationContract;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.users.UpdateProfilePhoneContactUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditContactPhoneConfirmationModule_ProvideEditContactPhoneConfirmationPresenter$app_releaseFactory implements Factory<EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationPresenter> {
  /**
   * The module that decides which presenter is built from the three use cases.
   */
  private final EditContactPhoneConfirmationModule module;

  private final Provider<UpdateProfilePhoneContactUseCase> updateProfilePhoneContactUseCaseProvider;

  private final Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

  private final Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider;

  /**
   * Stores the providers only; any use case is created only when get() asks its provider for it.
   */
  public EditContactPhoneConfirmationModule_ProvideEditContactPhoneConfirmationPresenter$app_releaseFactory(
      EditContactPhoneConfirmationModule module,
      Provider<UpdateProfilePhoneContactUseCase> updateProfilePhoneContactUseCaseProvider,
      Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
      Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider) {
    this.module = module;
    this.updateProfilePhoneContactUseCaseProvider = updateProfilePhoneContactUseCaseProvider;
    this.requestCodeByPhoneUseCaseProvider = requestCodeByPhoneUseCaseProvider;
    this.requestCallByPhoneUseCaseProvider = requestCallByPhoneUseCaseProvider;
  }

  @Override
  public EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationPresenter get() {
    // Resolves the update, code-request and call-request providers left to right on each call;
    // this class reuses nothing between calls.
    return provideEditContactPhoneConfirmationPresenter$app_release(
        module,
        updateProfilePhoneContactUseCaseProvider.get(),
        requestCodeByPhoneUseCaseProvider.get(),
        requestCallByPhoneUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor with matching parameter order.
   */
  public static EditContactPhoneConfirmationModule_ProvideEditContactPhoneConfirmationPresenter$app_releaseFactory
      create(
          EditContactPhoneConfirmationModule module,
          Provider<UpdateProfilePhoneContactUseCase> updateProfilePhoneContactUseCaseProvider,
          Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider,
          Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider) {
    return new EditContactPhoneConfirmationModule_ProvideEditContactPhoneConfirmationPresenter$app_releaseFactory(
        module,
        updateProfilePhoneContactUseCaseProvider,
        requestCodeByPhoneUseCaseProvider,
        requestCallByPhoneUseCaseProvider);
  }

  /**
   * Can be called directly when the three use cases are already at hand, bypassing the providers.
   */
  public static EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationPresenter
      provideEditContactPhoneConfirmationPresenter$app_release(
          EditContactPhoneConfirmationModule instance,
          UpdateProfilePhoneContactUseCase updateProfilePhoneContactUseCase,
          RequestCodeByPhoneUseCase requestCodeByPhoneUseCase,
          RequestCallByPhoneUseCase requestCallByPhoneUseCase) {
    // A null from the module becomes a NullPointerException here rather than a null presenter
    // handed to the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideEditContactPhoneConfirmationPresenter$app_release(
            updateProfilePhoneContactUseCase,
            requestCodeByPhoneUseCase,
            requestCallByPhoneUseCase));
  }
}
