/*
 * Supplies the create-club name-and-type presenter to a Dagger graph by calling
 * ClubCreateNameAndTypeModule, which needs no other dependency. get(), the static provide method
 * and create() all lead to that one module call, and a null result is rejected.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;


import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateNameAndTypeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClubCreateNameAndTypeModule_ProvideClubCreateNameAndLanguagePresenterFactory implements Factory<ClubCreateNameAndTypeContract.IClubCreateNameAndTypePresenter> {
  private final ClubCreateNameAndTypeModule module;

  public ClubCreateNameAndTypeModule_ProvideClubCreateNameAndLanguagePresenterFactory(
      ClubCreateNameAndTypeModule module) {
    this.module = module;
  }

  @Override
  public ClubCreateNameAndTypeContract.IClubCreateNameAndTypePresenter get() {
    // Delegates to the static method, so an instance call and a direct static call go through the
    // same null check; no presenter is kept between calls.
    return provideClubCreateNameAndLanguagePresenter(module);
  }

  public static ClubCreateNameAndTypeContract.IClubCreateNameAndTypePresenter provideClubCreateNameAndLanguagePresenter(
      ClubCreateNameAndTypeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideClubCreateNameAndLanguagePresenter());
  }

  public static ClubCreateNameAndTypeModule_ProvideClubCreateNameAndLanguagePresenterFactory create(
      ClubCreateNameAndTypeModule module) {
    return new ClubCreateNameAndTypeModule_ProvideClubCreateNameAndLanguagePresenterFactory(module);
  }
}
