/*
 * Shows the talk requests for one topic and lets the user start or stop boosting it, handing every
 * button, menu item and back press to a presenter that Dagger builds from the intent's topic and
 * auto-boost flag. The presenter calls back into this view to show the help, stop-boost and
 * leave-boost dialogs, to switch boost mode and to report a failed boost. Club topics never show
 * boost controls: onCreate hides them and setBoostMode ignores later calls. The companion start
 * method writes the two extras that initializePresenter and isClubTopic read, so the key strings
 * must stay identical.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.dagger.component.talk.DaggerTopicTalkRequestsComponent
import com.brirelor.wakiex.presentation.dagger.module.talk.TopicTalkRequestsModule
import com.brirelor.wakiex.presentation.mvp.contract.talk.TopicTalkRequestsContract
import com.brirelor.wakiex.presentation.ui.drawable.BoostDrawable
import kotterknife.bindView

class TopicTalkRequestsActivity : BaseTalkRequestsActivity<TopicTalkRequestsContract.ITopicTalkRequestsView, TopicTalkRequestsContract.ITopicTalkRequestsPresenter>(), TopicTalkRequestsContract.ITopicTalkRequestsView {

    override fun getLayoutResId(): Int = R.layout.activity_topic_talk_requests

    private val retryText: TextView by bindView(R.id.retry_text)
    private val startBoostBtn: View by bindView(R.id.start_boost)
    private val stopBoostBtn: View by bindView(R.id.stop_boost)
    private val boostingView: View by bindView(R.id.boosting)
    private val emptyMessageView: TextView by bindView(R.id.empty_message)
    private val listContainer: View by bindView(R.id.listContainer)

    /**
     * Throws if the ARG_TOPIC extra is absent. A topic counts as a club topic when its club is
     * non-null; lazy, so the intent is read on first use only.
     */
    private val isClubTopic by lazy { intent.getParcelableExtra<Topic>("ARG_TOPIC")!!.club != null }

    private val boostDrawable by lazy { BoostDrawable() }

    override fun provideView(): TopicTalkRequestsContract.ITopicTalkRequestsView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The second format argument comes from a supplementary code point, which
        // Character.toChars returns as a surrogate pair of two chars.
        retryText.text = getString(R.string.placeholder_error_topic_talk_requests, String(Character.toChars(0x1F634)))
        // The nullable cast plus safe call means a click while presenter is null is ignored
        // instead of throwing.
        startBoostBtn.setOnClickListener { (presenter as TopicTalkRequestsContract.ITopicTalkRequestsPresenter?)?.startBoostClicked() }
        stopBoostBtn.setOnClickListener { (presenter as TopicTalkRequestsContract.ITopicTalkRequestsPresenter?)?.stopBoostClicked() }

        // For club topics the boost bar and start button are hidden and the list's top margin is
        // set to 0, so the list starts at the top.
        if (isClubTopic) {
            emptyMessageView.setText(R.string.club_opic_talk_requests_placeholder_empty_message)
            startBoostBtn.isVisible = false
            boostingView.isVisible = false
            listContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 0
            }
        }

        // The animation runs from here until onDestroy, even for club topics where boostingView is
        // hidden.
        boostingView.background = boostDrawable
        boostDrawable.start()
    }

    override fun onDestroy() {
        super.onDestroy()

        boostDrawable.stop()
    }

    /**
     * super is not called, so a back press never closes the screen by itself; the presenter
     * decides, for example through showLeaveBoostDialog.
     */
    override fun onBackPressed() {
        (presenter as TopicTalkRequestsContract.ITopicTalkRequestsPresenter?)?.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_topic_talk_requests, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // Returning true marks the help item as handled; other items go to the default
            // handling.
            R.id.action_help -> { (presenter as TopicTalkRequestsContract.ITopicTalkRequestsPresenter?)?.helpClicked(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Auto-boost defaults to false when the extra is missing; a missing topic throws, as in
     * isClubTopic.
     */
    override fun initializePresenter(): TopicTalkRequestsContract.ITopicTalkRequestsPresenter {
        val isAutoBoost = intent.getBooleanExtra("ARG_AUTO_BOOST", false)
        val topic = intent.getParcelableExtra<Topic>("ARG_TOPIC")!!
        return DaggerTopicTalkRequestsComponent.builder()
                .appComponent(appComponent)
                .topicTalkRequestsModule(TopicTalkRequestsModule(topic, isAutoBoost))
                .build()
                .presenter
    }

    override fun showHelpDialog() {
        alert = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_topic_talk_request_help_title)
                .setMessage(R.string.dialog_topic_talk_request_help_message)
                .setPositiveButton(R.string.dialog_topic_talk_request_help_button, null)
                .setCancelable(true)
                .show()
    }

    override fun showStopBoostDialog() {
        alert = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_stop_boost_title)
                .setMessage(R.string.dialog_stop_boost_message)
                .setNegativeButton(R.string.dialog_stop_boost_button_positive) { _, _ -> (presenter as TopicTalkRequestsContract.ITopicTalkRequestsPresenter?)?.stopBoost() }
                .setPositiveButton(R.string.dialog_stop_boost_button_negative, null)
                .setCancelable(true)
                .show()
    }

    /**
     * onPositive runs only when the negative button is pressed; the other button and cancelling do
     * nothing.
     */
    override fun showLeaveBoostDialog(onPositive: () -> Unit) {
        alert = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_leave_boost_title)
                .setMessage(R.string.dialog_leave_boost_message)
                .setNegativeButton(R.string.dialog_leave_boost_button_positive) { _, _ -> onPositive() }
                .setPositiveButton(R.string.dialog_leave_boost_button_negative, null)
                .setCancelable(true)
                .show()
    }

    override fun setBoostMode(isBoosting: Boolean) {
        // Keeps club topics' boost controls hidden whatever the presenter reports.
        if (isClubTopic) return

        // Exactly one of the boosting indicator and the start button is visible after this call.
        if (isBoosting) {
            boostingView.isVisible = true
            startBoostBtn.isVisible = false
        } else {
            boostingView.isVisible = false
            startBoostBtn.isVisible = true
        }
    }

    /**
     * Always shows the no-network message, whatever caused the failure.
     */
    override fun onBoostFailed() {
        Toast.makeText(this, R.string.error_start_call_no_network, Toast.LENGTH_SHORT).show()
    }

    companion object {

        fun start(context: Context, topic: Topic, shouldBoost: Boolean) {
            context.startActivity(Intent(context, TopicTalkRequestsActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("ARG_AUTO_BOOST", shouldBoost)
                    .putExtra("ARG_TOPIC", topic as Parcelable))
        }
    }
}
