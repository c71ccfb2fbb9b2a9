/*
 * Builds the topic-creation presenter from TopicCreateModule plus twenty dependencies, each held
 * behind its own Provider. The constructor and the static create only store the module and the
 * providers, and nothing is resolved at that point. Each get() resolves every provider in
 * parameter order and passes the instances to the static provideTopicCreatePresenter$app_release.
 * That method asks the module for the presenter and turns a null result into an exception. Callers
 * that already hold the dependency instances can call the static method directly and skip the
 * providers.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicCreateContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.CreatePollAttachmentUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.PinPresetTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnpinPresetTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is a javax.inject.Provider. A component can therefore keep
 * one instance and call get() whenever it needs a presenter. The class stores only the module and
 * the providers and never keeps a presenter it has built.
 */
public final class TopicCreateModule_ProvideTopicCreatePresenter$app_releaseFactory implements Factory<TopicCreateContract.ITopicCreatePresenter> {
  /**
   * The module whose provide method builds the presenter. It is set once in the constructor and
   * used by every get().
   */
  private final TopicCreateModule module;

  /**
   * Each dependency is kept as a Provider rather than as an instance, so it is obtained only when
   * get() runs. Whether repeated calls return the same object depends on how the graph binds that
   * type, not on this class.
   */
  private final Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider;

  private final Provider<GetPresetTopicsUseCase> getPresetTopicsUseCaseProvider;

  private final Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider;

  private final Provider<CreateTopicFromPresetOneUseCase> createTopicFromPresetOneUseCaseProvider;

  private final Provider<GetAlarmUseCase> getAlarmUseCaseProvider;

  private final Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider;

  private final Provider<GetAlarmUpdatedEventsUseCase> getAlarmUpdatedEventsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider;

  private final Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<PinPresetTopicUseCase> pinPresetTopicUseCaseProvider;

  private final Provider<UnpinPresetTopicUseCase> unpinPresetTopicUseCaseProvider;

  private final Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

  private final Provider<CreatePollAttachmentUseCase> createPollAttachmentUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  /**
   * The Gson, preferences, navigation and paid-features providers come after the sixteen use-case
   * providers. The constructor, create, get(), the static provide method and the module call all
   * use this same order.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * Only copies references. No provider is called here and none is checked for null, so a null
   * provider causes a NullPointerException only when get() reaches it.
   */
  public TopicCreateModule_ProvideTopicCreatePresenter$app_releaseFactory(TopicCreateModule module,
      Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider,
      Provider<GetPresetTopicsUseCase> getPresetTopicsUseCaseProvider,
      Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider,
      Provider<CreateTopicFromPresetOneUseCase> createTopicFromPresetOneUseCaseProvider,
      Provider<GetAlarmUseCase> getAlarmUseCaseProvider,
      Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<GetAlarmUpdatedEventsUseCase> getAlarmUpdatedEventsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider,
      Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<PinPresetTopicUseCase> pinPresetTopicUseCaseProvider, Provider<UnpinPresetTopicUseCase> unpinPresetTopicUseCaseProvider,
      Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
      Provider<CreatePollAttachmentUseCase> createPollAttachmentUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    // If module is null, the failure shows up later, when the static provide method calls a method
    // on it.
    this.module = module;
    this.getRecentTopicsUseCaseProvider = getRecentTopicsUseCaseProvider;
    this.getPresetTopicsUseCaseProvider = getPresetTopicsUseCaseProvider;
    this.createCustomTopicUseCaseProvider = createCustomTopicUseCaseProvider;
    this.createTopicFromPresetOneUseCaseProvider = createTopicFromPresetOneUseCaseProvider;
    this.getAlarmUseCaseProvider = getAlarmUseCaseProvider;
    this.updateAlarmUseCaseProvider = updateAlarmUseCaseProvider;
    this.getAlarmUpdatedEventsUseCaseProvider = getAlarmUpdatedEventsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getLocalUserMentionsUseCaseProvider = getLocalUserMentionsUseCaseProvider;
    this.findUserMentionsUseCaseProvider = findUserMentionsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.pinPresetTopicUseCaseProvider = pinPresetTopicUseCaseProvider;
    this.unpinPresetTopicUseCaseProvider = unpinPresetTopicUseCaseProvider;
    this.startTalkByTopicUseCaseProvider = startTalkByTopicUseCaseProvider;
    this.createPollAttachmentUseCaseProvider = createPollAttachmentUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
  }

  /**
   * Builds one presenter per call, and the factory keeps nothing between calls. Every call
   * resolves all twenty providers again and invokes the module again.
   */
  @Override
  public TopicCreateContract.ITopicCreatePresenter get() {
    // Java evaluates arguments left to right, so getRecentTopicsUseCaseProvider is resolved first
    // and paidFeaturesManagerProvider last. If, for example, the fifth provider
    // (getAlarmUseCaseProvider) throws, the remaining fifteen are never called and no presenter is
    // built.
    return provideTopicCreatePresenter$app_release(module, getRecentTopicsUseCaseProvider.get(), getPresetTopicsUseCaseProvider.get(), createCustomTopicUseCaseProvider.get(), createTopicFromPresetOneUseCaseProvider.get(), getAlarmUseCaseProvider.get(), updateAlarmUseCaseProvider.get(), getAlarmUpdatedEventsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getLocalUserMentionsUseCaseProvider.get(), findUserMentionsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), pinPresetTopicUseCaseProvider.get(), unpinPresetTopicUseCaseProvider.get(), startTalkByTopicUseCaseProvider.get(), createPollAttachmentUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), gsonProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), paidFeaturesManagerProvider.get());
  }

  /**
   * A static equivalent of the constructor with the same parameters in the same order. Each call
   * returns a new factory that shares the given module and provider objects.
   */
  public static TopicCreateModule_ProvideTopicCreatePresenter$app_releaseFactory create(TopicCreateModule module,
      Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider,
      Provider<GetPresetTopicsUseCase> getPresetTopicsUseCaseProvider,
      Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider,
      Provider<CreateTopicFromPresetOneUseCase> createTopicFromPresetOneUseCaseProvider,
      Provider<GetAlarmUseCase> getAlarmUseCaseProvider,
      Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<GetAlarmUpdatedEventsUseCase> getAlarmUpdatedEventsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider,
      Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<PinPresetTopicUseCase> pinPresetTopicUseCaseProvider, Provider<UnpinPresetTopicUseCase> unpinPresetTopicUseCaseProvider,
      Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
      Provider<CreatePollAttachmentUseCase> createPollAttachmentUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    // Arguments are passed by position. Each Provider has a different type argument, so swapping
    // two of them would fail to compile rather than wire the wrong dependency.
    return new TopicCreateModule_ProvideTopicCreatePresenter$app_releaseFactory(module, getRecentTopicsUseCaseProvider, getPresetTopicsUseCaseProvider, createCustomTopicUseCaseProvider, createTopicFromPresetOneUseCaseProvider, getAlarmUseCaseProvider, updateAlarmUseCaseProvider, getAlarmUpdatedEventsUseCaseProvider, getLocalProfileUseCaseProvider, getLocalUserMentionsUseCaseProvider, findUserMentionsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, pinPresetTopicUseCaseProvider, unpinPresetTopicUseCaseProvider, startTalkByTopicUseCaseProvider, createPollAttachmentUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, gsonProvider, appPreferencesProvider, navigationManagerProvider, paidFeaturesManagerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it works without any Provider. get() uses it,
   * and so can code that builds the presenter by hand.
   */
  public static TopicCreateContract.ITopicCreatePresenter provideTopicCreatePresenter$app_release(
      TopicCreateModule instance, GetRecentTopicsUseCase getRecentTopicsUseCase,
      GetPresetTopicsUseCase getPresetTopicsUseCase,
      CreateCustomTopicUseCase createCustomTopicUseCase,
      CreateTopicFromPresetOneUseCase createTopicFromPresetOneUseCase,
      GetAlarmUseCase getAlarmUseCase, UpdateAlarmUseCase updateAlarmUseCase,
      GetAlarmUpdatedEventsUseCase getAlarmUpdatedEventsUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetLocalUserMentionsUseCase getLocalUserMentionsUseCase,
      FindUserMentionsUseCase findUserMentionsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      PinPresetTopicUseCase pinPresetTopicUseCase, UnpinPresetTopicUseCase unpinPresetTopicUseCase,
      StartTalkByTopicUseCase startTalkByTopicUseCase,
      CreatePollAttachmentUseCase createPollAttachmentUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, Gson gson,
      AppPreferences appPreferences, INavigationManager navigationManager,
      IPaidFeaturesManager paidFeaturesManager) {
    // checkNotNullFromProvides returns the module's result unchanged when it is not null and
    // throws a NullPointerException when it is null. This means neither this method nor get() can
    // ever return null.
    return Preconditions.checkNotNullFromProvides(instance.provideTopicCreatePresenter$app_release(getRecentTopicsUseCase, getPresetTopicsUseCase, createCustomTopicUseCase, createTopicFromPresetOneUseCase, getAlarmUseCase, updateAlarmUseCase, getAlarmUpdatedEventsUseCase, getLocalProfileUseCase, getLocalUserMentionsUseCase, findUserMentionsUseCase, getAuthorUpdatedEventsUseCase, pinPresetTopicUseCase, unpinPresetTopicUseCase, startTalkByTopicUseCase, createPollAttachmentUseCase, getLocalTakeoffStatusUseCase, gson, appPreferences, navigationManager, paidFeaturesManager));
  }
}
