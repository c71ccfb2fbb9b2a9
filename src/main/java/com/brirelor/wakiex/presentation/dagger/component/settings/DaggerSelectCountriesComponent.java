/*
 * Builds the object graph for the country selection screen and hands out one presenter per
 * component instance. The builder takes a SelectCountriesModule and an AppComponent. The component
 * reads the thread executor, post-execution thread and languages repository from the AppComponent.
 * It combines them into a GetAllCountriesUseCase, which the module's factory turns into a
 * presenter. The presenter is memoized, so repeated getPresenter calls on one component return the
 * same object.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.languages.GetAllCountriesUseCase;
import com.brirelor.wakiex.domain.interactor.languages.GetAllCountriesUseCase_Factory;
import com.brirelor.wakiex.domain.repository.ILanguagesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.SelectCountriesModule;
import com.brirelor.wakiex.presentation.dagger.module.settings.SelectCountriesModule_ProvideSelectCountriesPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.settings.SelectCountriesContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSelectCountriesComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both inputs must be supplied before build; each setter returns the builder so calls can be
   * chained in any order.
   */
  public static final class Builder {
    private SelectCountriesModule selectCountriesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder selectCountriesModule(SelectCountriesModule selectCountriesModule) {
      // A null argument throws NullPointerException right away instead of being stored.
      this.selectCountriesModule = Preconditions.checkNotNull(selectCountriesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SelectCountriesComponent build() {
      // A setter that was never called makes build throw IllegalStateException with the missing
      // class named, and no component is created.
      Preconditions.checkBuilderRequirement(selectCountriesModule, SelectCountriesModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SelectCountriesComponentImpl(selectCountriesModule, appComponent);
    }
  }

  /**
   * Holds the providers for one country selection graph; the presenter and use case are created
   * lazily on the first getPresenter call.
   */
  private static final class SelectCountriesComponentImpl implements SelectCountriesComponent {
    private final SelectCountriesComponentImpl selectCountriesComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ILanguagesRepository> getLanguagesRepositoryProvider;

    private Provider<GetAllCountriesUseCase> getAllCountriesUseCaseProvider;

    private Provider<SelectCountriesContract.ISelectCountriesPresenter> provideSelectCountriesPresenterProvider;

    private SelectCountriesComponentImpl(SelectCountriesModule selectCountriesModuleParam,
        AppComponent appComponentParam) {

      initialize(selectCountriesModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SelectCountriesModule selectCountriesModuleParam,
        final AppComponent appComponentParam) {
      // The three adapter providers are assigned before the use case factory because create
      // captures these references; reordering would hand it null providers.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getLanguagesRepositoryProvider = new GetLanguagesRepositoryProvider(appComponentParam);
      // The factory is unscoped, so each get builds a new GetAllCountriesUseCase; with the
      // memoized presenter below, that happens once per component.
      this.getAllCountriesUseCaseProvider = GetAllCountriesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLanguagesRepositoryProvider);
      // DoubleCheck runs the module's presenter method only on the first get and returns the
      // stored result afterwards, guarded for concurrent first calls.
      this.provideSelectCountriesPresenterProvider = DoubleCheck.provider(SelectCountriesModule_ProvideSelectCountriesPresenterFactory.create(selectCountriesModuleParam, getAllCountriesUseCaseProvider));
    }

    @Override
    public SelectCountriesContract.ISelectCountriesPresenter getPresenter() {
      // Calling this twice on one component returns the same presenter; building a second
      // component gives a separate presenter with its own use case.
      return provideSelectCountriesPresenterProvider.get();
    }

    /**
     * Delegates to the AppComponent on every get with no caching of its own, throwing
     * NullPointerException if the AppComponent returns null.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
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

    /**
     * Reads the languages repository from the AppComponent on each get; like the other adapters,
     * it rejects a null result with a NullPointerException.
     */
    private static final class GetLanguagesRepositoryProvider implements Provider<ILanguagesRepository> {
      private final AppComponent appComponent;

      GetLanguagesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ILanguagesRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLanguagesRepository());
      }
    }
  }
}
