/*
 * Assembles the chats tab presenter from a ChatsTabModule and an AppComponent using Dagger's
 * runtime helpers. The Builder takes both, refuses to build without either, and calls the private
 * constructor, which runs initialize once. initialize wraps each AppComponent getter it needs in a
 * small Provider class and feeds three of them into the GetReadyToChatCounterUpdatesUseCase
 * factory. It then passes that factory, together with the navigation and preferences providers, to
 * the module's presenter factory. getPresenter reads the memoized presenter provider, so one
 * component yields one presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.chat;

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsTabContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.chat.GetReadyToChatCounterUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetReadyToChatCounterUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IChatRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatsTabModule;
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatsTabModule_ProvideChatsTabPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatsTabComponent implements ChatsTabComponent {
  /**
   * Every provider field is assigned only in initialize, which runs once from the constructor, so
   * all are set before getPresenter can be called.
   */
  private Provider<AppPreferences> getGlobalPreferencesProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<IChatRepository> getChatRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  /**
   * Not wrapped in DoubleCheck, so this provider adds no caching of its own.
   */
  private Provider<GetReadyToChatCounterUpdatesUseCase> getReadyToChatCounterUpdatesUseCaseProvider;

  private Provider<INavigationManager> getNavigationManagerProvider;

  /**
   * Wrapped in DoubleCheck: the first get builds the presenter, and later calls on this component
   * return that same instance.
   */
  private Provider<ChatsTabContract.IChatsTabPresenter> provideChatsTabPresenterProvider;

  private DaggerChatsTabComponent(ChatsTabModule chatsTabModuleParam, AppComponent appComponentParam) {

    initialize(chatsTabModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ChatsTabModule chatsTabModuleParam,
      final AppComponent appComponentParam) {
    // The AppComponent wrappers are assigned first because create receives the current field
    // values, not the fields; calling the use case factory before these assignments would hand it
    // nulls.
    this.getNavigationManagerProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getNavigationManager(appComponentParam);
    this.getGlobalPreferencesProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getGlobalPreferences(appComponentParam);
    this.getThreadExecutorProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor(appComponentParam);
    this.getPostExecutionThreadProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread(appComponentParam);
    this.getChatRepositoryProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getChatRepository(appComponentParam);
    this.getReadyToChatCounterUpdatesUseCaseProvider = GetReadyToChatCounterUpdatesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
    // The presenter factory receives providers rather than values, and DoubleCheck defers the
    // first build until the first getPresenter call.
    this.provideChatsTabPresenterProvider = DoubleCheck.provider(ChatsTabModule_ProvideChatsTabPresenterFactory.create(chatsTabModuleParam, getNavigationManagerProvider, getGlobalPreferencesProvider, getReadyToChatCounterUpdatesUseCaseProvider));
  }

  @Override
  public ChatsTabContract.IChatsTabPresenter getPresenter() {
    // Repeated calls return one presenter; a fresh presenter needs a fresh component from
    // builder().
    return provideChatsTabPresenterProvider.get();
  }

  /**
   * Collects the two required inputs: the setters fail fast on null and build fails on anything
   * unset. For example, calling only appComponent(...) then build() throws IllegalStateException
   * with 'com.brirelor.wakiex.presentation.dagger.module.chat.ChatsTabModule must be set'.
   */
  public static final class Builder {
    private ChatsTabModule chatsTabModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder chatsTabModule(ChatsTabModule chatsTabModule) {
      this.chatsTabModule = Preconditions.checkNotNull(chatsTabModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChatsTabComponent build() {
      // The module is checked before the AppComponent, so when both are missing the message names
      // the module.
      if (chatsTabModule == null) {
        throw new IllegalStateException(ChatsTabModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatsTabComponent(chatsTabModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getGlobalPreferences to Provider; it stores only the component and calls
   * the getter on every get, so any caching is AppComponent's.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getGlobalPreferences implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getGlobalPreferences(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      // A null from AppComponent surfaces here as NullPointerException with this message, at the
      // first get rather than at build time.
      return Preconditions.checkNotNull(appComponent.getGlobalPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the navigation manager, which goes straight to the presenter factory.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getNavigationManager implements Provider<INavigationManager> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getNavigationManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public INavigationManager get() {
      return Preconditions.checkNotNull(appComponent.getNavigationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the chat repository, used by the use case factory.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getChatRepository implements Provider<IChatRepository> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getChatRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IChatRepository get() {
      return Preconditions.checkNotNull(appComponent.getChatRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the thread executor passed to the use case factory.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the post-execution thread passed to the use case factory.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
