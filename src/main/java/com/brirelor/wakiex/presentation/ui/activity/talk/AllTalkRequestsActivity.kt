/*
 * Shows the user's incoming talk requests using the layout it hands to its base class, and
 * forwards user actions to the presenter. An optional target request id read from the launching
 * intent is passed into the Dagger module when the presenter is built. The help menu item and the
 * empty-state button both route through the presenter, which can then show the help dialog or move
 * to the user's topics. Static helpers build the launch intent so it can also be used from
 * contexts that are not activities.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.talk.DaggerAllTalkRequestsComponent
import com.brirelor.wakiex.presentation.dagger.module.talk.AllTalkRequestsModule
import com.brirelor.wakiex.presentation.mvp.contract.talk.AllTalkRequestsContract
import com.brirelor.wakiex.presentation.ui.activity.feed.UserFeedActivity
import kotterknife.bindView

class AllTalkRequestsActivity : BaseTalkRequestsActivity<AllTalkRequestsContract.IAllTalkRequestsView, AllTalkRequestsContract.IAllTalkRequestsPresenter>(),
        AllTalkRequestsContract.IAllTalkRequestsView {

    private val emptyViewBtn: View by bindView(R.id.empty_btn)
    private val retryText: TextView by bindView(R.id.retry_text)

    override fun getLayoutResId(): Int = R.layout.activity_all_talk_requests

    override fun provideView(): AllTalkRequestsContract.IAllTalkRequestsView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.all_talks_requests_screen_title)
        // The empty-state button and the help dialog's positive button call the same presenter
        // action.
        emptyViewBtn.setOnClickListener { presenter?.toMyTopicsClicked() }
        // The placeholder is formatted with a code point outside the basic plane, so toChars
        // returns a surrogate pair that is wrapped into a String.
        retryText.text = getString(R.string.placeholder_error_talk_requests, String(Character.toChars(0x1F634)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_all_talk_requests, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_help -> {
                presenter?.helpClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initializePresenter(): AllTalkRequestsContract.IAllTalkRequestsPresenter {
        // Null when the screen was started without a target id, and it is passed to the module as
        // null.
        val targetTalkRequestId = intent.getStringExtra(ARG_TARGET_TALK_REQUEST_ID)

        return DaggerAllTalkRequestsComponent.builder().apply {
            appComponent(appComponent)
            allTalkRequestsModule(AllTalkRequestsModule(targetTalkRequestId))
        }.build().presenter
    }

    override fun showHelpDialog() {
        // The dialog is stored in the inherited alert field and is not cancelable, so only its two
        // buttons close it.
        alert = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_talk_request_help_title)
                .setMessage(R.string.dialog_talk_request_help_message)
                .setPositiveButton(R.string.dialog_talk_request_help_button) { dialogInterface, i ->
                    presenter?.toMyTopicsClicked()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(false)
                .show()
    }

    override fun openUserFeedScreen(user: User) = UserFeedActivity.start(this, user)

    companion object {

        private const val ARG_TARGET_TALK_REQUEST_ID = "ARG_TARGET_TALK_REQUEST_ID"

        fun start(context: Context, targetTalkRequestId: String? = null) {
            context.startActivity(getStarterIntent(context, targetTalkRequestId))
        }

        fun getStarterIntent(context: Context, targetTalkRequestId: String?): Intent {
            return Intent(context, AllTalkRequestsActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(ARG_TARGET_TALK_REQUEST_ID, targetTalkRequestId)
        }
    }

}
