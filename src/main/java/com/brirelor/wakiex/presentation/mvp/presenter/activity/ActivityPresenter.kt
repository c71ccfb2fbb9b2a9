/*
 * Drives the activity list screen by keeping one in-memory list of activity items, handing it to
 * the view with setItems and then reporting each later change as an index-based insert, move,
 * change or remove call, so the view's rows stay aligned with the list. On the first attach it
 * reads the local profile, subscribes to pushed event streams (created, updated, removed, cleared,
 * read-all, connection reset, author and profile updates) and loads the first page. Later pages
 * use the last item's id as a cursor. A single loadingSubscription tracks the page request in
 * flight, and because loadActivity ignores calls while it is active, every reload cancels it
 * first. Clicks are routed by content type to view navigation, and a clicked NEW item is marked
 * read on the server.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.activity

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.activity.GetActivityCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetActivityRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetCleanActivitiesEventsUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetReadAllActivitiesEventsUseCase
import com.brirelor.wakiex.domain.interactor.activity.HideActivityItemUseCase
import com.brirelor.wakiex.domain.interactor.activity.MarkAsReadActivityItemUseCase
import com.brirelor.wakiex.domain.interactor.activity.ReadAllActivitiesUseCase
import com.brirelor.wakiex.domain.interactor.activity.RemoveAllActivitiesUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationAppealContentUseCase
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.RestoreProfileUseCase
import com.brirelor.wakiex.domain.model.activity.ActivityContentClub
import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.activity.ActivityContentGotoSupportTicket
import com.brirelor.wakiex.domain.model.activity.ActivityContentOnAir
import com.brirelor.wakiex.domain.model.activity.ActivityContentSettings
import com.brirelor.wakiex.domain.model.activity.ActivityContentTopic
import com.brirelor.wakiex.domain.model.activity.ActivityContentTopicComment
import com.brirelor.wakiex.domain.model.activity.ActivityContentTopicCommentLike
import com.brirelor.wakiex.domain.model.activity.ActivityContentTopicLike
import com.brirelor.wakiex.domain.model.activity.ActivityContentType
import com.brirelor.wakiex.domain.model.activity.ActivityContentUser
import com.brirelor.wakiex.domain.model.activity.ActivityContentViolation
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.activity.ActivityStatus
import com.brirelor.wakiex.domain.model.activity.OnAirStage
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.activity.ActivityContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter

import rx.Subscription
import rx.subscriptions.BooleanSubscription
import rx.subscriptions.Subscriptions

/**
 * screenKey names the hosting screen to navigationManager, which pairs it with this presenter's
 * own subscreenKey.
 */
class ActivityPresenter(
    private val gson: Gson,
    private val navigationManager: INavigationManager,
    private val notificationHelper: NotificationHelper,
    private val getActivityUseCase: GetActivityUseCase,
    private val markAsReadActivityItemUseCase: MarkAsReadActivityItemUseCase,
    private val hideActivityItemUseCase: HideActivityItemUseCase,
    private val removeAllActivitiesUseCase: RemoveAllActivitiesUseCase,
    private val readAllActivitiesEventsUseCase: ReadAllActivitiesUseCase,
    private val unsubscribeFromTopicUseCase: UnsubscribeFromTopicUseCase,
    private val getActivityCreatedEventsUseCase: GetActivityCreatedEventsUseCase,
    private val getActivityUpdatedEventsUseCase: GetActivityUpdatedEventsUseCase,
    private val getActivityRemovedEventsUseCase: GetActivityRemovedEventsUseCase,
    private val getCleanActivitiesEventsUseCase: GetCleanActivitiesEventsUseCase,
    private val getReadAllActivitiesEventsUseCase: GetReadAllActivitiesEventsUseCase,
    private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
    private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val moderationAppealContentUseCase: ModerationAppealContentUseCase,
    private val restoreProfileUseCase: RestoreProfileUseCase,
    private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
    private val updateZendeskDataUseCase: UpdateZendeskDataUseCase,
    private val screenKey: String
) : MvpPresenter<ActivityContract.IActivityView>(), ActivityContract.IActivityPresenter {

    // Kept newest first by each item's updated time, which is the order
    // getActivityItemPositionToInsert assumes. Every mutation of this list is followed by the view
    // call for the same indices, so changing one without the other puts the view out of step.
    private val activityItems = mutableListOf<ActivityItem<*>>()
    // Holds the page request in flight, or the empty placeholder once it is cancelled or before
    // the first load.
    private var loadingSubscription: Subscription = Subscriptions.empty()
    // True only when the last page came back full, for example 20 of LOAD_COUNT 20. A page of 13
    // sets it false.
    private var hasMore: Boolean = false
    // The placeholder from Subscriptions.empty() is a BooleanSubscription, so it counts as idle
    // even before it is unsubscribed. A real request counts as in progress until it completes or
    // is cancelled.
    val loadingInProgress: Boolean
        get() = loadingSubscription !is BooleanSubscription && !loadingSubscription.isUnsubscribed
    // Set only when a first-page load fails. A reattached view shows the error state from it,
    // while a failed "more" page leaves it false.
    private var listLoadError = false
    private lateinit var profile: Profile
    // Set when the local profile comes back null. It stops the rest of the first-attach setup and
    // every later changeHideReportsState call.
    private var profileInvalid = false
    // Sent with each page request. It starts true for profiles with the MODER_NOTIFY_SILENT role
    // and flips on each hide-reports click.
    private var excludeModeration: Boolean = false
    private var firstStart: Boolean = true
    // Remembered so that the first changeSubscreen call can pass whether the view was already on
    // screen.
    private var isOnScreen: Boolean = false
    // Generated once per presenter instance and always passed to navigationManager together with
    // screenKey.
    private val subscreenKey = StringGenerator(12).nextString()
    private var notificationPermissionRequested = false
    // Starts false until onNewNotificationsStatus reports otherwise, so TURN_ON_PUSH clicks
    // request permission until then.
    private var isNotificationsEnabled = false
    // True while a restore request runs. It blocks duplicate restores and the restore dialog
    // during that time.
    private var profileDeletionInProgress = false

    override fun onViewAttached() {
        // Runs on every attach, so a reattached view gets the current list before the state branch
        // below picks which screen state to show.
        view?.setItems(activityItems, hasMore)

        if (firstStart) {
            firstStart = false

            // The lines after this read profileInvalid and profile straight away, so they depend
            // on this callback having run before executeBy returns.
            getLocalProfileUseCase.executeBy({ profile ->
                if (profile == null) {
                    profileInvalid = true
                    return@executeBy
                }

                this.profile = profile
            })
            if (profileInvalid) return

            // Only roles containing MODER_NOTIFY_SILENT start with moderation items excluded from
            // page requests.
            excludeModeration = profile.roles?.contains(UserRole.MODER_NOTIFY_SILENT) == true
            navigationManager.changeSubscreen(screenKey, subscreenKey, TOOLBAR_KEY, isOnScreen)

            // The event streams below are subscribed only once per presenter, guarded by
            // firstStart, and are released in onDestroy.
            getActivityCreatedEventsUseCase.executeBy({ activityItem ->
                onActivityItemCreated(activityItem)
            })

            getActivityUpdatedEventsUseCase.executeBy({ json ->
                onActivityItemUpdated(json)
            })

            getActivityRemovedEventsUseCase.executeBy({ id ->
                onActivityItemRemoved(id)
            })

            getCleanActivitiesEventsUseCase.executeBy({
                onClearActivities()
            })

            getReadAllActivitiesEventsUseCase.executeBy({
                onReadAllActivities()
            })

            getConnectionResetEventsUseCase.executeBy({
                // The reset cancels the pending page first; otherwise loadActivity below would
                // return early because a load is still in progress.
                cancelLoadingActivity()

                activityItems.clear()
                hasMore = false
                listLoadError = false
                view?.itemSetChanged(hasMore)
                CrashlyticsUtils.log("Activity items: getConnectionResetEventsUseCase onNext itemSetChanged($hasMore)")

                // Reloads from the first page with no cursor, which also shows the loader.
                loadActivity()
            })

            getAuthorUpdatedEventsUseCase.executeBy({
                onAuthorUpdated(it)
            })

            getProfileUpdatedEventsUseCase.executeBy({
                // Updates the shared profile object in place, so later clicks read the new contact
                // list, roles and deletion state.
                profile.populateFromJson(it, gson)
            })

            loadActivity()
        } else if (loadingInProgress && activityItems.isEmpty()) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }

        // profile is set when profileInvalid is false; changeHideReportsState reads it.
        if (!profileInvalid) {
            changeHideReportsState()
        }
    }

    override fun onDestroy() {
        getActivityCreatedEventsUseCase.unsubscribe()
        getActivityUpdatedEventsUseCase.unsubscribe()
        getActivityRemovedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        getCleanActivitiesEventsUseCase.unsubscribe()
        getReadAllActivitiesEventsUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getProfileUpdatedEventsUseCase.unsubscribe()
    }

    override fun onAddTopicClick() {
        view?.openTopicCreateScreen()
    }

    // Each branch casts content to the class that matches its contentType, so an item whose
    // content does not match throws ClassCastException. Types with no branch only get the read
    // marking below.
    override fun itemClicked(entity: ActivityItem<*>) {
        entity.contentType?.let { contentType ->
            when (contentType) {
                ActivityContentType.USER_FAVED,
                ActivityContentType.GOTO_PROFILE,
                ActivityContentType.GOTO_PROFILE_AFTER_INSTANT,
                ActivityContentType.MODERATION_PROFILE_AVATAR,
                ActivityContentType.MODERATION_PROFILE_BACKGROUND,
                ActivityContentType.MODERATION_PROFILE_BIO,
                ActivityContentType.MODERATION_USERNAME -> {
                    view?.openUserProfileScreen((entity.content as ActivityContentUser).userId)
                }
                ActivityContentType.GOTO_URL -> {
                    view?.openUrl((entity.content as ActivityContent.GoToUrl).url)
                }

                ActivityContentType.TOPIC_LIKE -> {
                    view?.openTopicScreen((entity.content as ActivityContentTopicLike).topicId)
                }

                ActivityContentType.TOPIC_COMMENT_LIKE -> {
                    val content = entity.content as ActivityContentTopicCommentLike
                    view?.openTopicScreen(content.topicId, content.commentId)
                }

                ActivityContentType.POLL, ActivityContentType.GOTO_TOPIC, ActivityContentType.MODERATION_TOPIC -> {
                    view?.openTopicScreen((entity.content as ActivityContentTopic).topicId)
                }
                ActivityContentType.TOPIC_COMMENT -> {
                    view?.openTopicScreen((entity.content as ActivityContentTopicComment).topicId,
                            null, true)
                }

                ActivityContentType.GOTO_TOPIC_COMMENT, ActivityContentType.TOPIC_COMMENT_QUOTE, ActivityContentType.MODERATION_COMMENT -> {
                    val content = entity.content as ActivityContentTopicComment
                    view?.openTopicScreen(content.topicId, content.commentId)
                }

                ActivityContentType.TALK_TOPIC -> {
                    // Requires the item to carry an author, because of the non-null assertion.
                    view?.openUserProfileScreen(entity.author!!, profile)
                }

                ActivityContentType.GOTO_CHATS -> {
                    view?.openChatsScreen()
                }

                ActivityContentType.GOTO_OWN_PROFILE -> {
                    view?.openOwnProfileScreen()
                }

                ActivityContentType.GOTO_FEED_FILTER -> {
                    view?.openFeedSettingsScreen()
                }

                ActivityContentType.GOTO_NEW_TOPIC -> {
                    view?.openTopicCreateScreen()
                }

                ActivityContentType.GOTO_MY_TOPICS -> {
                    view?.openOwnTopicsScreen(profile)
                }

                ActivityContentType.GOTO_MY_FAVES -> {
                    view?.openOwnFavesScreen(profile)
                }

                ActivityContentType.GOTO_MY_FAVED -> {
                    view?.openOwnFavedScreen(profile)
                }

                ActivityContentType.CONTENT_VIOLATION -> {
                    view?.showViolationDialog(entity.content as ActivityContentViolation)
                }
                ActivityContentType.GOTO_SETTINGS -> {
                    val category = (entity.content as ActivityContentSettings).category
                    // The second argument tells the settings screen whether the profile has an
                    // email contact.
                    view?.openSettingsScreen(category,
                            profile.findContact(ProfileContactType.EMAIL) != null)
                }
                ActivityContentType.CLUB_REQUESTS -> {
                    view?.openClubMembershipRequestsScreen(
                            (entity.content as ActivityContentClub).clubId
                    )
                }
                ActivityContentType.GOTO_CLUB_TOPICS,
                ActivityContentType.GOTO_CLUB_CHATS,
                ActivityContentType.CLUB_INVITE,
                ActivityContentType.CLUB_TYPE_CHANGED,
                ActivityContentType.CLUB_GRANT_ROLE,
                ActivityContentType.CLUB_REQUEST_ACCEPTED,
                ActivityContentType.GOTO_CLUB,
                ActivityContentType.MODERATION_CLUB_CHAT_MESSAGE -> {
                    // Only GOTO_CLUB_TOPICS opens the topics tab. All the other club types open
                    // the chat tab, with the message id if the content has one.
                    view?.openClubScreen(
                            (entity.content as ActivityContentClub).clubId,
                            if (entity.contentType == ActivityContentType.GOTO_CLUB_TOPICS) {
                                ClubPagerAdapter.Tab.TOPICS
                            } else {
                                ClubPagerAdapter.Tab.CHAT
                            },
                            (entity.content as ActivityContentClub).messageId,
                            false
                    )
                }
                ActivityContentType.ON_AIR -> {
                    // The last argument is true for every stage except FINISHED, so a live or
                    // pending broadcast opens the club in that mode.
                    view?.openClubScreen(
                            (entity.content as ActivityContentOnAir).contentId,
                            ClubPagerAdapter.Tab.CHAT,
                            null,
                            (entity.content as ActivityContentOnAir).stage != OnAirStage.FINISHED
                    )
                }
                ActivityContentType.GOTO_NEW_CLUB -> {
                    view?.openClubCreateScreen()
                }

                ActivityContentType.ACCOUNT_DELETION -> {
                    // Shown only when the profile is scheduled for deletion and no restore request
                    // is already running.
                    if (!profileDeletionInProgress && profile.willBeDeleted) {
                        view?.showRestoreAccountDialog()
                    }
                }

                ActivityContentType.GOTO_MY_FEED -> {
                    view?.openOwnFeedScreen()
                }

                ActivityContentType.GOTO_SUPPORT_TICKET -> {
                    // Refreshes support data in the background before the ticket opens. Its result
                    // and errors are ignored.
                    updateZendeskDataUseCase.executeSilently()
                    view?.openSupportTicket((entity.content as ActivityContentGotoSupportTicket).ticketId)
                }

                ActivityContentType.GOTO_VISITORS -> {
                    view?.openVisitorsScreen()
                }
                ActivityContentType.GIFTS_POPUP -> {
                    view?.openGiftPromoPopup(entity.content as GiftPromoPopupData)
                }

                ActivityContentType.TURN_ON_PUSH -> {
                    // Asks only while the last reported notification status is disabled.
                    if (!isNotificationsEnabled) {
                        view?.requestNotificationPermission()
                    }
                }

                else -> {}
            }
        }

        // Only the server request is sent. The local item's status is not changed here, so no
        // itemChanged call follows.
        if (entity.status == ActivityStatus.NEW) {
            markActivityAsRead(entity.id);
        }
    }

    override fun retryLoadClicked() {
        // With items already on screen, a retry continues from the last id instead of reloading
        // the first page.
        loadActivity(isMore = activityItems.isNotEmpty())
    }

    override fun loadMore() {
        loadActivity(isMore = true)
    }

    override fun onUserClicked(user: User?) {
        if (user != null) {
            view?.openUserProfileScreen(user, profile)
        }
    }

    override fun onClubClick(item: ClubItem?) {
        if (item != null) {
            view?.openClubScreen(item.id, ClubPagerAdapter.Tab.CHAT, null, false)
        }
    }

    override fun onHideClick(item: ActivityItem<*>) {
        // The row is removed locally only after the server accepts the hide. Errors are ignored
        // and the row stays.
        hideActivityItemUseCase.init(item.id)
        hideActivityItemUseCase.executeBy({
            onActivityItemRemoved(item.id)
        }, { error -> })
    }

    override fun onUnsubscribeFromTopicClick(item: ActivityItem<*>) {
        // Only valid for items whose content is a topic comment, because of this cast.
        unsubscribeFromTopicUseCase.init((item.content as ActivityContentTopicComment).topicId)
        unsubscribeFromTopicUseCase.executeBy({
            view?.onUnsubscribedFromTopic()
        }, { error -> })
    }

    private fun loadActivity(isMore: Boolean = false) {
        // Drops the call while a request is in flight, so callers that want a fresh load must
        // cancel first.
        if (loadingInProgress) return

        listLoadError = false
        // "More" pages use the last item's id as the cursor; an empty list gives a null cursor. A
        // first-page load sends null and shows the loader.
        val lastId = if (isMore) {
            activityItems.lastOrNull()?.id
        } else {
            view?.showItemsLoader()
            null
        }

        getActivityUseCase.init(lastId, LOAD_COUNT, excludeModeration)
        loadingSubscription = getActivityUseCase.executeBy({ newItems ->
            val positionStart = activityItems.size
            activityItems.addAll(newItems)

            hasMore = newItems.size == LOAD_COUNT
            view?.showList()
            CrashlyticsUtils.log("Activity items: getActivityUseCase onNext itemRangeInserted($positionStart, ${newItems.size}, $hasMore)")
            view?.itemRangeInserted(positionStart, newItems.size, hasMore)
        }, {
            // A failed "more" page leaves the flag false, so a reattached view shows the list
            // instead of the full error state.
            listLoadError = !isMore
            view?.showItemsLoadError()
        })
    }

    override fun onHideReportsClick() {
        // The list is cleared and the load cancelled before excludeModeration flips, so the fresh
        // first page uses the new value and is not blocked by the old request.
        activityItems.clear()
        view?.itemSetChanged()
        CrashlyticsUtils.log("Activity items: onHideReportsClick itemSetChanged($hasMore)")

        cancelLoadingActivity()
        excludeModeration = !excludeModeration

        loadActivity()
        changeHideReportsState()
    }

    override fun viewOnScreen(isOnScreen: Boolean) {
        this.isOnScreen = isOnScreen
        // While detached, only the flag is stored; onViewAttached passes it to changeSubscreen on
        // the first attach.
        if (isOnScreen && isAttached) {
            navigationManager.setCurrentSubscreenKey(screenKey, subscreenKey)
        }
    }

    private fun cancelLoadingActivity() {
        loadingSubscription.unsubscribe()
        // Replacing the unsubscribed request with the placeholder makes loadingInProgress report
        // idle right away.
        loadingSubscription = Subscriptions.empty()
    }

    override fun onShowGuidelinesClick(content: ActivityContentViolation) {
        view?.openUrl(content.url)
    }

    // Linear scan that returns the first matching index, or -1 when the id is absent.
    private fun getActivityItemPositionByActivityItemId(list: List<ActivityItem<*>>, id: String): Int {
        list.forEachIndexed { index, item ->
            if (item.id == id) return index
        }

        return -1
    }

    private fun onActivityItemCreated(item: ActivityItem<*>) {
        // Skipped only while the first page loads into an empty list. With items present, or when
        // idle, the event is applied.
        if (!loadingInProgress || !activityItems.isEmpty()) {
            val position = getActivityItemPositionByActivityItemId(activityItems, item.id)
            if (position < 0) {
                val positionToInsert = getActivityItemPositionToInsert(activityItems, item)
                activityItems.add(positionToInsert, item)
                CrashlyticsUtils.log("Activity items: onActivityItemCreated itemInserted($positionToInsert)")
                view?.itemInserted(positionToInsert)
            } else {
                // An id that is already listed replaces the row in place without moving it.
                activityItems[position] = item
                CrashlyticsUtils.log("Activity items: onActivityItemCreated itemChanged($position)")
                view?.itemChanged(position)
            }
        }
    }

    private fun onActivityItemUpdated(json: JsonObject) {
        // Updates without an id, or for items not in the list, are ignored.
        val id = json.getId() ?: return
        val position = getActivityItemPositionByActivityItemId(activityItems, id)
        if (position >= 0) {
            val item = activityItems[position]
            item.populateFromJson(json, gson)
            // Re-sorts after the update because populateFromJson may change the item's updated
            // time. itemMoved is sent before itemChanged so the change hits the row's new index.
            val newPosition = moveChatFromPositionToNewOne(activityItems, item, position)
            if (newPosition != position) {
                CrashlyticsUtils.log("Activity items: onActivityItemUpdated itemMoved($position, $newPosition)")
                view?.itemMoved(position, newPosition)
            }
            CrashlyticsUtils.log("Activity items: onActivityItemUpdated itemChanged($newPosition)")
            view?.itemChanged(newPosition)
        }
    }

    private fun onActivityItemRemoved(id: String) {
        // Shared by server remove events and successful hides; an id that is not listed is a
        // no-op.
        val index = activityItems.indexOfFirst { it.id == id }

        if (index >= 0) {
            activityItems.removeAt(index)
            CrashlyticsUtils.log("Activity items: onActivityItemRemoved itemRemoved($index)")
            view?.itemRemoved(index)
        }
    }

    override fun onAppealClick(content: ActivityContentViolation) {
        // Fire and forget: success and error callbacks are both empty.
        moderationAppealContentUseCase.init(content.contentType, content.contentId, null)
        moderationAppealContentUseCase.executeBy({}, { error -> })
    }

    override fun onRemoveAllItemsClick() {
        view?.showRemoveAllDialog()
    }

    override fun removeAllItems() {
        // On success it runs the same local clearing as a pushed clean-activities event.
        removeAllActivitiesUseCase.executeBy({
            onClearActivities()
        }, { error -> })
    }

    private fun onClearActivities() {
        // Cancels a page in flight so it cannot refill the list after the clear.
        cancelLoadingActivity()

        val itemCount = activityItems.size
        if (itemCount > 0) {
            activityItems.clear()
            CrashlyticsUtils.log("Activity items: onClearActivities itemRangeRemoved(0, $itemCount)")
            // itemRangeRemoved is sent only when there was something to remove. hasMore is always
            // reset so no further pages are requested.
            view?.itemRangeRemoved(0, itemCount)
        }
        hasMore = false
        view?.setHasMore(false)
    }

    override fun readAllItems() {
        // No request is sent for an empty list.
        if (activityItems.isEmpty()) return

        readAllActivitiesEventsUseCase.executeBy({
            onReadAllActivities()
        }, { error -> })
    }

    private fun onReadAllActivities() {
        // Only NEW items flip to READ, each with its own itemChanged call. Items already read are
        // untouched.
        activityItems.forEachIndexed { index, activityItem ->
            if (activityItem.status == ActivityStatus.NEW) {
                activityItem.status = ActivityStatus.READ
                CrashlyticsUtils.log("Activity items: onReadAllActivities itemChanged($index)")
                view?.itemChanged(index)
            }
        }
    }

    override fun restoreAccount() {
        // Guards against a second tap starting a second restore request.
        if (profileDeletionInProgress) return
        profileDeletionInProgress = true

        // The flag is cleared on both success and failure so a later restore is possible.
        restoreProfileUseCase.executeBy({
            profileDeletionInProgress = false
            view?.showAccountRestoredDialog()
        }, {
            profileDeletionInProgress = false
        })
    }

    override fun onNewNotificationsStatus(isNotificationsEnabled: Boolean) {
        this.isNotificationsEnabled = isNotificationsEnabled

        if (notificationPermissionRequested) {
            notificationPermissionRequested = false
        }
    }

    private fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        val id = event.jsonObject.getId() ?: return

        // An author can appear on several rows, so every matching row is updated and reported.
        activityItems.forEachIndexed { index, activityItem ->
            if (activityItem.author?.id == id) {
                activityItem.author?.populateFromJson(event.jsonObject, gson)
                CrashlyticsUtils.log("Activity items: onActivityItemUpdated onAuthorUpdated($index)")
                view?.itemChanged(index)
            }
        }
    }

    private fun changeHideReportsState() {
        var excludeModeration: Boolean? = null
        // Users without MODER_VIOLATE_CONTENT get null. Moderators get the current exclude flag.
        if (profile.roles?.contains(UserRole.MODER_VIOLATE_CONTENT) == true) {
            excludeModeration = this.excludeModeration
        }

        view?.changeHideReportsState(excludeModeration)
    }

    private fun getActivityItemPositionToInsert(list: List<ActivityItem<*>>, item: ActivityItem<*>): Int {
        // Returns the first index whose item is not newer than this one. For example, with updated
        // times 10, 8, 5 an item at 8 goes to index 1, one at 12 to index 0 and one at 3 to the
        // end, index 3.
        val created = item.updated
        list.forEachIndexed { index, activityItem ->
            if (!created.before(activityItem.updated)) {
                return index
            }
        }

        return list.size
    }

    private fun moveChatFromPositionToNewOne(list: MutableList<ActivityItem<*>>, item: ActivityItem<*>, position: Int): Int {
        // The item is still in the list during this scan, so the scan stops at its own index at
        // the latest and the item only moves toward the front. For example, with 10, 8, 5, the
        // last item updated to 9 gets index 1 and the list becomes 10, 9, 8.
        var newPosition = getActivityItemPositionToInsert(list, item)
        list.removeAt(position)

        if (newPosition > position) {
            newPosition--
        }

        list.add(newPosition, item)
        return newPosition
    }

    private fun markActivityAsRead(id: String) {
        // The outcome is not observed, and no local state changes here.
        markAsReadActivityItemUseCase.init(id)
        markAsReadActivityItemUseCase.executeSilently()
    }

    companion object {
        private const val TOOLBAR_KEY = "activity"
        /**
         * Page size. A page of exactly this size is taken to mean more pages may follow.
         */
        private const val LOAD_COUNT = 20
    }
}
