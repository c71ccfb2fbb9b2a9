/*
 * Assembles the ready-to-chat users presenter from a ReadyToChatUsersModule and an AppComponent.
 * The Builder insists on both before calling the private constructor, which runs initialize once.
 * There the executor, post-execution thread and chat repository providers are each shared by two
 * use case factories, GetReadyToChatUsersUseCase and WaveUserUseCase. Both factories, plus the
 * navigation provider, go to the module's presenter factory. getPresenter reads the
 * DoubleCheck-wrapped result, giving one presenter per component.
 */
package com.brirelor.wakiex.presentation.dagger.component.chat;

import com.brirelor.wakiex.presentation.mvp.contract.chat.ReadyToChatUsersContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.chat.GetReadyToChatUsersUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetReadyToChatUsersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.WaveUserUseCase;
import com.brirelor.wakiex.domain.interactor.chat.WaveUserUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IChatRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.chat.ReadyToChatUsersModule;
import com.brirelor.wakiex.presentation.dagger.module.chat.ReadyToChatUsersModule_ProvideReadyToChatUsersPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReadyToChatUsersComponent implements ReadyToChatUsersComponent {
  /**
   * Field order differs from assignment order in initialize; only the assignment order matters,
   * since each factory receives field values at the moment it is created.
   */
  private Provider<GetReadyToChatUsersUseCase> getReadyToChatUsersUseCaseProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<IChatRepository> getChatRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  /**
   * Built from the same three providers as the users use case, so both use cases ask the same
   * AppComponent getters.
   */
  private Provider<WaveUserUseCase> waveUserUseCaseProvider;

  /**
   * DoubleCheck wrapper: the first get creates the presenter, and every later get on this
   * component returns it.
   */
  private Provider<ReadyToChatUsersContract.IReadyToChatUsersPresenter> provideReadyToChatUsersPresenter$app_releaseProvider;

  private Provider<INavigationManager> getNavigationManagerProvider;

  private DaggerReadyToChatUsersComponent(ReadyToChatUsersModule readyToChatUsersModuleParam,
      AppComponent appComponentParam) {

    initialize(readyToChatUsersModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ReadyToChatUsersModule readyToChatUsersModuleParam,
      final AppComponent appComponentParam) {
    // The navigation wrapper is assigned first although it is consumed last; any order works as
    // long as every wrapper precedes the create calls that take it.
    this.getNavigationManagerProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getNavigationManager(appComponentParam);
    this.getThreadExecutorProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor(appComponentParam);
    this.getPostExecutionThreadProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread(appComponentParam);
    this.getChatRepositoryProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getChatRepository(appComponentParam);
    // Both use case factories receive providers, not instances, so neither use case exists until
    // the presenter factory asks for one.
    this.getReadyToChatUsersUseCaseProvider = GetReadyToChatUsersUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
    this.waveUserUseCaseProvider = WaveUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
    // Nothing is built here; DoubleCheck waits for the first getPresenter call.
    this.provideReadyToChatUsersPresenter$app_releaseProvider = DoubleCheck.provider(ReadyToChatUsersModule_ProvideReadyToChatUsersPresenter$app_releaseFactory.create(readyToChatUsersModuleParam, getNavigationManagerProvider, getReadyToChatUsersUseCaseProvider, waveUserUseCaseProvider));
  }

  @Override
  public ReadyToChatUsersContract.IReadyToChatUsersPresenter getPresenter() {
    // Returns the same presenter for every call on this component.
    return provideReadyToChatUsersPresenter$app_releaseProvider.get();
  }

  /**
   * The setters reject null at once, and build checks the module and then the AppComponent. For
   * example, builder().readyToChatUsersModule(m).build() throws IllegalStateException ending in
   * 'AppComponent must be set', with AppComponent's full canonical name in front.
   */
  public static final class Builder {
    private ReadyToChatUsersModule readyToChatUsersModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder readyToChatUsersModule(ReadyToChatUsersModule readyToChatUsersModule) {
      this.readyToChatUsersModule = Preconditions.checkNotNull(readyToChatUsersModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each successful build returns a separate component, and so a separate cached presenter.
     */
    public ReadyToChatUsersComponent build() {
      if (readyToChatUsersModule == null) {
        throw new IllegalStateException(ReadyToChatUsersModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReadyToChatUsersComponent(readyToChatUsersModule, appComponent);
    }
  }

  /**
   * Calls AppComponent.getNavigationManager on each get without storing the value, so any caching
   * is AppComponent's.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getNavigationManager implements Provider<INavigationManager> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getNavigationManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public INavigationManager get() {
      // A null result throws NullPointerException with this message at first use, not at build.
      return Preconditions.checkNotNull(appComponent.getNavigationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same wrapper pattern for the chat repository, shared by both use case factories.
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
   * Same wrapper pattern for the thread executor, shared by both use case factories.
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
   * Same wrapper pattern for the post-execution thread, shared by both use case factories.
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
