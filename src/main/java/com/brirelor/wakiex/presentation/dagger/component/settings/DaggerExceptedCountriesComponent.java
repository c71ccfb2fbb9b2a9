/*
 * Wires the excepted-countries settings screen: the executors and languages repository from an
 * AppComponent feed a GetAllCountriesUseCase, which ExceptedCountriesModule turns into an
 * IExceptedCountriesPresenter. The Builder needs both the module and the AppComponent, and build()
 * hands them to the component, whose constructor sets up every provider before any is used.
 * Nothing is taken from the AppComponent until the presenter is first requested. The presenter is
 * then kept for the life of that component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.ExceptedCountriesContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.languages.GetAllCountriesUseCase;
import com.brirelor.wakiex.domain.interactor.languages.GetAllCountriesUseCase_Factory;
import com.brirelor.wakiex.domain.repository.ILanguagesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.ExceptedCountriesModule;
import com.brirelor.wakiex.presentation.dagger.module.settings.ExceptedCountriesModule_ProvideExceptedCountriesPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerExceptedCountriesComponent {
  /**
   * Creates an empty Builder; this is the only way to obtain the component.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class ExceptedCountriesComponentImpl implements ExceptedCountriesComponent {
    private final ExceptedCountriesComponentImpl exceptedCountriesComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ILanguagesRepository> getLanguagesRepositoryProvider;

    private Provider<GetAllCountriesUseCase> getAllCountriesUseCaseProvider;

    private Provider<ExceptedCountriesContract.IExceptedCountriesPresenter> provideExceptedCountriesPresenterProvider;

    private ExceptedCountriesComponentImpl(ExceptedCountriesModule exceptedCountriesModuleParam,
        AppComponent appComponentParam) {

      initialize(exceptedCountriesModuleParam, appComponentParam);
    }

    /**
     * The use case provider is created from the three AppComponent providers, so those must be
     * assigned first; swapping the lines would pass null into the factory.
     */
    private void initialize(final ExceptedCountriesModule exceptedCountriesModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getLanguagesRepositoryProvider = new GetLanguagesRepositoryProvider(appComponentParam);
      // The factory only keeps the providers; the languages repository is fetched when a use case
      // is actually built.
      this.getAllCountriesUseCaseProvider = GetAllCountriesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLanguagesRepositoryProvider);
      // Wrapped in DoubleCheck so the module's presenter method runs at most once per component,
      // with locking if threads race on the first call.
      this.provideExceptedCountriesPresenterProvider = DoubleCheck.provider(ExceptedCountriesModule_ProvideExceptedCountriesPresenterFactory.create(exceptedCountriesModuleParam, getAllCountriesUseCaseProvider));
    }

    /**
     * Returns the cached presenter after the first call.
     */
    @Override
    public ExceptedCountriesContract.IExceptedCountriesPresenter getPresenter(
        ) {
      return provideExceptedCountriesPresenterProvider.get();
    }

    /**
     * The executor providers behave the same way as the repository one: each is a thin,
     * non-caching bridge to the AppComponent.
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
     * Each get() asks the AppComponent again for the repository and throws NullPointerException if
     * it returns null.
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

  public static final class Builder {
    private ExceptedCountriesModule exceptedCountriesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is refused immediately with a NullPointerException.
     */
    public Builder exceptedCountriesModule(ExceptedCountriesModule exceptedCountriesModule) {
      this.exceptedCountriesModule = Preconditions.checkNotNull(exceptedCountriesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are mandatory. A missing one throws IllegalStateException before any provider is
     * built, so a half-wired component never exists.
     */
    public ExceptedCountriesComponent build() {
      Preconditions.checkBuilderRequirement(exceptedCountriesModule, ExceptedCountriesModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ExceptedCountriesComponentImpl(exceptedCountriesModule, appComponent);
    }
  }
}
