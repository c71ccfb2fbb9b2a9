/*
 * Wires the phone-input screen's presenter from an InputPhoneModule and an AppComponent that
 * supplies app-wide objects. The Builder collects both, and build() hands them to
 * InputPhoneComponentImpl, whose initialize() chains providers together. Seven thin adapters read
 * the thread, repository, Gson, asset, settings and navigation objects from AppComponent. The two
 * thread adapters and the repository adapter feed a RequestCodeByPhoneUseCase factory, and that
 * factory plus the remaining adapters feed the module's presenter factory. getPresenter() is the
 * only output: it builds the presenter on its first call and returns the cached one afterwards.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputPhoneContract;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.InputPhoneModule;
import com.brirelor.wakiex.presentation.dagger.module.InputPhoneModule_ProvideInputPhonePresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInputPhoneComponent {
  /**
   * Each call returns a new Builder, so separate builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private InputPhoneModule inputPhoneModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module is rejected at once with a NullPointerException. Calling this again replaces
     * the module stored earlier.
     */
    public Builder inputPhoneModule(InputPhoneModule inputPhoneModule) {
      this.inputPhoneModule = Preconditions.checkNotNull(inputPhoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have run first. A missing module or AppComponent makes
     * checkBuilderRequirement throw IllegalStateException here, instead of failing later inside a
     * provider.
     */
    public InputPhoneComponent build() {
      Preconditions.checkBuilderRequirement(inputPhoneModule, InputPhoneModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InputPhoneComponentImpl(inputPhoneModule, appComponent);
    }
  }

  private static final class InputPhoneComponentImpl implements InputPhoneComponent {
    private final InputPhoneComponentImpl inputPhoneComponentImpl = this;

    /**
     * This field and the other provider fields are assigned only in initialize(), once per
     * component.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<AssetManager> getAssetManagerProvider;

    private Provider<WsSettings> getWsSettingsProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<InputPhoneContract.IInputPhonePresenter> provideInputPhonePresenter$app_releaseProvider;

    private InputPhoneComponentImpl(InputPhoneModule inputPhoneModuleParam,
        AppComponent appComponentParam) {
      initialize(inputPhoneModuleParam, appComponentParam);

    }

    /**
     * Order matters here because each factory receives the current field values. A provider must
     * be assigned before the line that passes it on. Moving the use-case line above the three
     * adapter lines would hand nulls into its factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final InputPhoneModule inputPhoneModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // The use case receives providers rather than objects, so the executor, post-execution
      // thread and auth repository are looked up from AppComponent only when a use case is
      // actually built.
      this.requestCodeByPhoneUseCaseProvider = RequestCodeByPhoneUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getAssetManagerProvider = new GetAssetManagerProvider(appComponentParam);
      this.getWsSettingsProvider = new GetWsSettingsProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      // DoubleCheck wraps the presenter factory. The first get() builds one presenter, and every
      // later get() on this component returns that same instance. The use case and the
      // AppComponent lookups therefore run during that first build only.
      this.provideInputPhonePresenter$app_releaseProvider = DoubleCheck.provider(InputPhoneModule_ProvideInputPhonePresenter$app_releaseFactory.create(inputPhoneModuleParam, requestCodeByPhoneUseCaseProvider, getGsonProvider, getAssetManagerProvider, getWsSettingsProvider, getNavigationManagerProvider));
    }

    @Override
    public InputPhoneContract.IInputPhonePresenter getPresenter() {
      // The first call triggers the whole provider chain. A null from any AppComponent getter
      // surfaces here as a NullPointerException.
      return provideInputPhonePresenter$app_releaseProvider.get();
    }

    /**
     * Each adapter keeps the AppComponent and calls its getter on every get(), adding no caching
     * of its own. checkNotNullFromComponent turns a null result into a NullPointerException. The
     * six adapters below follow the same pattern.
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

    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    private static final class GetAssetManagerProvider implements Provider<AssetManager> {
      private final AppComponent appComponent;

      GetAssetManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AssetManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAssetManager());
      }
    }

    private static final class GetWsSettingsProvider implements Provider<WsSettings> {
      private final AppComponent appComponent;

      GetWsSettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WsSettings get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getWsSettings());
      }
    }

    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }
  }
}
