/*
 * Supplies the email confirmation presenter for contact editing by passing an
 * UpdateProfileEmailContactUseCase to EditContactEmailConfirmationModule. The single provider is
 * stored at construction and called only when get() runs. A null presenter from the module is
 * rejected with an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactEmailConfirmationContract;
import com.brirelor.wakiex.domain.interactor.users.UpdateProfileEmailContactUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditContactEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory implements Factory<EditContactEmailConfirmationContract.IEditContactEmailConfirmationPresenter> {
  private final EditContactEmailConfirmationModule module;

  /**
   * The presenter's only dependency; it is resolved once per get() call.
   */
  private final Provider<UpdateProfileEmailContactUseCase>
      updateProfileEmailContactUseCaseProvider;

  public EditContactEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory(
      EditContactEmailConfirmationModule module,
      Provider<UpdateProfileEmailContactUseCase> updateProfileEmailContactUseCaseProvider) {
    this.module = module;
    this.updateProfileEmailContactUseCaseProvider = updateProfileEmailContactUseCaseProvider;
  }

  @Override
  public EditContactEmailConfirmationContract.IEditContactEmailConfirmationPresenter get() {
    // No presenter is cached here, so each call asks the provider and the module again.
    return provideConfirmEmailPresenter$app_release(
        module, updateProfileEmailContactUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the module and the one provider.
   */
  public static EditContactEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory
      create(
          EditContactEmailConfirmationModule module,
          Provider<UpdateProfileEmailContactUseCase> updateProfileEmailContactUseCaseProvider) {
    return new EditContactEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory(
        module, updateProfileEmailContactUseCaseProvider);
  }

  public static EditContactEmailConfirmationContract.IEditContactEmailConfirmationPresenter
      provideConfirmEmailPresenter$app_release(
          EditContactEmailConfirmationModule instance,
          UpdateProfileEmailContactUseCase updateProfileEmailContactUseCase) {
    // Throws a NullPointerException if the module returns null, so no caller receives a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(
        instance.provideConfirmEmailPresenter$app_release(updateProfileEmailContactUseCase));
  }
}
