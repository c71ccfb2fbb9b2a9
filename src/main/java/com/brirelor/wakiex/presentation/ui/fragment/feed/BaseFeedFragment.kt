/*
 * Shows a feed of cards in a RecyclerView backed by a FeedAdapter and acts as the view half of a
 * presenter pair. Lifecycle events, scrolling and list changes go to the presenter. The
 * presenter's callbacks come back as dialogs, toasts and started activities. Scroll events pass
 * through a debounced Rx stream that reports the visible topic window. A second, optional scroll
 * listener reports the visible card range after every list change or scroll. The presenter must
 * exist before createAdapter runs, and init must run before any dialog that reads ownProfile.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.ModerationDialogs
import com.brirelor.wakiex.presentation.foundation.NetworkUtils
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.ProfileOpener
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.helper.RocketPromoBackgroundChanger
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.feed.IBaseFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.IBaseFeedView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedAdapter
import com.brirelor.wakiex.presentation.ui.animator.NonChangeItemAnimator
import com.brirelor.wakiex.presentation.ui.dialog.AlertDialogs
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import kotterknife.bindView
import me.drakeet.support.toast.ToastCompat
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Subclasses must say whether they show a club feed and may hide club info. The generic parameters
 * tie the presenter's view type to the one this fragment implements.
 */
abstract class BaseFeedFragment<VIEW : IBaseFeedView, PRESENTER : IBaseFeedPresenter<VIEW>>
    : EntityListFragment<Card<*>, VIEW, PRESENTER>(), IBaseFeedView {

    /**
     * Assigned only in init. showMuteAuthorDialog reads it, so calling that dialog before init
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var ownProfile: Profile
    /**
     * Holds the most recently shown dialog, and every show call overwrites it. onDestroy dismisses
     * only this latest dialog.
     */
    protected var alert: Dialog? = null
    /**
     * itemInserted sets this flag, and the next onScrolled call clears it and returns early. The
     * scroll that an insertion triggers therefore neither moves startPosition/endPosition nor
     * emits a window event.
     */
    var wasInserted = false

    /**
     * Created in onViewCreated and unsubscribed in onDestroyView, so each view instance has its
     * own stream.
     */
    private var topicsWindowSubscription = Subscriptions.empty()
    /**
     * Both positions stay -1 until the first scroll. They are later sent as-is by
     * notifyAboutTopicWindowChanged, including from subclasses.
     */
    protected var startPosition = -1
    protected var endPosition = -1

    private val rocketPromoBackgroundChanger = RocketPromoBackgroundChanger()
    protected val retryTextView by bindView<TextView>(R.id.retry_text)
    /**
     * True from onDestroyView until the next onViewCreated. Posted range updates and the window
     * stream check it so they stop working on a torn-down view.
     */
    private var destroyed = false
    /**
     * Invoked by onPermissionGranted only when the device is online; while null, a granted
     * permission runs nothing.
     */
    private var onPermissionGrantedAction: (() -> Unit)? = null

    /**
     * Tracks whether cardRangeScrollListener is attached. It also gates
     * notifyAboutCardVisibleRangeChanges, so list changes are reported only while listening.
     */
    private var shouldNotifyAboutCardVisibleRangeChanges = false

    /**
     * Reported to the presenter through viewOnScreen, both when the view is created and whenever
     * setUserVisibleHint changes it.
     */
    protected var isOnScreen = true

    /**
     * Read once in createAdapter and handed to FeedAdapter, so an override must return its value
     * before the adapter is built.
     */
    protected open val canShowClubInfo = true

    /**
     * Forwarded to TopicActivity.start when a topic is opened.
     */
    protected abstract fun isClubFeed(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the current isOnScreen value, which setUserVisibleHint may have changed before
        // this view existed.
        notifyIsOnScreen()
        recyclerView.itemAnimator = NonChangeItemAnimator(
            NonChangeItemAnimator.ChangeAnimation.WHEN_VIEW_TYPE_CHANGED
        )
        // Reset because onDestroyView sets it to true. Without the reset, takeWhile would end the
        // stream of a recreated view at its first event.
        destroyed = false
        // Each scroll emits the first visible position. The debounce lets one value through only
        // after one second without scrolling, and distinctUntilChanged drops a value equal to the
        // last one. For example, scrolling from item 0 to item 5 and pausing gives one
        // topicsWindowChanged call; nudging within item 5 and pausing gives none, even if
        // endPosition changed. observeOn returns delivery to the main thread.
        topicsWindowSubscription = Observable.create<Int> { subscriber ->
            // Listen to scroll changes
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Swallows exactly one callback after an insertion, leaving the stored
                    // positions as they were.
                    if (wasInserted) {
                        wasInserted = false
                        return
                    }

                    startPosition = layoutManager.findFirstVisibleItemPosition()
                    endPosition = layoutManager.findLastVisibleItemPosition()

                    // Guards against emitting after unsubscribe, since the listener can still fire
                    // until it is removed.
                    if (!subscriber.isUnsubscribed) subscriber.onNext(startPosition)
                }
            }
            recyclerView.addOnScrollListener(scrollListener)
            // Unsubscribing the stream detaches this listener, so
            // topicsWindowSubscription.unsubscribe() stops scroll tracking.
            subscriber.add(Subscriptions.create {
                recyclerView.removeOnScrollListener(scrollListener)
            })
        }
                .debounce(1000, TimeUnit.MILLISECONDS)
                .takeWhile { !destroyed }
                .distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { notifyAboutTopicWindowChanged() }

        // The receiver lives as long as the fragment, but this code runs for every new view.
        // Unregistering first keeps a single registration, so each broadcast is handled once.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(appInBgReceiver)
        LocalBroadcastManager.getInstance(context).registerReceiver(
                appInBgReceiver,
                IntentFilter("INTENT_APP_IN_BACKGROUND")
        )
    }

    /**
     * Passes the broadcast's background flag to the presenter. A missing extra counts as false,
     * meaning in the foreground.
     */
    private val appInBgReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val appInBg = intent.getBooleanExtra("EXTRAS_APP_IN_BACKGROUND", false)
            presenter?.goneToBackground(appInBg)
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter and the rocket background changer both follow the fragment's resume/pause
        // pairs.
        presenter?.onResume()
        rocketPromoBackgroundChanger.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
        rocketPromoBackgroundChanger.onPause()
    }

    override fun onDestroyView() {
        // Teardown runs before super while recyclerView is still bound. Clearing all scroll
        // listeners also detaches cardRangeScrollListener.
        topicsWindowSubscription.unsubscribe()
        destroyed = true
        recyclerView.clearOnScrollListeners()
        // Reset to match the cleared listener, so a later listenCardRangeChangedEvents(true) sees
        // a change and attaches it again.
        shouldNotifyAboutCardVisibleRangeChanges = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver registered in onViewCreated is removed only here, so it outlives the view
        // until the fragment itself is destroyed.
        rocketPromoBackgroundChanger.onDestroy()

        alert?.dismiss()

        LocalBroadcastManager.getInstance(context).unregisterReceiver(appInBgReceiver)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    /**
     * Requires a presenter at adapter creation; without one, this throws IllegalStateException.
     */
    override fun createAdapter(): EndlessRecyclerAdapter<Card<*>, *> {
        return FeedAdapter(
                recyclerView,
                rocketPromoBackgroundChanger,
                presenter ?: throw IllegalStateException(),
                canShowClubInfo
        )
    }

    /**
     * The adapter casts here and below assume createAdapter produced a FeedAdapter; any other
     * adapter makes them throw ClassCastException.
     */
    override fun init(profile: Profile, dividerInfo: IFeedItemView.DividerInfo) {
        ownProfile = profile

        (adapter as FeedAdapter).profile = profile
        (adapter as FeedAdapter).dividerInfo = dividerInfo
    }

    override fun setRocketsEnabled(isEnabled: Boolean) {
        (adapter as FeedAdapter).rocketsEnabled = isEnabled
    }

    override fun setWishButtonEnabled(isEnabled: Boolean) {
        (adapter as FeedAdapter).wishButtonEnabled = isEnabled
    }

    override fun showCommentRestrictionsDialog(topic: Topic) {
        // Position of the topic's current setting among the enum values, or -1 when it is not one
        // of them. In that case no item is preselected.
        val selectedRestrictionIndex = TopicCommentRestriction.values().indexOf(topic.allowComment)
        val restrictions = TopicCommentRestriction.values().map {
            when (it) {
                TopicCommentRestriction.ALL -> getString(R.string.topic_comment_restriction_all)
                TopicCommentRestriction.FAVES -> getString(R.string.topic_comment_restriction_faves)
                TopicCommentRestriction.ME -> getString(R.string.topic_comment_restriction_me)
            }
        }.toTypedArray()

        // If the current setting is FAVES and the user taps FAVES again, nothing is sent. A
        // different choice is sent with its enum value.
        alert = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_comment_restrictions_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setSingleChoiceItems(restrictions, selectedRestrictionIndex) { _, restrictionIndex ->
                    if (restrictionIndex >= 0 && restrictionIndex != selectedRestrictionIndex) {
                        presenter?.changeTopicCommentRestriction(
                                topic,
                                TopicCommentRestriction.values()[restrictionIndex]
                        )
                    }

                    // Any tap closes the dialog, whether or not a change was sent.
                    alert?.dismiss()
                }.show()
    }

    override fun showReportTopicDialog(topic: Topic) {
        val builder = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_message_topic_report)
                .setPositiveButton(R.string.dialog_button_topic_report) { _, _ ->
                    presenter?.reportTopic(topic)
                }

        // Club topics get no report-and-mute button, only a plain report and cancel.
        if (topic.club == null) {
            builder.setNegativeButton(R.string.dialog_button_topic_report_n_mute_user) { _, _ ->
                presenter?.reportTopicAndMuteAuthor(topic)
            }
        }

        alert = builder.setNeutralButton(android.R.string.cancel, null).show()
    }

    override fun showMuteAuthorDialog(topic: Topic) {
        // topic.author!! throws NullPointerException for a topic without an author.
        val builder = MaterialAlertDialogBuilder(context)
                .setTitle(topic.author!!.expandTemplateWithFormattedName(context, R.string.dialog_mute_user_title))
                .setMessage(R.string.dialog_mute_user_message)
                .setPositiveButton(R.string.dialog_mute_user_button_mute) { _, _ ->
                    presenter?.muteAuthor(topic)
                }

        // Users holding MODER_VIOLATE_CONTENT get no mute-and-report option. A null roles list
        // counts as not holding the role.
        if (ownProfile.roles?.contains(UserRole.MODER_VIOLATE_CONTENT) != true) {
            builder.setNegativeButton(R.string.dialog_mute_user_button_mute_n_report) { _, _ ->
                presenter?.muteAuthorAndReportTopic(topic)
            }
        }

        alert = builder.setNeutralButton(android.R.string.cancel, null).show()
    }

    override fun showDeleteOwnTopicDialog(topicId: String) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_message_topic_delete_own)
                .setPositiveButton(R.string.dialog_button_delete) { _, _ ->
                    presenter?.deleteTopic(topicId)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showDeleteAndBanDialog(topicId: String, userId: String) {
        // Options are listed in this order. The chosen DialogOption goes to the presenter along
        // with both ids, and confirmation is requested through showDeleteAndBanConfirmationDialog.
        val options = listOf(
                DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_content), DeleteAndBanOption.DELETE_CONTENT),
                DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_n_ban_1d), DeleteAndBanOption.DELETE_AND_BAN_1D),
                DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_n_ban_4ever), DeleteAndBanOption.DELETE_AND_BAN_4EVER),
                DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_all_n_ban_4ever), DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER)
        )
        // alert is assigned the chooser dialog returned here, so dismissing alert in the callback
        // closes that same chooser.
        alert = AlertDialogs.showOptionChooserDialog(requireContext(), getString(R.string.dialog_delete_n_ban_message), options,
                { option ->
                    alert?.dismiss()
                    presenter?.deleteAndBanOptionSelected(topicId, userId, option)
                })
    }

    override fun showDeleteAndBanConfirmationDialog(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        // The option's display text is inserted into the confirmation message. Only the option's
        // value is passed to deleteAndBanUser.
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.dialog_delete_n_ban_confirmation_message, option.text))
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    presenter?.deleteAndBanUser(topicId, userId, option.value)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun violateTopicDialog(topic: Topic, reasons: List<ModerationReason>) {
        // Item positions map straight back into reasons because the labels are built from that
        // list in the same order.
        alert = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_title_topic_violation_reason)
                .setItems(reasons.map { it.text }.toTypedArray()) { _, i ->
                    presenter?.violateTopic(topic, reasons[i])
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Same action as showPromoteTopicDialog, promoteTopic, but with the first-time wording.
     */
    override fun showFirstPromoteTopicDialog(topic: Topic) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_message_topic_featuring)
                .setPositiveButton(R.string.dialog_button_topic_featuring_ok) { _, _ ->
                    presenter?.promoteTopic(topic)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showPromoteTopicDialog(topic: Topic) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_promote_topic_dialog_message)
                .setPositiveButton(R.string.dialog_promote_topic_dialog_button) { _, _ ->
                    presenter?.promoteTopic(topic)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showStopPromotingTopicDialog(topicId: String) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_message_stop_promoting_message)
                .setPositiveButton(R.string.dialog_message_stop_promoting_button) { _, _ ->
                    presenter?.stopPromotingTopic(topicId)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showCommentRestrictionsChangedToast() {
        ToastCompat.makeText(context, R.string.toast_topic_comment_restrictions_updated, Toast.LENGTH_SHORT).show()
    }

    override fun showTopicVoiceModeChangedToast(isEnabled: Boolean) {
        ToastCompat.makeText(
                context,
                if (isEnabled) R.string.toast_voice_mode_enabled else R.string.toast_voice_mode_disabled,
                Toast.LENGTH_SHORT
        ).show()
    }

    override fun showGiftWishedSuccessfullyToast() {
        ToastCompat.makeText(context, R.string.toast_gift_wish_success, Toast.LENGTH_SHORT).show()
    }

    override fun showMentionRemovedToast() {
        ToastCompat.makeText(context, R.string.toast_mention_removed, Toast.LENGTH_SHORT).show()
    }

    override fun showTopicEditNotAllowedDialog() {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_topic_edit_unavailable)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }

    override fun showRemoveUserFromClubDialog(topic: Topic) {
        // Like the mute dialog, this needs a non-null topic author.
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(topic.author!!.expandTemplateWithFormattedName(context, R.string.dialog_club_member_remove_message))
                .setPositiveButton(R.string.dialog_club_member_remove_btn) { _, _ ->
                    presenter?.removeUserFromClub(topic)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showWishGiftDialog(giftGot: GiftGot) {
        // Not cancelable, so the presenter always gets a true or false result from one of the two
        // buttons.
        alert = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_gift_wish_title)
                .setMessage(R.string.dialog_gift_wish_message)
                .setPositiveButton(R.string.dialog_gift_wish_button) { _, _ ->
                    presenter?.giftWishDialogResult(giftGot, true)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    presenter?.giftWishDialogResult(giftGot, false)
                }
                .setCancelable(false)
                .show()
    }

    override fun showUnwishGiftDialog(giftGot: GiftGot) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_gift_unwish_message)
                .setPositiveButton(R.string.dialog_gift_unwish_button) { _, _ ->
                    presenter?.giftUnwishDialogResult(giftGot, true)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    presenter?.giftUnwishDialogResult(giftGot, false)
                }
                .setCancelable(false)
                .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only REQUEST_PERMISSIONS_CALL is handled here. Only the first grant result is checked.
        if (requestCode == REQUEST_PERMISSIONS_CALL) {
            Timber.d("PERMISSION RESULT")

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("PERMISSION GRANTED")
                onPermissionGranted()
            } else {
                // After a denial, the settings dialog appears only when no rationale should be
                // shown for RECORD_AUDIO. Otherwise nothing is displayed.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                    alert = PermissionDialogs.showMicrophoneDialog(context) { _, _ ->
                        // Open the app settings so the permission can be granted there
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // Opens this app's page in system settings, built from the package name.
                        val uri = Uri.fromParts("package", context!!.packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }
            }
        } else {
            // Other request codes go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onContentReported() {
        ToastCompat.makeText(context, R.string.toast_topic_reported, Toast.LENGTH_SHORT).show()
    }

    override fun onContentReportedAndAuthorMuted(author: User) {
        ToastCompat.makeText(
                context,
                author.expandTemplateWithFormattedName(context, R.string.toast_topic_reported_n_user_muted, TextOn.UNKNOWN),
                Toast.LENGTH_LONG
        ).show()
    }

    override fun onAuthorMuted(author: User) {
        ToastCompat.makeText(
                context,
                author.expandTemplateWithFormattedName(context, R.string.toast_user_muted, TextOn.UNKNOWN),
                Toast.LENGTH_SHORT
        ).show()
    }

    override fun onAuthorMutedAndContentReported(author: User) {
        ToastCompat.makeText(
                context,
                author.expandTemplateWithFormattedName(context, R.string.toast_user_muted_n_topic_reported, TextOn.UNKNOWN),
                Toast.LENGTH_SHORT
        ).show()
    }

    override fun onSubscribedToTopic() {
        ToastCompat.makeText(context, R.string.toast_topic_subscribed, Toast.LENGTH_SHORT).show()
    }

    override fun onUnsubscribeFromTopic() {
        ToastCompat.makeText(context, R.string.toast_topic_unsubscribed, Toast.LENGTH_SHORT).show()
    }

    override fun onUserLinkCopied() {
        ToastCompat.makeText(context, R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show()
    }

    override fun openTopic(topic: Topic, openCommentsScreen: Boolean) {
        TopicActivity.start(context, topic, openCommentsSection = openCommentsScreen, isClubFeed = isClubFeed())
    }

    override fun openClubScreen(club: ClubItem) {
        ClubActivity.start(context, clubId = club.id, club = club)
    }

    override fun openUserProfile(user: User, ownProfile: Profile) {
        ProfileOpener.openUserProfile(context, user, ownProfile)
    }

    override fun openCarousel(source: String, contentId: String?, author: User?) {
        // The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
        val baseActivity = requireActivity() as BaseActivity<*, *>
        CarouselFragment.show(baseActivity, childFragmentManager, source, contentId, author?.id)
    }

    override fun openSendGiftScreen(gift: Gift, toBuy: User?, scenario: String) {
        // The result comes back under REQUEST_SEND_GIFT, which onActivityResult here leaves to the
        // base class.
        GiftSenderActivity.startForResult(
            this,
            REQUEST_SEND_GIFT,
            gift,
            false,
            toBuy,
            false,
            null,
            scenario
        )
    }

    override fun openUrl(url: String) {
        // Any failure to start the viewer, such as no app for the URL, is caught and only printed.
        try {
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    override fun openTopicEditScreen(topic: Topic) {
        TopicEditActivity.start(context, topic)
    }

    override fun openIgniteRocketPopup(topic: Topic) {
        // Its result reaches the presenter through onActivityResult as a success flag.
        IgniteRocketPopupActivity.startForResult(this, REQUEST_IGNITE_ROCKET, topic)
    }

    override fun showTalkRequestPopup(isCallOnly: Boolean, user: User, topicId: String) {
        // Call-only requests use the HTML popup. Both popups return under
        // REQUEST_SUBSCRIBE_TO_USER with a SUBSCRIBE action.
        if (isCallOnly) {
            HtmlSubscriptionPayPopupActivity.startForResultTalkRequest(
                    this,
                    REQUEST_SUBSCRIBE_TO_USER,
                    SubscriptionAction.SUBSCRIBE,
                    user,
                    topicId
            )
        } else {
            SubscriptionPayPopupActivity.startForResultTalkRequest(
                    this,
                    REQUEST_SUBSCRIBE_TO_USER,
                    SubscriptionAction.SUBSCRIBE,
                    user,
                    topicId
            )
        }
    }

    override fun openSplashScreen() {
        SplashActivity.start(context)
    }

    override fun openMyCardScreen() {
        MyCardActivity.start(context)
    }

    override fun changeUserBoostingHintCardId(cardId: String?) {
        (adapter as FeedAdapter).userBoostingHintCardId = cardId
    }

    /**
     * Starts or stops listening cards visible range events.
     */
    override fun listenCardRangeChangedEvents(listen: Boolean) {
        // The flag stops a second listener from being added when true is passed twice. Passing
        // false removes the listener.
        if (shouldNotifyAboutCardVisibleRangeChanges != listen) {
            shouldNotifyAboutCardVisibleRangeChanges = listen
            // Removing before adding ensures at most one copy of the listener is attached.
            recyclerView.removeOnScrollListener(cardRangeScrollListener)
            if (listen) {
                recyclerView.addOnScrollListener(cardRangeScrollListener)
            }
        }
    }

    /**
     * Reports the visible card range on every scroll callback, with no debounce. It is attached
     * only while listening.
     */
    private val cardRangeScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            notifyAboutCardVisibleRangeChanges()
        }
    }

    /**
     * Sets rocket background list.
     */
    override fun setRocketBackgroundList(rocketBackgroundList: List<RocketBackground>) {
        rocketPromoBackgroundChanger.setRocketBackgroundList(rocketBackgroundList)
    }

    override fun itemInserted(position: Int) {
        super.itemInserted(position)
        // Marks the insertion so the scroll it may cause is ignored by the window stream.
        wasInserted = true

        // Keep the list at the top when an item is inserted there while the first topic is fully shown
        if (position == 0 && isFirstTopicOnTop() && !BaseTopicItemView.isPopupShown()) {
            // Runs only when the user has no topic popup open, so an open popup is not moved away.
            recyclerView.scrollToPosition(0)
        }

        // This and the other list-change callbacks below re-report the visible range. Each report
        // is a no-op unless range listening is on.
        notifyAboutCardVisibleRangeChanges()
    }

    override fun itemRemoved(position: Int) {
        super.itemRemoved(position)
        notifyAboutCardVisibleRangeChanges()
    }

    override fun itemRangeInserted(positionStart: Int, itemCount: Int, oldItemsRemoved: Boolean) {
        super.itemRangeInserted(positionStart, itemCount, oldItemsRemoved)
        notifyAboutCardVisibleRangeChanges()
    }

    override fun itemSetChanged(oldItemsRemoved: Boolean) {
        super.itemSetChanged(oldItemsRemoved)
        notifyAboutCardVisibleRangeChanges()
    }

    override fun itemChanged(position: Int) {
        super.itemChanged(position)
        notifyAboutCardVisibleRangeChanges()
    }

    override fun thankModer(forOldContent: Boolean) {
        ToastCompat.makeText(context,
                if (forOldContent) R.string.moder_thanks_old_content else R.string.moder_thanks,
                Toast.LENGTH_SHORT).show()
    }

    override fun onSuccessUnsure() {
        ToastCompat.makeText(context, R.string.moder_success_unsure_new, Toast.LENGTH_SHORT).show()
    }

    override fun showClarifyDialog(contentId: String, contentType: ModerationContentType, reason: ModerationReason, forOldContent: Boolean) {
        alert = ModerationDialogs.showClarifyDialog(context) { clarification ->
            presenter?.clarificationEntered(contentId, contentType, reason, clarification, forOldContent)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Sent to the presenter right away if one exists; otherwise onViewCreated sends it later.
        isOnScreen = isVisibleToUser
        notifyIsOnScreen()
    }

    protected fun notifyAboutTopicWindowChanged() {
        // Sends the positions stored by the last counted scroll, plus whether the first topic sits
        // flush at the top.
        presenter?.topicsWindowChanged(startPosition, endPosition, isFirstTopicOnTop())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the rocket popup result is handled here. resultCode RESULT_OK means success, and
        // every other code means failure.
        if (requestCode == REQUEST_IGNITE_ROCKET) {
            presenter?.rocketIgnitionComplete(resultCode == Activity.RESULT_OK)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Returns true only when adapter item 0 is the first visible item and its adjusted top is
     * exactly 0. Example: top 16, parent padding 16 and margin 0 give 0, so true; after a scroll
     * of 10 pixels, top 6 gives -10, so false. Any exception is logged and treated as on top.
     */
    protected fun isFirstTopicOnTop(): Boolean {
        try {
            if (recyclerView.childCount > 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                val view = recyclerView.getChildAt(0)
                val viewTop = getViewTop(view)
                if (viewTop == 0) {
                    return true
                }
            } else {
                return false
            }
        } catch (th: Throwable) {
            CrashlyticsUtils.logException(th)
            return true
        }

        return false
    }

    protected fun getViewTop(view: View): Int {
        // Subtracts parent padding and the item's top margin so a resting first item yields 0. The
        // parent must be a View and the params must be MarginLayoutParams, or the casts throw.
        return view.top - (view.parent as View).paddingTop - (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
    }

    private fun onPermissionGranted() {
        // When offline, the call is not started and a toast is shown instead.
        if (!NetworkUtils.isOnline(context)) {
            ToastCompat.makeText(context, R.string.error_start_call_no_network, Toast.LENGTH_SHORT).show()
            return
        }
        onPermissionGrantedAction?.invoke()
    }

    private fun notifyIsOnScreen() {
        presenter?.viewOnScreen(isOnScreen)
    }

    private fun notifyAboutCardVisibleRangeChanges() {
        // Posting defers the measurement until after the pending layout, so positions reflect the
        // change just applied. The flags are checked when the code runs, because the view may be
        // destroyed in between.
        recyclerView.post {
            if (presenter != null && shouldNotifyAboutCardVisibleRangeChanges && !destroyed) {
                // An empty list yields -1..-1, which is still reported, telling the presenter that
                // no card is visible. Example: items 3 through 7 on screen give 3..7.
                val firstVisible = if (recyclerView.childCount == 0) {
                    -1
                } else {
                    layoutManager.findFirstVisibleItemPosition()
                }

                val lastVisible = if (recyclerView.childCount == 0) {
                    -1
                } else {
                    layoutManager.findLastVisibleItemPosition()
                }

                // Skips inconsistent reads where the last visible position is below the first.
                if (lastVisible >= firstVisible) {
                    presenter?.cardsVisibleRangeChanged(IntRange(firstVisible, lastVisible))
                }
            }
        }
    }

    /**
     * Request codes that route activity and permission results back to the handlers above.
     * RC_TOPIC is public for use outside this class.
     */
    companion object {
        private const val REQUEST_SUBSCRIBE_TO_USER = 1
        private const val REQUEST_PERMISSIONS_CALL = 23
        private const val REQUEST_IGNITE_ROCKET = 123
        private const val REQUEST_SEND_GIFT = 7857
        const val RC_TOPIC = 45067
    }
}
