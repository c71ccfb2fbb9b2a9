/*
 * Supplies the topic screen's presenter, typed as TopicContract.ITopicPresenter, through Dagger's
 * Factory contract. The constructor, or the static create that forwards to it, captures one
 * TopicModule and sixty-nine Providers, and none of them is called until get() runs. Each get()
 * pulls one value from every provider in a fixed order and passes them all to the static
 * provideTopicPresenter$app_release. That method calls the module's method of the same name and
 * rejects a null result. The class keeps nothing beyond these final references, so it holds no
 * presenter between calls and every get() asks the module again.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic;

import android.content.ClipboardManager;
import android.media.AudioManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.comments.ComplaintToTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.CreateTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentCreatedEventUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentLimitedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUnlimitedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.LimitTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.RemoveTopicCommentAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.comments.RemoveTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.UncomplaintFromTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.UnlimitTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTopicTalkRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory is a Provider type, so a component can hold this object anywhere a provider of the
 * presenter is expected. The class and all its fields are final, so its wiring is fixed once it is
 * built. To add, remove or reorder a presenter dependency, change all of these together: the
 * field, the constructor parameters, the create parameters and forwarding call, the argument list
 * in get(), and the static method's parameters and call.
 */
public final class TopicModule_ProvideTopicPresenter$app_releaseFactory implements Factory<TopicContract.ITopicPresenter> {
    /**
     * The module whose instance method builds the presenter. get() passes it to the static method
     * as the receiver. It is not null-checked here, and get() resolves every provider before the
     * static method runs. So a null module is noticed only after all 69 providers have already
     * been asked for values.
     */
    private final TopicModule module;

    /**
     * First of the 69 providers. The field order from here down to gsonProvider is the order in
     * which get() resolves them. It is also the order of the parameters in the constructor, in
     * create and in the static method, which keeps the four lists lined up when one of them is
     * edited.
     */
    private final Provider<AudioManager> audioManagerProvider;

    /**
     * Second argument. This presentation.push type sits among the domain interactor use cases, yet
     * it is resolved at the same moment and in the same way as they are.
     */
    private final Provider<NotificationHelper> notificationHelperProvider;

    /**
     * Third argument. Every provider field has a different type argument, so the positional calls
     * further down are checked by the compiler. Two swapped arguments fail to compile instead of
     * quietly binding the wrong object.
     */
    private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

    /**
     * Fourth in line and fetched again on every get(). If this provider builds a fresh use case
     * each time, each presenter gets its own instance. If the provider is scoped, every presenter
     * built here shares one. This class neither knows nor affects which.
     */
    private final Provider<GetTopicUseCase> getTopicUseCaseProvider;

    private final Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;

    /**
     * Sixth, a separate binding from removeTopicUseCaseProvider, the fifth. The two types are
     * distinct, so the component must bind both of them even if one implementation could serve for
     * the other.
     */
    private final Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

    private final Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

    /**
     * Eighth; it is paired with subscribeToTopicUseCaseProvider, the seventh. Both halves of a
     * pair like this are resolved on every get(), whichever one the presenter later calls.
     */
    private final Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

    /**
     * Ninth. MuteUserUseCase (37th) and ComplaintToTopicAndMuteUserUseCase (38th) are bound on
     * their own, so the presenter receives all three as independent objects. None is composed from
     * the others in this class.
     */
    private final Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

    /**
     * Tenth argument. Like every use case here, it is passed on unchanged; this class wraps
     * nothing and adds no checks around it.
     */
    private final Provider<BanUserUseCase> banUserUseCaseProvider;

    private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

    /**
     * Twelfth, and the first of the comment use cases, which take positions 12 through 19. Comment
     * event use cases come much later, at 48 through 54.
     */
    private final Provider<CreateTopicCommentUseCase> createTopicCommentUseCaseProvider;

    private final Provider<GetTopicCommentsUseCase> getTopicCommentsUseCaseProvider;

    private final Provider<RemoveTopicCommentUseCase> removeTopicCommentUseCaseProvider;

    /**
     * Fifteenth. Like the topic pair at 5 and 6, this moderator variant sits right after its
     * ordinary counterpart at 14, and each needs its own binding.
     */
    private final Provider<RemoveTopicCommentAsModerUseCase> removeTopicCommentAsModerUseCaseProvider;

    private final Provider<ComplaintToTopicCommentUseCase> complaintToTopicCommentUseCaseProvider;

    private final Provider<UncomplaintFromTopicCommentUseCase> uncomplaintFromTopicCommentUseCaseProvider;

    /**
     * Eighteenth, paired with unlimitTopicCommentUseCaseProvider at 19. The matching event use
     * cases are 51 and 52.
     */
    private final Provider<LimitTopicCommentUseCase> limitTopicCommentUseCaseProvider;

    private final Provider<UnlimitTopicCommentUseCase> unlimitTopicCommentUseCaseProvider;

    /**
     * Twentieth, paired with the unlike provider at 21. The other like-package types are
     * GetLikeUpdatedEventsUseCase at 62 and GetReactionsUseCase at 64.
     */
    private final Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

    private final Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

    /**
     * Twenty-second, followed directly by ModerationReactUseCase at 23. The two come from the
     * moderation package and are the only types taken from it.
     */
    private final Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

    private final Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

    /**
     * Twenty-fourth, the first of three featuring-package types at 24, 25 and 26, which are
     * resolved back to back.
     */
    private final Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

    private final Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

    private final Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

    private final Provider<UpdateTopicUseCase> updateTopicUseCaseProvider;

    /**
     * Twenty-eighth. Its related event use cases sit at 53 and 54, far from it in the list, so
     * keep the positions in mind when reordering.
     */
    private final Provider<GetTopicCommentNeedModReactionsUseCase> getTopicCommentNeedModReactionsUseCaseProvider;

    private final Provider<AddFavUseCase> addFavUseCaseProvider;

    /**
     * Thirtieth. The mention-related providers are not adjacent: they sit at 30, 31 and 41.
     */
    private final Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider;

    private final Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider;

    /**
     * Thirty-second, paired with cancelGiverRequestUseCaseProvider at 33. The talk package's event
     * use case sits at 60.
     */
    private final Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider;

    private final Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

    /**
     * Thirty-fourth, from the attachment package. The only other type from that package is
     * GetPollUpdatedEventsUseCase at 61.
     */
    private final Provider<VotePollUseCase> votePollUseCaseProvider;

    /**
     * Thirty-fifth, and the only type imported from the auth interactor package.
     */
    private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private final Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

    private final Provider<MuteUserUseCase> muteUserUseCaseProvider;

    private final Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

    /**
     * Thirty-ninth. The club-package event use cases are resolved later, as a block at 55 through
     * 58.
     */
    private final Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

    /**
     * Fortieth, one of the presentation-layer helpers in the middle of the domain use cases. It is
     * resolved in place like the others, with no special handling.
     */
    private final Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider;

    private final Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;

    /**
     * Forty-second. From here through 63, most of the use case type names end in Events;
     * GetReactionsUseCase at 64 ends the use case run.
     */
    private final Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;

    /**
     * Forty-third, and the only type taken from the event interactor package.
     */
    private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private final Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;

    private final Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider;

    private final Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider;

    /**
     * Forty-eighth. Its type name uses the singular Event, unlike its neighbours. The import,
     * field, parameters and call all share that spelling, so a rename must touch each of them.
     */
    private final Provider<GetTopicCommentCreatedEventUseCase> getTopicCommentCreatedEventUseCaseProvider;

    private final Provider<GetTopicCommentRemovedEventsUseCase> getTopicCommentRemovedEventsUseCaseProvider;

    private final Provider<GetTopicCommentUpdatedEventsUseCase> getTopicCommentUpdatedEventsUseCaseProvider;

    private final Provider<GetTopicCommentLimitedEventsUseCase> getTopicCommentLimitedEventsUseCaseProvider;

    private final Provider<GetTopicCommentUnlimitedEventsUseCase> getTopicCommentUnlimitedEventsUseCaseProvider;

    private final Provider<GetTopicCommentNeedModReactionCreatedEventsUseCase> getTopicCommentNeedModReactionCreatedEventsUseCaseProvider;

    /**
     * Fifty-fourth. It closes the run of comment event use cases that began at 48.
     */
    private final Provider<GetTopicCommentNeedModReactionRemovedEventsUseCase> getTopicCommentNeedModReactionRemovedEventsUseCaseProvider;

    private final Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private final Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private final Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private final Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

    /**
     * Fifty-ninth, from the topic package like the topic event use cases at 45 through 47, but
     * placed after the club block.
     */
    private final Provider<GetTopicParticipantsUpdatedEventsUseCase> getTopicParticipantsUpdatedEventsUseCaseProvider;

    private final Provider<GetTopicTalkRequestCounterUpdatedEventsUseCase> getTopicTalkRequestCounterUpdatedEventsUseCaseProvider;

    private final Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

    private final Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;

    private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    /**
     * Sixty-fourth, and the last domain use case. The five providers after it supply platform,
     * preference, navigation, payment and JSON types.
     */
    private final Provider<GetReactionsUseCase> getReactionsUseCaseProvider;

    /**
     * Sixty-fifth. It supplies android.content.ClipboardManager, a platform type this factory does
     * not obtain itself. Whatever module feeds the component must bind it, as it must for
     * AudioManager at position 1.
     */
    private final Provider<ClipboardManager> clipboardManagerProvider;

    /**
     * Sixty-sixth, the preferences type from the presentation layer, resolved once per get() like
     * the rest.
     */
    private final Provider<AppPreferences> appPreferencesProvider;

    /**
     * Sixty-seventh. It is declared as the INavigationManager interface, so any implementation the
     * component binds can be supplied.
     */
    private final Provider<INavigationManager> navigationManagerProvider;

    /**
     * Sixty-eighth, also an interface type; the concrete class comes from whatever binding the
     * component holds.
     */
    private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

    /**
     * Sixty-ninth and last. This Gson value is the final argument in get() and in every parameter
     * list.
     */
    private final Provider<Gson> gsonProvider;

    /**
     * Stores the module and every provider without calling any of them and without null checks.
     * Building the factory therefore has no side effects and does not fail when a binding is
     * missing. A null provider would only show up as a NullPointerException once get() reaches it.
     */
    public TopicModule_ProvideTopicPresenter$app_releaseFactory(TopicModule module,
            Provider<AudioManager> audioManagerProvider,
            Provider<NotificationHelper> notificationHelperProvider,
            Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
            Provider<GetTopicUseCase> getTopicUseCaseProvider,
            Provider<RemoveTopicUseCase> removeTopicUseCaseProvider,
            Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider,
            Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider,
            Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider,
            Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider,
            Provider<BanUserUseCase> banUserUseCaseProvider,
            Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
            Provider<CreateTopicCommentUseCase> createTopicCommentUseCaseProvider,
            Provider<GetTopicCommentsUseCase> getTopicCommentsUseCaseProvider,
            Provider<RemoveTopicCommentUseCase> removeTopicCommentUseCaseProvider,
            Provider<RemoveTopicCommentAsModerUseCase> removeTopicCommentAsModerUseCaseProvider,
            Provider<ComplaintToTopicCommentUseCase> complaintToTopicCommentUseCaseProvider,
            Provider<UncomplaintFromTopicCommentUseCase> uncomplaintFromTopicCommentUseCaseProvider,
            Provider<LimitTopicCommentUseCase> limitTopicCommentUseCaseProvider,
            Provider<UnlimitTopicCommentUseCase> unlimitTopicCommentUseCaseProvider,
            Provider<LikeEntityUseCase> likeEntityUseCaseProvider,
            Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider,
            Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
            Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
            Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider,
            Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider,
            Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider,
            Provider<UpdateTopicUseCase> updateTopicUseCaseProvider,
            Provider<GetTopicCommentNeedModReactionsUseCase> getTopicCommentNeedModReactionsUseCaseProvider,
            Provider<AddFavUseCase> addFavUseCaseProvider,
            Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider,
            Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider,
            Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider,
            Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider,
            Provider<VotePollUseCase> votePollUseCaseProvider,
            Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
            Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider,
            Provider<MuteUserUseCase> muteUserUseCaseProvider,
            Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider,
            Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
            Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider,
            Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider,
            Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider,
            Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
            Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
            Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider,
            Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider,
            Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider,
            Provider<GetTopicCommentCreatedEventUseCase> getTopicCommentCreatedEventUseCaseProvider,
            Provider<GetTopicCommentRemovedEventsUseCase> getTopicCommentRemovedEventsUseCaseProvider,
            Provider<GetTopicCommentUpdatedEventsUseCase> getTopicCommentUpdatedEventsUseCaseProvider,
            Provider<GetTopicCommentLimitedEventsUseCase> getTopicCommentLimitedEventsUseCaseProvider,
            Provider<GetTopicCommentUnlimitedEventsUseCase> getTopicCommentUnlimitedEventsUseCaseProvider,
            Provider<GetTopicCommentNeedModReactionCreatedEventsUseCase> getTopicCommentNeedModReactionCreatedEventsUseCaseProvider,
            Provider<GetTopicCommentNeedModReactionRemovedEventsUseCase> getTopicCommentNeedModReactionRemovedEventsUseCaseProvider,
            Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
            Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
            Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
            Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
            Provider<GetTopicParticipantsUpdatedEventsUseCase> getTopicParticipantsUpdatedEventsUseCaseProvider,
            Provider<GetTopicTalkRequestCounterUpdatedEventsUseCase> getTopicTalkRequestCounterUpdatedEventsUseCaseProvider,
            Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider,
            Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider,
            Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
            Provider<GetReactionsUseCase> getReactionsUseCaseProvider,
            Provider<ClipboardManager> clipboardManagerProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<INavigationManager> navigationManagerProvider,
            Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
            Provider<Gson> gsonProvider) {
        // The assignments follow the parameter order. Each field is final, so each must be
        // assigned exactly once in this constructor or the class does not compile.
        this.module = module;
        this.audioManagerProvider = audioManagerProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
        this.getTopicUseCaseProvider = getTopicUseCaseProvider;
        this.removeTopicUseCaseProvider = removeTopicUseCaseProvider;
        this.removeTopicAsModerUseCaseProvider = removeTopicAsModerUseCaseProvider;
        this.subscribeToTopicUseCaseProvider = subscribeToTopicUseCaseProvider;
        this.unsubscribeFromTopicUseCaseProvider = unsubscribeFromTopicUseCaseProvider;
        this.complaintToTopicUseCaseProvider = complaintToTopicUseCaseProvider;
        this.banUserUseCaseProvider = banUserUseCaseProvider;
        this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
        this.createTopicCommentUseCaseProvider = createTopicCommentUseCaseProvider;
        this.getTopicCommentsUseCaseProvider = getTopicCommentsUseCaseProvider;
        this.removeTopicCommentUseCaseProvider = removeTopicCommentUseCaseProvider;
        this.removeTopicCommentAsModerUseCaseProvider = removeTopicCommentAsModerUseCaseProvider;
        this.complaintToTopicCommentUseCaseProvider = complaintToTopicCommentUseCaseProvider;
        this.uncomplaintFromTopicCommentUseCaseProvider = uncomplaintFromTopicCommentUseCaseProvider;
        this.limitTopicCommentUseCaseProvider = limitTopicCommentUseCaseProvider;
        this.unlimitTopicCommentUseCaseProvider = unlimitTopicCommentUseCaseProvider;
        this.likeEntityUseCaseProvider = likeEntityUseCaseProvider;
        this.unlikeEntityUseCaseProvider = unlikeEntityUseCaseProvider;
        this.getModerationReasonsUseCaseProvider = getModerationReasonsUseCaseProvider;
        this.moderationReactUseCaseProvider = moderationReactUseCaseProvider;
        this.nominateFeaturingContentUseCaseProvider = nominateFeaturingContentUseCaseProvider;
        this.unnominateFeaturingContentUseCaseProvider = unnominateFeaturingContentUseCaseProvider;
        this.stopFeaturingContentUseCaseProvider = stopFeaturingContentUseCaseProvider;
        this.updateTopicUseCaseProvider = updateTopicUseCaseProvider;
        this.getTopicCommentNeedModReactionsUseCaseProvider = getTopicCommentNeedModReactionsUseCaseProvider;
        this.addFavUseCaseProvider = addFavUseCaseProvider;
        this.getLocalUserMentionsUseCaseProvider = getLocalUserMentionsUseCaseProvider;
        this.findUserMentionsUseCaseProvider = findUserMentionsUseCaseProvider;
        this.sendGiverRequestUseCaseProvider = sendGiverRequestUseCaseProvider;
        this.cancelGiverRequestUseCaseProvider = cancelGiverRequestUseCaseProvider;
        this.votePollUseCaseProvider = votePollUseCaseProvider;
        this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
        this.getRocketBackgroundListUseCaseProvider = getRocketBackgroundListUseCaseProvider;
        this.muteUserUseCaseProvider = muteUserUseCaseProvider;
        this.complaintToTopicAndMuteUserUseCaseProvider = complaintToTopicAndMuteUserUseCaseProvider;
        this.removeClubMemberUseCaseProvider = removeClubMemberUseCaseProvider;
        this.unsentMessageStatCollectorProvider = unsentMessageStatCollectorProvider;
        this.removeUserMentionUseCaseProvider = removeUserMentionUseCaseProvider;
        this.getFaveSuggestedEventsUseCaseProvider = getFaveSuggestedEventsUseCaseProvider;
        this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
        this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
        this.getTopicUpdatedEventsUseCaseProvider = getTopicUpdatedEventsUseCaseProvider;
        this.getUserTopicUpdatedEventsUseCaseProvider = getUserTopicUpdatedEventsUseCaseProvider;
        this.getTopicRemovedEventsUseCaseProvider = getTopicRemovedEventsUseCaseProvider;
        this.getTopicCommentCreatedEventUseCaseProvider = getTopicCommentCreatedEventUseCaseProvider;
        this.getTopicCommentRemovedEventsUseCaseProvider = getTopicCommentRemovedEventsUseCaseProvider;
        this.getTopicCommentUpdatedEventsUseCaseProvider = getTopicCommentUpdatedEventsUseCaseProvider;
        this.getTopicCommentLimitedEventsUseCaseProvider = getTopicCommentLimitedEventsUseCaseProvider;
        this.getTopicCommentUnlimitedEventsUseCaseProvider = getTopicCommentUnlimitedEventsUseCaseProvider;
        this.getTopicCommentNeedModReactionCreatedEventsUseCaseProvider = getTopicCommentNeedModReactionCreatedEventsUseCaseProvider;
        this.getTopicCommentNeedModReactionRemovedEventsUseCaseProvider = getTopicCommentNeedModReactionRemovedEventsUseCaseProvider;
        this.getClubItemUpdatedEventsUseCaseProvider = getClubItemUpdatedEventsUseCaseProvider;
        this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
        this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
        this.getUserClubRemovedEventsUseCaseProvider = getUserClubRemovedEventsUseCaseProvider;
        this.getTopicParticipantsUpdatedEventsUseCaseProvider = getTopicParticipantsUpdatedEventsUseCaseProvider;
        this.getTopicTalkRequestCounterUpdatedEventsUseCaseProvider = getTopicTalkRequestCounterUpdatedEventsUseCaseProvider;
        this.getPollUpdatedEventsUseCaseProvider = getPollUpdatedEventsUseCaseProvider;
        this.getLikeUpdatedEventsUseCaseProvider = getLikeUpdatedEventsUseCaseProvider;
        this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
        this.getReactionsUseCaseProvider = getReactionsUseCaseProvider;
        this.clipboardManagerProvider = clipboardManagerProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
        // The last assignment. From here on no field changes, so one factory can be reused for
        // many get() calls.
        this.gsonProvider = gsonProvider;
    }

    /**
     * get() resolves all 69 providers first and only then builds. Each call yields whatever the
     * module returns for that set of values; nothing is cached here.
     */
    @Override
    public TopicContract.ITopicPresenter get() {
        // Java evaluates these arguments left to right, so the providers run in field order,
        // audioManagerProvider first and gsonProvider last. If one throws, the later providers are
        // not asked and the module method is never reached. For example, an exception from
        // votePollUseCaseProvider, the 34th, leaves the last 35 providers uncalled.
        return provideTopicPresenter$app_release(module, audioManagerProvider.get(),
                notificationHelperProvider.get(), getLocalProfileUseCaseProvider.get(),
                getTopicUseCaseProvider.get(), removeTopicUseCaseProvider.get(),
                removeTopicAsModerUseCaseProvider.get(), subscribeToTopicUseCaseProvider.get(),
                unsubscribeFromTopicUseCaseProvider.get(), complaintToTopicUseCaseProvider.get(),
                banUserUseCaseProvider.get(), saveProfileUseCaseProvider.get(),
                createTopicCommentUseCaseProvider.get(), getTopicCommentsUseCaseProvider.get(),
                removeTopicCommentUseCaseProvider.get(), removeTopicCommentAsModerUseCaseProvider.get(),
                complaintToTopicCommentUseCaseProvider.get(),
                uncomplaintFromTopicCommentUseCaseProvider.get(),
                limitTopicCommentUseCaseProvider.get(), unlimitTopicCommentUseCaseProvider.get(),
                likeEntityUseCaseProvider.get(), unlikeEntityUseCaseProvider.get(),
                getModerationReasonsUseCaseProvider.get(), moderationReactUseCaseProvider.get(),
                nominateFeaturingContentUseCaseProvider.get(),
                unnominateFeaturingContentUseCaseProvider.get(),
                stopFeaturingContentUseCaseProvider.get(), updateTopicUseCaseProvider.get(),
                getTopicCommentNeedModReactionsUseCaseProvider.get(), addFavUseCaseProvider.get(),
                getLocalUserMentionsUseCaseProvider.get(), findUserMentionsUseCaseProvider.get(),
                sendGiverRequestUseCaseProvider.get(), cancelGiverRequestUseCaseProvider.get(),
                votePollUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(),
                getRocketBackgroundListUseCaseProvider.get(), muteUserUseCaseProvider.get(),
                complaintToTopicAndMuteUserUseCaseProvider.get(),
                removeClubMemberUseCaseProvider.get(), unsentMessageStatCollectorProvider.get(),
                removeUserMentionUseCaseProvider.get(), getFaveSuggestedEventsUseCaseProvider.get(),
                getConnectionResetEventsUseCaseProvider.get(),
                getAuthorUpdatedEventsUseCaseProvider.get(),
                getTopicUpdatedEventsUseCaseProvider.get(),
                getUserTopicUpdatedEventsUseCaseProvider.get(),
                getTopicRemovedEventsUseCaseProvider.get(),
                getTopicCommentCreatedEventUseCaseProvider.get(),
                getTopicCommentRemovedEventsUseCaseProvider.get(),
                getTopicCommentUpdatedEventsUseCaseProvider.get(),
                getTopicCommentLimitedEventsUseCaseProvider.get(),
                getTopicCommentUnlimitedEventsUseCaseProvider.get(),
                getTopicCommentNeedModReactionCreatedEventsUseCaseProvider.get(),
                getTopicCommentNeedModReactionRemovedEventsUseCaseProvider.get(),
                getClubItemUpdatedEventsUseCaseProvider.get(),
                getUserClubCreatedEventsUseCaseProvider.get(),
                getUserClubUpdatedEventsUseCaseProvider.get(),
                getUserClubRemovedEventsUseCaseProvider.get(),
                getTopicParticipantsUpdatedEventsUseCaseProvider.get(),
                getTopicTalkRequestCounterUpdatedEventsUseCaseProvider.get(),
                getPollUpdatedEventsUseCaseProvider.get(), getLikeUpdatedEventsUseCaseProvider.get(),
                getProfileUpdatedEventsUseCaseProvider.get(), getReactionsUseCaseProvider.get(),
                clipboardManagerProvider.get(), appPreferencesProvider.get(),
                navigationManagerProvider.get(), paidFeaturesManagerProvider.get(),
                gsonProvider.get());
    }

    /**
     * Static entry point that passes its seventy arguments unchanged and in the same order to the
     * constructor. It adds no checks and no caching, so two calls give two independent factories
     * over the same providers.
     */
    public static TopicModule_ProvideTopicPresenter$app_releaseFactory create(TopicModule module,
            Provider<AudioManager> audioManagerProvider,
            Provider<NotificationHelper> notificationHelperProvider,
            Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
            Provider<GetTopicUseCase> getTopicUseCaseProvider,
            Provider<RemoveTopicUseCase> removeTopicUseCaseProvider,
            Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider,
            Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider,
            Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider,
            Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider,
            Provider<BanUserUseCase> banUserUseCaseProvider,
            Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
            Provider<CreateTopicCommentUseCase> createTopicCommentUseCaseProvider,
            Provider<GetTopicCommentsUseCase> getTopicCommentsUseCaseProvider,
            Provider<RemoveTopicCommentUseCase> removeTopicCommentUseCaseProvider,
            Provider<RemoveTopicCommentAsModerUseCase> removeTopicCommentAsModerUseCaseProvider,
            Provider<ComplaintToTopicCommentUseCase> complaintToTopicCommentUseCaseProvider,
            Provider<UncomplaintFromTopicCommentUseCase> uncomplaintFromTopicCommentUseCaseProvider,
            Provider<LimitTopicCommentUseCase> limitTopicCommentUseCaseProvider,
            Provider<UnlimitTopicCommentUseCase> unlimitTopicCommentUseCaseProvider,
            Provider<LikeEntityUseCase> likeEntityUseCaseProvider,
            Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider,
            Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
            Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
            Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider,
            Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider,
            Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider,
            Provider<UpdateTopicUseCase> updateTopicUseCaseProvider,
            Provider<GetTopicCommentNeedModReactionsUseCase> getTopicCommentNeedModReactionsUseCaseProvider,
            Provider<AddFavUseCase> addFavUseCaseProvider,
            Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider,
            Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider,
            Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider,
            Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider,
            Provider<VotePollUseCase> votePollUseCaseProvider,
            Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
            Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider,
            Provider<MuteUserUseCase> muteUserUseCaseProvider,
            Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider,
            Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
            Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider,
            Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider,
            Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider,
            Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
            Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
            Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider,
            Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider,
            Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider,
            Provider<GetTopicCommentCreatedEventUseCase> getTopicCommentCreatedEventUseCaseProvider,
            Provider<GetTopicCommentRemovedEventsUseCase> getTopicCommentRemovedEventsUseCaseProvider,
            Provider<GetTopicCommentUpdatedEventsUseCase> getTopicCommentUpdatedEventsUseCaseProvider,
            Provider<GetTopicCommentLimitedEventsUseCase> getTopicCommentLimitedEventsUseCaseProvider,
            Provider<GetTopicCommentUnlimitedEventsUseCase> getTopicCommentUnlimitedEventsUseCaseProvider,
            Provider<GetTopicCommentNeedModReactionCreatedEventsUseCase> getTopicCommentNeedModReactionCreatedEventsUseCaseProvider,
            Provider<GetTopicCommentNeedModReactionRemovedEventsUseCase> getTopicCommentNeedModReactionRemovedEventsUseCaseProvider,
            Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
            Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
            Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
            Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
            Provider<GetTopicParticipantsUpdatedEventsUseCase> getTopicParticipantsUpdatedEventsUseCaseProvider,
            Provider<GetTopicTalkRequestCounterUpdatedEventsUseCase> getTopicTalkRequestCounterUpdatedEventsUseCaseProvider,
            Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider,
            Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider,
            Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
            Provider<GetReactionsUseCase> getReactionsUseCaseProvider,
            Provider<ClipboardManager> clipboardManagerProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<INavigationManager> navigationManagerProvider,
            Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
            Provider<Gson> gsonProvider) {
        // Forwards the module and all 69 providers positionally. The Provider type arguments all
        // differ, so the compiler rejects a swap here as it does in get().
        return new TopicModule_ProvideTopicPresenter$app_releaseFactory(module, audioManagerProvider, notificationHelperProvider, getLocalProfileUseCaseProvider, getTopicUseCaseProvider, removeTopicUseCaseProvider, removeTopicAsModerUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, saveProfileUseCaseProvider, createTopicCommentUseCaseProvider, getTopicCommentsUseCaseProvider, removeTopicCommentUseCaseProvider, removeTopicCommentAsModerUseCaseProvider, complaintToTopicCommentUseCaseProvider, uncomplaintFromTopicCommentUseCaseProvider, limitTopicCommentUseCaseProvider, unlimitTopicCommentUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, getModerationReasonsUseCaseProvider, moderationReactUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, stopFeaturingContentUseCaseProvider, updateTopicUseCaseProvider, getTopicCommentNeedModReactionsUseCaseProvider, addFavUseCaseProvider, getLocalUserMentionsUseCaseProvider, findUserMentionsUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, votePollUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getRocketBackgroundListUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, removeClubMemberUseCaseProvider, unsentMessageStatCollectorProvider, removeUserMentionUseCaseProvider, getFaveSuggestedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicRemovedEventsUseCaseProvider, getTopicCommentCreatedEventUseCaseProvider, getTopicCommentRemovedEventsUseCaseProvider, getTopicCommentUpdatedEventsUseCaseProvider, getTopicCommentLimitedEventsUseCaseProvider, getTopicCommentUnlimitedEventsUseCaseProvider, getTopicCommentNeedModReactionCreatedEventsUseCaseProvider, getTopicCommentNeedModReactionRemovedEventsUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getTopicParticipantsUpdatedEventsUseCaseProvider, getTopicTalkRequestCounterUpdatedEventsUseCaseProvider, getPollUpdatedEventsUseCaseProvider, getLikeUpdatedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getReactionsUseCaseProvider, clipboardManagerProvider, appPreferencesProvider, navigationManagerProvider, paidFeaturesManagerProvider, gsonProvider);
    }

    /**
     * Builds the presenter from values the caller has already resolved, with no providers
     * involved; get() is just this call after resolving each provider. The first parameter is the
     * module, and the other 69 follow the field order.
     */
    public static TopicContract.ITopicPresenter provideTopicPresenter$app_release(
            TopicModule instance, AudioManager audioManager, NotificationHelper notificationHelper,
            GetLocalProfileUseCase getLocalProfileUseCase, GetTopicUseCase getTopicUseCase,
            RemoveTopicUseCase removeTopicUseCase,
            RemoveTopicAsModerUseCase removeTopicAsModerUseCase,
            SubscribeToTopicUseCase subscribeToTopicUseCase,
            UnsubscribeFromTopicUseCase unsubscribeFromTopicUseCase,
            ComplaintToTopicUseCase complaintToTopicUseCase, BanUserUseCase banUserUseCase,
            SaveProfileUseCase saveProfileUseCase, CreateTopicCommentUseCase createTopicCommentUseCase,
            GetTopicCommentsUseCase getTopicCommentsUseCase,
            RemoveTopicCommentUseCase removeTopicCommentUseCase,
            RemoveTopicCommentAsModerUseCase removeTopicCommentAsModerUseCase,
            ComplaintToTopicCommentUseCase complaintToTopicCommentUseCase,
            UncomplaintFromTopicCommentUseCase uncomplaintFromTopicCommentUseCase,
            LimitTopicCommentUseCase limitTopicCommentUseCase,
            UnlimitTopicCommentUseCase unlimitTopicCommentUseCase, LikeEntityUseCase likeEntityUseCase,
            UnlikeEntityUseCase unlikeEntityUseCase,
            GetModerationReasonsUseCase getModerationReasonsUseCase,
            ModerationReactUseCase moderationReactUseCase,
            NominateFeaturingContentUseCase nominateFeaturingContentUseCase,
            UnnominateFeaturingContentUseCase unnominateFeaturingContentUseCase,
            StopFeaturingContentUseCase stopFeaturingContentUseCase,
            UpdateTopicUseCase updateTopicUseCase,
            GetTopicCommentNeedModReactionsUseCase getTopicCommentNeedModReactionsUseCase,
            AddFavUseCase addFavUseCase, GetLocalUserMentionsUseCase getLocalUserMentionsUseCase,
            FindUserMentionsUseCase findUserMentionsUseCase,
            SendGiverRequestUseCase sendGiverRequestUseCase,
            CancelGiverRequestUseCase cancelGiverRequestUseCase, VotePollUseCase votePollUseCase,
            GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
            GetRocketBackgroundListUseCase getRocketBackgroundListUseCase,
            MuteUserUseCase muteUserUseCase,
            ComplaintToTopicAndMuteUserUseCase complaintToTopicAndMuteUserUseCase,
            RemoveClubMemberUseCase removeClubMemberUseCase,
            UnsentMessageStatCollector unsentMessageStatCollector,
            RemoveUserMentionUseCase removeUserMentionUseCase,
            GetFaveSuggestedEventsUseCase getFaveSuggestedEventsUseCase,
            GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
            GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
            GetTopicUpdatedEventsUseCase getTopicUpdatedEventsUseCase,
            GetUserTopicUpdatedEventsUseCase getUserTopicUpdatedEventsUseCase,
            GetTopicRemovedEventsUseCase getTopicRemovedEventsUseCase,
            GetTopicCommentCreatedEventUseCase getTopicCommentCreatedEventUseCase,
            GetTopicCommentRemovedEventsUseCase getTopicCommentRemovedEventsUseCase,
            GetTopicCommentUpdatedEventsUseCase getTopicCommentUpdatedEventsUseCase,
            GetTopicCommentLimitedEventsUseCase getTopicCommentLimitedEventsUseCase,
            GetTopicCommentUnlimitedEventsUseCase getTopicCommentUnlimitedEventsUseCase,
            GetTopicCommentNeedModReactionCreatedEventsUseCase getTopicCommentNeedModReactionCreatedEventsUseCase,
            GetTopicCommentNeedModReactionRemovedEventsUseCase getTopicCommentNeedModReactionRemovedEventsUseCase,
            GetClubItemUpdatedEventsUseCase getClubItemUpdatedEventsUseCase,
            GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
            GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
            GetUserClubRemovedEventsUseCase getUserClubRemovedEventsUseCase,
            GetTopicParticipantsUpdatedEventsUseCase getTopicParticipantsUpdatedEventsUseCase,
            GetTopicTalkRequestCounterUpdatedEventsUseCase getTopicTalkRequestCounterUpdatedEventsUseCase,
            GetPollUpdatedEventsUseCase getPollUpdatedEventsUseCase,
            GetLikeUpdatedEventsUseCase getLikeUpdatedEventsUseCase,
            GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase,
            GetReactionsUseCase getReactionsUseCase, ClipboardManager clipboardManager,
            AppPreferences appPreferences, INavigationManager navigationManager,
            IPaidFeaturesManager paidFeaturesManager, Gson gson) {
        // Calls the module's instance method of the same name with the 69 values in order.
        // Preconditions.checkNotNullFromProvides returns the result unchanged when it is non-null
        // and throws a NullPointerException when it is null, so neither this method nor get() ever
        // returns null. A null instance throws at the call itself, after the arguments are already
        // in hand.
        return Preconditions.checkNotNullFromProvides(instance.provideTopicPresenter$app_release(audioManager, notificationHelper, getLocalProfileUseCase, getTopicUseCase, removeTopicUseCase, removeTopicAsModerUseCase, subscribeToTopicUseCase, unsubscribeFromTopicUseCase, complaintToTopicUseCase, banUserUseCase, saveProfileUseCase, createTopicCommentUseCase, getTopicCommentsUseCase, removeTopicCommentUseCase, removeTopicCommentAsModerUseCase, complaintToTopicCommentUseCase, uncomplaintFromTopicCommentUseCase, limitTopicCommentUseCase, unlimitTopicCommentUseCase, likeEntityUseCase, unlikeEntityUseCase, getModerationReasonsUseCase, moderationReactUseCase, nominateFeaturingContentUseCase, unnominateFeaturingContentUseCase, stopFeaturingContentUseCase, updateTopicUseCase, getTopicCommentNeedModReactionsUseCase, addFavUseCase, getLocalUserMentionsUseCase, findUserMentionsUseCase, sendGiverRequestUseCase, cancelGiverRequestUseCase, votePollUseCase, getLocalTakeoffStatusUseCase, getRocketBackgroundListUseCase, muteUserUseCase, complaintToTopicAndMuteUserUseCase, removeClubMemberUseCase, unsentMessageStatCollector, removeUserMentionUseCase, getFaveSuggestedEventsUseCase, getConnectionResetEventsUseCase, getAuthorUpdatedEventsUseCase, getTopicUpdatedEventsUseCase, getUserTopicUpdatedEventsUseCase, getTopicRemovedEventsUseCase, getTopicCommentCreatedEventUseCase, getTopicCommentRemovedEventsUseCase, getTopicCommentUpdatedEventsUseCase, getTopicCommentLimitedEventsUseCase, getTopicCommentUnlimitedEventsUseCase, getTopicCommentNeedModReactionCreatedEventsUseCase, getTopicCommentNeedModReactionRemovedEventsUseCase, getClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase, getTopicParticipantsUpdatedEventsUseCase, getTopicTalkRequestCounterUpdatedEventsUseCase, getPollUpdatedEventsUseCase, getLikeUpdatedEventsUseCase, getProfileUpdatedEventsUseCase, getReactionsUseCase, clipboardManager, appPreferences, navigationManager, paidFeaturesManager, gson));
    }
}
