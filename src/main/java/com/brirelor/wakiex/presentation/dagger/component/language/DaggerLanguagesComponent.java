/*
 * Builds the object graph for the languages presenter. The builder takes a LanguagesModule and an
 * AppComponent, and build passes both to a private component implementation. That implementation
 * wraps four AppComponent getters in Provider adapters and feeds three of them into
 * GetAllLanguagesUseCase_Factory. It passes that use-case provider and the navigation adapter to
 * the module's presenter factory. Because the presenter provider is memoized, getPresenter hands
 * back one presenter per component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.language;

import com.brirelor.wakiex.presentation.mvp.contract.languages.LanguagesContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.languages.GetAllLanguagesUseCase;
import com.brirelor.wakiex.domain.interactor.languages.GetAllLanguagesUseCase_Factory;
import com.brirelor.wakiex.domain.repository.ILanguagesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.language.LanguagesModule;
import com.brirelor.wakiex.presentation.dagger.module.language.LanguagesModule_ProvideLanguagesPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLanguagesComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LanguagesModule languagesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder languagesModule(LanguagesModule languagesModule) {
      // A null module is rejected here with NullPointerException; a second call replaces the first
      // module.
      this.languagesModule = Preconditions.checkNotNull(languagesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LanguagesComponent build() {
      // build throws IllegalStateException unless both setters were called. Every build creates a
      // new component, and each component has its own cached presenter.
      Preconditions.checkBuilderRequirement(languagesModule, LanguagesModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LanguagesComponentImpl(languagesModule, appComponent);
    }
  }

  /**
   * Its provider fields are set once in initialize and stay fixed for the component's life.
   */
  private static final class LanguagesComponentImpl implements LanguagesComponent {
    private final LanguagesComponentImpl languagesComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ILanguagesRepository> getLanguagesRepositoryProvider;

    private Provider<GetAllLanguagesUseCase> getAllLanguagesUseCaseProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<LanguagesContract.ILanguagesPresenter> provideLanguagesPresenter$app_releaseProvider;

    private LanguagesComponentImpl(LanguagesModule languagesModuleParam,
        AppComponent appComponentParam) {

      initialize(languagesModuleParam, appComponentParam);
    }

    /**
     * Each adapter must be assigned before the create call that takes it, because create receives
     * the field's current value. Moving the use-case line above the three adapters would hand it
     * null providers.
     */
    private void initialize(final LanguagesModule languagesModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getLanguagesRepositoryProvider = new GetLanguagesRepositoryProvider(appComponentParam);
      // The use case reads the two thread providers and the languages repository adapter. None of
      // these is memoized, so each get on them asks AppComponent again.
      this.getAllLanguagesUseCaseProvider = GetAllLanguagesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLanguagesRepositoryProvider);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      // DoubleCheck builds the presenter on the first get and returns that same instance
      // afterwards, thread-safely. The field name is used as it stands.
      this.provideLanguagesPresenter$app_releaseProvider = DoubleCheck.provider(LanguagesModule_ProvideLanguagesPresenter$app_releaseFactory.create(languagesModuleParam, getAllLanguagesUseCaseProvider, getNavigationManagerProvider));
    }

    @Override
    public LanguagesContract.ILanguagesPresenter getPresenter() {
      // The first call constructs the presenter and later calls return the cached one.
      return provideLanguagesPresenter$app_releaseProvider.get();
    }

    /**
     * Forwards each get to AppComponent without caching.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // Throws NullPointerException if AppComponent returns null, so the failure appears at this
        // get.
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
     * Supplies the repository used only by the all-languages use-case factory.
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

    /**
     * Goes straight to the presenter factory, not through a use case.
     */
    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        // Same null check: a null navigation manager from AppComponent fails here.
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }
  }
}
