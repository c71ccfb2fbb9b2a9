/*
 * Builds the presenter for editing a single club info field from a ClubInfoFieldEditModule and an
 * AppComponent. The Builder checks that both are present, the component wires three AppComponent
 * adapters into one UpdateClubUseCase factory, and the module's presenter factory takes that use
 * case. DoubleCheck makes getPresenter() return the same presenter on every call to one component.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubInfoFieldEditModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubInfoFieldEditModule_ProvideClubInfoFieldEditPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Components are reached only through builder(); each one built owns its own presenter.
 */
public final class DaggerClubInfoFieldEditComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires a smaller graph than the club info screen: only the update use case reaches the
   * presenter.
   */
  private static final class ClubInfoFieldEditComponentImpl implements ClubInfoFieldEditComponent {
    private final ClubInfoFieldEditComponentImpl clubInfoFieldEditComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<UpdateClubUseCase> updateClubUseCaseProvider;

    /**
     * Wrapped in DoubleCheck, unlike the other providers, so this is the one cached object per
     * component.
     */
    private Provider<ClubInfoFieldEditContract.IClubInfoFieldEditPresenter> provideClubInfoFieldEditPresenterProvider;

    private ClubInfoFieldEditComponentImpl(ClubInfoFieldEditModule clubInfoFieldEditModuleParam,
        AppComponent appComponentParam) {

      initialize(clubInfoFieldEditModuleParam, appComponentParam);

    }

    @Override
    public ClubInfoFieldEditContract.IClubInfoFieldEditPresenter getPresenter() {
      // The first call creates the presenter and the update use case behind it; later calls reuse
      // that presenter.
      return provideClubInfoFieldEditPresenterProvider.get();
    }

    /**
     * The three adapters must be assigned before UpdateClubUseCase_Factory.create reads the
     * fields, otherwise it would receive null providers.
     */
    private void initialize(final ClubInfoFieldEditModule clubInfoFieldEditModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      this.updateClubUseCaseProvider = UpdateClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The presenter factory gets the module and the use-case provider; it does not receive the
      // executor or repository directly.
      this.provideClubInfoFieldEditPresenterProvider = DoubleCheck.provider(ClubInfoFieldEditModule_ProvideClubInfoFieldEditPresenterFactory.create(clubInfoFieldEditModuleParam, updateClubUseCaseProvider));
    }

    /**
     * Forwards to AppComponent on every get() and keeps nothing between calls.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // Fails with NullPointerException if AppComponent returns null, so a missing executor
        // shows up when the presenter is created.
        return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
      }
    }

    private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
      private final AppComponent appComponent;

      GetPostExecutionThreadProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
      }
    }

    private static final class GetClubsRepositoryProvider implements Provider<IClubsRepository> {
      private final AppComponent appComponent;

      GetClubsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IClubsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClubsRepository());
      }
    }
  }

  /**
   * Both fields are required; a setter called twice keeps its last value.
   */
  public static final class Builder {
    private ClubInfoFieldEditModule clubInfoFieldEditModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder clubInfoFieldEditModule(ClubInfoFieldEditModule clubInfoFieldEditModule) {
      // Rejects null immediately instead of deferring the failure to build().
      this.clubInfoFieldEditModule = Preconditions.checkNotNull(clubInfoFieldEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ClubInfoFieldEditComponent build() {
      // Throws IllegalStateException naming ClubInfoFieldEditModule or AppComponent, whichever is
      // still unset, before any wiring happens.
      Preconditions.checkBuilderRequirement(clubInfoFieldEditModule, ClubInfoFieldEditModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubInfoFieldEditComponentImpl(clubInfoFieldEditModule, appComponent);
    }
  }
}
