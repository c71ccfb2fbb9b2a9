/*
 * Builds the user feed presenter on demand. It takes one instance from each of fifty-three
 * dependency providers and hands them, together with a stored UserFeedModule, to that module's
 * provideUserFeedPresenter method. Construction only stores references, so nothing is resolved
 * until get() runs. Each get() call invokes every provider in declaration order, then passes the
 * results by position to the static provideUserFeedPresenter, which delegates to the module and
 * rejects a null result. The create method and the constructor take the same arguments in the same
 * order and differ only in how they are called.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.UserFeedContract;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetUserCardsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.SendTopicsWindowUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.questions.SendSystemQuestionAnswerUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicsOfUserRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SkipTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory for the presenter contract type. Factory extends Provider, so a
 * component can place this object wherever a Provider of IUserFeedPresenter is expected, and get()
 * is the entry point it uses. Every field is final and set once in the constructor, and get()
 * writes nothing back, so one factory can be shared and get() called repeatedly without any state
 * carrying over between calls.
 */
public final class UserFeedModule_ProvideUserFeedPresenterFactory
    implements Factory<UserFeedContract.IUserFeedPresenter> {
  /**
   * Module whose provideUserFeedPresenter builds the result. It is held directly rather than
   * through a Provider, so every get() call reaches the same module object. It is the only field
   * not wrapped in a Provider.
   */
  private final UserFeedModule module;

  /**
   * Gson provider, the first dependency after the module in every parameter and argument list
   * here. Like each provider in this class, it is asked for an instance on every get() call.
   * Whether the presenter shares one Gson with other code therefore depends on how this provider
   * is bound, not on anything in this class.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * AppPreferences provider. Because it is resolved inside get(), the presenter receives whichever
   * instance the binding supplies at call time, not one captured when the factory was built.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Navigation manager provider, typed by its interface only. The concrete implementation handed
   * to the presenter is chosen entirely by the component's bindings.
   */
  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Paid-features manager provider, also typed by an interface. This class never calls it beyond
   * get(), so it places no requirement on the implementation other than being non-throwing when
   * resolved.
   */
  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * Android clipboard service reached through a Provider. Resolution is deferred to get(), so the
   * component does not have to produce it when this factory is created.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * From this field onward every dependency is a domain use case. The presenter receives them as
   * plain instances, and this class only forwards them without calling into any of them.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  /**
   * The plain and moderator topic-removal use cases are separate providers with distinct types.
   * The presenter receives both, and this factory does not choose between them.
   */
  private final Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;

  private final Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

  /**
   * The subscribe and unsubscribe providers stay adjacent and in this order in every list in the
   * class. Keeping pairs like this, and the like/unlike pair below, in the same place everywhere
   * makes the long positional lists easier to compare.
   */
  private final Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

  private final Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

  private final Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

  private final Provider<BanUserUseCase> banUserUseCaseProvider;

  private final Provider<SkipTopicUseCase> skipTopicUseCaseProvider;

  private final Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

  private final Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

  private final Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider;

  private final Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

  private final Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

  /**
   * Nominate, unnominate and stop-featuring providers form a group of three. They are passed to
   * the module in exactly this order.
   */
  private final Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

  private final Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

  private final Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

  /**
   * The providers from here through the topic-updates one supply use cases named for card, author
   * and topic events. The factory treats them exactly like the other use cases, resolving each
   * once per get() call.
   */
  private final Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider;

  private final Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider;

  private final Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;

  private final Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider;

  private final Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider;

  private final Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider;

  /**
   * Sits between the topic-updates provider and the giver-request providers. Its position must be
   * identical in the field list, constructor, create(), get() and the delegated call, because
   * every list is matched by position.
   */
  private final Provider<UpdateTopicUseCase> updateTopicUseCaseProvider;

  private final Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider;

  private final Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

  private final Provider<GetPersonalCardCreatedEventsUseCase>
      getPersonalCardCreatedEventsUseCaseProvider;

  private final Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider;

  private final Provider<VotePollUseCase> votePollUseCaseProvider;

  private final Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

  private final Provider<GetTopicsOfUserRemovedEventsUseCase>
      getTopicsOfUserRemovedEventsUseCaseProvider;

  private final Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;

  private final Provider<WishGiftUseCase> wishGiftUseCaseProvider;

  private final Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

  private final Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  private final Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

  private final Provider<MuteUserUseCase> muteUserUseCaseProvider;

  private final Provider<ComplaintToTopicAndMuteUserUseCase>
      complaintToTopicAndMuteUserUseCaseProvider;

  private final Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  private final Provider<GetCarouselUserCounterUpdatedEventsUseCase>
      getCarouselUserCounterUpdatedEventsUseCaseProvider;

  /**
   * Analytics use case provider. It is resolved on every get() call, like all the others, because
   * get() has no branches and asks every provider regardless of what the presenter later does.
   */
  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;

  private final Provider<GetUserCardsUseCase> getUserCardsUseCaseProvider;

  private final Provider<AddFavUseCase> addFavUseCaseProvider;

  /**
   * Last provider in the class. Its position here, in the constructor, in create() and in both
   * argument lists must stay last in all of them. Each dependency has a distinct type, so
   * reordering in only one place fails to compile rather than silently swapping two dependencies.
   */
  private final Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;

  /**
   * Stores references only. No provider is invoked and no argument is checked for null, so a null
   * provider surfaces later as a NullPointerException from get() rather than here. The parameter
   * order matches the argument order of the module call made in provideUserFeedPresenter.
   */
  public UserFeedModule_ProvideUserFeedPresenterFactory(
      UserFeedModule module,
      Provider<Gson> gsonProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<RemoveTopicUseCase> removeTopicUseCaseProvider,
      Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider,
      Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider,
      Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider,
      Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider,
      Provider<BanUserUseCase> banUserUseCaseProvider,
      Provider<SkipTopicUseCase> skipTopicUseCaseProvider,
      Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<LikeEntityUseCase> likeEntityUseCaseProvider,
      Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider,
      Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider,
      Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider,
      Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider,
      Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider,
      Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider,
      Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider,
      Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider,
      Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider,
      Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider,
      Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider,
      Provider<UpdateTopicUseCase> updateTopicUseCaseProvider,
      Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider,
      Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider,
      Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider,
      Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider,
      Provider<VotePollUseCase> votePollUseCaseProvider,
      Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider,
      Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider,
      Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider,
      Provider<WishGiftUseCase> wishGiftUseCaseProvider,
      Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider,
      Provider<MuteUserUseCase> muteUserUseCaseProvider,
      Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<GetCarouselUserCounterUpdatedEventsUseCase>
          getCarouselUserCounterUpdatedEventsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider,
      Provider<GetUserCardsUseCase> getUserCardsUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider) {
    this.module = module;
    // Like every assignment below, this copies the provider reference without calling get(). The
    // field and the argument are therefore the same provider object.
    this.gsonProvider = gsonProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.removeTopicUseCaseProvider = removeTopicUseCaseProvider;
    this.removeTopicAsModerUseCaseProvider = removeTopicAsModerUseCaseProvider;
    this.subscribeToTopicUseCaseProvider = subscribeToTopicUseCaseProvider;
    this.unsubscribeFromTopicUseCaseProvider = unsubscribeFromTopicUseCaseProvider;
    this.complaintToTopicUseCaseProvider = complaintToTopicUseCaseProvider;
    this.banUserUseCaseProvider = banUserUseCaseProvider;
    this.skipTopicUseCaseProvider = skipTopicUseCaseProvider;
    this.startTalkByTopicUseCaseProvider = startTalkByTopicUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.likeEntityUseCaseProvider = likeEntityUseCaseProvider;
    this.unlikeEntityUseCaseProvider = unlikeEntityUseCaseProvider;
    this.sendTopicsWindowUseCaseProvider = sendTopicsWindowUseCaseProvider;
    this.getModerationReasonsUseCaseProvider = getModerationReasonsUseCaseProvider;
    this.moderationReactUseCaseProvider = moderationReactUseCaseProvider;
    this.nominateFeaturingContentUseCaseProvider = nominateFeaturingContentUseCaseProvider;
    this.unnominateFeaturingContentUseCaseProvider = unnominateFeaturingContentUseCaseProvider;
    this.stopFeaturingContentUseCaseProvider = stopFeaturingContentUseCaseProvider;
    this.getCardCreatedEventsUseCaseProvider = getCardCreatedEventsUseCaseProvider;
    this.getCardUpdatedEventsUseCaseProvider = getCardUpdatedEventsUseCaseProvider;
    this.getCardRemovedEventsUseCaseProvider = getCardRemovedEventsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getTopicUpdatedEventsUseCaseProvider = getTopicUpdatedEventsUseCaseProvider;
    this.getUserTopicUpdatedEventsUseCaseProvider = getUserTopicUpdatedEventsUseCaseProvider;
    this.getTopicRemovedEventsUseCaseProvider = getTopicRemovedEventsUseCaseProvider;
    this.getTopicUpdatesUseCaseProvider = getTopicUpdatesUseCaseProvider;
    this.updateTopicUseCaseProvider = updateTopicUseCaseProvider;
    this.sendGiverRequestUseCaseProvider = sendGiverRequestUseCaseProvider;
    this.cancelGiverRequestUseCaseProvider = cancelGiverRequestUseCaseProvider;
    this.getPersonalCardCreatedEventsUseCaseProvider =
        getPersonalCardCreatedEventsUseCaseProvider;
    this.sendSystemQuestionAnswerUseCaseProvider = sendSystemQuestionAnswerUseCaseProvider;
    this.votePollUseCaseProvider = votePollUseCaseProvider;
    this.getPollUpdatedEventsUseCaseProvider = getPollUpdatedEventsUseCaseProvider;
    this.getTopicsOfUserRemovedEventsUseCaseProvider = getTopicsOfUserRemovedEventsUseCaseProvider;
    this.getLikeUpdatedEventsUseCaseProvider = getLikeUpdatedEventsUseCaseProvider;
    this.wishGiftUseCaseProvider = wishGiftUseCaseProvider;
    this.unwishGiftUseCaseProvider = unwishGiftUseCaseProvider;
    this.getGiftUpdatedEventsUseCaseProvider = getGiftUpdatedEventsUseCaseProvider;
    this.getRocketBackgroundListUseCaseProvider = getRocketBackgroundListUseCaseProvider;
    this.muteUserUseCaseProvider = muteUserUseCaseProvider;
    this.complaintToTopicAndMuteUserUseCaseProvider = complaintToTopicAndMuteUserUseCaseProvider;
    this.removeClubMemberUseCaseProvider = removeClubMemberUseCaseProvider;
    this.getCarouselUserCounterUpdatedEventsUseCaseProvider =
        getCarouselUserCounterUpdatedEventsUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.removeUserMentionUseCaseProvider = removeUserMentionUseCaseProvider;
    this.getUserCardsUseCaseProvider = getUserCardsUseCaseProvider;
    this.addFavUseCaseProvider = addFavUseCaseProvider;
    // Final assignment. Once the constructor returns, all fifty-four fields hold their values for
    // the factory's lifetime, since each is final.
    this.getFaveSuggestedEventsUseCaseProvider = getFaveSuggestedEventsUseCaseProvider;
  }

  /**
   * Resolves all dependencies and builds one presenter per call. Nothing is cached in the factory,
   * so two calls make two calls into the module and return whatever it returns each time. Whether
   * that is the same object or a new one is decided by the module, not here.
   */
  @Override
  public UserFeedContract.IUserFeedPresenter get() {
    // Java evaluates these arguments left to right, so the providers run in exactly the listed
    // order, Gson first and the fave-suggested provider last. If any provider's get() throws, the
    // ones after it are not invoked and the module is not called, so no presenter is produced.
    // Example: if removeTopicUseCaseProvider throws, only the Gson, preferences, navigation,
    // paid-features, clipboard and local-profile providers have already run. Their results are
    // then dropped.
    return provideUserFeedPresenter(
        module,
        gsonProvider.get(),
        appPreferencesProvider.get(),
        navigationManagerProvider.get(),
        paidFeaturesManagerProvider.get(),
        clipboardManagerProvider.get(),
        getLocalProfileUseCaseProvider.get(),
        removeTopicUseCaseProvider.get(),
        removeTopicAsModerUseCaseProvider.get(),
        subscribeToTopicUseCaseProvider.get(),
        unsubscribeFromTopicUseCaseProvider.get(),
        complaintToTopicUseCaseProvider.get(),
        banUserUseCaseProvider.get(),
        skipTopicUseCaseProvider.get(),
        startTalkByTopicUseCaseProvider.get(),
        getLocalTakeoffStatusUseCaseProvider.get(),
        likeEntityUseCaseProvider.get(),
        unlikeEntityUseCaseProvider.get(),
        sendTopicsWindowUseCaseProvider.get(),
        getModerationReasonsUseCaseProvider.get(),
        moderationReactUseCaseProvider.get(),
        nominateFeaturingContentUseCaseProvider.get(),
        unnominateFeaturingContentUseCaseProvider.get(),
        stopFeaturingContentUseCaseProvider.get(),
        getCardCreatedEventsUseCaseProvider.get(),
        getCardUpdatedEventsUseCaseProvider.get(),
        getCardRemovedEventsUseCaseProvider.get(),
        getAuthorUpdatedEventsUseCaseProvider.get(),
        getTopicUpdatedEventsUseCaseProvider.get(),
        getUserTopicUpdatedEventsUseCaseProvider.get(),
        getTopicRemovedEventsUseCaseProvider.get(),
        getTopicUpdatesUseCaseProvider.get(),
        updateTopicUseCaseProvider.get(),
        sendGiverRequestUseCaseProvider.get(),
        cancelGiverRequestUseCaseProvider.get(),
        getPersonalCardCreatedEventsUseCaseProvider.get(),
        sendSystemQuestionAnswerUseCaseProvider.get(),
        votePollUseCaseProvider.get(),
        getPollUpdatedEventsUseCaseProvider.get(),
        getTopicsOfUserRemovedEventsUseCaseProvider.get(),
        getLikeUpdatedEventsUseCaseProvider.get(),
        wishGiftUseCaseProvider.get(),
        unwishGiftUseCaseProvider.get(),
        getGiftUpdatedEventsUseCaseProvider.get(),
        getRocketBackgroundListUseCaseProvider.get(),
        muteUserUseCaseProvider.get(),
        complaintToTopicAndMuteUserUseCaseProvider.get(),
        removeClubMemberUseCaseProvider.get(),
        getCarouselUserCounterUpdatedEventsUseCaseProvider.get(),
        sendAnalyticsUseCaseProvider.get(),
        removeUserMentionUseCaseProvider.get(),
        getUserCardsUseCaseProvider.get(),
        addFavUseCaseProvider.get(),
        getFaveSuggestedEventsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor with an identical parameter list. It returns a new
   * factory on each call. Like the constructor, it resolves nothing and checks nothing, so its
   * cost does not depend on how expensive the dependencies are to build.
   */
  public static UserFeedModule_ProvideUserFeedPresenterFactory create(
      UserFeedModule module,
      Provider<Gson> gsonProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<RemoveTopicUseCase> removeTopicUseCaseProvider,
      Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider,
      Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider,
      Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider,
      Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider,
      Provider<BanUserUseCase> banUserUseCaseProvider,
      Provider<SkipTopicUseCase> skipTopicUseCaseProvider,
      Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<LikeEntityUseCase> likeEntityUseCaseProvider,
      Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider,
      Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider,
      Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider,
      Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider,
      Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider,
      Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider,
      Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider,
      Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider,
      Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider,
      Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider,
      Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider,
      Provider<UpdateTopicUseCase> updateTopicUseCaseProvider,
      Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider,
      Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider,
      Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider,
      Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider,
      Provider<VotePollUseCase> votePollUseCaseProvider,
      Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider,
      Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider,
      Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider,
      Provider<WishGiftUseCase> wishGiftUseCaseProvider,
      Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider,
      Provider<MuteUserUseCase> muteUserUseCaseProvider,
      Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<GetCarouselUserCounterUpdatedEventsUseCase>
          getCarouselUserCounterUpdatedEventsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider,
      Provider<GetUserCardsUseCase> getUserCardsUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider) {
    // Arguments are forwarded unchanged and in the constructor's order. Any change to either
    // parameter list has to be made in both places.
    return new UserFeedModule_ProvideUserFeedPresenterFactory(
        module,
        gsonProvider,
        appPreferencesProvider,
        navigationManagerProvider,
        paidFeaturesManagerProvider,
        clipboardManagerProvider,
        getLocalProfileUseCaseProvider,
        removeTopicUseCaseProvider,
        removeTopicAsModerUseCaseProvider,
        subscribeToTopicUseCaseProvider,
        unsubscribeFromTopicUseCaseProvider,
        complaintToTopicUseCaseProvider,
        banUserUseCaseProvider,
        skipTopicUseCaseProvider,
        startTalkByTopicUseCaseProvider,
        getLocalTakeoffStatusUseCaseProvider,
        likeEntityUseCaseProvider,
        unlikeEntityUseCaseProvider,
        sendTopicsWindowUseCaseProvider,
        getModerationReasonsUseCaseProvider,
        moderationReactUseCaseProvider,
        nominateFeaturingContentUseCaseProvider,
        unnominateFeaturingContentUseCaseProvider,
        stopFeaturingContentUseCaseProvider,
        getCardCreatedEventsUseCaseProvider,
        getCardUpdatedEventsUseCaseProvider,
        getCardRemovedEventsUseCaseProvider,
        getAuthorUpdatedEventsUseCaseProvider,
        getTopicUpdatedEventsUseCaseProvider,
        getUserTopicUpdatedEventsUseCaseProvider,
        getTopicRemovedEventsUseCaseProvider,
        getTopicUpdatesUseCaseProvider,
        updateTopicUseCaseProvider,
        sendGiverRequestUseCaseProvider,
        cancelGiverRequestUseCaseProvider,
        getPersonalCardCreatedEventsUseCaseProvider,
        sendSystemQuestionAnswerUseCaseProvider,
        votePollUseCaseProvider,
        getPollUpdatedEventsUseCaseProvider,
        getTopicsOfUserRemovedEventsUseCaseProvider,
        getLikeUpdatedEventsUseCaseProvider,
        wishGiftUseCaseProvider,
        unwishGiftUseCaseProvider,
        getGiftUpdatedEventsUseCaseProvider,
        getRocketBackgroundListUseCaseProvider,
        muteUserUseCaseProvider,
        complaintToTopicAndMuteUserUseCaseProvider,
        removeClubMemberUseCaseProvider,
        getCarouselUserCounterUpdatedEventsUseCaseProvider,
        sendAnalyticsUseCaseProvider,
        removeUserMentionUseCaseProvider,
        getUserCardsUseCaseProvider,
        addFavUseCaseProvider,
        getFaveSuggestedEventsUseCaseProvider);
  }

  /**
   * Static entry point that takes already-resolved instances instead of providers. A caller that
   * already holds the dependencies can build the presenter without creating a factory, and get()
   * uses this method after resolving every provider. It only calls the given module and checks the
   * result for null.
   */
  public static UserFeedContract.IUserFeedPresenter provideUserFeedPresenter(
      UserFeedModule instance,
      Gson gson,
      AppPreferences appPreferences,
      INavigationManager navigationManager,
      IPaidFeaturesManager paidFeaturesManager,
      ClipboardManager clipboardManager,
      GetLocalProfileUseCase getLocalProfileUseCase,
      RemoveTopicUseCase removeTopicUseCase,
      RemoveTopicAsModerUseCase removeTopicAsModerUseCase,
      SubscribeToTopicUseCase subscribeToTopicUseCase,
      UnsubscribeFromTopicUseCase unsubscribeFromTopicUseCase,
      ComplaintToTopicUseCase complaintToTopicUseCase,
      BanUserUseCase banUserUseCase,
      SkipTopicUseCase skipTopicUseCase,
      StartTalkByTopicUseCase startTalkByTopicUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      LikeEntityUseCase likeEntityUseCase,
      UnlikeEntityUseCase unlikeEntityUseCase,
      SendTopicsWindowUseCase sendTopicsWindowUseCase,
      GetModerationReasonsUseCase getModerationReasonsUseCase,
      ModerationReactUseCase moderationReactUseCase,
      NominateFeaturingContentUseCase nominateFeaturingContentUseCase,
      UnnominateFeaturingContentUseCase unnominateFeaturingContentUseCase,
      StopFeaturingContentUseCase stopFeaturingContentUseCase,
      GetCardCreatedEventsUseCase getCardCreatedEventsUseCase,
      GetCardUpdatedEventsUseCase getCardUpdatedEventsUseCase,
      GetCardRemovedEventsUseCase getCardRemovedEventsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetTopicUpdatedEventsUseCase getTopicUpdatedEventsUseCase,
      GetUserTopicUpdatedEventsUseCase getUserTopicUpdatedEventsUseCase,
      GetTopicRemovedEventsUseCase getTopicRemovedEventsUseCase,
      GetTopicUpdatesUseCase getTopicUpdatesUseCase,
      UpdateTopicUseCase updateTopicUseCase,
      SendGiverRequestUseCase sendGiverRequestUseCase,
      CancelGiverRequestUseCase cancelGiverRequestUseCase,
      GetPersonalCardCreatedEventsUseCase getPersonalCardCreatedEventsUseCase,
      SendSystemQuestionAnswerUseCase sendSystemQuestionAnswerUseCase,
      VotePollUseCase votePollUseCase,
      GetPollUpdatedEventsUseCase getPollUpdatedEventsUseCase,
      GetTopicsOfUserRemovedEventsUseCase getTopicsOfUserRemovedEventsUseCase,
      GetLikeUpdatedEventsUseCase getLikeUpdatedEventsUseCase,
      WishGiftUseCase wishGiftUseCase,
      UnwishGiftUseCase unwishGiftUseCase,
      GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase,
      GetRocketBackgroundListUseCase getRocketBackgroundListUseCase,
      MuteUserUseCase muteUserUseCase,
      ComplaintToTopicAndMuteUserUseCase complaintToTopicAndMuteUserUseCase,
      RemoveClubMemberUseCase removeClubMemberUseCase,
      GetCarouselUserCounterUpdatedEventsUseCase getCarouselUserCounterUpdatedEventsUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      RemoveUserMentionUseCase removeUserMentionUseCase,
      GetUserCardsUseCase getUserCardsUseCase,
      AddFavUseCase addFavUseCase,
      GetFaveSuggestedEventsUseCase getFaveSuggestedEventsUseCase) {
    // The module builds the presenter, and Preconditions.checkNotNullFromProvides returns the same
    // reference unless it is null, in which case it throws NullPointerException. Callers of get()
    // therefore either receive a non-null presenter or see an exception. A null module also fails
    // at this call with a NullPointerException when its method is invoked. The arguments keep this
    // method's parameter order, Gson first and the fave-suggested use case last.
    return Preconditions.checkNotNullFromProvides(instance.provideUserFeedPresenter(gson, appPreferences, navigationManager, paidFeaturesManager, clipboardManager, getLocalProfileUseCase, removeTopicUseCase, removeTopicAsModerUseCase, subscribeToTopicUseCase, unsubscribeFromTopicUseCase, complaintToTopicUseCase, banUserUseCase, skipTopicUseCase, startTalkByTopicUseCase, getLocalTakeoffStatusUseCase, likeEntityUseCase, unlikeEntityUseCase, sendTopicsWindowUseCase, getModerationReasonsUseCase, moderationReactUseCase, nominateFeaturingContentUseCase, unnominateFeaturingContentUseCase, stopFeaturingContentUseCase, getCardCreatedEventsUseCase, getCardUpdatedEventsUseCase, getCardRemovedEventsUseCase, getAuthorUpdatedEventsUseCase, getTopicUpdatedEventsUseCase, getUserTopicUpdatedEventsUseCase, getTopicRemovedEventsUseCase, getTopicUpdatesUseCase, updateTopicUseCase, sendGiverRequestUseCase, cancelGiverRequestUseCase, getPersonalCardCreatedEventsUseCase, sendSystemQuestionAnswerUseCase, votePollUseCase, getPollUpdatedEventsUseCase, getTopicsOfUserRemovedEventsUseCase, getLikeUpdatedEventsUseCase, wishGiftUseCase, unwishGiftUseCase, getGiftUpdatedEventsUseCase, getRocketBackgroundListUseCase, muteUserUseCase, complaintToTopicAndMuteUserUseCase, removeClubMemberUseCase, getCarouselUserCounterUpdatedEventsUseCase, sendAnalyticsUseCase, removeUserMentionUseCase, getUserCardsUseCase, addFavUseCase, getFaveSuggestedEventsUseCase));
  }
}
