/*
 * Presenter for a user profile screen that also handles fave suggestions. On the first view attach
 * it binds the profile and starts a profile request; unless a profile is already marked loaded, it
 * also starts a suggested-faves request and adds an analytics item keyed by a random request tag.
 * Later attaches only rebind. Accepting a suggestion subscribes to an add-fave request, and a
 * suggestion event is shown on the attached fragment. Nearly every other UI callback passes
 * unchanged to the wrapped CarouselDelegate, and destroy removes the analytics entry under the
 * same tag before tearing down the delegate.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent;
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType;
import com.brirelor.wakiex.domain.model.moderation.ModerationReason;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.pay.UserGift;
import com.brirelor.wakiex.domain.model.users.BanPeriod;
import com.brirelor.wakiex.domain.model.users.ExtendedUser;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.UserFav;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import org.jetbrains.annotations.NotNull;

public final class FaveSuggestionPresenter extends BasePresenter implements CarouselDelegate, LifecycleAware2, CarouselNavigator {
    /**
     * Supplies the profile store whose getProfile request is subscribed on first attach.
     */
    public final DataRepository dataSource;
    /**
     * Provides the suggested-faves list and the add-fave request.
     */
    public final FavesInteractor suggestionRepository;
    /**
     * Receives the item added on first attach and has it removed by destroy, both under
     * requestTag.
     */
    public final FilterListController analytics;
    /**
     * Delegate that receives nearly every view callback; it is bound on each attach and detached
     * and destroyed along with this presenter.
     */
    public final CarouselDelegate view;
    public final String source;
    public final User user;
    public final String eventSource;
    /**
     * Random 12-character tag, fixed for the presenter's lifetime, so the item added on attach and
     * the section removed in destroy match.
     */
    public final String requestTag;

    public boolean isLoading;
    public boolean isRefreshing;
    /**
     * True until the first onViewAttached, so the requests start once however often the view is
     * reattached.
     */
    public boolean firstRun;
    public boolean hasLoadedProfile;

    public Profile profile;

    public FaveSuggestionPresenter(@NotNull DataRepository dataSource, @NotNull FavesInteractor suggestionRepository,
                                   @NotNull FilterListController analytics, @NotNull CarouselDelegate view,
                                   @NotNull String source, User user, String eventSource) {
        this.dataSource = dataSource;
        this.suggestionRepository = suggestionRepository;
        this.analytics = analytics;
        this.view = view;
        this.source = source;
        this.user = user;
        this.eventSource = eventSource;
        requestTag = StringUtils.randomString(12);

        firstRun = true;
    }

    @Override
    public void onViewAttached() {
        // The inherited value is cast to ProfileScreenView, so it must be one here; binding
        // happens on every attach.
        ProfileScreenView profileView = (ProfileScreenView) value;
        view.bindProfile(profileView, source, user, eventSource);

        if (firstRun) {
            // Cleared before the requests start so a reattach never issues them a second time.
            firstRun = false;

            // The callback tagged 0 receives the profile result.
            RequestExecutor.subscribe(dataSource.profileStore.getProfile(), new FaveSuggestionPresenterCallback(this, 0), null, null, false, false, true, 62);

            if (!hasLoadedProfile) {
                // The suggestion subscription, with its callback tagged 1, is registered through
                // SubscriptionUtils, unlike the profile subscription.
                final Subscription2[] subscriptions = {
                        RequestExecutor.subscribe(suggestionRepository.getSuggestedFaves(), new FaveSuggestionPresenterCallback(this, 1), null, null, false, false, false, 126),
                };
                SubscriptionUtils.register(subscriptions);

                // The item is labelled with the screen source, e.g. source "feed" gives
                // "profile.feed", and requestTag fills both id arguments.
                final String tag = "profile." + source;
                analytics.addSingleItem(requestTag, requestTag, tag);
            }
        }
    }

    @Override
    public void detachView() {
        // The base presenter detaches first, then the delegate gets onDetach.
        super.detachView();
        view.onDetach();
    }

    @Override
    public void destroy() {
        // Removal uses the same requestTag added on first attach; the delegate is destroyed before
        // the base presenter.
        analytics.removeSection(requestTag);
        view.destroy();
        super.destroy();
    }

    // region View methods

    @Override
    public void bindProfile(@NotNull ProfileScreenView profileView, @NotNull String source, User user, String eventSource) {
        // Forwarded with the same arguments; onViewAttached calls the delegate directly rather
        // than through here.
        view.bindProfile(profileView, source, user, eventSource);
    }

    @Override
    public void acceptFaveSuggestion(@NotNull FaveSuggestedEvent event) {
        // Requests a fave for the suggested user with the event's trigger; the callback tagged 2
        // gets the outcome, mapped by UnitResultMapper(28).
        RequestExecutor.subscribe(suggestionRepository.addFav(event.getUser().getId(), event.getTrigger()), new FaveSuggestionPresenterCallback(this, 2), new UnitResultMapper(28), null, false, false, false, 124);
    }

    /**
     * This and the following callbacks pass straight to the delegate and touch no presenter state.
     */
    @Override
    public void onSubscriptionClick() {
        view.onSubscriptionClick();
    }

    @Override
    public void onGiftClick(@NotNull Gift gift) {
        view.onGiftClick(gift);
    }

    @Override
    public void onUserGiftClick(@NotNull UserGift gift) {
        view.onUserGiftClick(gift);
    }

    @Override
    public void onCallClick() {
        view.onCallClick();
    }

    @Override
    public void onCoinsClick() {
        view.onCoinsClick();
    }

    @Override
    public void onUnfaveClick() {
        view.onUnfaveClick();
    }

    @Override
    public void onGiftsClick() {
        view.onGiftsClick();
    }

    @Override
    public void onCopyIdClick() {
        view.onCopyIdClick();
    }

    @Override
    public void onSendGiftClick() {
        view.onSendGiftClick();
    }

    @Override
    public void onFavesClick() {
        view.onFavesClick();
    }

    @Override
    public void onDeleteNameClick() {
        view.onDeleteNameClick();
    }

    @Override
    public void onHideClick() {
        view.onHideClick();
    }

    @Override
    public void onFaveClick() {
        view.onFaveClick();
    }

    @Override
    public void onDeleteBioClick() {
        view.onDeleteBioClick();
    }

    @Override
    public void onPremiumClick() {
        view.onPremiumClick();
    }

    @Override
    public void onVerificationClick() {
        view.onVerificationClick();
    }

    @Override
    public void onSettingsClick() {
        view.onSettingsClick();
    }

    @Override
    public void onLanguagesClick() {
        view.onLanguagesClick();
    }

    @Override
    public void onClubsClick() {
        view.onClubsClick();
    }

    @Override
    public void onRestoreClick() {
        view.onRestoreClick();
    }

    @Override
    public void onWarnClick() {
        view.onWarnClick();
    }

    @Override
    public void onBanClick() {
        view.onBanClick();
    }

    @Override
    public void onInterestsClick() {
        view.onInterestsClick();
    }

    @Override
    public void onEditProfileClick() {
        view.onEditProfileClick();
    }

    @Override
    public void onRefresh() {
        view.onRefresh();
    }

    @Override
    public void onUnbanClick() {
        view.onUnbanClick();
    }

    @Override
    public void onModerationClick() {
        view.onModerationClick();
    }

    @Override
    public void onChatClick() {
        view.onChatClick();
    }

    @Override
    public void onDeleteAvatarClick() {
        view.onDeleteAvatarClick();
    }

    @Override
    public void onUnblockClick() {
        view.onUnblockClick();
    }

    @Override
    public void onAboutClick() {
        view.onAboutClick();
    }

    @Override
    public void onUserFavClick(@NotNull UserFav fav) {
        view.onUserFavClick(fav);
    }

    @Override
    public void onKarmaClick() {
        view.onKarmaClick();
    }

    @Override
    public void onFollowersClick() {
        view.onFollowersClick();
    }

    /**
     * The ban period and instant flag reach the delegate unchanged.
     */
    @Override
    public void onBanConfirmed(@NotNull BanPeriod banPeriod, boolean isInstant) {
        view.onBanConfirmed(banPeriod, isInstant);
    }

    @Override
    public void onMenuClick() {
        view.onMenuClick();
    }

    @Override
    public void onBlockClick() {
        view.onBlockClick();
    }

    @Override
    public void onModerationDecision(@NotNull ModerationDecision action) {
        view.onModerationDecision(action);
    }

    @Override
    public void onReportClick() {
        view.onReportClick();
    }

    @Override
    public void onCopyLinkClick() {
        view.onCopyLinkClick();
    }

    @Override
    public void onWarnReasonSelected(@NotNull ModerationReason moderationReason) {
        view.onWarnReasonSelected(moderationReason);
    }

    @Override
    public void onShareClick() {
        view.onShareClick();
    }

    @Override
    public void onFaveSuggested(@NotNull FaveSuggestedEvent event) {
        // Unlike the other callbacks, this one goes to the attached fragment held in value, not to
        // the delegate; with no attached view the event is dropped.
        final UserProfileFragment view = (UserProfileFragment) value;
        if (view != null) {
            view.showFaveSuggestion(event);
        }
    }

    @Override
    public void onContentReported(@NotNull ModerationContentType moderationContentType, @NotNull ModerationReason moderationReason, @NotNull String sourceText) {
        view.onContentReported(moderationContentType, moderationReason, sourceText);
    }

    @Override
    public void onMoreClick() {
        view.onMoreClick();
    }

    @Override
    public void onAvatarClick() {
        view.onAvatarClick();
    }

    @Override
    public void onBackClick() {
        view.onBackClick();
    }

    @Override
    public void onRetryClick() {
        view.onRetryClick();
    }

    @Override
    public void onNotificationsClick() {
        view.onNotificationsClick();
    }

    @Override
    public void onUnmuteClick() {
        view.onUnmuteClick();
    }

    @Override
    public void onTopicsClick() {
        view.onTopicsClick();
    }

    @Override
    public void onBlockReasonSelected(@NotNull ModerationReason moderationReason) {
        view.onBlockReasonSelected(moderationReason);
    }

    @Override
    public void onReportReasonSelected(@NotNull ModerationReason moderationReason) {
        view.onReportReasonSelected(moderationReason);
    }

    /**
     * This is the same delegate call that detachView makes after the base detach.
     */
    @Override
    public void onDetach() {
        view.onDetach();
    }

    @Override
    public void onMuteClick() {
        view.onMuteClick();
    }

    @Override
    public void onStatsClick() {
        view.onStatsClick();
    }

    @Override
    public void onAchievementsClick() {
        view.onAchievementsClick();
    }

    @Override
    public void onUnhideClick() {
        view.onUnhideClick();
    }

    @Override
    public void onBanPeriodSelected(@NotNull BanPeriod banPeriod) {
        view.onBanPeriodSelected(banPeriod);
    }

    /**
     * Only the delegate sees the update; the presenter's own user stays the one given to the
     * constructor.
     */
    @Override
    public void onUserUpdated(@NotNull ExtendedUser user) {
        view.onUserUpdated(user);
    }

    @Override
    public void onDeleteReasonSelected(@NotNull ModerationReason reason) {
        view.onDeleteReasonSelected(reason);
    }

    // endregion
}
