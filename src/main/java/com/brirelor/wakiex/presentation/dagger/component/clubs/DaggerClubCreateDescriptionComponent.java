/*
 * Assembles a ClubCreateDescriptionComponent from a ClubCreateDescriptionModule and an
 * AppComponent given to the builder. Both must be set through the builder's setters before build.
 * Each setter rejects null at once, and build rejects any value left unset. The built component
 * wraps the module's presenter factory in a caching provider. As a result, repeated getPresenter
 * calls on one component return the same presenter, while each built component keeps its own
 * cache.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateDescriptionContract;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubCreateDescriptionModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubCreateDescriptionModule_ProvideClubCreateDescriptionPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerClubCreateDescriptionComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClubCreateDescriptionModule clubCreateDescriptionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder clubCreateDescriptionModule(ClubCreateDescriptionModule clubCreateDescriptionModule) {
      this.clubCreateDescriptionModule = Preconditions.checkNotNull(clubCreateDescriptionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ClubCreateDescriptionComponent build() {
      // Both requirements are checked before anything is created. A missing module or app
      // component therefore fails here with an exception naming the missing class.
      Preconditions.checkBuilderRequirement(clubCreateDescriptionModule, ClubCreateDescriptionModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubCreateDescriptionComponentImpl(clubCreateDescriptionModule);
    }
  }

  private static final class ClubCreateDescriptionComponentImpl implements ClubCreateDescriptionComponent {
    private Provider<ClubCreateDescriptionContract.IClubCreateDescriptionPresenter> provideClubCreateDescriptionPresenterProvider;

    private ClubCreateDescriptionComponentImpl(ClubCreateDescriptionModule clubCreateDescriptionModule) {
      initialize(clubCreateDescriptionModule);
    }

    private void initialize(final ClubCreateDescriptionModule clubCreateDescriptionModule) {
      // With DoubleCheck, the first get call creates the presenter and every later call reuses it,
      // under thread-safe locking.
      this.provideClubCreateDescriptionPresenterProvider = DoubleCheck.provider(ClubCreateDescriptionModule_ProvideClubCreateDescriptionPresenterFactory.create(clubCreateDescriptionModule));
    }

    @Override
    public ClubCreateDescriptionContract.IClubCreateDescriptionPresenter getPresenter() {
      return provideClubCreateDescriptionPresenterProvider.get();
    }
  }
}
