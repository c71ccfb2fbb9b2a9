/*
 * Wires the blocked-users settings screen: it turns the executors, profile and feed repositories,
 * local-profile use case and Gson exposed by an AppComponent into the use cases that
 * BlockedUsersModule needs to build one IBlockedUsersPresenter. A caller goes through builder(),
 * supplies the AppComponent and optionally a module, and build() constructs the component, whose
 * constructor assembles the whole provider chain once. Nothing is fetched from the AppComponent
 * while wiring. Each dependency is pulled lazily when the presenter is first requested, and the
 * presenter is then kept for the life of the component.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.BlockedUsersContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetBlockedUsersUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetBlockedUsersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUserBlockedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUserBlockedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetUserUnblockedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUserUnblockedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.UnblockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.UnblockUserUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.BlockedUsersModule;
import com.brirelor.wakiex.presentation.dagger.module.settings.BlockedUsersModule_ProvideBlockedUsersPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerBlockedUsersComponent {
  /**
   * This is the only entry point for creating the component, since the Builder constructor is
   * private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one provider per dependency. All of them are assigned in initialize before the
   * constructor returns, so no field is read while it is still null.
   */
  private static final class BlockedUsersComponentImpl implements BlockedUsersComponent {
    private final BlockedUsersComponentImpl blockedUsersComponentImpl = this;

    private Provider<Gson> getGsonProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Shared by six of the use case factories (blocked users, cloud profile, blocked events,
     * unblocked events, block and unblock), so each of them receives the repository through the
     * same AppComponent getter.
     */
    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetBlockedUsersUseCase> getBlockedUsersUseCaseProvider;

    /**
     * Unlike the other use cases, this one is not assembled here from executors and a repository
     * but taken ready-made from the AppComponent.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider;

    private Provider<GetUserBlockedEventsUseCase> getUserBlockedEventsUseCaseProvider;

    private Provider<GetUserUnblockedEventsUseCase> getUserUnblockedEventsUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<BlockUserUseCase> blockUserUseCaseProvider;

    private Provider<UnblockUserUseCase> unblockUserUseCaseProvider;

    /**
     * A memoizing provider: the first get() builds the presenter and later calls return that same
     * object.
     */
    private Provider<BlockedUsersContract.IBlockedUsersPresenter> provideBlockedUsersPresenterProvider;

    private BlockedUsersComponentImpl(BlockedUsersModule blockedUsersModuleParam,
        AppComponent appComponentParam) {

      initialize(blockedUsersModuleParam, appComponentParam);
    }

    /**
     * Order matters because each factory stores the provider objects it is given. The executor and
     * repository providers must be assigned before the factories that take them, and every use
     * case provider before the presenter factory; passing a field that is still null would leave a
     * null inside the chain.
     */
    private void initialize(final BlockedUsersModule blockedUsersModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      // The factory holds the three providers and only calls them when its own get() runs, so no
      // executor or repository is fetched yet.
      this.getBlockedUsersUseCaseProvider = GetBlockedUsersUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getCloudProfileUseCaseProvider = GetCloudProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getUserBlockedEventsUseCaseProvider = GetUserBlockedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getUserUnblockedEventsUseCaseProvider = GetUserUnblockedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      // This is the only use case built on the feed repository rather than the profile repository.
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.blockUserUseCaseProvider = BlockUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.unblockUserUseCaseProvider = UnblockUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // Gson is used only by the presenter factory, so it only has to be set before the next line.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      // DoubleCheck wraps the module factory so that the presenter, together with the use cases it
      // receives from the nine providers, is created once per component instance, even if several
      // threads ask for it at the same time.
      this.provideBlockedUsersPresenterProvider = DoubleCheck.provider(BlockedUsersModule_ProvideBlockedUsersPresenterFactory.create(blockedUsersModuleParam, getBlockedUsersUseCaseProvider, getGetLocalProfileUseCaseProvider, getCloudProfileUseCaseProvider, getUserBlockedEventsUseCaseProvider, getUserUnblockedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, blockUserUseCaseProvider, unblockUserUseCaseProvider, getGsonProvider));
    }

    /**
     * Repeated calls on one component give back the same presenter; a new component built from the
     * Builder yields a new one.
     */
    @Override
    public BlockedUsersContract.IBlockedUsersPresenter getBlockedUserPresenter(
        ) {
      return provideBlockedUsersPresenterProvider.get();
    }

    /**
     * Each wrapper forwards get() to one AppComponent getter at call time.
     * checkNotNullFromComponent turns a null result into an immediate NullPointerException instead
     * of letting the null reach a use case.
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

    private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
      private final AppComponent appComponent;

      GetProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IUserRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
      }
    }

    private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
      private final AppComponent appComponent;

      GetFeedRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFeedRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository());
      }
    }

    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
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
  }

  /**
   * Collects the two inputs. Both setters reject null with a NullPointerException, and calling a
   * setter again replaces the earlier value.
   */
  public static final class Builder {
    private BlockedUsersModule blockedUsersModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Optional, because build() falls back to a default BlockedUsersModule when this is never
     * called.
     */
    public Builder blockedUsersModule(BlockedUsersModule blockedUsersModule) {
      this.blockedUsersModule = Preconditions.checkNotNull(blockedUsersModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * For example, builder().appComponent(app).build() creates a new BlockedUsersModule and
     * succeeds, while builder().build() throws IllegalStateException because no AppComponent was
     * set.
     */
    public BlockedUsersComponent build() {
      if (blockedUsersModule == null) {
        this.blockedUsersModule = new BlockedUsersModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BlockedUsersComponentImpl(blockedUsersModule, appComponent);
    }
  }
}
