/*
 * Supplies the club-description creation presenter from ClubCreateDescriptionModule with no
 * dependencies. Each get() calls the module's no-argument provideClubCreateDescriptionPresenter
 * and passes the result through Preconditions.checkNotNullFromProvides, which throws
 * NullPointerException on null.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;


import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateDescriptionContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClubCreateDescriptionModule_ProvideClubCreateDescriptionPresenterFactory implements Factory<ClubCreateDescriptionContract.IClubCreateDescriptionPresenter> {
  private final ClubCreateDescriptionModule module;

  public ClubCreateDescriptionModule_ProvideClubCreateDescriptionPresenterFactory(
      ClubCreateDescriptionModule module) {
    this.module = module;
  }

  @Override
  public ClubCreateDescriptionContract.IClubCreateDescriptionPresenter get() {
    return provideClubCreateDescriptionPresenter(module);
  }

  public static ClubCreateDescriptionModule_ProvideClubCreateDescriptionPresenterFactory create(
      ClubCreateDescriptionModule module) {
    return new ClubCreateDescriptionModule_ProvideClubCreateDescriptionPresenterFactory(module);
  }

  public static ClubCreateDescriptionContract.IClubCreateDescriptionPresenter provideClubCreateDescriptionPresenter(
      ClubCreateDescriptionModule instance) {
    // Nothing is cached here: each get() calls the module again, so whether the same presenter
    // comes back depends solely on the module.
    return Preconditions.checkNotNullFromProvides(instance.provideClubCreateDescriptionPresenter());
  }
}
