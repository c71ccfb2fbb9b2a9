/*
 * Supplies ConfirmEmailFragment with an IConfirmEmailPresenter, which ConfirmEmailModule makes
 * from a LoginViaEmailUseCase. That use case is built on the thread executor, post-execution
 * thread and auth repository taken from a parent AppComponent. A component is made only through
 * builder(): the AppComponent must be set, while the module may be left out and is then created
 * with its no-argument constructor. The component keeps just those two references, and each inject
 * call builds a new use case and presenter, so two fragments never share one.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.domain.interactor.auth.LoginViaEmailUseCase;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.ConfirmEmailModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.ConfirmEmailModule_ProvideConfirmEmailPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.fragment.BasePresentedFragment_MembersInjector;
import com.brirelor.wakiex.presentation.fragment.auth.ConfirmEmailFragment;
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmEmailPresenter;

import dagger.internal.Preconditions;

public final class DaggerConfirmEmailComponent implements ConfirmEmailComponent {
  private AppComponent appComponent;

  private ConfirmEmailModule confirmEmailModule;

  private DaggerConfirmEmailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each dependency passes through checkNotNull, so a null from the AppComponent ends injection
   * with a NullPointerException carrying the message instead of handing null to the use case.
   */
  private LoginViaEmailUseCase getLoginViaEmailUseCase() {
    return new LoginViaEmailUseCase(Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private IConfirmEmailPresenter getIConfirmEmailPresenter() {
    return ConfirmEmailModule_ProvideConfirmEmailPresenter$app_releaseFactory.proxyProvideConfirmEmailPresenter$app_release(confirmEmailModule, getLoginViaEmailUseCase());
  }

  /**
   * Reads the builder once; later changes to the builder do not reach this component.
   */
  private void initialize(final Builder builder) {
    this.confirmEmailModule = builder.confirmEmailModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ConfirmEmailFragment fragment) {
    injectConfirmEmailFragment(fragment);
  }

  /**
   * Fills only the base fragment's presenter; the returned fragment is the same object that was
   * passed in.
   */
  private ConfirmEmailFragment injectConfirmEmailFragment(ConfirmEmailFragment instance) {
    BasePresentedFragment_MembersInjector.injectPresenter(instance, getIConfirmEmailPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ConfirmEmailModule confirmEmailModule;

    private Builder() {
    }

    public ConfirmEmailComponent build() {
      if (confirmEmailModule == null) {
        this.confirmEmailModule = new ConfirmEmailModule();
      }
      // Without an AppComponent nothing can supply the use case's dependencies, so build() stops
      // here with an IllegalStateException naming AppComponent's canonical class name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfirmEmailComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once; to use the default module, simply do
     * not call this method.
     */
    public Builder confirmEmailModule(ConfirmEmailModule confirmEmailModule) {
      this.confirmEmailModule = Preconditions.checkNotNull(confirmEmailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
