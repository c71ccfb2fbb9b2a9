/*
 * Assembles a ClubCreateNameAndLanguageComponent whose presenter comes from a
 * ClubCreateNameAndTypeModule, with an AppComponent also required by the builder. The caller must
 * set the module and the app component before build. A null argument to either setter throws
 * immediately, and a setter never called makes build throw. Inside, the module's factory is
 * wrapped once in a caching provider, so getPresenter hands back one shared presenter per built
 * component. A second build produces a separate cache.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateNameAndTypeContract;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubCreateNameAndTypeModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubCreateNameAndTypeModule_ProvideClubCreateNameAndLanguagePresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerClubCreateNameAndLanguageComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClubCreateNameAndTypeModule clubCreateNameAndTypeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder clubCreateNameAndTypeModule(ClubCreateNameAndTypeModule clubCreateNameAndTypeModule) {
      this.clubCreateNameAndTypeModule = Preconditions.checkNotNull(clubCreateNameAndTypeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ClubCreateNameAndLanguageComponent build() {
      // The module is checked first, then the app component. If both are unset, the error reported
      // names the module class.
      Preconditions.checkBuilderRequirement(clubCreateNameAndTypeModule, ClubCreateNameAndTypeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubCreateNameAndLanguageComponentImpl(clubCreateNameAndTypeModule);
    }
  }

  private static final class ClubCreateNameAndLanguageComponentImpl implements ClubCreateNameAndLanguageComponent {
    private Provider<ClubCreateNameAndTypeContract.IClubCreateNameAndTypePresenter> provideClubCreateNameAndLanguagePresenterProvider;

    private ClubCreateNameAndLanguageComponentImpl(ClubCreateNameAndTypeModule clubCreateNameAndTypeModule) {
      initialize(clubCreateNameAndTypeModule);
    }

    private void initialize(final ClubCreateNameAndTypeModule clubCreateNameAndTypeModule) {
      // DoubleCheck creates the presenter lazily on the first get and returns that same instance
      // on later calls, with thread-safe locking.
      this.provideClubCreateNameAndLanguagePresenterProvider = DoubleCheck.provider(ClubCreateNameAndTypeModule_ProvideClubCreateNameAndLanguagePresenterFactory.create(clubCreateNameAndTypeModule));
    }

    @Override
    public ClubCreateNameAndTypeContract.IClubCreateNameAndTypePresenter getPresenter() {
      return provideClubCreateNameAndLanguagePresenterProvider.get();
    }
  }
}
