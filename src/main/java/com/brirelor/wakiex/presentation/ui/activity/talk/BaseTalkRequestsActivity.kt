/*
 * Shows talk requests in a horizontal list, with a detailed panel for the checked request and two
 * overlays: a tappable online group with a count, and a "not available" marker placed at the first
 * request that cannot take a call. The presenter drives the screen through the view methods here
 * and receives the resume and pause callbacks and the detailed panel's actions. Adapter changes
 * and scroll events both rerun the overlay logic, which is posted so that it reads child positions
 * after layout. A microphone check stores a callback that runs at once when access is already
 * there, or later from the permission result for request code 23. The latest dialog is kept in
 * alert so it can be dismissed when the activity is destroyed.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.model.Talk
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.mvp.contract.talk.IBaseTalkRequestsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.IBaseTalkRequestsView
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.talk.TalkRequestAdapter
import com.brirelor.wakiex.presentation.ui.widget.talk.DetailedTalkRequestItemView
import com.brirelor.wakiex.presentation.ui.widget.talk.TalkRequestItemDecoration
import com.brirelor.wakiex.presentation.ui.widget.talk.listeners.DetailedTalkRequestActionsListener

import kotlin.math.max

import kotterknife.bindView

import timber.log.Timber

/**
 * Base talk requests screen.
 */
abstract class BaseTalkRequestsActivity<VIEW : IBaseTalkRequestsView, PRESENTER: IBaseTalkRequestsPresenter<VIEW>> : EntityListActivity<TalkRequest, VIEW, PRESENTER>(), IBaseTalkRequestsView {

    /**
     * bindView looks each view up on first access, so none of these may be touched before the
     * content view is set.
     */
    private val retryText: TextView by bindView(R.id.retry_text)
    private val detailedTalkRequestView: DetailedTalkRequestItemView by bindView(R.id.detailed_talk_request)
    private val onlineGroupView: View by bindView(R.id.online_group)
    private val onlineCounterView: TextView by bindView(R.id.online_count)
    private val onlineTitleView: TextView by bindView(R.id.online_title)
    private val notAvailableView: View by bindView(R.id.not_available)
    private val notAvailableDividerView: View by bindView(R.id.not_available_divider)

    /**
     * Pixel sizes are read from resources on first use only.
     */
    private val onlineGroupViewWidth: Int by lazy { resources.getDimensionPixelSize(R.dimen.talk_request_online_group_width) }
    private val talkRequestOffsetDefault: Int by lazy { resources.getDimensionPixelSize(R.dimen.talk_request_offset_default) }
    /**
     * Tolerance used by isFirstRequestOnTop: the first item still counts as at the top while its
     * leading edge is at most this far past the start padding.
     */
    private val maxFirstItemShiftToScroll: Int by lazy { resources.getDimensionPixelSize(R.dimen.spacing_large) }

    /**
     * The setter is renamed because the generated setAlert(Dialog?) would clash on the JVM with
     * the explicit setAlert method declared below.
     */
    @set:JvmName("assignAlert")
    protected var alert: Dialog? = null

    /**
     * Set by checkMicPermissions and run on grant; it is not cleared after it runs.
     */
    private var checkPermissionsCallback: (() -> Unit)? = null

    override var isShowTalkRequests: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        showToolbarShadow(false)

        // The code point lies above the 16-bit range, so toChars returns a surrogate pair, which
        // String joins into one character.
        val emoticon = String(Character.toChars(0x1F634))
        retryText.text = getString(R.string.placeholder_error_talk_requests, emoticon)

        // The presenter must also implement DetailedTalkRequestActionsListener, or this cast
        // throws during onCreate.
        detailedTalkRequestView.detailedTalkRequestActionsListener = presenter as DetailedTalkRequestActionsListener

        // Change animations are turned off so that rebinding an item, such as a new checked item,
        // does not cross-fade; the cast needs the animator to be a SimpleItemAnimator.
        recyclerView.addItemDecoration(TalkRequestItemDecoration(this))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Tapping the online group brings the list back to its first item.
        onlineGroupView.setOnClickListener { recyclerView.smoothScrollToPosition(0) }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Becomes true on the first scroll state change, such as a user drag, and is never
            // reset.
            private var scrollStateHasBeenChanged: Boolean = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollStateHasBeenChanged = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                changeOnlineGroupViewVisibility()

                // Until a state change has been seen, for example after a programmatic jump, only
                // the posted update runs; after that the marker is also moved at once, so it
                // follows a drag without a frame of lag.
                if (scrollStateHasBeenChanged) {
                    changeNotAvailableViewVisibilityAndOffset()
                    postChangeNotAvailableViewVisibilityAndOffset()
                } else {
                    postChangeNotAvailableViewVisibilityAndOffset()
                }
            }
        })
    }

    /**
     * Same effect as assigning the alert property.
     */
    protected fun setAlert(alert: Dialog?) {
        this.alert = alert
    }

    override fun onResume() {
        super.onResume()
        (presenter as IBaseTalkRequestsPresenter<*>?)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        (presenter as IBaseTalkRequestsPresenter<*>?)?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog here keeps it from outliving the activity window.
        alert?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTalkRequestExpire(expire: Int) {
        detailedTalkRequestView.talkRequestExpire = expire
    }

    /**
     * The adapter gets the checked id and decides itself how the matching item is drawn.
     */
    override fun changeCheckedRequest(request: TalkRequest) {
        detailedTalkRequestView.bind(request)

        val adapter = adapter as TalkRequestAdapter
        adapter.checkedItemId = request.id
    }

    override fun updateCheckedRequestExpiredTime() {
        detailedTalkRequestView.updateExpiresText()
    }

    override fun createAdapter(): EndlessRecyclerAdapter<TalkRequest, *> {
        return TalkRequestAdapter(recyclerView)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        // A horizontal list in normal order, so index 0 sits at the start edge, which is right in
        // RTL layouts.
        return LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    override fun openUserScreen(user: User) {
        UserProfileActivity.start(this, user)
    }

    override fun openTopicScreen(topic: Topic) {
        TopicActivity.start(this, topic)
    }

    override fun showCallNotAvailableMessage(username: String) {
        alert = MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.dialog_accept_request_not_available_message, username))
                .setPositiveButton(R.string.dialog_accept_request_not_available_button, null)
                .setCancelable(true)
                .show()
    }

    /**
     * With no items, the panel and every overlay are hidden. Otherwise the counter text is set
     * only when at least one request is online; with none online just the title is hidden.
     */
    override fun onAdapterDataChanged() {
        val talkRequestAdapter = adapter as TalkRequestAdapter
        if (talkRequestAdapter.itemCount > 0) {
            detailedTalkRequestView.visibility = View.VISIBLE
            val onlineRequestsCount = talkRequestAdapter.getOnlineRequestsCount()
            if (onlineRequestsCount > 0) {
                onlineTitleView.visibility = View.VISIBLE
                onlineCounterView.text = onlineRequestsCount.toString()
            } else {
                onlineTitleView.visibility = View.GONE
            }
            changeOnlineGroupViewVisibility()
            postChangeNotAvailableViewVisibilityAndOffset()
        } else {
            detailedTalkRequestView.visibility = View.GONE
            onlineTitleView.visibility = View.GONE
            onlineGroupView.visibility = View.GONE
            notAvailableView.visibility = View.GONE
        }
    }

    override fun setItems(items: List<TalkRequest>, animate: Boolean) {
        super.setItems(items, animate)
        // After a full replacement the list jumps back to its first item.
        layoutManager.scrollToPosition(0)
    }

    override fun itemInserted(position: Int) {
        super.itemInserted(position)
        // The new first item is scrolled into view only if the user was already at the top, so a
        // user who scrolled away is not moved.
        if (position == 0 && isFirstRequestOnTop) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        super.itemMoved(fromPosition, toPosition)
        // Any move into or out of slot 0 changes which item is first, so the same top check
        // applies.
        if ((toPosition == 0 || fromPosition == 0) && isFirstRequestOnTop) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun openDialerScreen(talk: Talk) {
        // Without a partner nothing is opened.
        val partner = talk.partner ?: return
        DialerActivity.start(this, PrivateTalkData(talk.role, talk.contentType, talk.contentId, partner, talk.title, talk.icon))
    }

    override fun openSplashScreen() {
        SplashActivity.start(this)
    }

    override fun showAcceptingRequestProgress(visible: Boolean) {
        if (visible) {
            setActionBarProgressBarVisibility(true)
        } else {
            setActionBarProgressBarVisibility(false)
        }
    }

    /**
     * The callback is stored first because, when access is missing, it runs only later from
     * onRequestPermissionsResult. Before Android M, or when access is already granted, it runs at
     * once.
     */
    override fun checkMicPermissions(callback: () -> Unit) {
        this.checkPermissionsCallback = callback

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, the explanation dialog is shown first and its button makes
            // the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                alert = PermissionDialogs.showMicrophoneDialog(this) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
            }
        } else {
            onPermissionsGranted()
        }
    }

    override fun showUserDeclinedRequestError() {
        Toast.makeText(this, R.string.toast_user_declined_request, Toast.LENGTH_SHORT).show()
    }

    override fun showAlreadyIsInCallDialog() {
        alert = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_already_in_call_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    /**
     * Only request code 23 is handled here; every other code goes to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 23) {
            Timber.d("PERMISSION RESULT")
            // An empty result array is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("PERMISSION GRANTED")
                onPermissionsGranted()
            } else {
                // A denial with no rationale left to show, such as after the user chose not to be
                // asked again, leads to a dialog that opens this app's system settings. A plain
                // denial shows nothing and leaves the callback unrun.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    alert = PermissionDialogs.showMicrophoneDialog(this) { _, _ ->
                        val intent = Intent()
                        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package URI points the settings screen at this app's details page.
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun onPermissionsGranted() {
        checkPermissionsCallback?.invoke()
    }

    /**
     * The work is posted to run after the pending layout. The group is hidden when nothing is
     * online. Otherwise it shows unless the first fully visible item can take a call; when no item
     * is fully visible (-1), the current visibility is kept.
     */
    private fun changeOnlineGroupViewVisibility() {
        notAvailableView.post {
            val talkRequestAdapter = adapter as TalkRequestAdapter
            val onlineRequestsCount = talkRequestAdapter.getOnlineRequestsCount()
            if (onlineRequestsCount == 0) {
                onlineGroupView.visibility = View.GONE
            } else {
                val firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstCompletelyVisiblePosition < 0) return@post

                onlineGroupView.visibility = if (talkRequestAdapter.getRequestForPosition(firstCompletelyVisiblePosition)?.status?.isAvailableForCall ?: false) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Posting defers the update until after layout, so child edges reflect the latest scroll or
     * data change.
     */
    private fun postChangeNotAvailableViewVisibilityAndOffset() {
        notAvailableView.post {
            changeNotAvailableViewVisibilityAndOffset()
        }
    }

    /**
     * There are three cases. With nothing online, the marker sits at the list start. When every
     * request is online, it is hidden and the divider is left unchanged. In a mixed list, it
     * follows the first visible not-available child but is never placed closer than the online
     * group width, so the two overlays do not overlap.
     */
    private fun changeNotAvailableViewVisibilityAndOffset() {
        val talkRequestAdapter = adapter as TalkRequestAdapter
        if (talkRequestAdapter.getOnlineRequestsCount() == 0) {
            notAvailableView.visibility = View.VISIBLE
            notAvailableDividerView.visibility = View.GONE

            // For example, paddingStart 40 and default offset 16 give a shift of 24, negated in
            // RTL.
            val offset = (recyclerView.paddingStart - talkRequestOffsetDefault).toFloat()
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                notAvailableView.translationX = -offset
            } else {
                notAvailableView.translationX = offset
            }
        } else if (talkRequestAdapter.itemCount - talkRequestAdapter.getOnlineRequestsCount() == 0) {
            notAvailableView.visibility = View.GONE
        } else {
            notAvailableDividerView.visibility = View.VISIBLE

            val view = firstVisibleNotAvailableTalkRequestItemView
            if (view == null) {
                notAvailableView.visibility = View.GONE
            } else {
                notAvailableView.visibility = View.VISIBLE
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    notAvailableView.translationX = -max(
                            onlineGroupViewWidth,
                            recyclerView.width - view.right - talkRequestOffsetDefault
                    ).toFloat()
                } else {
                    // Example: group width 120, offset 16; a child left edge of 300 gives 284, and
                    // a left edge of 100 gives 120.
                    notAvailableView.translationX = max(onlineGroupViewWidth, view.left - talkRequestOffsetDefault).toFloat()
                }
            }
        }
    }

    /**
     * Children are checked in child order, and the first whose request is not available for call
     * is returned. A null request or status is skipped, because null == false is false. If none
     * qualifies, the result is null.
     */
    private val firstVisibleNotAvailableTalkRequestItemView: View?
        get() {
            val adapter = adapter as TalkRequestAdapter
            val count = recyclerView.childCount
            for (i in 0 until count) {
                val view = recyclerView.getChildAt(i)
                val request = adapter.getRequestForPosition(recyclerView.getChildAdapterPosition(view))
                if (request?.status?.isAvailableForCall == false) return view
            }
            return null
        }

    /**
     * The && stops evaluation before getChildAt(0) is dereferenced unless position is 0, which
     * needs at least one attached child.
     */
    private val isFirstRequestOnTop: Boolean
        get() {
            val position: Int = layoutManager.findFirstVisibleItemPosition()
            val itemView = recyclerView.getChildAt(0)

            // Exactly first position and its left edge is close enough to the start padding
            return position == 0 && itemView.left <= recyclerView.paddingStart + maxFirstItemShiftToScroll
        }
}
