package com.brirelor.wakiex.presentation.dagger.module.clubs;


import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateDescriptionContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no Provider fields because the module's presenter method takes no arguments. get() simply
 * delegates to it each time.
 */
public final class ClubCreateDescriptionModule_ProvideClubCreateNameAndLanguagePresenterFactory implements Factory<ClubCreateDescriptionContract.IClubCreateDescriptionPresenter> {
  private final ClubCreateDescriptionModule module;

  public ClubCreateDescriptionModule_ProvideClubCreateNameAndLanguagePresenterFactory(
      ClubCreateDescriptionModule module) {
    this.module = module;
  }

  @Override
  public ClubCreateDescriptionContract.IClubCreateDescriptionPresenter get() {
    return provideClubCreateNameAndLanguagePresenter(module);
  }

  public static ClubCreateDescriptionModule_ProvideClubCreateNameAndLanguagePresenterFactory create(
      ClubCreateDescriptionModule module) {
    return new ClubCreateDescriptionModule_ProvideClubCreateNameAndLanguagePresenterFactory(module);
  }

  public static ClubCreateDescriptionContract.IClubCreateDescriptionPresenter provideClubCreateNameAndLanguagePresenter(
      ClubCreateDescriptionModule instance) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideClubCreateNameAndLanguagePresenter());
  }
}
