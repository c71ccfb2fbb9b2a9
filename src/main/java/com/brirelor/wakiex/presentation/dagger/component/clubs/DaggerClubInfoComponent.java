/*
 * Builds the presenter for the club info screen from objects supplied by an AppComponent and a
 * ClubInfoModule. A caller gets a Builder, sets both inputs, and build() creates a
 * ClubInfoComponentImpl whose initialize wires a chain of providers. Adapter classes forward to
 * AppComponent getters, nine use-case factories combine the thread executor, post-execution thread
 * and clubs repository, and the module's presenter factory consumes the rest. The presenter
 * provider is wrapped in DoubleCheck, so getPresenter() creates the presenter on its first call
 * and returns that same instance afterwards.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoContract;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.UploadClubAvatarUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.UploadClubAvatarUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubInfoModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubInfoModule_ProvideClubInfoPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state of its own; callers reach the component only through builder(), because the
 * implementation class is private.
 */
public final class DaggerClubInfoComponent {
  /**
   * Returns a fresh Builder on each call, so separately built components never share a presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keeps one provider per dependency; every field is assigned once in initialize and never
   * reassigned, so the wiring stays fixed for the component's life.
   */
  private static final class ClubInfoComponentImpl implements ClubInfoComponent {
    private final ClubInfoComponentImpl clubInfoComponentImpl = this;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<GetClubUseCase> getClubUseCaseProvider;

    private Provider<UploadClubAvatarUseCase> uploadClubAvatarUseCaseProvider;

    private Provider<UpdateClubUseCase> updateClubUseCaseProvider;

    private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

    private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

    private Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<ClipboardManager> getClipboardManagerProvider;

    /**
     * The only provider wrapped in DoubleCheck; the use-case and adapter providers are stored
     * unwrapped, so this class does not cache what they return.
     */
    private Provider<ClubInfoContract.IClubInfoPresenter> provideClubInfoPresenterProvider;

    /**
     * Wiring happens here, but no presenter is created yet; the providers keep the module and
     * AppComponent references, so both must stay usable for as long as getPresenter may be called.
     */
    private ClubInfoComponentImpl(ClubInfoModule clubInfoModuleParam,
        AppComponent appComponentParam) {

      initialize(clubInfoModuleParam, appComponentParam);

    }

    /**
     * The first call runs the module's presenter factory and pulls every dependency behind it
     * through the providers; later calls return that object, e.g. two calls on one component give
     * the same reference, while two built components give two presenters.
     */
    @Override
    public ClubInfoContract.IClubInfoPresenter getPresenter() {
      return provideClubInfoPresenterProvider.get();
    }

    /**
     * Order matters: each Factory.create call receives the current value of a provider field, so
     * the executor, post-execution thread and repository providers must be assigned before the
     * lines that pass them on, or the factories would hold null.
     */
    private void initialize(final ClubInfoModule clubInfoModuleParam,
        final AppComponent appComponentParam) {
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      // All nine use-case providers take the same three inputs, so each use case is built on the
      // executor, result thread and repository that AppComponent returns.
      this.getClubUseCaseProvider = GetClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.uploadClubAvatarUseCaseProvider = UploadClubAvatarUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.updateClubUseCaseProvider = UpdateClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.removeClubMemberUseCaseProvider = RemoveClubMemberUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubItemUpdatedEventsUseCaseProvider = GetClubItemUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubRemovedEventsUseCaseProvider = GetUserClubRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubRequestCounterUpdatedEventsUseCaseProvider = GetClubRequestCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // Only the presenter factory below reads the Gson and clipboard providers, so these two
      // lines just have to come before it.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponentParam);
      // Passes the module plus thirteen providers in the order the factory's create method takes
      // them; DoubleCheck makes the presenter be built at most once per component, locking around
      // the first creation.
      this.provideClubInfoPresenterProvider = DoubleCheck.provider(ClubInfoModule_ProvideClubInfoPresenterFactory.create(clubInfoModuleParam, getNavigationManagerProvider, getGetLocalProfileUseCaseProvider, getClubUseCaseProvider, uploadClubAvatarUseCaseProvider, updateClubUseCaseProvider, removeClubMemberUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getClubRequestCounterUpdatedEventsUseCaseProvider, getGsonProvider, getClipboardManagerProvider));
    }

    /**
     * Each adapter below keeps only the AppComponent reference and calls the matching getter on
     * every get(), so the lookup repeats per request rather than happening once.
     */
    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        // Throws NullPointerException with a message pointing at the component method if
        // AppComponent returns null, instead of passing null into the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }

    /**
     * Same forwarding pattern for the local profile use case, which goes straight to the presenter
     * factory rather than through a use-case factory.
     */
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

    /**
     * Feeds all nine use-case factories together with the two providers that follow.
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

    private static final class GetClipboardManagerProvider implements Provider<ClipboardManager> {
      private final AppComponent appComponent;

      GetClipboardManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ClipboardManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClipboardManager());
      }
    }
  }

  /**
   * Collects the two required inputs; the setters may be called in any order and repeated, with
   * the last value kept.
   */
  public static final class Builder {
    private ClubInfoModule clubInfoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder clubInfoModule(ClubInfoModule clubInfoModule) {
      // Rejects null at once, so a null module fails at this call rather than later in build().
      this.clubInfoModule = Preconditions.checkNotNull(clubInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a new, independent component from the inputs stored at that moment.
     */
    public ClubInfoComponent build() {
      // Throws IllegalStateException naming the type if an input was never set; e.g.
      // builder().appComponent(c).build() fails on ClubInfoModule.
      Preconditions.checkBuilderRequirement(clubInfoModule, ClubInfoModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubInfoComponentImpl(clubInfoModule, appComponent);
    }
  }
}
