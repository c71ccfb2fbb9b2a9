/*
 * Builds the topic-editing presenter from TopicEditModule plus seven dependencies held as
 * Providers. Construction and create only store the references. Each get() resolves the providers
 * in their declared order: Gson, navigation, local mentions, mention search, local profile, topic
 * update, then author-update events. It then hands the instances to the static
 * provideTopicEditPresenter, which calls the module and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicEditContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A Dagger Factory, and therefore a javax.inject.Provider, of the edit presenter. It holds the
 * module and the providers but never a built presenter.
 */
public final class TopicEditModule_ProvideTopicEditPresenterFactory implements Factory<TopicEditContract.ITopicEditPresenter> {
  private final TopicEditModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider;

  private final Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<UpdateTopicUseCase> updateTopicUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  /**
   * Stores references without calling or null-checking any provider. Parameter order here differs
   * from the create-presenter factory: Gson and navigation come first, and the module method
   * expects exactly this order.
   */
  public TopicEditModule_ProvideTopicEditPresenterFactory(TopicEditModule module,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider,
      Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider,
      Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<UpdateTopicUseCase> updateTopicUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.getLocalUserMentionsUseCaseProvider = getLocalUserMentionsUseCaseProvider;
    this.findUserMentionsUseCaseProvider = findUserMentionsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.updateTopicUseCaseProvider = updateTopicUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
  }

  /**
   * Each call resolves all seven providers again and asks the module for a presenter. Nothing is
   * cached in this class.
   */
  @Override
  public TopicEditContract.ITopicEditPresenter get() {
    // Arguments are evaluated left to right, so gsonProvider is resolved first. An exception from
    // any provider stops the remaining resolutions and the module call.
    return provideTopicEditPresenter(module, gsonProvider.get(), navigationManagerProvider.get(), getLocalUserMentionsUseCaseProvider.get(), findUserMentionsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), updateTopicUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get());
  }

  /**
   * A static counterpart of the constructor that returns a new factory for each call, with the
   * same parameter order.
   */
  public static TopicEditModule_ProvideTopicEditPresenterFactory create(TopicEditModule module,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider,
      Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider,
      Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<UpdateTopicUseCase> updateTopicUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider) {
    return new TopicEditModule_ProvideTopicEditPresenterFactory(module, gsonProvider, navigationManagerProvider, getLocalUserMentionsUseCaseProvider, findUserMentionsUseCaseProvider, getLocalProfileUseCaseProvider, updateTopicUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider);
  }

  /**
   * Usable without providers when the dependencies are already at hand. It forwards them to the
   * module positionally.
   */
  public static TopicEditContract.ITopicEditPresenter provideTopicEditPresenter(
      TopicEditModule instance, Gson gson, INavigationManager navigationManager,
      GetLocalUserMentionsUseCase getLocalUserMentionsUseCase,
      FindUserMentionsUseCase findUserMentionsUseCase, GetLocalProfileUseCase getLocalProfileUseCase,
      UpdateTopicUseCase updateTopicUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase) {
    // Throws a NullPointerException if the module returns null, and otherwise returns the
    // presenter as given.
    return Preconditions.checkNotNullFromProvides(instance.provideTopicEditPresenter(gson, navigationManager, getLocalUserMentionsUseCase, findUserMentionsUseCase, getLocalProfileUseCase, updateTopicUseCase, getAuthorUpdatedEventsUseCase));
  }
}
