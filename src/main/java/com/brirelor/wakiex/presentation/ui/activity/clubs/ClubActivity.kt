/*
 * Connects the club screen to its presenter: clicks, menu items, lifecycle callbacks and
 * permission results are forwarded to IClubPresenter, and whatever the presenter pushes through
 * IClubView is drawn. Two fields drive most of the UI: requestState decides the join button and
 * which menu items show, and the first non-null club builds the pager once. The companion builds
 * the intents whose extras the presenter module and pager read back. Dialogs are kept in alert so
 * onDestroy can dismiss the last one.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.AirNotification
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubPromotionTarget
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubModule
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.clubair.AirState
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubContract.IClubPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubContract.IClubView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.RequestState
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubAirListenersFragment
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubAirSpeakersFragment
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubChatFragment
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerGridItemView
import com.brirelor.wakiex.presentation.ui.widget.club.ClubAirView
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import kotterknife.bindView

/**
 * A club: its chat and topics tabs, the club air on top, and the join, invite, notification and
 * leave actions. The club comes from ClubPresenter, which loads it by id when the intent carries
 * no ClubItem.
 */
class ClubActivity : BaseActivity<IClubView, IClubPresenter>(), IClubView,
        ClubChatFragment.OnChatInputContainerHeightChangedListener {

    /**
     * Extra keys shared by the intent builders and by the readers in this class; the request code
     * ties requestPermissions to onRequestPermissionsResult.
     */
    companion object {
        private const val ARG_CLUB_ID = "ARG_CLUB_ID"
        private const val ARG_CLUB_ITEM = "ARG_CLUB_ITEM"
        private const val ARG_TAB = "ARG_TAB"
        private const val ARG_MESSAGE_ID = "ARG_MESSAGE_ID"
        private const val ARG_LISTEN_IN = "ARG_LISTEN_IN"
        private const val ARG_SOURCE_NAME = "ARG_SOURCE_NAME"
        private const val REQUEST_CODE_MIC_PERMISSION = 23

        /**
         * A null context makes this a no-op. A missing tab becomes CHAT, and no message id is
         * passed from here.
         */
        fun start(context: Context?,
                  clubId: String,
                  club: ClubItem? = null,
                  defaultTab: ClubPagerAdapter.Tab? = null,
                  sourceName: String? = null,
                  sameTask: Boolean = true,
                  connectToAir: Boolean = false,
                  showRestoring: Boolean = false) {
            context ?: return
            // sourceName is added on top of the extras that createIntent sets.
            val intent = createIntent(context, clubId, club, defaultTab ?: ClubPagerAdapter.Tab.CHAT, null, connectToAir)
                    .putExtra(ARG_SOURCE_NAME, sourceName)
            // Started from outside an activity task, the screen needs a task of its own.
            if (!sameTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The tab travels by its enum name.
         */
        fun createIntent(context: Context,
                         clubId: String,
                         club: ClubItem?,
                         tab: ClubPagerAdapter.Tab = ClubPagerAdapter.Tab.CHAT,
                         messageId: String? = null,
                         listenIn: Boolean = false): Intent =
                Intent(context, ClubActivity::class.java)
                        .putExtra(ARG_CLUB_ID, clubId)
                        .putExtra(ARG_CLUB_ITEM, club)
                        .putExtra(ARG_TAB, tab.name)
                        .putExtra(ARG_LISTEN_IN, listenIn)
                        .putExtra(ARG_MESSAGE_ID, messageId)

        /**
         * Same as createIntent, with every argument given explicitly and no defaults.
         */
        fun createClubIntent(context: Context,
                             clubId: String,
                             club: ClubItem?,
                             tab: ClubPagerAdapter.Tab,
                             messageId: String?,
                             listenIn: Boolean): Intent =
                createIntent(context, clubId, club, tab, messageId, listenIn)

        /**
         * Like createIntent, but messageId is always null.
         */
        fun getStarterIntent(context: Context,
                             clubId: String,
                             club: ClubItem?,
                             tab: ClubPagerAdapter.Tab = ClubPagerAdapter.Tab.CHAT,
                             listenIn: Boolean = false): Intent =
                createIntent(context, clubId, club, tab, null, listenIn)
    }

    private val toolbarTitleView: TextView by bindView(R.id.toolbar_title)
    private val tabLayout: TabLayout by bindView(R.id.tabs)
    private val viewPager: ViewPager by bindView(R.id.view_pager)
    private val progressView: View by bindView(R.id.progress)
    private val errorView: View by bindView(R.id.error_view)
    private val retryBtn: View by bindView(R.id.retry_btn)
    private val joinBtn: TextView by bindView(R.id.join_btn)
    private val clubAirView: ClubAirView by bindView(R.id.club_air)
    private val suggestedFaveView: SuggestedFaveView by bindView(R.id.suggested_fave)

    /**
     * Read once on first use. The !! makes an intent without ARG_CLUB_ID throw a
     * NullPointerException on first access, and initializePresenter is one such access.
     */
    val clubId: String by lazy { intent.getStringExtra(ARG_CLUB_ID)!! }

    /**
     * Latest value from setClub, including null; shareClubIntoFb takes its url from here.
     */
    private var club: ClubItem? = null
    private var ownProfile: Profile? = null
    /**
     * Null until the presenter reports a state, and null counts as not a member, so the member
     * menu items stay hidden until then.
     */
    private var requestState: RequestState? = null
    /**
     * Built once in setClub; later setClub calls only update the title and visibility.
     */
    private var pagerAdapter: ClubPagerAdapter? = null
    /**
     * The most recently shown dialog; each new dialog replaces the reference, and onDestroy
     * dismisses whichever is held.
     */
    private var alert: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbarTitleView.setOnClickListener { presenter?.titleClicked() }
        retryBtn.setOnClickListener { presenter?.retryLoadClubClicked() }
        joinBtn.setOnClickListener { presenter?.joinClicked() }
        // Unlike the click lambdas above, which read presenter on each click, this stores the
        // presenter value read at this moment.
        clubAirView.clubAirViewActionsListener = presenter
        // The tabs follow the pager, whose adapter is only set later in setClub.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the last dialog from outliving its window.
        alert?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.club, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Member actions are offered only to members.
        val isMember = requestState is RequestState.Member
        menu.findItem(R.id.action_invite)?.isVisible = isMember
        menu.findItem(R.id.action_notifications)?.isVisible = isMember
        menu.findItem(R.id.action_leave)?.isVisible = isMember
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Home behaves as back. Any unhandled id goes to super; every handled one returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_invite -> presenter?.inviteClicked()
            R.id.action_notifications -> presenter?.clubNotificationsClicked()
            R.id.action_leave -> presenter?.leaveClubClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * getParcelableExtra gives null when start was called without a ClubItem, and listen-in
     * defaults to false when the extra is missing.
     */
    override fun initializePresenter(): IClubPresenter {
        return DaggerClubComponent.builder()
                .appComponent(appComponent)
                .clubModule(ClubModule(
                        clubId,
                        intent.getParcelableExtra(ARG_CLUB_ITEM),
                        intent.getBooleanExtra(ARG_LISTEN_IN, false)))
                .build()
                .presenter
    }

    override fun provideView(): IClubView = this

    override fun onChatInputContainerHeightChanged(height: Int) {
        // The suggested fave view stays above the chat input: its CoordinatorLayout ends there, so the hidden
        // sheet sits below that end instead of over the input.
        (suggestedFaveView.parent as View).translationY = -height.toFloat()
    }

    // <editor-fold desc="IClubView">

    override fun init(presentInAir: List<UserAir>, profile: Profile) {
        ownProfile = profile
        // The speaker list is the presenter's own, so the userAir* calls below only redraw it.
        clubAirView.setSpeakers(presentInAir, object : AirSpeakerGridItemView.AirSpeakerGridItemActionsListener {
            // A tap on a speaker opens their profile through the presenter. The presenter is also
            // passed as a second listener, and the !! needs it to exist by the time init is
            // called.
            override fun speakerClick(speaker: UserAir) {
                presenter?.viewProfileClicked(speaker)
            }
        }, presenter!!)
    }

    /**
     * The club is stored even when null, which clears the share url, but a null club changes
     * nothing on screen.
     */
    override fun setClub(club: ClubItem?, tag: String) {
        this.club = club
        club ?: return
        toolbarTitleView.text = club.title
        progressView.visibility = View.GONE
        errorView.visibility = View.GONE
        viewPager.visibility = View.VISIBLE
        // Only the first non-null club builds the adapter, so the tag and message id given then
        // stay fixed for the screen's life.
        if (pagerAdapter == null) {
            pagerAdapter = ClubPagerAdapter(this, this, club, tag, intent.getStringExtra(ARG_MESSAGE_ID)).also { adapter ->
                ClubPagerAdapter.Tab.values().forEach { adapter.addTab(it) }
                viewPager.adapter = adapter
                // The name is matched against Tab.values(); a missing or unknown name falls back
                // to CHAT. For example, ARG_TAB of "CHAT" selects CHAT, and a name not in the enum
                // also gives CHAT.
                val tab = intent.getStringExtra(ARG_TAB)
                        ?.let { name -> ClubPagerAdapter.Tab.values().firstOrNull { it.name == name } }
                        ?: ClubPagerAdapter.Tab.CHAT
                // Without animation, so the screen opens directly on the chosen tab.
                viewPager.setCurrentItem(adapter.getTabPosition(tab), false)
            }
        }
    }

    /**
     * Loader and error view are shown one at a time; the pager's visibility isn't changed here.
     */
    override fun showClubLoader() {
        progressView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    override fun showClubLoadError() {
        progressView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    /**
     * A preview only sets the title; the pager still waits for setClub.
     */
    override fun showClubPreview(clubPreview: Club) {
        toolbarTitleView.text = clubPreview.title
    }

    override fun changeAirState(state: AirState) {
        clubAirView.updateState(state)
    }

    /**
     * Join shows only for CanRequest and is disabled while Loading. invalidateOptionsMenu reruns
     * onPrepareOptionsMenu, so the member items follow the new state.
     */
    override fun changeRequestState(state: RequestState) {
        requestState = state
        joinBtn.visibility = if (state is RequestState.CanRequest) View.VISIBLE else View.GONE
        joinBtn.isEnabled = state !is RequestState.Loading
        invalidateOptionsMenu()
    }

    /**
     * All four speaker list callbacks redraw the whole list and ignore the position.
     */
    override fun userAirChanged(position: Int) = clubAirView.refreshSpeakerList()

    override fun userAirInserted(position: Int) = clubAirView.refreshSpeakerList()

    override fun userAirRemoved(position: Int) = clubAirView.refreshSpeakerList()

    override fun userAirDataSetChanged() = clubAirView.refreshSpeakerList()

    /**
     * For example, 0 join requests and 2 questions give 2 > 0, so the title is activated.
     * invitesCount doesn't affect it.
     */
    override fun updateBadgeCounters(invitesCount: Int, inviteRequestsCount: Int, questionRequestsCount: Int) {
        // Requests to join and questions wait in the club info screen, so its badge sums them.
        toolbarTitleView.isActivated = inviteRequestsCount + questionRequestsCount > 0
    }

    /**
     * If RECORD_AUDIO is already granted, the presenter connects at once. Otherwise it connects
     * only from onRequestPermissionsResult, after the user grants it.
     */
    override fun checkMicPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            presenter?.connectToAir()
        } else {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE_MIC_PERMISSION)
        }
    }

    /**
     * A denied or cancelled request, which can arrive as empty grantResults, does nothing further.
     * Other request codes go to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_MIC_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter?.connectToAir()
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * ClubInfoActivity receives the id under this activity's ARG_CLUB_ID key and the badge value
     * under ARG_REQUEST_COUNT.
     */
    override fun openClubInfoScreen(clubId: String, badgeValue: Int) {
        startActivity(Intent(this, ClubInfoActivity::class.java)
                .putExtra(ARG_CLUB_ID, clubId)
                .putExtra("ARG_REQUEST_COUNT", badgeValue))
    }

    /**
     * The invites, notifications and question screens all take the whole ClubItem under ARG_CLUB.
     */
    override fun openClubInvitesScreen(club: ClubItem) {
        startActivity(Intent(this, ClubInvitesActivity::class.java).putExtra("ARG_CLUB", club))
    }

    override fun openClubNotificationsScreen(club: ClubItem) {
        startActivity(Intent(this, ClubNotificationsActivity::class.java).putExtra("ARG_CLUB", club))
    }

    override fun openClubQuestionAnswerScreen(club: ClubItem) {
        startActivity(Intent(this, ClubQuestionAnswerActivity::class.java).putExtra("ARG_CLUB", club))
    }

    override fun openUserProfileScreen(user: User) {
        UserProfileActivity.start(this, user)
    }

    override fun openUserProfileScreen(event: FaveSuggestedEvent) {
        UserProfileActivity.start(this, event.user, event.trigger)
    }

    override fun showSuggestedFaveView(suggestedFaveEvent: FaveSuggestedEvent) {
        suggestedFaveView.bind(suggestedFaveEvent)
    }

    override fun showAddedToFavesToast(isFave: Boolean) {
        Toast.makeText(this, if (isFave) R.string.toast_suggested_fave_requested else R.string.toast_suggested_fave_added, Toast.LENGTH_SHORT).show()
    }

    override fun showClubPromotionChangedToast(canBePromoted: Boolean, promotionTarget: ClubPromotionTarget) {
        Toast.makeText(this, if (canBePromoted) R.string.toast_club_promotion_on else R.string.toast_club_promotion_off, Toast.LENGTH_SHORT).show()
    }

    override fun showDisconnectedToast() {
        Toast.makeText(this, R.string.toast_air_disconnected, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only the positive button leaves the club; cancel just closes the dialog.
     */
    override fun showLeaveClubDialog(clubName: String) {
        alert = MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.dialog_leave_club_message, clubName))
                .setPositiveButton(R.string.dialog_leave_club_btn) { _, _ -> presenter?.leaveClub() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Not cancelable, so the user has to pick close or mute. Each button dismisses the dialog
     * first and then reports its choice.
     */
    override fun showMuteMicDialog(user: User) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_club_air_mute_mic, null)
        dialogView.findViewById<TextView>(R.id.description).text =
                getString(R.string.dialog_air_mute_mic_request_message, user.getFormattedName(this))
        val dialog = MaterialAlertDialogBuilder(this)
                .setView(dialogView)
                .setCancelable(false)
                .show()
        dialogView.findViewById<View>(R.id.close_btn).setOnClickListener {
            dialog.dismiss()
            presenter?.muteMicDialogCancelClicked()
        }
        dialogView.findViewById<View>(R.id.mute_btn).setOnClickListener {
            dialog.dismiss()
            presenter?.muteMicDialogOkClicked()
        }
        // Stored like the builder dialogs so onDestroy can dismiss it.
        alert = dialog
    }

    /**
     * Both sharing entries end in the same share.
     */
    override fun showFbSharing() {
        shareClubIntoFb()
    }

    /**
     * Does nothing until a club with a url has been set. The url goes as plain text through a
     * system chooser with no title.
     */
    override fun shareClubIntoFb() {
        val url = club?.url ?: return
        startActivity(Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null))
    }

    override fun airSpeakerListChanged() = clubAirView.refreshSpeakerList()

    /**
     * Both air lists open as dialog fragments tagged with their class names.
     */
    override fun openAirListenersScreen(air: Air) {
        ClubAirListenersFragment.newInstance(air).show(supportFragmentManager, "ClubAirListenersFragment")
    }

    override fun openAirSpeakersScreen(air: Air) {
        ClubAirSpeakersFragment.newInstance(air).show(supportFragmentManager, "ClubAirSpeakersFragment")
    }

    override fun openSplashScreen() {
        SplashActivity.start(this)
    }

    /**
     * A long toast with the air notification layout: the club image when an icon is given, and the
     * notification text as its title.
     */
    override fun showAirNotification(notification: AirNotification) {
        val message = Toast(this)
        message.duration = Toast.LENGTH_LONG
        val messageView = layoutInflater.inflate(R.layout.air_notification, null)
        message.view = messageView
        val icon = notification.icon
        // Without an icon, the image view keeps whatever the layout gives it.
        if (icon != null) {
            messageView.findViewById<SimpleDraweeView>(R.id.club_image).setImageURI(Uri.parse(icon))
        }
        messageView.findViewById<TextView>(R.id.title).text = notification.text
        message.show()
    }

    override fun showAlreadyIsInCallDialog() {
        alert = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_already_in_call_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun showClubConvertedToPrivateToast() {
        Toast.makeText(this, R.string.toast_club_converted_to_private, Toast.LENGTH_SHORT).show()
    }

    /**
     * Confirming calls makeClubPrivate(true); cancel leaves the club as it is.
     */
    override fun showConvertToPrivateDialog() {
        alert = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_message_club_privacy_make_private)
                .setPositiveButton(R.string.dialog_button_club_privacy_make_private) { _, _ -> presenter?.makeClubPrivate(true) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showLinkCopiedToast() {
        Toast.makeText(this, R.string.toast_club_link_copied, Toast.LENGTH_SHORT).show()
    }

    /**
     * The message template depends on whether the user is a moderator, and the user's formatted
     * name is put into it.
     */
    override fun showMoveToListenersDialog(userAir: UserAir) {
        alert = MaterialAlertDialogBuilder(this)
                .setMessage(userAir.user.expandTemplateWithFormattedName(this,
                        if (userAir.isModerator()) R.string.dialog_message_move_call_mod_to_listeners_title else R.string.dialog_message_move_user_to_listeners_title))
                .setPositiveButton(android.R.string.yes) { _, _ -> presenter?.moveToListeners(userAir) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showRemoveUserFromClubDialog(userAir: UserAir) {
        alert = MaterialAlertDialogBuilder(this)
                .setMessage(userAir.user.expandTemplateWithFormattedName(this, R.string.dialog_club_member_remove_message))
                .setPositiveButton(R.string.dialog_club_member_remove_btn) { _, _ -> presenter?.removeUserFromClub(userAir) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * As in the other confirmation dialogs, only the positive button reaches the presenter.
     */
    override fun showRevokeCallModRightsDialog(userAir: UserAir) {
        alert = MaterialAlertDialogBuilder(this)
                .setMessage(userAir.user.expandTemplateWithFormattedName(this, R.string.dialog_message_revoke_mod_rights_title))
                .setPositiveButton(R.string.dialog_message_revoke_mod_rights_button) { _, _ -> presenter?.revokeCallModRights(userAir) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showSpeakRequestSentToast() {
        Toast.makeText(this, R.string.toast_air_speak_request_sent, Toast.LENGTH_SHORT).show()
    }

    // </editor-fold>
}
