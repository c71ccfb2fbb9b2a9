/*
 * Drives a profile screen for one user at a time. It loads that user's full record and gifts,
 * keeps the result in state and pushes it to the attached ProfileView through render, and turns
 * menu, block, ban, fave and moderation clicks into repository requests. attachView is the entry
 * point. Its first call also fetches the signed-in user's own profile and subscribes to session,
 * paid-feature, author, profile and gift streams, which live in disposables until destroy. A later
 * call with a new user id resets the per-user fields and swaps userDisposables. Moderation
 * decisions go through scheduleModeration, which holds one pending decision behind a timer so it
 * can be undone.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import android.content.ClipData
import android.content.ClipboardManager
import android.content.SharedPreferences

import com.brirelor.wakiex.data.datastore.`AiBotDataStoreImpl$getAiBotList$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`FeedDataStoreImpl$muteUser$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.BotIdPaginationParams
import com.brirelor.wakiex.data.model.MuteUserParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.users.FavUser
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.NanoUser
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileSettings
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import java.util.Locale
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView
import rx.Subscription as SubscriptionHandle
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Loaded as LoadedProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Loading as LoadingProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Error as FailedProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState as ProfileState

/**
 * The twelve constructor dependencies are kept as read-only fields below, and the handlers reach
 * them only through those fields.
 */
class ProfilePresenter(locationClient: LocationClient, profileManager: ProfileManager, authorEventSource: AuthorEventSource, moderationRepository: ModerationRepository, favesInteractor: FavesInteractor, botRepository: BotRepository, giftManager: GiftManager, authRepository: AuthRepository, clipboardManager: ClipboardManager, preferences: AppPreferences, analyticsTracker: AnalyticsTracker, billingRepository: BillingRepository) : ProfilePresenterContract {
    /**
     * The decision whose undo window is still open. scheduleModeration keeps at most one here and
     * submits it at once if another decision arrives first.
     */
    var pendingDecision: ModerationDecision? = null
    /**
     * Timer subscription for the pending decision's window. Unsubscribing it stops the delayed
     * callback for that decision.
     */
    var pendingSubscription: SubscriptionHandle? = null
    /**
     * The signed-in user's own profile, compared with userId by isOwnProfile. Reading it before it
     * is assigned throws, because it is lateinit.
     */
    lateinit var profile: Profile
    /**
     * Taken from the loaded user. While true, loadUser makes no request, until attachView switches
     * to another id.
     */
    var isUserDeleted: Boolean = false
    var userGifts: UserGiftsInfo? = null
    lateinit var paidFeatures: PaidFeatures
    /**
     * Paid image URLs already resolved to size 300. Stays null on the own profile, or when
     * skipSubscriptions is set.
     */
    var featureImages: ArrayList<String>? = null
    var view: ProfileView? = null
    lateinit var userId: String
    /**
     * Starts as the preview passed to attachView. onUserLoaded replaces it with the full user.
     */
    var user: User? = null
    var faveSource: String? = null
    /**
     * Guards loadUser against duplicate requests for the same user. attachView clears it on a user
     * switch.
     */
    var isUserRequested: Boolean = false
    var isGiftsRequested: Boolean = false
    /**
     * When true, the first attach skips the update streams and feature images.
     */
    var skipSubscriptions: Boolean = false
    val locationClient: LocationClient = locationClient
    val profileManager: ProfileManager = profileManager
    val authorEventSource: AuthorEventSource = authorEventSource
    val moderationRepository: ModerationRepository = moderationRepository
    val favesInteractor: FavesInteractor = favesInteractor
    val botRepository: BotRepository = botRepository
    val giftManager: GiftManager = giftManager
    val authRepository: AuthRepository = authRepository
    val clipboardManager: ClipboardManager = clipboardManager
    val preferences: AppPreferences = preferences
    val analyticsTracker: AnalyticsTracker = analyticsTracker
    val billingRepository: BillingRepository = billingRepository
    /**
     * Starts as Loading. Loaded carries the fullUser that most handlers read. loadUser turns an
     * Error state back into Loading.
     */
    var state: ProfileState = LoadingProfileState
    /**
     * True until the first attachView. Until then resume does nothing, and it marks the one attach
     * that sets up the global subscriptions.
     */
    var isFirstAttach: Boolean = true
    /**
     * Holds the subscriptions made on first attach. Only destroy disposes it.
     */
    val disposables: DisposableContainer = DisposableContainer(0)
    /**
     * Holds the requests for the current user. It is disposed and replaced when attachView gets a
     * new id, and disposed again by destroy.
     */
    var userDisposables: DisposableContainer = DisposableContainer(0)

    /**
     * Needs a preview or loaded user. A loaded, blocked user gets the unblock confirmation.
     * Otherwise, including before the full user loads, the block confirmation is shown.
     */
    override fun onBlockClick() {
        val user = this.user ?: return
        val fullUser = (state as? LoadedProfileState)?.fullUser
        if (fullUser != null && fullUser.isBlocked) {
            view?.showUnblockConfirmation(user)
            return
        }
        view?.showBlockConfirmation()
    }

    /**
     * Queues an OK decision on the name of the loaded user. Any state other than Loaded makes the
     * !! on its id throw. The other approve, unsure and violation handlers share this shape.
     */
    override fun onNameApproved() {
        val type = ModerationContentType.PROFILE_NAME
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.OK
        scheduleModeration(ModerationDecision(type, id, action, null, null, false))
    }

    /**
     * Resets the name at once through resetContent, with no undo window.
     */
    override fun onNameResetClick() {
        resetContent(ModerationContentType.PROFILE_NAME)
    }

    override fun onComplainClick() {
        val user = this.user ?: return
        view?.showComplaintDialog(user, user.displayName)
    }

    /**
     * Shows the info only for a loaded user. With a view but no loaded user, it calls
     * NullChecks.onMissingValue instead.
     */
    override fun onUserInfoClick() {
        val view = this.view ?: return
        val fullUser = (state as? LoadedProfileState)?.fullUser
        if (fullUser != null) {
            view.showUserInfo(fullUser)
            return
        }
        NullChecks.onMissingValue()
    }

    /**
     * Copies the current settings with location switched off and sends only that settings field.
     * profile.settings must be non-null or the !! throws. This subscription is not added to either
     * container, so destroy does not dispose it.
     */
    override fun onDisableLocationClick() {
        val settings = profile.settings!!
        val updatedSettings = ProfileSettings.copyWith(settings, false, null, 8191)
        val fields = ProfileBaseFields(settings = updatedSettings)
        SubscribeHelper.subscribe(profileManager.updateProfile(fields), ProfilePresenterCallback(this, 1), DefaultErrorHandler(29), null, false, false, false, 124)
    }

    override fun onRelatedUserClick(user: ExtendedUser) {
        view?.openUserProfile(user)
    }

    /**
     * Asks the data store to refresh this user, then flatMaps each result through a function built
     * from the manager and id. It ignores isUserRequested, so every click starts a request, each
     * tracked in userDisposables.
     */
    override fun onReloadUserClick() {
        val id = userId
        val manager = profileManager
        val stream = manager.usersDataStore.refreshUser(id)
        val function = ProfileManagerUserFunction(manager, id, 1)
        userDisposables.add(SubscribeHelper.subscribe(stream.flatMap(CallbackAdapter(23, function)), ProfilePresenterCallback(this, 3), ProfilePresenterHandler(1), null, false, false, false, 124))
    }

    /**
     * Formats with Locale.US so the id is inserted the same way on any device locale, then puts
     * the text on the clipboard.
     */
    override fun onCopyLinkClick() {
        val id = userId
        val data = ClipData.newPlainText("text", String.format(Locale.US, "https://profiles.example/user/%1\$s", id))
        ClipboardUtils.setPrimaryClip(clipboardManager, data)
        view?.showProfileLinkCopied()
    }

    /**
     * A reason that requires a comment detours through the comment input, whose text comes back in
     * onViolationCommentEntered. Any other reason queues a VIOLATE decision with no comment.
     */
    override fun onBioViolation(reason: ModerationReason) {
        if (reason.isCommentRequired) {
            view?.showModerationCommentInput(ModerationContentType.PROFILE_BIO, reason)
            return
        }
        val type = ModerationContentType.PROFILE_BIO
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.VIOLATE
        scheduleModeration(ModerationDecision(type, id, action, reason, null, false))
    }

    /**
     * For a deleted user the view's fave status is cleared first. The remove request is still sent
     * either way, and both its outcomes go to presenter callbacks.
     */
    override fun onUnfaveClick() {
        if (isUserDeleted) {
            view?.setFaveStatus(null, false)
        }
        userDisposables.add(SubscribeHelper.subscribe(favesInteractor.removeFave(userId), ProfilePresenterCallback(this, 16), ProfilePresenterCallback(this, 18), null, false, false, false, 124))
    }

    override fun onMenuClick() {
        view?.showMenu()
    }

    /**
     * Loads the VIOLATE reasons for the background. Like the other reason lookups, this
     * subscription is not kept in a container.
     */
    override fun onBackgroundViolationClick() {
        val type = ModerationContentType.PROFILE_BACKGROUND
        val action = ModerationAction.VIOLATE
        SubscribeHelper.subscribe(moderationRepository.getReasons(type, action), ProfilePresenterCallback(this, 6), ProfilePresenterHandler(5), null, false, false, true, 60)
    }

    override fun onBackgroundApproved() {
        val type = ModerationContentType.PROFILE_BACKGROUND
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.OK
        scheduleModeration(ModerationDecision(type, id, action, null, null, false))
    }

    override fun onBanClick() {
        view?.showBanOptions()
    }

    override fun onAvatarApproved() {
        val type = ModerationContentType.PROFILE_AVATAR
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.OK
        scheduleModeration(ModerationDecision(type, id, action, null, null, false))
    }

    override fun onBioViolationClick() {
        val type = ModerationContentType.PROFILE_BIO
        val action = ModerationAction.VIOLATE
        SubscribeHelper.subscribe(moderationRepository.getReasons(type, action), ProfilePresenterCallback(this, 8), ProfilePresenterHandler(7), null, false, false, true, 60)
    }

    /**
     * Tracked in userDisposables, so switching users or destroy disposes it.
     */
    override fun onResetUserClick() {
        userDisposables.add(SubscribeHelper.subscribe(profileManager.resetUser(userId), ProfilePresenterCallback(this, 14), ProfilePresenterHandler(10), null, false, false, false, 124))
    }

    override fun onBioUnsure() {
        val type = ModerationContentType.PROFILE_BIO
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.UNSURE
        scheduleModeration(ModerationDecision(type, id, action, null, null, false))
    }

    override fun onOpenUserClick() {
        val user = this.user ?: return
        view?.openUserProfile(user)
    }

    override fun onShareClick() {
        view?.showShareOptions()
    }

    /**
     * Completes a violation that needed a comment, for whichever content type the comment input
     * was opened with. It still requires a loaded state.
     */
    override fun onViolationCommentEntered(type: ModerationContentType, reason: ModerationReason, comment: String) {
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.VIOLATE
        scheduleModeration(ModerationDecision(type, id, action, reason, comment, false))
    }

    override fun onAvatarViolationClick() {
        val type = ModerationContentType.PROFILE_AVATAR
        val action = ModerationAction.VIOLATE
        SubscribeHelper.subscribe(moderationRepository.getReasons(type, action), ProfilePresenterCallback(this, 7), ProfilePresenterHandler(6), null, false, false, true, 60)
    }

    override fun onTopicsClick() {
        val user = this.user ?: return
        view?.openUserTopics(user)
    }

    /**
     * The deleted check applies only once the full user has loaded. Before that, chat opens for
     * the preview user if there is one.
     */
    override fun onChatClick() {
        val fullUser = (state as? LoadedProfileState)?.fullUser
        if (fullUser != null && fullUser.isDeleted) {
            view?.showUserDeletedMessage()
            return
        }
        val user = this.user ?: return
        view?.openChat(user)
    }

    /**
     * Passes the inverse of the current blocked flag, so a blocked user gets the dialog with
     * false. Without a loaded user nothing happens.
     */
    override fun onBlockToggleClick() {
        val fullUser = (state as? LoadedProfileState)?.fullUser
        if (fullUser != null) {
            val block = !fullUser.isBlocked
            view?.showBlockDialog(fullUser, block)
        }
    }

    override fun onEditClick() {
        view?.openProfileEditor()
    }

    /**
     * With location enabled in the own settings, it runs a remote call through locationClient and
     * attaches only a success listener. With settings missing or location off, it opens the
     * location settings instead.
     */
    override fun onLocationClick() {
        val settings = profile.settings
        if (settings != null && settings.isLocationEnabled) {
            val builder = RemoteCall.builder()
            builder.features = ApiFeatures.CALL_FEATURES
            builder.methodKey = 2414
            val call = builder.build()
            val result = locationClient.execute(0, call)
            val callback = ProfilePresenterCallback(this, 27)
            result.addSuccessListener(CallbackAdapter(2, callback))
            return
        }
        view?.showLocationSettings()
    }

    /**
     * Unbanning is sent as a ban request with BanPeriod.UNBAN and deleteContent false.
     */
    override fun onUnbanClick() {
        val period = BanPeriod.UNBAN
        userDisposables.add(SubscribeHelper.subscribe(profileManager.banUser(userId, period, false), ProfilePresenterCallback(this, 2), ProfilePresenterHandler(0), null, false, false, false, 124))
    }

    /**
     * Disposes both the per-user and the long-lived subscriptions, then drops the view.
     * detachView, by contrast, only drops the view and leaves every subscription running.
     */
    override fun destroy() {
        userDisposables.dispose()
        disposables.dispose()
        view = null
    }

    /**
     * faveSource is the value last passed to attachView and may be null.
     */
    override fun onFaveClick() {
        userDisposables.add(SubscribeHelper.subscribe(favesInteractor.addFave(userId, faveSource), ProfilePresenterCallback(this, 10), ProfilePresenterCallback(this, 11), null, false, false, false, 124))
    }

    override fun onBanConfirmed(period: BanPeriod, deleteContent: Boolean) {
        userDisposables.add(SubscribeHelper.subscribe(profileManager.banUser(userId, period, deleteContent), ProfilePresenterCallback(this, 15), ProfilePresenterHandler(11), null, false, false, false, 124))
    }

    /**
     * Does nothing before the first attachView. After that it asks for the user and gifts again,
     * but each load returns early while its requested flag is still set.
     */
    override fun resume() {
        if (isFirstAttach) {
            return
        }
        loadUser()
        loadGifts()
    }

    /**
     * Cancels the timer and forgets the decision, so it is never sent. A decision already
     * submitted by a later scheduleModeration is not affected.
     */
    override fun onModerationUndo(event: ModerationUndoEvent) {
        pendingSubscription?.unsubscribe()
        pendingDecision = null
    }

    /**
     * Copies the new status onto the loaded user object in place, then re-renders. A null fav only
     * re-renders.
     */
    override fun onFaveUpdated(fav: UserFav?) {
        if (fav != null) {
            val favUser: FavUser? = (state as? LoadedProfileState)?.fullUser
            favUser?.updateFaveStatus(fav.favUser.status)
        }
        render()
    }

    /**
     * Sends one decision, passing the reason's id, or null when there is no reason. A null
     * decision goes to ModerationChecks.onMissingDecision instead. The request is not kept in a
     * container, so destroy does not cancel it.
     */
    fun submitModeration(decision: ModerationDecision?) {
        if (decision != null) {
            val type = decision.contentType
            val contentId = decision.contentId
            val action = decision.action
            val reason = decision.reason
            val reasonId = reason?.id
            val comment = decision.comment
            SubscribeHelper.subscribe(moderationRepository.moderate(type, contentId, action, reasonId, comment), ProfilePresenterCallback(this, 19), ProfilePresenterHandler(12), null, false, false, false, 124)
            return
        }
        ModerationChecks.onMissingDecision()
    }

    override fun onBackgroundUnsure() {
        val type = ModerationContentType.PROFILE_BACKGROUND
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.UNSURE
        scheduleModeration(ModerationDecision(type, id, action, null, null, false))
    }

    override fun onModerationHistoryClick() {
        val view = this.view ?: return
        val fullUser = (state as? LoadedProfileState)?.fullUser
        if (fullUser != null) {
            view.showModerationHistory(fullUser)
            return
        }
        NullChecks.onMissingValue()
    }

    /**
     * Uses the background URL when there is one. Otherwise the view derives a background from the
     * avatar at size "80". The colour is applied in both cases: a user without a background URL
     * yields setProfileBackgroundFromAvatar(getAvatarUrl("80")) and then
     * setProfileBackgroundColor.
     */
    fun showBackground(user: User) {
        val backgroundUrl = user.backgroundUrl
        val view = this.view
        if (backgroundUrl == null) {
            view?.setProfileBackgroundFromAvatar(user.getAvatarUrl("80"))
        } else if (view != null) {
            val url = user.backgroundUrl!!
            view.setProfileBackground(url)
        }
        this.view?.setProfileBackgroundColor(user.backgroundColor)
    }

    override fun onGiftsClick() {
        view?.openGifts()
    }

    /**
     * Same flow as the bio and avatar violations, for the profile name.
     */
    override fun onNameViolation(reason: ModerationReason) {
        if (reason.isCommentRequired) {
            view?.showModerationCommentInput(ModerationContentType.PROFILE_NAME, reason)
            return
        }
        val type = ModerationContentType.PROFILE_NAME
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.VIOLATE
        scheduleModeration(ModerationDecision(type, id, action, reason, null, false))
    }

    /**
     * The raw id goes to the clipboard under the label "USER ID".
     */
    override fun onCopyIdClick() {
        val id = userId
        val data = ClipData.newPlainText("USER ID", id)
        ClipboardUtils.setPrimaryClip(clipboardManager, data)
        view?.showUserIdCopied()
    }

    override fun onBackgroundViolation(reason: ModerationReason) {
        if (reason.isCommentRequired) {
            view?.showModerationCommentInput(ModerationContentType.PROFILE_BACKGROUND, reason)
            return
        }
        val type = ModerationContentType.PROFILE_BACKGROUND
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.VIOLATE
        scheduleModeration(ModerationDecision(type, id, action, reason, null, false))
    }

    /**
     * Resets one content type of the loaded user immediately, with no undo window. It requires a
     * Loaded state, and it is tracked in userDisposables so a user switch disposes it.
     */
    fun resetContent(type: ModerationContentType) {
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        userDisposables.add(SubscribeHelper.subscribe(profileManager.usersDataStore.resetContent(type, id), ProfilePresenterCallback(this, 20), ProfilePresenterHandler(13), null, false, false, false, 124))
    }

    // The decision is sent only after a 3 second window in which it can still be undone.
    fun scheduleModeration(decision: ModerationDecision) {
        // Cancel the old timer first, so its callback cannot fire for a decision that is being
        // replaced.
        pendingSubscription?.unsubscribe()
        // A decision still waiting is submitted now rather than dropped. For example, approve the
        // name and then, within three seconds, approve the avatar: the name decision is sent at
        // once and only the avatar decision waits.
        pendingDecision?.let { submitModeration(it) }
        pendingDecision = decision
        view?.showModerationUndo(decision)
        val scheduler = Schedulers.computation()
        // interval with take(1) yields a single tick after 3000 ms on the computation scheduler,
        // delivered on the Android main thread. The callback below receives that one tick.
        val stream = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS, scheduler).take(1).observeOn(AndroidSchedulers.mainThread())
        val callback = ProfilePresenterCallback(this, 12)
        pendingSubscription = stream.subscribe(CallbackAdapter(4, callback))
    }

    /**
     * Compares the own profile's id with the displayed id. profile must already be assigned, since
     * reading an unset lateinit throws.
     */
    fun isOwnProfile(): Boolean {
        return profile.id == userId
    }

    override fun onProfileHeaderClick() {
        val fullUser = (state as? LoadedProfileState)?.fullUser
        if (fullUser != null) {
            view?.openUserProfile(fullUser)
        }
    }

    override fun onNameUnsure() {
        val type = ModerationContentType.PROFILE_NAME
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.UNSURE
        scheduleModeration(ModerationDecision(type, id, action, null, null, false))
    }

    override fun onBackgroundResetClick() {
        resetContent(ModerationContentType.PROFILE_BACKGROUND)
    }

    /**
     * Runs once per user while isGiftsRequested stays set. The flag is raised before subscribing,
     * so a second call made before the result arrives also returns early.
     */
    fun loadGifts() {
        if (isGiftsRequested) {
            return
        }
        isGiftsRequested = true
        userDisposables.add(SubscribeHelper.subscribe(giftManager.getUserGifts(userId), ProfilePresenterCallback(this, 17), ProfilePresenterCallback(this, 22), null, false, false, false, 124))
    }

    override fun onBlockConfirmed() {
        userDisposables.add(SubscribeHelper.subscribe(authorEventSource.blockUser(userId), ProfilePresenterCallback(this, 13), ProfilePresenterHandler(9), null, false, false, false, 124))
    }

    override fun onGiftClick(gift: Gift) {
        val user = this.user ?: return
        view?.showGift(gift, true, user)
    }

    /**
     * Returns early when the user is known to be deleted or a request is already flagged. An Error
     * state is turned back into Loading and rendered before the request, so a retry shows
     * progress. The own profile uses getOwnFullUser and anyone else uses getFullUser(userId); both
     * are tracked in userDisposables.
     */
    fun loadUser() {
        if (isUserDeleted || isUserRequested) {
            return
        }
        isUserRequested = true
        if (state is FailedProfileState) {
            state = LoadingProfileState
            render()
        }
        val container = userDisposables
        val own = isOwnProfile()
        val manager = profileManager
        val subscription = if (own) {
            SubscribeHelper.subscribe(manager.getOwnFullUser(), ProfilePresenterCallback(this, 23), ProfilePresenterCallback(this, 24), null, false, false, false, 124)
        } else {
            SubscribeHelper.subscribe(manager.usersDataStore.getFullUser(userId), ProfilePresenterCallback(this, 25), ProfilePresenterCallback(this, 26), null, false, false, false, 124)
        }
        container.add(subscription)
    }

    /**
     * Sends the whole state together with the own-profile flag, so profile must be set before any
     * render.
     */
    fun render() {
        view?.render(state, isOwnProfile())
    }

    override fun onRetryClick() {
        loadUser()
        loadGifts()
    }

    override fun onBackClick() {
        view?.close()
    }

    override fun onUserGiftClick(userGift: UserGift) {
        view?.showGift(userGift.gift, false, null)
    }

    /**
     * Stores the full user as both the Loaded state and user, renders, then reapplies the
     * background, gifts and feature images that may have arrived earlier. setShouldAnimateFave
     * gets true whenever attachView received a faveSource.
     */
    fun onUserLoaded(user: FullUser) {
        val prefs: SharedPreferences = preferences.prefs
        state = LoadedProfileState(user)
        this.user = user
        render()
        view?.setShouldAnimateFave(faveSource != null)
        showBackground(user)
        userGifts?.let { gifts -> view?.setUserGifts(gifts) }
        featureImages?.let { images -> view?.setFeatureImages(images) }
        // Set after rendering and before updateFaveState, which reads it.
        isUserDeleted = user.isDeleted
        updateFaveState()
        // The tap target is shown at most once while the preference is kept. It appears only on
        // another user's profile with status NO, and the flag is written right after showing it.
        if (!isOwnProfile() && user.faveStatus == FaveStatus.NO && !prefs.getBoolean("fave_taptarget_was_shown", false)) {
            view?.showFaveTapTarget()
            prefs.edit().putBoolean("fave_taptarget_was_shown", true).apply()
        }
        // AI bot owners also get their first page of bots: 10 entries for userId in descending
        // order. This subscription is not kept in a container.
        if (user.isAiBotOwner) {
            SubscribeHelper.subscribe(botRepository.dataStore.apiClient.executeRequest(ApiMethod.GET_AI_BOT_LIST, BotIdPaginationParams(userId, null, 10, Direction.DESC), true,
                    `AiBotDataStoreImpl$getAiBotList$$inlined$executeRequest$default$1`()), ProfilePresenterCallback(this, 4),
                    ProfilePresenterHandler(2), null, false, false, false, 108)
        }
    }

    override fun detachView() {
        view = null
    }

    override fun onUserNotesClick() {
        val view = this.view ?: return
        val fullUser = (state as? LoadedProfileState)?.fullUser
        if (fullUser != null) {
            view.showUserNotes(fullUser)
            return
        }
        NullChecks.onMissingValue()
    }

    override fun onNameViolationClick() {
        val type = ModerationContentType.PROFILE_NAME
        val action = ModerationAction.VIOLATE
        SubscribeHelper.subscribe(moderationRepository.getReasons(type, action), ProfilePresenterCallback(this, 5), ProfilePresenterHandler(4), null, false, false, true, 60)
    }

    override fun onAvatarViolation(reason: ModerationReason) {
        if (reason.isCommentRequired) {
            view?.showModerationCommentInput(ModerationContentType.PROFILE_AVATAR, reason)
            return
        }
        val type = ModerationContentType.PROFILE_AVATAR
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.VIOLATE
        scheduleModeration(ModerationDecision(type, id, action, reason, null, false))
    }

    /**
     * Works in phases: reset per-user data when re-attached with another id, store the inputs, set
     * up global subscriptions on the first attach only, then load and redraw.
     */
    override fun attachView(view: ProfileView, userId: String, user: User?, faveSource: String?) {
        // On a later attach with a new id, every per-user field returns to its start value, and
        // the old user's requests are disposed with their container.
        if (!isFirstAttach) {
            val currentUserId = this.userId
            if (currentUserId != userId) {
                this.state = LoadingProfileState
                isUserDeleted = false
                this.userGifts = null
                // Feature images are rebuilt for the new id, or set to null when subscriptions are
                // skipped or the id is the own profile. For example, a template "img_{size}.png"
                // becomes "img_300.png".
                this.featureImages = if (!skipSubscriptions && profile.id != userId) paidFeatures.imageUrlTemplates.mapTo(ArrayList<String>()) { it.replace("{size}", "300") } else null
                isUserRequested = false
                this.isGiftsRequested = false
                userDisposables.dispose()
                userDisposables.clear()
                // A new container takes the place of the disposed one and holds the new user's
                // requests.
                userDisposables = DisposableContainer(0)
            }
        }
        this.view = view
        this.userId = userId
        this.user = user
        this.faveSource = faveSource
        // isFirstAttach is cleared before subscribing, so these subscriptions are made once per
        // presenter.
        if (isFirstAttach) {
            isFirstAttach = false
            val manager = this.profileManager
            // Fetches the own profile. This subscription is not kept in disposables.
            SubscribeHelper.subscribe(manager.profileDataStore.getProfile(), ProfilePresenterCallback(this, 0), null, null, false, false, true, 62)
            // The own-profile request above is made even when skipSubscriptions is set; only the
            // update streams and feature images after this point are skipped.
            if (!skipSubscriptions) {
            disposables.add(SubscribeHelper.subscribe(authRepository.sessionUpdates(), ProfilePresenterHandler(this), null, null, false, false, true, 62))
            val paidFeaturesUpdates = billingRepository.paidFeaturesUpdates
            val paidFeaturesRef = PresenterFunctionRef(1, this, ProfilePresenter::class.java, "onPaidFeaturesUpdated",
                    "onPaidFeaturesUpdated(Lcom/brirelor/wakiex/domain/model/pay/PaidFeatures;)V", 0, 0)
            // paidFeaturesUpdates is subscribed directly, not through SubscribeHelper, and reaches
            // onPaidFeaturesUpdated through a function reference.
            disposables.add(paidFeaturesUpdates.subscribe(CallbackAdapter(3, paidFeaturesRef)))
            val authorSubscription = SubscribeHelper.subscribe(authorEventSource.authorUpdates(),
                    PresenterFunctionRef(1, this, ProfilePresenter::class.java, "onAuthorUpdated",
                    "onAuthorUpdated(Lcom/brirelor/wakiex/domain/model/event/AuthorUpdatedEvent;)V", 0, 1), null, null,
                    false, false, false, 126)
            // The author, profile and gift streams each reach the method named in their function
            // reference, and all three stay in disposables until destroy.
            val profileUpdates = manager.profileUpdates
            disposables.addAll(authorSubscription,
                    SubscribeHelper.subscribe(profileUpdates,
                    PresenterFunctionRef(1, this, ProfilePresenter::class.java, "onProfileUpdated",
                    "onProfileUpdated(Lcom/brirelor/wakiex/domain/model/users/profile/Profile;)V", 0, 2), null, null,
                    false, false, false, 126),
                    SubscribeHelper.subscribe(giftManager.giftUpdates(),
                    PresenterFunctionRef(1, this, ProfilePresenter::class.java, "onGiftUpdatedEvent",
                    "onGiftUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/GiftUpdatedEvent;)V", 0, 3), null, null,
                    false, false, false, 126))
            if (profile.id != userId) {
                // Paid image templates are resolved to their 300px variant on other users' profiles.
                val templates: Iterable<String> = paidFeatures.imageUrlTemplates
                val list = templates.mapTo(ArrayList<String>()) { it.replace("{size}", "300") }
                this.featureImages = list
                // The images are pushed right away only if a user is already loaded. Otherwise
                // onUserLoaded applies them later.
                if (this.state is LoadedProfileState) {
                    this.view?.setFeatureImages(list)
                }
            }
            }
        }
        // Runs on every attach. Tags and privacy come from the own profile, and privacy defaults
        // to off when settings are null.
        this.view?.setTags(profile.tags)
        this.view?.setPrivateSetting(profile.settings?.isPrivate ?: false)
        // Both loads return early for a user already requested, so re-attaching with the same id
        // does not fetch again.
        loadUser()
        loadGifts()
        val currentState = this.state
        // A previously loaded user is redrawn with its cached gifts and images. Otherwise a
        // passed-in preview user is shown with its background until the full user arrives.
        if (currentState is LoadedProfileState) {
            showBackground(currentState.fullUser)
            userGifts?.let { gifts -> view.setUserGifts(gifts) }
            featureImages?.let { images -> view.setFeatureImages(images) }
        } else if (user != null) {
            view.showUserPreview(user, isOwnProfile())
            showBackground(user)
        }
        render()
        updateFaveState()
    }

    override fun onBioApproved() {
        val type = ModerationContentType.PROFILE_BIO
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.OK
        scheduleModeration(ModerationDecision(type, id, action, null, null, false))
    }

    override fun onBanPeriodSelected(period: BanPeriod) {
        view?.showBanConfirmation(period)
    }

    /**
     * Acts only for a deleted user whose known status is YES, passing YES and false to the view.
     * For any other user it changes nothing.
     */
    fun updateFaveState() {
        if (isUserDeleted) {
            val status = user?.faveStatus
            val faved = FaveStatus.YES
            if (status == faved) {
                view?.setFaveStatus(faved, false)
            }
        }
    }

    override fun onBioResetClick() {
        resetContent(ModerationContentType.PROFILE_BIO)
    }

    override fun onFavesClick() {
        view?.openFaves()
    }

    override fun onUserStatsClick() {
        val view = this.view ?: return
        val fullUser = (state as? LoadedProfileState)?.fullUser
        if (fullUser != null) {
            view.showUserStats(fullUser)
            return
        }
        NullChecks.onMissingValue()
    }

    override fun onAvatarResetClick() {
        resetContent(ModerationContentType.PROFILE_AVATAR)
    }

    /**
     * Mutes userId through the author source's API client with no second parameter. It is tracked
     * in userDisposables.
     */
    override fun onMuteClick() {
        userDisposables.add(SubscribeHelper.subscribe(authorEventSource.dataStore.apiClient.executeRequest(ApiMethod.MUTE_USER, MuteUserParams(userId, null), true,
                `FeedDataStoreImpl$muteUser$$inlined$executeRequest$default$1`()), ProfilePresenterCallback(this, 21), ProfilePresenterHandler(14),
                null, false, false, false, 124))
    }

    override fun onAvatarUnsure() {
        val type = ModerationContentType.PROFILE_AVATAR
        val user: NanoUser? = (state as? LoadedProfileState)?.fullUser
        val id = user!!.id
        val action = ModerationAction.UNSURE
        scheduleModeration(ModerationDecision(type, id, action, null, null, false))
    }
}
