/*
 * Drives the activity (notification) list screen. onStart runs one-time setup on the first start:
 * it fetches the profile, works out moderator mode, tracks the screen and subscribes to server
 * events for created, updated, removed, cleared and read-all items, plus connection, author and
 * profile updates. loadActivities fetches pages newest-first into the shared items list, and only
 * one request runs at a time because the subscription field guards it. onItemClick maps each
 * item's content type to a screen, dialog or tab, then marks NEW items read on the server. The
 * remaining methods edit items in place and tell the view exactly which rows changed.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.SpannableString
import android.text.format.Time

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.brirelor.android.R
import com.brirelor.wakiex.data.model.ActivityFilterType
import com.brirelor.wakiex.data.model.GetActivityParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.activity.ActivityContentType
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.activity.ActivityStatus
import com.brirelor.wakiex.domain.model.activity.OnAirStage
import com.brirelor.wakiex.domain.model.activity.SettingsCategory
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembershipRequestsActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.UserFeedActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftPromoPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavedActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavesActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.BlockedUsersActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.DarkModeSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.OnlineStatusSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.PrivacySettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.ProfileSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import com.brirelor.wakiex.presentation.ui.widget.RtlViewPager

import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType
import com.brirelor.wakiex.presentation.ui.fragment.feed.FeedFragment
import com.brirelor.wakiex.presentation.ui.adapter.MainPager.Tab as MainTab

/**
 * The presenter for ActivityView. It reads and writes the api through dataSource.store.api, takes
 * the profile from profileManager, reports the screen through eventHub and analytics, and uses
 * sourceScreen as the origin label when tracking the screen. schedulers is a plain constructor
 * parameter, not a stored property.
 */
class ActivityPresenter(
    private val analytics: AnalyticsTracker,
    private val eventHub: FilterListController,
    schedulers: SchedulersProvider,
    private val dataSource: WrapperHolder,
    private val authorEvents: AuthorEventSource,
    private val topicRemote: TopicRemoteSource,
    private val profileManager: ProfileManager,
    private val moderationRepository: ModerationRepository,
    private val toolsRequestFactory: ToolsRequestFactory,
    private val connectionEvents: ConnectionEventSource,
    private val sourceScreen: String
) : MvpPresenter<ActivityView>(), ActivityPresenterContract {

     /**
      * Accessed in onStart, onItemClick and updateModeratorView, so it must be assigned before any
      * of them runs, or Kotlin throws UninitializedPropertyAccessException.
      */
     lateinit var profile: Profile
     /**
      * True when the profile has MODER_NOTIFY_SILENT. It switches page requests to the MODERATION
      * filter and feeds updateModeratorView.
      */
     var isModerator: Boolean = false
     var isLoading: Boolean = false
     var hasMore: Boolean = false
     /**
      * The single list the view renders. Every mutation here is followed by a matching positional
      * notify call, so indexes must stay in sync with the adapter.
      */
     val items = ArrayList<ActivityItem<*>>()
     /**
      * Holds the in-flight page request. EmptySubscription, or a finished one, means
      * loadActivities may start a new request.
      */
     private var subscription: RequestSubscription = EmptySubscription()
     /**
      * Set to false on the first onStart, so event subscriptions and the initial load happen once
      * per presenter and not on every restart.
      */
     var firstLoad: Boolean = true
     /**
      * A random id generated once per presenter and passed to trackScreen, so every tracking call
      * from this instance shares it.
      */
     private val requestId: String = EmptyLists.randomString(12)
     var profileLoaded: Boolean = false
     var trackingEnabled: Boolean = false
     var restoreDialogShown: Boolean = false
     var notificationPermissionAsked: Boolean = false

    /**
     * The view gets the current items and hasMore first on every start, so a re-created view shows
     * the cached list before any network work.
     */
    override fun onStart() {
        (view as BaseListActivity?)?.setLoadingState(items, hasMore)

        if (firstLoad) {
            firstLoad = false

            // Profile fetch with silent = true. Its callback variant is 4, distinct from the
            // page-load callback 0.
            subscribeSafely(profileManager.profileRepository.getProfile(), ActivityPresenterCallback(this, 4), silent = true)

            if (!profileLoaded) {
                // A profile whose roles are null counts as non-moderator. This must run before
                // loadActivities(false), which reads isModerator to choose the filter.
                isModerator = profile.roles?.contains(UserRole.MODER_NOTIFY_SILENT) ?: false
                eventHub.trackScreen(sourceScreen, requestId, "activity", trackingEnabled)

                // Every long-lived subscription goes into one ArrayUtils.dispose call. The string
                // pairs in each function ref spell the target's name and JVM descriptor as literal
                // text, so they do not follow a rename or a parameter-type change of the target
                // method.
                ArrayUtils.dispose(
                        subscribeSafely(dataSource.store.api.observeEvent(ApiRequestType.ACTIVITY_ITEM_CREATED),
                                ActivityPresenterFunctionRef(1, this, ActivityPresenter::class.java, "onActivityItemCreated",
                                        "onActivityItemCreated(Lcom/brirelor/wakiex/domain/model/activity/ActivityItem;)V", 0, 0)),
                        subscribeSafely(dataSource.store.api.observeEvent(ApiRequestType.ACTIVITY_ITEM_UPDATED),
                                ActivityPresenterFunctionRef(1, this, ActivityPresenter::class.java, "onActivityItemUpdated",
                                        "onActivityItemUpdated(Lcom/google/gson/JsonObject;)V", 0, 1)),
                        subscribeSafely(dataSource.store.api.observeEvent(ApiRequestType.ACTIVITY_ITEM_REMOVED).map(EventIdMapper(1)),
                                ActivityPresenterFunctionRef(1, this, ActivityPresenter::class.java, "onActivityItemRemoved",
                                        "onActivityItemRemoved(Ljava/lang/String;)V", 0, 2)),
                        subscribeSafely(dataSource.store.api.observeEvent(ApiRequestType.ACTIVITY_CLEAN), ActivityPresenterCallback(this, 5)),
                        subscribeSafely(dataSource.store.api.observeEvent(ApiRequestType.ACTIVITY_READ_ALL), ActivityPresenterCallback(this, 6)),
                        subscribeSafely(connectionEvents.observeConnection(), ActivityPresenterCallback(this, 7)),
                        subscribeSafely(authorEvents.observeAuthorUpdates(),
                                ActivityPresenterFunctionRef(1, this, ActivityPresenter::class.java, "onAuthorUpdated",
                                        "onAuthorUpdated(Lcom/brirelor/wakiex/domain/model/event/AuthorUpdatedEvent;)V", 0, 3)),
                        subscribeSafely(profileManager.profileUpdates, ActivityPresenterCallback(this, 8))
                )

                // The first page starts only after the listeners above are in place, so events
                // arriving during the load are not missed.
                loadActivities(false)
            }
        } else if (subscription is EmptySubscription || subscription.isFinished() || items.isNotEmpty()) {
            if (isLoading) {
                (view as BaseListActivity?)?.resetViews()
            } else {
                (view as BaseListActivity?)?.setProgressVisible(true)
            }
        } else {
            (view as BaseListActivity?)?.setProgressVisible(false)
        }

        // Refreshes the reports toggle on each start while profileLoaded is false.
        if (!profileLoaded) {
            updateModeratorView()
        }
    }

    /**
     * A full reload from the top. It is ignored while a request is already running.
     */
    override fun onRefresh() {
        loadActivities(false)
    }

    /**
     * Continues after the last loaded item. It is ignored while any request is running.
     */
    override fun onLoadMore() {
        loadActivities(true)
    }

    override fun onItemClick(clickedItem: Any) {
        // Every branch casts content to the ActivityContent subtype that matches its contentType,
        // so a new content type needs its own branch with the right cast.
        val item = clickedItem as ActivityItem<*>

        if (item.contentType != null) {
            // The view is nullable. Almost every branch checks it before doing anything, so a
            // click with no attached view does nothing except the mark-read request at the end.
            val fragment = view

            when (item.contentType) {
                ActivityContentType.TOPIC_CREATED,
                ActivityContentType.TOPIC_REPOSTED,
                ActivityContentType.TOPIC_EDITED -> {
                    fragment?.openTopic((item.content as ActivityContent.Topic).topicId)
                }
                ActivityContentType.TOPIC_LIKED -> {
                    fragment?.openTopic((item.content as ActivityContent.TopicLike).topicId)
                }
                ActivityContentType.TOPIC_COMMENTED -> {
                    // Plain comment notifications open the topic scrolled to the comments section.
                    // Replies, mentions and reactions below open at one specific commentId.
                    fragment?.openTopic((item.content as ActivityContent.TopicComment).topicId, scrollToComments = true)
                }
                ActivityContentType.TOPIC_COMMENT_REPLIED,
                ActivityContentType.TOPIC_COMMENT_MENTION,
                ActivityContentType.TOPIC_COMMENT_REACTED -> {
                    val topicComment = item.content as ActivityContent.TopicComment
                    fragment?.openTopic(topicComment.topicId, topicComment.commentId)
                }
                ActivityContentType.TOPIC_COMMENT_LIKED -> {
                    val topicCommentLike = item.content as ActivityContent.TopicCommentLike
                    fragment?.openTopic(topicCommentLike.topicId, topicCommentLike.commentId)
                }
                ActivityContentType.USER_SUBSCRIBED,
                ActivityContentType.USER_UNSUBSCRIBED,
                ActivityContentType.USER_FAVED,
                ActivityContentType.USER_UNFAVED,
                ActivityContentType.USER_BLOCKED,
                ActivityContentType.USER_UNBLOCKED,
                ActivityContentType.USER_AVATAR_REJECTED -> {
                    if (fragment != null) {
                        val userId = (item.content as ActivityContent.User).userId
                        // All seven user relation types open the profile of the user in the
                        // content, not the author of the item.
                        UserProfileActivity.start((fragment as ActivityFragment).context, userId)
                    }
                }
                ActivityContentType.USER_AVATAR_CHANGED -> {
                    if (fragment != null) {
                        // Requires item.author to be non-null for this type. The options sheet
                        // also gets the own profile for comparison.
                        val author: User = item.author!!
                        (fragment as ActivityFragment).showProfileOptions(author, profile)
                    }
                }
                ActivityContentType.GOTO_LINK -> {
                    if (fragment != null) {
                        val url = (item.content as ActivityContent.GoToUrl).url
                        (fragment as ActivityFragment).openUrl(url)
                    }
                }
                ActivityContentType.GOTO_CHATS -> {
                    if (fragment != null) {
                        ((fragment as ActivityFragment).activity as MainActivity).selectTab(MainTab.CHATS)
                    }
                }
                ActivityContentType.GOTO_PROFILE -> {
                    if (fragment != null) {
                        ((fragment as ActivityFragment).activity as MainActivity).selectTab(MainTab.MORE)
                    }
                }
                ActivityContentType.GOTO_FEED_SETTINGS -> {
                    if (fragment != null) {
                        val context = (fragment as ActivityFragment).context
                        val intent = Intent(context, FeedSettingsActivity::class.java)
                                .putExtra("ARG_PROMO_JSON", null as String?)
                        // ARG_PROMO_JSON is put explicitly as null, so the extra exists but
                        // carries no promo.
                        context!!.startActivity(intent)
                    }
                }
                ActivityContentType.GOTO_CREATE_TOPIC -> {
                    if (fragment != null) {
                        val context = (fragment as ActivityFragment).context
                        val intent = Intent(context, TopicCreateActivity::class.java)
                                .putExtra("ARG_OPEN_KEYBOARD", false)
                        context!!.startActivity(intent)
                    }
                }
                ActivityContentType.GOTO_PROFILE_MY_TOPICS -> {
                    if (fragment != null) {
                        val currentProfile = profile
                        val context = (fragment as ActivityFragment).context
                        val intent = Intent(context, UserFeedActivity::class.java)
                                .putExtra(UserFeedActivity.EXTRA_PROFILE, currentProfile)
                        context!!.startActivity(intent)
                    }
                }
                ActivityContentType.GOTO_PROFILE_FAVORITES -> {
                    if (fragment != null) {
                        val currentProfile = profile
                        val context = (fragment as ActivityFragment).context
                        val intent = Intent(context, UserFavesActivity::class.java)
                                .putExtra("ARG_FULL_USER", currentProfile)
                        context!!.startActivity(intent)
                    }
                }
                ActivityContentType.GOTO_PROFILE_INCOMING_FAVES -> {
                    if (fragment != null) {
                        val currentProfile = profile
                        val context = (fragment as ActivityFragment).context
                        val intent = Intent(context, UserFavedActivity::class.java)
                                .putExtra("ARG_FULL_USER", currentProfile)
                        context!!.startActivity(intent)
                    }
                }
                ActivityContentType.VIOLATION -> {
                    if (fragment != null) {
                        val violation = item.content as ActivityContent.Violation
                        val activityFragment = fragment as ActivityFragment
                        val text = violation.text
                        // The violation text gets link spans coloured text_secondary. The dialog
                        // is kept in currentDialog so the fragment holds a reference to the open
                        // dialog.
                        val message: SpannableString = TextSpans.withLinkColor(
                                activityFragment.context!!.resources.getColor(R.color.text_secondary), text)
                        val builder = AlertBuilder(activityFragment.context)
                        builder.setMessage(message)
                        // The guidelines and appeal listeners share the fragment and the violation
                        // and differ only by their last argument.
                        builder.positiveButton(R.string.dialog_button_guidelines, ViolationDialogListener(activityFragment, violation, 0))
                        builder.negativeButton(android.R.string.cancel, null)
                        // The appeal button appears only for violations flagged canAppeal.
                        if (violation.canAppeal) {
                            builder.neutralButton(R.string.dialog_button_appeal, ViolationDialogListener(activityFragment, violation, 1))
                        }
                        activityFragment.currentDialog = builder.show()
                    }
                }
                ActivityContentType.SETTINGS -> {
                    if (fragment != null) {
                        val category = (item.content as ActivityContent.Settings).category
                        // The e-mail counts as verified when the profile has any EMAIL contact.
                        // This picks the e-mail flow below.
                        val isEmailVerified = profile.findContact(ProfileContactType.EMAIL) != null
                        val activityFragment = fragment as ActivityFragment
                        // The e-mail screen opens without the settings screen beneath it
                        if (category != SettingsCategory.CONTACTS_EMAIL) {
                            // SettingsActivity starts first, so the category screen opens on top
                            // of it, and Back from it lands on the settings list.
                            val context = activityFragment.context
                            context!!.startActivity(Intent(context, SettingsActivity::class.java))
                        }
                        when (category) {
                            SettingsCategory.PRIVACY -> {
                                val context = activityFragment.context
                                context!!.startActivity(Intent(context, PrivacySettingsActivity::class.java))
                            }
                            SettingsCategory.BLOCKED_USERS -> {
                                val context = activityFragment.context
                                context!!.startActivity(Intent(context, BlockedUsersActivity::class.java))
                            }
                            SettingsCategory.SUPPORT_REQUESTS -> {
                                val context = activityFragment.context
                                // Opens the support SDK's list of the user's requests.
                                RequestListActivity.builder().show(context)
                            }
                            SettingsCategory.PROFILE -> {
                                val context = activityFragment.context
                                val intent = Intent(context, ProfileSettingsActivity::class.java)
                                        .putExtra("ARG_ACTION", null as String?)
                                context!!.startActivity(intent)
                            }
                            SettingsCategory.PASSWORD -> {
                                // The password and e-mail flows launch from the host Activity with
                                // request code 123, so the result comes back to that Activity's
                                // onActivityResult, not to this presenter. They need the
                                // fragment's context to be an Activity.
                                val activity = activityFragment.context as Activity
                                val intent = Intent(activity, InputUserInfoActivity::class.java)
                                        .putExtra("ARG_ACTION", 4)
                                activity.startActivityForResult(intent, 123)
                            }
                            SettingsCategory.CONTACTS_EMAIL -> {
                                // A verified e-mail opens the edit flow with ARG_EDIT_CURRENT. An
                                // unverified one opens the other InputUserInfoActivity action.
                                if (isEmailVerified) {
                                    val activity = activityFragment.context as Activity
                                    val intent = Intent(activity, InputUserInfoActivity::class.java)
                                            .putExtra("ARG_ACTION", 10).putExtra("ARG_EDIT_CURRENT", true)
                                    activity.startActivityForResult(intent, 123)
                                } else {
                                    val activity = activityFragment.context as Activity
                                    val intent = Intent(activity, InputUserInfoActivity::class.java)
                                            .putExtra("ARG_ACTION", 9)
                                    activity.startActivityForResult(intent, 123)
                                }
                            }
                            SettingsCategory.DARK_MODE -> {
                                val context = activityFragment.context
                                context!!.startActivity(Intent(context, DarkModeSettingsActivity::class.java))
                            }
                            SettingsCategory.ONLINE_STATUS -> {
                                val context = activityFragment.context
                                context!!.startActivity(Intent(context, OnlineStatusSettingsActivity::class.java))
                            }
                            SettingsCategory.CONTACTS -> {
                                val context = activityFragment.context
                                context!!.startActivity(Intent(context, ProfileContactsActivity::class.java))
                            }
                            // A null category still opens SettingsActivity above and nothing more.
                            null -> Unit
                        }
                    }
                }
                ActivityContentType.CLUB_MEMBERSHIP_REQUESTED -> {
                    if (fragment != null) {
                        val clubId = (item.content as ActivityContent.Club).clubId
                        val context = (fragment as ActivityFragment).context
                        // Opens the membership requests for the club in the content.
                        context!!.startActivity(ClubMembershipRequestsActivity.createIntent(context, clubId, null, 0))
                    }
                }
                ActivityContentType.GOTO_CLUB_CHAT,
                ActivityContentType.GOTO_CLUB_TOPICS,
                ActivityContentType.GOTO_CLUB_CHAT_INVITED,
                ActivityContentType.GOTO_CLUB_CHAT_INVITATION_APPROVED,
                ActivityContentType.GOTO_CLUB_TOPICS_APPROVED_JOIN,
                ActivityContentType.GOTO_CLUB_CHAT_APPROVED_JOIN,
                ActivityContentType.GOTO_CLUB_TOPICS_INVITATION_APPROVED,
                ActivityContentType.GOTO_CLUB_TOPICS_INVITED -> {
                    if (fragment != null) {
                        val clubId = (item.content as ActivityContent.Club).clubId
                        // The GOTO_CLUB_TOPICS types open the topics page; every other club type here
                        // opens the chat.
                        val destination = if (item.contentType === ActivityContentType.GOTO_CLUB_TOPICS ||
                                item.contentType === ActivityContentType.GOTO_CLUB_TOPICS_APPROVED_JOIN ||
                                item.contentType === ActivityContentType.GOTO_CLUB_TOPICS_INVITATION_APPROVED ||
                                item.contentType === ActivityContentType.GOTO_CLUB_TOPICS_INVITED) ClubDestination.TOPICS else ClubDestination.CHAT
                        // The messageId from the content goes along, so the club page can point at
                        // a specific message. It may be null.
                        val messageId = (item.content as ActivityContent.Club).messageId
                        (fragment as ActivityFragment).openClubPage(clubId, destination, messageId, false)
                    }
                }
                ActivityContentType.GOTO_AIR_CHAT_CREATED -> {
                    if (fragment != null) {
                        val onAirId = (item.content as ActivityContent.OnAir).onAirId
                        val destination = ClubDestination.CHAT
                        // Any stage other than FINISHED opens the on-air page as live. For
                        // example, a FINISHED on-air opens its chat with isLive false.
                        val isLive = (item.content as ActivityContent.OnAir).stage !== OnAirStage.FINISHED
                        (fragment as ActivityFragment).openClubPage(onAirId, destination, null, isLive)
                    }
                }
                ActivityContentType.GOTO_CLUB_CREATE -> {
                    if (fragment != null) {
                        val context = (fragment as ActivityFragment).context
                        context!!.startActivity(Intent(context, ClubCreateActivity::class.java))
                    }
                }
                ActivityContentType.RESTORE_ACCOUNT -> {
                    // The restore dialog is offered only while the profile is marked willBeDeleted
                    // and restoreDialogShown is false. This branch does not set the flag itself.
                    if (!restoreDialogShown && profile.willBeDeleted) {
                        if (fragment != null) {
                            val activityFragment = fragment as ActivityFragment
                            val builder = AlertBuilder(activityFragment.context)
                            builder.title(R.string.dialog_restore_account_title)
                            builder.message(R.string.dialog_restore_account_message)
                            // Only the positive button has a listener. The neutral button just
                            // dismisses the dialog.
                            builder.positiveButton(R.string.dialog_restore_account_button_positive, RestoreAccountDialogListener(activityFragment, 0))
                            builder.neutralButton(R.string.dialog_restore_account_button_negative, null)
                            activityFragment.currentDialog = builder.show()
                        }
                    }
                }
                ActivityContentType.GOTO_FEED_PERSONAL -> {
                    if (fragment != null) {
                        val mainActivity = (fragment as ActivityFragment).activity as MainActivity
                        // Does nothing when the pager has no HOME tab. After switching tabs, the
                        // feed pager jumps without animation to the PERSONAL page, but only if the
                        // current page is a FeedFragment.
                        if (mainActivity.pager.tabs.contains(MainTab.HOME)) {
                            mainActivity.selectTab(MainTab.HOME)
                            val feedFragment = mainActivity.pager.currentFragment as? FeedFragment
                            if (feedFragment != null) {
                                val viewPager: RtlViewPager = feedFragment.getViewPager()
                                viewPager.setCurrentItem(feedFragment.feedPagerAdapter.feedTypes.indexOf(FeedType.PERSONAL), false)
                            }
                        }
                    }
                }
                ActivityContentType.GOTO_SUPPORT_TICKET -> {
                    // The tools request is sent even when no view is attached. Only opening the
                    // ticket screen needs the fragment.
                    runRequest(toolsRequestFactory.createRequest())
                    if (fragment != null) {
                        val ticketId = (item.content as ActivityContent.GotoSupportTicket).ticketId
                        val context = (fragment as ActivityFragment).context
                        // Opens the support SDK's conversation for this ticketId.
                        RequestActivity.builder().withRequestId(ticketId).show(context)
                    }
                }
                ActivityContentType.GOTO_PROFILE_VISITORS -> {
                    if (fragment != null) {
                        val context = (fragment as ActivityFragment).context
                        val intent = Intent(context, VisitorsActivity::class.java)
                                .putExtra("ARG_PROMO_JSON", null as String?)
                        context!!.startActivity(intent)
                    }
                }
                ActivityContentType.GOTO_GIFT_PROMO -> {
                    if (fragment != null) {
                        // The popup data is passed as an intent extra, so GiftPromoPopupActivity
                        // gets its content from the item and not from the network.
                        val popupData: GiftPromoPopupData = (item.content as ActivityContent.GiftPromo).popupData
                        val context = (fragment as ActivityFragment).context
                        val intent = Intent(context, GiftPromoPopupActivity::class.java)
                                .putExtra("ARG_POPUP_DATA", popupData)
                        context!!.startActivity(intent)
                    }
                }
                ActivityContentType.GOTO_PUSH_DISABLED -> {
                    // Skipped once notificationPermissionAsked is true. This branch does not set
                    // the flag.
                    if (!notificationPermissionAsked) {
                        if (fragment != null) {
                            val activityFragment = fragment as ActivityFragment
                            // From API 33, POST_NOTIFICATIONS is a runtime permission, so it is
                            // requested with code 2222, and the request time is recorded on the
                            // fragment first. Older versions open the system notification settings
                            // instead.
                            if (Build.VERSION.SDK_INT >= 33) {
                                activityFragment.permissionRequestedAt = SystemClock.elapsedRealtime()
                                activityFragment.requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 2222)
                            } else {
                                activityFragment.openNotificationSettings()
                            }
                        }
                    }
                }
                // These types have no destination, and a null contentType lands here too. All of
                // them still reach the mark-read step below.
                ActivityContentType.TOPIC_EDITED_AND_COMMENTED,
                ActivityContentType.COMMENT_EDITED,
                ActivityContentType.COMMENT_REMOVED,
                null -> Unit
            }
        }

        // Every click on a NEW item sends ACTIVITY_MARK_READ by id, whatever its type. The local
        // item's status is not changed in this method.
        if (item.status === ActivityStatus.NEW) {
            val id = item.id
            runRequest(dataSource.store.api.sendRequest(ApiRequestType.ACTIVITY_MARK_READ, IdParams(id), true,
                    object : TypeToken<Unit>() {}))
        }
    }


    fun updateModeratorView() {
        // Builds a three-state value for the fragment. Null means the profile lacks
        // MODER_VIOLATE_CONTENT; otherwise the value is the isModerator flag. For example, a
        // profile with only MODER_VIOLATE_CONTENT gives false, and one with both roles gives true.
        val isModerator = if (profile.roles?.contains(UserRole.MODER_VIOLATE_CONTENT) == true) {
            this.isModerator
        } else {
            null
        }

        val fragment = view as ActivityFragment?
        if (fragment != null) {
            // The flag is set before updateReportsToggle, which reads it.
            fragment.isModerator = isModerator
            fragment.updateReportsToggle()
        }
    }


    fun loadActivities(loadMore: Boolean) {
        // Only one page request runs at a time
        if (subscription is EmptySubscription || subscription.isFinished()) {
            // Clears isLoading whenever a new request starts.
            isLoading = false

            var lastItemId: String? = null

            if (loadMore) {
                // Paging is keyed by the id of the last loaded item. An empty list gives null, so
                // loading more then requests from the top.
                lastItemId = items.lastOrNull()?.id
            } else {
                (view as BaseListActivity?)?.setProgressVisible(false)
            }

            // Moderators get only MODERATION items. An empty filter list is sent for everyone
            // else.
            val filterTypes = if (isModerator)
                listOf(ActivityFilterType.MODERATION)
            else
                emptyList()

            // Stores the new request in subscription, so later calls are blocked until it finishes
            // or clearActivities cancels it. The error callback knows whether this was a load-more
            // request.
            subscription = subscribeSafely(
                    dataSource.store.api.sendRequest(ApiRequestType.GET_ACTIVITY, GetActivityParams(lastItemId, 20, Direction.DESC, filterTypes), true,
                            object : TypeToken<List<ActivityItem<*>>>() {}),
                    ActivityPresenterCallback(this, 0),
                    ActivityLoadErrorCallback(this, loadMore, 0))
        }
    }

    fun onActivityItemRemoved(activityItemId: String) {
        // An unknown id gives -1 and is ignored. This covers removals for items that were never
        // loaded or were already cleared.
        val itemIndex = indexOfItem(activityItemId, items)
        if (itemIndex >= 0) {
            items.removeAt(itemIndex)

            // Logs a Crashlytics breadcrumb before the adapter is notified, so a crash in the list
            // update has the operation recorded.
            val log = "Activity items: onActivityItemRemoved itemRemoved($itemIndex)"
            FirebaseCrashlytics.getInstance().log(log)

            (view as BaseListActivity?)?.notifyItemRemovedAt(itemIndex)
        }
    }

    fun clearActivities() {
        // Cancels any in-flight page, so its result cannot refill the list after clearing.
        // Resetting to EmptySubscription lets the next loadActivities start right away.
        subscription.cancel()
        subscription = EmptySubscription()

        // The count is captured before clear(), because the view needs the number of rows removed.
        val itemCount = items.size
        if (itemCount > 0) {
            items.clear()

            val log = "Activity items: onClearActivities itemRangeRemoved(0, $itemCount)"
            FirebaseCrashlytics.getInstance().log(log)

            (view as BaseListActivity?)?.setItemCount(itemCount)
        }

        (view as BaseListActivity?)?.updateViewState(false)
    }

    /**
     * Changes status in place and notifies only the rows that changed. For example, [NEW, READ,
     * NEW] becomes all READ, with notifications at 0 and 2.
     */
    fun markAllAsRead() {
        items.forEachIndexed { index, activityItem ->
            if (activityItem.status === ActivityStatus.NEW) {
                activityItem.status = ActivityStatus.READ

                val log = "Activity items: onReadAllActivities itemChanged($index)"
                FirebaseCrashlytics.getInstance().log(log)

                (view as BaseListActivity?)?.notifyItemChangedAt(index)
            }
        }
    }

    companion object {

        @JvmStatic
        fun indexOfItem(id: String?, list: List<ActivityItem<*>>): Int {
            // Returns -1 when no item matches. A null id matches the first item whose id is also
            // null.
            return list.indexOfFirst { it.id == id }
        }

        // Position after all items updated later than the given one
        @JvmStatic
        fun findInsertIndex(list: List<ActivityItem<*>>, item: ActivityItem<*>): Int {
            // Assumes the list is sorted newest-first, the DESC order used for page requests. It
            // skips items updated later than the new one and stops at the first item that is not
            // later. For example, with times [10:05, 10:03, 10:01] and an item at 10:02, it
            // returns 2. An equal time stops the loop, so the new item goes before items with the
            // same time. An empty list gives 0.
            val time: Time = item.updated
            var i = 0
            while (i < list.size && time.before(list[i].updated)) {
                i++
            }
            return i
        }
    }
}
