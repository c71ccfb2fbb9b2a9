/*
 * Drives the club screen. It loads the club and the viewer's profile, follows the club's live
 * audio room through a shared AirPresenter, and renders the join footer, tab badges, mic button
 * and mute request dialog on the attached ClubActivity. The first onAttach does one-time setup:
 * analytics sections, the profile request, either initClubAirManager or loadClub, and a batch of
 * event subscriptions. Later attaches re-render from state kept on the presenter. viewState,
 * footerState and the badge counts are stored before the view is touched, so every render can be
 * replayed for a new view. onDetach releases the shared manager and disconnects it only when
 * nobody still needs it.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubPromotionTarget
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.club.UserClubStatus
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubQuestionAnswerActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType
import com.brirelor.wakiex.presentation.clubair.SpeakerStatus as ListenerRole
import com.brirelor.wakiex.data.repository.UserRepository
import com.brirelor.wakiex.data.repository.AirRepository
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubContract
import rx.Subscription

/**
 * clubItem may be passed in ready-made or left null, in which case the first attach fetches it by
 * clubId; isPreview stops requestMembershipIfNeeded from sending its status request.
 */
class ClubPresenter(
    val resourceProvider: ResourceProvider,
    val preferences: AppPreferences,
    val analyticsTracker: AnalyticsTracker,
    val clipboardManager: ClipboardManager,
    val clubAirProvider: ClubAirProvider,
    val clubStore: ClubStore,
    val conversationStore: ConversationStore,
    val clubRepository: ClubRepository,
    val airRepository: AirRepository,
    val eventRepository: EventRepository,
    val airInteractor: AirInteractor,
    val userRepository: UserRepository,
    val clubInteractor: ClubInteractor,
    val eventBus: EventBus,
    val clubId: String,
    var clubItem: ClubItem?,
    var isPreview: Boolean
) : BasePresenter<Any>(), ClubContract, AirContract, CarouselView {

    /**
     * Stays true until the first onAttach runs its setup branch; every later attach takes the
     * re-render branch instead.
     */
    var firstLoad = true

    /**
     * Guards loadClub against overlapping requests; while it is set and clubItem is still null, a
     * re-attached view shows the loading state.
     */
    var loadingClub = false

    /**
     * Reset to false at the start of each loadClub; a re-attach with no club shows the error state
     * only when this is set.
     */
    var clubLoadFailed = false

    /**
     * Last state passed to showAirState, replayed on each attach and read by the mute request
     * dialog and the listeners dialog.
     */
    var viewState: AirState = NoAirState

    /**
     * Last join state rendered; updateJoinState keeps it unchanged when the membership status
     * matches none of its cases.
     */
    var footerState: JoinState = HiddenJoinState

    /**
     * The first attach checks isInitialized before binding room data, because the profile request
     * may not have answered yet.
     */
    lateinit var profile: Profile

    /**
     * When set, the first attach restarts through SplashLauncher after requesting the profile and
     * returns before any club setup, subscriptions or final renders.
     */
    var launchedFromSplash = false

    /**
     * Random 12-character key used as both item id and section name in analytics; onDetach removes
     * it.
     */
    val sessionKey = StringUtils.random(12)

    /**
     * Second random analytics section key, also handed to showClub with the club.
     */
    val chatKey = StringUtils.random(12)

    /**
     * Passed with the profile to bindClubAirData on each attach.
     */
    val members = ArrayList<Any?>()

    /**
     * Set before the join questions request so repeated taps send only one request.
     */
    var questionAnswerRequested = false

    /**
     * When set, onAttach only finishes the activity and renders nothing.
     */
    var finished = false

    /**
     * This count and topicsBadgeCount are shown by updateBadges; a value of zero or below hides
     * the badge.
     */
    var chatBadgeCount = 0

    var topicsBadgeCount = 0

    /**
     * Together with statusRequested, makes requestMembershipIfNeeded do nothing once either flag
     * is set.
     */
    var statusLoaded = false

    var statusRequested = false

    /**
     * Written into the requests badge drawable rather than a text view.
     */
    var requestsBadgeCount = 0

    // User who asked to mute the microphone
    var user: User? = null

    /**
     * Assigned only by initClubAirManager; toggleMic reads it without a check, so it must run
     * after the manager is set up.
     */
    lateinit var clubAirManager: AirPresenter

    /**
     * Holds the store's current session only when that session belongs to clubId; otherwise null.
     */
    var clubAirState: AirDelegate? = null

    /**
     * Subscription to the manager's state holder, cancelled in onDetach while the manager is
     * active.
     */
    var airSubscription: Subscription? = null

    var clubSubscription: Subscription? = null

    var loadPending = false

    /**
     * True from initClubAirManager until onDetach; it keeps a re-attach from adding a second
     * reference to the manager and tells onDetach whether there is one to release.
     */
    var airManagerActive = false

    val actionListener = ClubPresenterListener(1, this)

    /**
     * Shows a dialog that cannot be cancelled, asking the user to mute, only when a requesting
     * user is stored and the room is joined with the mic on. Any other room state drops the stored
     * user, so a stale request never pops up later. With no view attached, the user is kept for
     * the next attach, which calls this again.
     */
    fun showMuteMicRequestDialog() {
        val user = user
        if (user != null) {
            // The safe cast yields null for any state other than joined, so the comparison fails
            // and the stored user is cleared.
            val state = viewState as? JoinedAirState
            if (state?.micState == ListenerRole.MIC_ON) {
                val activity = view as ClubActivity?
                if (activity != null) {
                    val descriptionView = activity.muteMicDescriptionView
                    if (descriptionView != null) {
                        // Dialog is already shown, only refresh its text
                        descriptionView.text = UserNameFormatter.format(
                            user, activity, R.string.dialog_air_mute_mic_request_message, ThemeColor.SURFACE
                        )
                        return
                    }
                    // The view is inflated without a parent because the AlertDialog supplies the
                    // window it lives in.
                    val dialogView = activity.layoutInflater.inflate(R.layout.dialog_club_air_mute_mic, null)
                    val closeButton = dialogView.findViewById<View>(R.id.close_btn)
                    val muteButton = dialogView.findViewById<View>(R.id.mute_btn)
                    val description = dialogView.findViewById<TextView>(R.id.description)
                    description.text = UserNameFormatter.format(
                        user, activity, R.string.dialog_air_mute_mic_request_message, ThemeColor.SURFACE
                    )
                    // Storing the description view is what lets a second request only rewrite the
                    // text instead of stacking another dialog.
                    activity.muteMicDescriptionView = description
                    // setCancelable(false) stops back presses and outside touches from closing it,
                    // so the two buttons are the way out.
                    activity.muteMicDialog = AlertDialog.Builder(activity, R.style.ClubPreviewDialog)
                        .setView(dialogView)
                        .setCancelable(false)
                        .setOnCancelListener(ClubDialogCancelListener(activity))
                        .show()
                    // Both buttons use the same listener class on the activity; the second
                    // argument tells them apart.
                    closeButton.setOnClickListener(ClubActivityClickListener(activity, 1))
                    muteButton.setOnClickListener(ClubActivityClickListener(activity, 2))
                    return
                }
            } else {
                this.user = null
            }
        }
    }

    /**
     * Checks the membership status at most once per presenter. Owners, members, admins and favers
     * need no check. A user whose request is pending or declined, or a preview, sends nothing. For
     * example, status INVITED outside preview reloads the club. A null clubItem gives a null
     * status, which is not in the array, so the request is still sent unless this is a preview.
     */
    fun requestMembershipIfNeeded() {
        if (!statusLoaded && !statusRequested) {
            val club = clubItem
            if (club != null) {
                val userClub = club.userClub
                if (userClub != null && (userClub.isOwner() || userClub.isMember() || userClub.isAdmin() || userClub.isFaver())) {
                    return
                }
            }

            val status = clubItem?.userClub?.status
            if (status !in arrayOf(UserClubStatus.MEMBER_REQUESTED, UserClubStatus.MEMBER_DECLINED) && !isPreview) {
                // Set before the asynchronous request so a second call made while it is in flight
                // returns at the first check.
                statusRequested = true
                RequestExecutor.execute(
                    clubRepository.loadClub(clubId),
                    ClubPresenterCallback(this, 7),
                    ClubPresenterCallback(this, 8)
                )
            }
        }
    }

    /**
     * Does nothing until a club is loaded and a view is attached. Chat and topics badges get
     * formatted text and are hidden at zero; a count of 3 shows, 0 hides. The requests count goes
     * into a drawable, which invalidateSelf asks to redraw.
     */
    fun updateBadges() {
        if (clubItem != null) {
            val activity = view as ClubActivity?
            if (activity != null) {
                val chatCount = chatBadgeCount
                val topicsCount = topicsBadgeCount
                val requestsCount = requestsBadgeCount

                val chatBadgeView = activity.chatBadgeView
                chatBadgeView.text = BadgeFormatter.format(activity, chatCount)
                chatBadgeView.visibility = if (chatCount > 0) View.VISIBLE else View.GONE

                val topicsBadgeView = activity.topicsBadgeView
                topicsBadgeView.text = BadgeFormatter.format(activity, topicsCount)
                topicsBadgeView.visibility = if (topicsCount > 0) View.VISIBLE else View.GONE

                val requestsBadge = activity.requestsBadgeDrawable
                requestsBadge.count = requestsCount
                requestsBadge.invalidateSelf()
            }
        }
    }

    /**
     * Called each time a view attaches; the view is read as a nullable ClubActivity throughout, so
     * every UI step is skipped when none is present.
     */
    override fun onAttach() {
        if (finished) {
            (view as ClubActivity?)?.finish()
            return
        }

        if (firstLoad) {
            firstLoad = false

            // For a clubId of 42 the screen name is club.42.
            val screenName = "club.$clubId"
            analyticsTracker.addSingleItem(sessionKey, sessionKey, screenName)
            analyticsTracker.addSection(chatKey)

            // Requested asynchronously, so profile may still be unset when the lines below run.
            RequestExecutor.execute(
                userRepository.profileDataStore.getProfile(),
                ClubPresenterCallback(this, 0),
                async = true
            )

            // This return also skips the final renders at the end of the method.
            if (launchedFromSplash) {
                val activity = view as ClubActivity?
                if (activity != null) {
                    SplashLauncher.restart(activity)
                }
                return
            }

            if (::profile.isInitialized) {
                (view as ClubActivity?)?.bindClubAirData(members, profile)
            }
            // With a club passed in, the manager, footer and membership check start at once;
            // otherwise loadClub shows the loading state and fetches the club.
            val club = clubItem
            if (club != null) {
                initClubAirManager()
                updateJoinState(club.userClub)
                requestMembershipIfNeeded()
            } else {
                loadClub()
            }

            // Every stream is subscribed on the first attach only and added to the base
            // presenter's subscriptions. Each PresenterEventReference names the method on this
            // presenter that receives the stream's items.
            subscriptions.addAll(
                RequestExecutor.execute(
                    eventBus.connectionResetEvents(),
                    PresenterEventReference(
                        1, this, ClubPresenter::class.java, "onConnectionResetEvent",
                        "onConnectionResetEvent(Lcom/brirelor/wakiex/domain/model/event/ConnectionResetEvent;)V", 0, 25
                    )
                ),
                RequestExecutor.execute(clubInteractor.suggestedFaves, ClubPresenterCallback(this, 6)),
                RequestExecutor.execute(
                    airRepository.dataStore.apiClient.observeEvents(ApiRequestType.CLUB_CHAT_COUNTER_UPDATED),
                    PresenterEventReference(
                        1, this, ClubPresenter::class.java, "onClubChatCounterUpdatedEvent",
                        "onClubChatCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubTabCounter;)V", 0, 26
                    )
                ),
                RequestExecutor.execute(
                    eventRepository.dataStore.apiClient.observeEvents(ApiRequestType.CLUB_FEED_COUNTER_UPDATED),
                    PresenterEventReference(
                        1, this, ClubPresenter::class.java, "onClubFeedCounterUpdatedEvent",
                        "onClubFeedCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubTabCounter;)V", 0, 27
                    )
                ),
                RequestExecutor.execute(
                    clubRepository.observeClubUpdates(),
                    PresenterEventReference(
                        1, this, ClubPresenter::class.java, "onClubItemUpdatedEvent",
                        "onClubItemUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 28
                    )
                ),
                RequestExecutor.execute(
                    clubRepository.observeUserClubCreated(),
                    PresenterEventReference(
                        1, this, ClubPresenter::class.java, "onUserClubCreatedEvent",
                        "onUserClubCreatedEvent(Lcom/brirelor/wakiex/domain/model/club/UserClub;)V", 0, 29
                    )
                ),
                RequestExecutor.execute(
                    clubRepository.observeClubUpdates(),
                    ClubPresenterEventReference(
                        1, this, ClubPresenter::class.java, "onUserClubUpdatedEvent",
                        "onUserClubUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 0
                    )
                ),
                RequestExecutor.execute(
                    clubRepository.observeUserClubRemoved(),
                    PresenterEventReference(
                        1, this, ClubPresenter::class.java, "onUserClubRemovedEvent",
                        "onUserClubRemovedEvent(Ljava/lang/String;)V", 0, 21
                    )
                ),
                RequestExecutor.execute(
                    clubRepository.observeRequestCounter(clubId),
                    PresenterEventReference(
                        1, this, ClubPresenter::class.java, "onClubRequestCounterUpdatedEvent",
                        "onClubRequestCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubRequestCounterEvent;)V",
                        0, 22
                    )
                ),
                RequestExecutor.execute(
                    airInteractor.airDataStore.apiClient.observeEvents(ApiRequestType.AIR_MUTE_MIC_REQUESTED),
                    PresenterEventReference(
                        1, this, ClubPresenter::class.java, "onAirMuteMicRequestedEvent",
                        "onAirMuteMicRequestedEvent(Lcom/brirelor/wakiex/domain/model/air/AirMuteMicRequestedEvent;)V",
                        0, 23
                    )
                ),
                RequestExecutor.execute(
                    airInteractor.airDataStore.apiClient.observeEvents(ApiRequestType.AIR_NOTIFICATION_CREATED),
                    PresenterEventReference(
                        1, this, ClubPresenter::class.java, "onAirNotificationCreatedEvent",
                        "onAirNotificationCreatedEvent(Lcom/brirelor/wakiex/domain/model/air/AirNotification;)V", 0, 24
                    )
                )
            )
        } else {
            (view as ClubActivity?)?.bindClubAirData(members, profile)

            // On a re-attach the manager is active only if onDetach has not run since setup.
            // initClubAirManager takes the reference again and also shows the club, so the else
            // branch only needs showClub.
            val club = clubItem
            if (club != null) {
                if (!airManagerActive) {
                    initClubAirManager()
                } else {
                    (view as ClubActivity?)?.showClub(club, chatKey)
                }
            } else if (loadingClub) {
                (view as ClubActivity?)?.showLoadingState()
            } else {
                // A null club that is neither loading nor failed reaches Checks.check() and
                // returns without the final renders.
                if (!clubLoadFailed) {
                    Checks.check()
                    return
                }
                (view as ClubActivity?)?.showErrorState()
            }
        }

        // Replays the stored state in a fixed order so a new view matches the presenter: room,
        // footer, badges, then any pending mute request.
        showAirState(viewState)
        renderJoinState(footerState)
        updateBadges()
        showMuteMicRequestDialog()
    }

    /**
     * Follows the suggested user by id, passing the suggestion's trigger along.
     */
    override fun onSuggestedUserFollowRequested(item: FaveSuggestedEvent) {
        val userId = item.user.id
        val trigger = item.trigger
        RequestExecutor.execute(
            clubInteractor.addFav(userId, trigger),
            ClubPresenterCallback(this, 3),
            DefaultCallback(2)
        )
    }

    /**
     * Opens the profile only while a view is attached; otherwise the tap is ignored.
     */
    override fun openUserProfile(item: FaveSuggestedEvent) {
        val activity = view as ClubActivity?
        if (activity != null) {
            UserProfileActivity.start(activity, item.user, item.trigger)
        }
    }

    /**
     * Removes both analytics sections, releases this screen's reference to the shared manager, and
     * cancels the club subscription before the base detach.
     */
    override fun onDetach() {
        analyticsTracker.removeSection(sessionKey)
        analyticsTracker.removeSection(chatKey)

        if (airManagerActive) {
            val manager = clubAirManager
            // Matches the increment in initClubAirManager; if two screens held the manager, 2
            // drops to 1 and the connection stays up.
            manager.refCount--
            val stateHolder = manager.stateHolder
            // Disconnect only when nobody is in the air and no other screen uses the manager
            if (stateHolder.value !is JoinedAirState && stateHolder.value !is ConnectingAirState && manager.refCount <= 0) {
                manager.airConnection.disconnect()
            }
            // Clearing the flag makes the next attach run initClubAirManager and take a fresh
            // reference.
            airSubscription?.unsubscribe()
            airManagerActive = false
        }

        clubSubscription?.unsubscribe()
        clubSubscription = null

        super.onDetach()
    }

    /**
     * Needs clubItem and its id to be non-null, since both are forced. It reuses the current
     * session's presenter when it is for the same club; otherwise it builds a new AirPresenter
     * from the provider's dependencies. Either way this screen counts as one more user of the
     * manager.
     */
    fun initClubAirManager() {
        val club = clubItem!!
        val provider = clubAirProvider
        val store = provider.clubStore
        val id = club.id!!

        // Reuse the manager of the current session if it belongs to the same club
        var delegate = store.currentSession as? AirDelegate
        // A session for another club is discarded, so it is never shown or counted under this
        // club.
        if (delegate == null || delegate.clubItem.id != id) {
            delegate = null
        }
        val manager = delegate?.airPresenter ?: run {
            val deps = provider.airDependencies
            AirPresenter(
                deps.context,
                deps.airInteractor,
                deps.clubRepository,
                deps.userRepository,
                deps.analyticsTracker,
                deps.audioController,
                club
            )
        }
        clubAirManager = manager
        manager.refCount++
        airManagerActive = true

        // clubItem is replaced by the manager's copy, so joining an existing session adopts that
        // session's club object.
        val actualClub = manager.clubItem
        clubItem = actualClub
        (view as ClubActivity?)?.showClub(actualClub, chatKey)

        // State changes from the manager arrive through this subscription and its callback.
        airSubscription = clubAirManager.stateHolder.subscribe(ActionAdapter(13, ClubPresenterCallback(this, 9)))

        // Looks up the presenter's own clubStore, not the provider's, and matches by clubId rather
        // than the club's id.
        val session = clubStore.currentSession as? AirDelegate
        clubAirState = if (session != null && session.clubItem.id == clubId) session else null
    }

    /**
     * Stores the state before checking the view so it can be replayed on attach. Joined and
     * connecting states get the collapse arrow, all others the back arrow. Only the joined state
     * routes the volume keys to the voice call stream.
     */
    fun showAirState(state: AirState) {
        viewState = state
        val activity = view as ClubActivity?
        if (activity != null) {
            activity.airView.showState(state)
            activity.updateToolbar()

            val isJoined = state is JoinedAirState
            if (!isJoined && state !is ConnectingAirState) {
                activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24)
            } else {
                activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_collapse_24)
            }
            activity.volumeControlStream =
                if (isJoined) AudioManager.STREAM_VOICE_CALL else AudioManager.USE_DEFAULT_STREAM_TYPE

            if (isJoined) {
                val joinedState = state as JoinedAirState
                // The mic button shows only for MIC_ON (green, mic icon) or MIC_OFF (yellow,
                // crossed mic). The return skips the hide line, which every other state reaches.
                if (joinedState.micState in arrayOf(ListenerRole.MIC_ON, ListenerRole.MIC_OFF)) {
                    val micOn = joinedState.micState == ListenerRole.MIC_ON
                    activity.micButton.visibility = View.VISIBLE
                    activity.micButton.backgroundTintList = ResourcesCompat.getColorStateList(
                        activity.resources,
                        if (micOn) R.color.green else R.color.yellow,
                        null
                    )
                    activity.micButton.setImageResource(if (micOn) R.drawable.ic_mic_32 else R.drawable.ic_mic_off_32)
                    return
                }
            }
            activity.micButton.visibility = View.GONE
        }
    }

    /**
     * Sends the promotion flag and target for this club; success and failure go to separate
     * callbacks.
     */
    fun updateClubPromotion(promoting: Boolean, target: ClubPromotionTarget) {
        RequestExecutor.execute(
            clubRepository.updateClub(clubId, promotionRequested = promoting, promotionTarget = target),
            ClubPresenterCallback(this, 12),
            DefaultCallback(12)
        )
    }

    /**
     * Maps membership to a footer state. A member gets MemberJoinState with the owner flag.
     * Requested or declined gives RequestedJoinState. SUPERINVITED and INVITED need a non-null
     * inviter and clubItem. A null status, including a null userClub, gives NotInvitedJoinState.
     * For example, no userClub and 12 members gives NotInvitedJoinState(12). Any other status
     * keeps the current footerState.
     */
    fun updateJoinState(userClub: UserClub?) {
        val newState: JoinState
        if (userClub != null && userClub.isMember()) {
            newState = MemberJoinState(userClub.isOwner())
        } else {
            val status = userClub?.status
            if (status in arrayOf(UserClubStatus.MEMBER_DECLINED, UserClubStatus.MEMBER_REQUESTED)) {
                newState = RequestedJoinState
            } else if (status == UserClubStatus.SUPERINVITED) {
                val inviter = userClub!!.inviter!!
                val membersCount = clubItem!!.stats.membersCount
                newState = SuperInvitedJoinState(inviter, membersCount)
            } else if (status == UserClubStatus.INVITED) {
                val inviter = userClub!!.inviter!!
                val membersCount = clubItem!!.stats.membersCount
                newState = InvitedJoinState(inviter, membersCount)
            } else if (status == null) {
                val membersCount = clubItem!!.stats.membersCount
                newState = NotInvitedJoinState(membersCount)
            } else {
                newState = footerState
            }
        }
        renderJoinState(newState)
    }

    /**
     * Stores the state first so it survives without a view. Hidden and member states hide the
     * panel. Requested shows only the request-sent view. Every other state must be an
     * InviteJoinState; anything else goes to UnexpectedState.fail() and returns before
     * updateToolbar.
     */
    fun renderJoinState(state: JoinState) {
        footerState = state

        val activity = view as ClubActivity?
        if (activity != null) {
            activity.joinState = state
            if (state !is HiddenJoinState && state !is MemberJoinState) {
                if (state is RequestedJoinState) {
                    activity.joinPanel.visibility = View.VISIBLE
                    activity.joinHintView.visibility = View.GONE
                    activity.joinButton.visibility = View.GONE
                    activity.requestSentView.visibility = View.VISIBLE
                } else {
                    if (state !is InviteJoinState) {
                        UnexpectedState.fail()
                        return
                    }
                    activity.joinPanel.visibility = View.VISIBLE
                    activity.joinHintView.visibility = View.VISIBLE
                    activity.joinButton.visibility = View.VISIBLE
                    activity.requestSentView.visibility = View.GONE

                    if (state is SuperInvitedJoinState) {
                        val inviter = state.inviter
                        // The owner check comes first, so an inviter who is both owner and admin
                        // gets the owner hint.
                        val hintRes = if (inviter.isOwner) {
                            R.string.join_club_superinvited_hint_owner_new
                        } else if (inviter.isAdmin) {
                            R.string.join_club_superinvited_hint_admin_new
                        } else {
                            R.string.join_club_superinvited_hint_other_new
                        }
                        activity.joinHintView.text = activity.getString(hintRes, inviter.name)
                        activity.joinButtonText.setText(R.string.join_club_accept_invitation)
                    } else if (state is InvitedJoinState) {
                        activity.joinHintView.text =
                            activity.getString(R.string.join_club_invited_hint_new, state.inviter.name)
                        activity.joinButtonText.setText(R.string.join_club_join)
                    } else if (state is NotInvitedJoinState) {
                        activity.joinHintView.text = activity.getString(R.string.join_club_not_invited_hint_new)
                        activity.joinButtonText.setText(R.string.join_club_join)
                    }

                    // The plural form comes from the count: 1 picks the singular string, 5 the
                    // plural, with the number filled in.
                    val membersCount = state.membersCount
                    activity.membersCountView.text = activity.resources.getQuantityString(
                        R.plurals.club_list_members_count, membersCount, membersCount
                    )
                }
            } else {
                activity.joinPanel.visibility = View.GONE
            }
            activity.updateToolbar()
        }
    }

    /**
     * A public club the user was not superinvited to opens the question and answer screen with the
     * club attached. Any other club requests its join questions, once per presenter.
     */
    fun openClubQuestions() {
        val club = clubItem ?: return
        if (club.isPublic && club.userClub?.status != UserClubStatus.SUPERINVITED) {
            val current = clubItem
            if (current != null) {
                val activity = view as ClubActivity?
                if (activity != null) {
                    val intent = Intent(activity, ClubQuestionAnswerActivity::class.java)
                        .putExtra(ClubQuestionAnswerActivity.EXTRA_CLUB_ITEM, current)
                    activity.startActivity(intent)
                }
            }
            return
        }
        if (!questionAnswerRequested) {
            questionAnswerRequested = true
            RequestExecutor.execute(
                clubRepository.requestJoinQuestions(clubId, null),
                ClubPresenterCallback(this, 1),
                ClubPresenterCallback(this, 2)
            )
        }
    }

    /**
     * Ignored while a load is in flight. The failure flag is cleared before the request so a
     * re-attach during loading shows loading, not the error. The subscription joins the
     * presenter's subscriptions with those made in onAttach.
     */
    fun loadClub() {
        if (loadingClub) return
        loadingClub = true
        clubLoadFailed = false

        (view as ClubActivity?)?.showLoadingState()
        val subscription = RequestExecutor.execute(
            clubRepository.loadClub(clubId),
            ClubPresenterCallback(this, 4),
            ClubPresenterCallback(this, 5)
        )
        subscriptions.add(subscription)
    }

    /**
     * Acts only in a joined room whose mic state is MIC_ON, MIC_OFF or CAN_JOIN. MIC_ON turns off;
     * the other two turn on. For example, MIC_OFF becomes MIC_ON, the voice client is unmuted, and
     * the server gets the air id with true.
     */
    fun toggleMic() {
        val manager = clubAirManager
        val state = manager.stateHolder.value
        if (state is JoinedAirState &&
            state.micState in arrayOf(ListenerRole.MIC_ON, ListenerRole.MIC_OFF, ListenerRole.CAN_JOIN)
        ) {
            val newMicState = when (state.micState) {
                ListenerRole.MIC_ON -> ListenerRole.MIC_OFF
                else -> ListenerRole.MIC_ON
            }
            // The state object is changed in place and then pushed back through updateState so
            // subscribers see the new mic state.
            state.micState = newMicState
            manager.updateState(state)

            val micOn = newMicState == ListenerRole.MIC_ON
            val listener = manager.listener
            if (listener != null) {
                (listener as AirDelegate).voiceClient?.setMuted(!micOn)
            }

            // The server update is sent only when the room has an air, and its result is ignored.
            val air = state.clubAir.air
            if (air != null) {
                RequestExecutor.executeIgnoringResult(
                    manager.airInteractor.airDataStore.updateAirMicStatus(air.id!!, micOn)
                )
            }
        }
    }

    /**
     * Ends the given air by id; both outcomes go to DefaultCallback instances.
     */
    fun endUserAir(air: UserAir) {
        RequestExecutor.execute(airInteractor.endAir(air.id), DefaultCallback(3), DefaultCallback(4))
    }

    /**
     * Opens the listeners dialog only when the room is available, has an air, and has at least one
     * listener. The air is passed as a parcelable under the key ARG_CLUB_ID, and the dialog is
     * shown with the tag listeners_dialog.
     */
    fun showListenersDialog() {
        val state = viewState as? AvailableAirState
        if (state != null) {
            val clubAir = state.clubAir
            if (clubAir != null) {
                val air = clubAir.air
                if (air != null && air.listenerCount > 0) {
                    val activity = view as ClubActivity?
                    if (activity != null) {
                        val args = Bundle()
                        args.putParcelable("ARG_CLUB_ID", air)
                        val fragment = AirListenersDialogFragment()
                        fragment.arguments = args
                        fragment.show(activity.supportFragmentManager, "listeners_dialog")
                    }
                }
            }
        }
    }
}
