/*
 * Builds the object graph that yields the game chooser presenter. A Builder collects a
 * BytesunGameChooserModule and an AppComponent, and build() passes both to
 * BytesunGameChooserComponentImpl. Its initialize method turns the thread executor, post-execution
 * thread and games repository from AppComponent into providers, feeds them to two use-case
 * factories, and feeds those to the module's presenter factory. AppComponent is asked for each
 * dependency when a provider's get() runs, not while wiring. getPresenter() returns one cached
 * presenter per component instance, because the presenter provider is wrapped in DoubleCheck.
 */
package com.brirelor.wakiex.presentation.dagger.component.bytesun;

import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameChooserContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameListUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.bytesun.SendBytesunGameInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.SendBytesunGameInvitationUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.bytesun.BytesunGameChooserModule;
import com.brirelor.wakiex.presentation.dagger.module.bytesun.BytesunGameChooserModule_ProvideBytesunGameChooserPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBytesunGameChooserComponent {
  /**
   * Each call returns a fresh Builder with neither input set, so both setters must be called
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the provider graph and is created only through Builder.build(), which has already
   * rejected null for both constructor arguments.
   */
  private static final class BytesunGameChooserComponentImpl implements BytesunGameChooserComponent {
    private final BytesunGameChooserComponentImpl bytesunGameChooserComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IBytesunGamesRepository> getBytesunGamesRepositoryProvider;

    private Provider<GetBytesunGameListUseCase> getBytesunGameListUseCaseProvider;

    private Provider<SendBytesunGameInvitationUseCase> sendBytesunGameInvitationUseCaseProvider;

    private Provider<BytesunGameChooserContract.IBytesunGameChooserPresenter> provideBytesunGameChooserPresenterProvider;

    private BytesunGameChooserComponentImpl(BytesunGameChooserModule bytesunGameChooserModuleParam,
        AppComponent appComponent) {

      initialize(bytesunGameChooserModuleParam, appComponent);
    }

    /**
     * Assignment order matters because each create call captures the provider fields as they are
     * at that moment. The three AppComponent-backed providers must be set before the use-case
     * factories, and both use-case providers before the presenter factory; moving a line up would
     * hand a null provider down the chain.
     */
    private void initialize(final BytesunGameChooserModule bytesunGameChooserModuleParam,
        final AppComponent appComponent) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getBytesunGamesRepositoryProvider = new GetBytesunGamesRepositoryProvider(appComponent);
      // Both use cases share the same three upstream providers, so they get whatever executor,
      // thread and repository AppComponent returns at get() time.
      this.getBytesunGameListUseCaseProvider = GetBytesunGameListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getBytesunGamesRepositoryProvider);
      this.sendBytesunGameInvitationUseCaseProvider = SendBytesunGameInvitationUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getBytesunGamesRepositoryProvider);
      // DoubleCheck makes the first get() build the presenter, and later calls from any thread
      // return that same instance. The use-case providers are not wrapped, so this component adds
      // no caching for them.
      this.provideBytesunGameChooserPresenterProvider = DoubleCheck.provider(BytesunGameChooserModule_ProvideBytesunGameChooserPresenterFactory.create(bytesunGameChooserModuleParam, getBytesunGameListUseCaseProvider, sendBytesunGameInvitationUseCaseProvider));
    }

    @Override
    public BytesunGameChooserContract.IBytesunGameChooserPresenter getPresenter() {
      return provideBytesunGameChooserPresenterProvider.get();
    }

    /**
     * Adapts one AppComponent accessor to a Provider and calls that accessor again on every get().
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // checkNotNullFromComponent throws NullPointerException if AppComponent returns null,
        // instead of passing null on into a use case.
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

    private static final class GetBytesunGamesRepositoryProvider implements Provider<IBytesunGamesRepository> {
      private final AppComponent appComponent;

      GetBytesunGamesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IBytesunGamesRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBytesunGamesRepository());
      }
    }
  }

  public static final class Builder {
    private BytesunGameChooserModule bytesunGameChooserModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects null at once with NullPointerException, so build() can fail only for a
     * setter that was never called.
     */
    public Builder bytesunGameChooserModule(
        BytesunGameChooserModule bytesunGameChooserModuleParam) {
      this.bytesunGameChooserModule = Preconditions.checkNotNull(bytesunGameChooserModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type, checking the module first. For
     * example, with only appComponent set, the message names BytesunGameChooserModule.
     */
    public BytesunGameChooserComponent build() {
      if (bytesunGameChooserModule == null) {
        throw new IllegalStateException(BytesunGameChooserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BytesunGameChooserComponentImpl(bytesunGameChooserModule, appComponent);
    }
  }
}
