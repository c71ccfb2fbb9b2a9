/*
 * Builds the object graph that supplies the share-link popup presenter. A Builder collects a
 * ShareLinkPopupModule and an AppComponent, both required, and build() passes them to
 * ShareLinkPopupComponentImpl. Its initialize() adapts the AppComponent's thread executor,
 * post-execution thread, share repository and analytics repository into providers, builds the
 * share-post and send-analytics use case factories from them, and passes both to the module's
 * presenter factory. DoubleCheck memoizes that last provider, so one component yields one
 * presenter, created lazily on the first getPresenter() call.
 */
package com.brirelor.wakiex.presentation.dagger.component.popups;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.share.SharePostUseCase;
import com.brirelor.wakiex.domain.interactor.share.SharePostUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IShareRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.popups.ShareLinkPopupModule;
import com.brirelor.wakiex.presentation.dagger.module.popups.ShareLinkPopupModule_ProvideShareLinkPopupPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.popups.ShareLinkPopupContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShareLinkPopupComponent {
  /**
   * Gives a new Builder with nothing set; both the module and the AppComponent must be supplied
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ShareLinkPopupModule shareLinkPopupModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module is rejected with a NullPointerException at once; calling the setter again
     * overwrites the earlier value.
     */
    public Builder shareLinkPopupModule(ShareLinkPopupModule shareLinkPopupModule) {
      this.shareLinkPopupModule = Preconditions.checkNotNull(shareLinkPopupModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Unlike a module with a default, this module is required: checkBuilderRequirement throws an
     * IllegalStateException naming ShareLinkPopupModule or AppComponent if either is unset. Every
     * call yields a separate component and presenter cache.
     */
    public ShareLinkPopupComponent build() {
      Preconditions.checkBuilderRequirement(shareLinkPopupModule, ShareLinkPopupModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ShareLinkPopupComponentImpl(shareLinkPopupModule, appComponent);
    }
  }

  /**
   * Stores providers rather than built objects; the module's presenter factory is not invoked
   * until the first getPresenter() call.
   */
  private static final class ShareLinkPopupComponentImpl implements ShareLinkPopupComponent {
    private final ShareLinkPopupComponentImpl shareLinkPopupComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IShareRepository> getShareRepositoryProvider;

    private Provider<SharePostUseCase> sharePostUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<ShareLinkPopupContract.IShareLinkPopupPresenter> provideShareLinkPopupPresenterProvider;

    private ShareLinkPopupComponentImpl(ShareLinkPopupModule shareLinkPopupModule,
        AppComponent appComponent) {

      initialize(shareLinkPopupModule, appComponent);
    }

    /**
     * The order of assignments is a dependency order: the executor and post-execution providers
     * come first because both use case factories take them, and each repository provider is set
     * just before the factory that consumes it. Assigning a factory earlier would pass it a null
     * provider.
     */
    private void initialize(final ShareLinkPopupModule shareLinkPopupModule,
        final AppComponent appComponent) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getShareRepositoryProvider = new GetShareRepositoryProvider(appComponent);
      // The executor and post-execution providers are the same objects passed to the analytics
      // factory below, so both use cases read these values from the same AppComponent.
      this.sharePostUseCaseProvider = SharePostUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getShareRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponent);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // The module factory gets the share-post provider first and the send-analytics provider
      // second. DoubleCheck ensures it runs once per component, on the first get(); later
      // getPresenter() calls return that cached presenter.
      this.provideShareLinkPopupPresenterProvider = DoubleCheck.provider(ShareLinkPopupModule_ProvideShareLinkPopupPresenterFactory.create(shareLinkPopupModule, sharePostUseCaseProvider, sendAnalyticsUseCaseProvider));
    }

    @Override
    public ShareLinkPopupContract.IShareLinkPopupPresenter getPresenter() {
      return provideShareLinkPopupPresenterProvider.get();
    }

    /**
     * Turns an AppComponent getter into a Provider that the use case factories can accept; the
     * share and analytics repository adapters below are built the same way.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // Nothing is cached in this adapter; each get() asks the AppComponent again, and a null
        // answer throws a NullPointerException here instead of reaching a use case.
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

    private static final class GetShareRepositoryProvider implements Provider<IShareRepository> {
      private final AppComponent appComponent;

      GetShareRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IShareRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getShareRepository());
      }
    }

    /**
     * Supplies the analytics repository only to the send-analytics use case; the share-post use
     * case uses the share repository adapter above.
     */
    private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
      private final AppComponent appComponent;

      GetAnalyticsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
      }
    }
  }
}
