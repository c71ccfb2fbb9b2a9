/*
 * Builds the topic-creation presenter by feeding a module instance and eight dependencies into the
 * module's provides method. The eight are a Gson instance, a paid-features manager, two
 * user-mention use cases, a local-profile use case, topic and poll-attachment creation use cases,
 * and an author-event use case. The providers are captured once at construction. Each get()
 * resolves all of them and routes them through the static helper, which applies a non-null check.
 * If the module method's parameter list changes, the fields, constructor, create, get and the
 * static helper must all change together, in the same order.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubTopicCreateContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.attachment.CreatePollAttachmentUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubTopicCreateModule_ProvideClubTopicCreatePresenterFactory implements Factory<ClubTopicCreateContract.IClubTopicCreatePresenter> {
  /**
   * The module whose provideClubTopicCreatePresenter does the actual construction; this class only
   * gathers and forwards its arguments.
   */
  private final ClubTopicCreateModule module;

  /**
   * Each provider field is read only inside get(). None is called during construction, so building
   * the factory does not build any dependency.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider;

  private final Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider;

  private final Provider<CreatePollAttachmentUseCase> createPollAttachmentUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  public ClubTopicCreateModule_ProvideClubTopicCreatePresenterFactory(
      ClubTopicCreateModule module, Provider<Gson> gsonProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider,
      Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider,
      Provider<CreatePollAttachmentUseCase> createPollAttachmentUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider) {
    // These are plain assignments with no null checks. A null provider shows up as a
    // NullPointerException on the first get(), not here.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.getLocalUserMentionsUseCaseProvider = getLocalUserMentionsUseCaseProvider;
    this.findUserMentionsUseCaseProvider = findUserMentionsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.createCustomTopicUseCaseProvider = createCustomTopicUseCaseProvider;
    this.createPollAttachmentUseCaseProvider = createPollAttachmentUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
  }

  @Override
  public ClubTopicCreateContract.IClubTopicCreatePresenter get() {
    // Java evaluates these arguments left to right, so the eight providers are resolved in
    // declaration order. Every call resolves all of them again, and nothing is cached by this
    // factory between calls.
    return provideClubTopicCreatePresenter(module, gsonProvider.get(), paidFeaturesManagerProvider.get(), getLocalUserMentionsUseCaseProvider.get(), findUserMentionsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), createCustomTopicUseCaseProvider.get(), createPollAttachmentUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same nine arguments in the same order and
   * returning a new, independent factory each time.
   */
  public static ClubTopicCreateModule_ProvideClubTopicCreatePresenterFactory create(
      ClubTopicCreateModule module, Provider<Gson> gsonProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider,
      Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider,
      Provider<CreatePollAttachmentUseCase> createPollAttachmentUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider) {
    return new ClubTopicCreateModule_ProvideClubTopicCreatePresenterFactory(module, gsonProvider, paidFeaturesManagerProvider, getLocalUserMentionsUseCaseProvider, findUserMentionsUseCaseProvider, getLocalProfileUseCaseProvider, createCustomTopicUseCaseProvider, createPollAttachmentUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider);
  }

  /**
   * Lets code that already holds resolved dependencies get the presenter without providers. The
   * values are forwarded unchanged, and their order must match the module method's parameters
   * exactly.
   */
  public static ClubTopicCreateContract.IClubTopicCreatePresenter provideClubTopicCreatePresenter(
      ClubTopicCreateModule instance, Gson gson, IPaidFeaturesManager paidFeaturesManager,
      GetLocalUserMentionsUseCase getLocalUserMentionsUseCase,
      FindUserMentionsUseCase findUserMentionsUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      CreateCustomTopicUseCase createCustomTopicUseCase,
      CreatePollAttachmentUseCase createPollAttachmentUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase) {
    // A null return from the module throws NullPointerException here instead of being handed to
    // the presenter's consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideClubTopicCreatePresenter(gson, paidFeaturesManager, getLocalUserMentionsUseCase, findUserMentionsUseCase, getLocalProfileUseCase, createCustomTopicUseCase, createPollAttachmentUseCase, getAuthorUpdatedEventsUseCase));
  }
}
