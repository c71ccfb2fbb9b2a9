/*
 * Wires the promocode entry screen: from an AppComponent it takes the two executors and the
 * paid-features repository, builds a SubmitPromocodeUseCase from them and hands that to
 * EnterPromocodeModule to make the IEnterPromocodePresenter. Both the module and the AppComponent
 * must be given to the Builder before build(). The constructor then sets up the provider chain,
 * and dependencies are pulled from the AppComponent only when the presenter is first requested.
 * The presenter is created once and reused for the life of the component.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.EnterPromocodeContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.pay.SubmitPromocodeUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SubmitPromocodeUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.EnterPromocodeModule;
import com.brirelor.wakiex.presentation.dagger.module.settings.EnterPromocodeModule_ProvideEnterPromocodePresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerEnterPromocodeComponent {
  /**
   * This is the starting point, since the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class EnterPromocodeComponentImpl implements EnterPromocodeComponent {
    private final EnterPromocodeComponentImpl enterPromocodeComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<SubmitPromocodeUseCase> submitPromocodeUseCaseProvider;

    private Provider<EnterPromocodeContract.IEnterPromocodePresenter> provideEnterPromocodePresenterProvider;

    private EnterPromocodeComponentImpl(EnterPromocodeModule enterPromocodeModuleParam,
        AppComponent appComponentParam) {

      initialize(enterPromocodeModuleParam, appComponentParam);
    }

    /**
     * Providers are assigned in dependency order: the repository and executor providers first,
     * then the use case provider that captures them, and the presenter provider last, since each
     * factory keeps the references it is passed at creation.
     */
    private void initialize(final EnterPromocodeModule enterPromocodeModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      // This provider is only asked for a use case when the presenter is built.
      this.submitPromocodeUseCaseProvider = SubmitPromocodeUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      // DoubleCheck makes the first getPresenter() build the presenter and every later call on
      // this component return that same one.
      this.provideEnterPromocodePresenterProvider = DoubleCheck.provider(EnterPromocodeModule_ProvideEnterPromocodePresenterFactory.create(enterPromocodeModuleParam, submitPromocodeUseCaseProvider));
    }

    @Override
    public EnterPromocodeContract.IEnterPromocodePresenter getPresenter() {
      return provideEnterPromocodePresenterProvider.get();
    }

    /**
     * Defers the AppComponent lookup until get(); a null from the AppComponent fails fast with a
     * NullPointerException.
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
     * Supplies the repository that the promocode use case is built on.
     */
    private static final class GetPaidFeaturesRepositoryProvider implements Provider<IPaidFeaturesRepository> {
      private final AppComponent appComponent;

      GetPaidFeaturesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesRepository());
      }
    }
  }

  public static final class Builder {
    private EnterPromocodeModule enterPromocodeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Required; null is rejected at once with a NullPointerException rather than at build().
     */
    public Builder enterPromocodeModule(EnterPromocodeModule enterPromocodeModule) {
      this.enterPromocodeModule = Preconditions.checkNotNull(enterPromocodeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * There is no default module here, so leaving out either setter makes build() throw
     * IllegalStateException naming the missing type.
     */
    public EnterPromocodeComponent build() {
      Preconditions.checkBuilderRequirement(enterPromocodeModule, EnterPromocodeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EnterPromocodeComponentImpl(enterPromocodeModule, appComponent);
    }
  }
}
