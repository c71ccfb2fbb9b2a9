/*
 * Shows the endless user list on the ready-to-chat tab, building its presenter from the screen and
 * subscreen key arguments. The adapter sends item actions to the presenter, which must also
 * implement the item listener. The presenter calls back to open a profile or a chat, or to set the
 * waved set. The list refreshes through the presenter when the page becomes visible while resumed.
 * It also refreshes when a CHATS tab-on-screen broadcast arrives between onResume and onPause.
 * Visibility changes are also forwarded to the presenter through viewOnScreen.
 */
package com.brirelor.wakiex.presentation.ui.fragment.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.chat.DaggerReadyToChatUsersComponent
import com.brirelor.wakiex.presentation.dagger.module.chat.ReadyToChatUsersModule
import com.brirelor.wakiex.presentation.mvp.contract.chat.ReadyToChatUsersContract.IReadyToChatUsersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.chat.ReadyToChatUsersContract.IReadyToChatUsersView
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.presentation.ui.adapter.chat.ReadyToChatUsersAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment
import com.brirelor.wakiex.presentation.ui.widget.chat.ReadyToChatUserItemView
import kotterknife.bindView

class ReadyToChatUsersFragment : EntityListFragment<User, IReadyToChatUsersView, IReadyToChatUsersPresenter>(), IReadyToChatUsersView, Refreshable {

    override val layoutResId = R.layout.fragment_ready_to_chat_users
    override val titleAvailable = false

    private val retryText: TextView by bindView(R.id.retry_text)

    private var isOnScreen = false
    /**
     * Handles the INTENT_TAB_ON_SCREEN broadcasts sent by ChatsTabFragment; any INTENT_ARG_TAB
     * value other than MainPager.Tab.CHATS is ignored.
     */
    private val chatTabOnScreenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getSerializableExtra("INTENT_ARG_TAB") == MainPager.Tab.CHATS) {
                presenter?.refresh()
            }
        }
    }

    override fun provideView(): IReadyToChatUsersView = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Character.toChars returns one or two UTF-16 chars, so a code point above U+FFFF is kept
        // whole as the format argument.
        retryText.text = getString(R.string.ready_to_chat_users_error_text,
                String(Character.toChars(0x1F634)))
        // Reports the visibility already recorded, since a hint may arrive before the view exists.
        notifyIsOnScreen()
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, and paired with the unregister in onPause; broadcasts
        // sent while paused never reach this fragment.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(chatTabOnScreenReceiver, IntentFilter("INTENT_TAB_ON_SCREEN"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(chatTabOnScreenReceiver)
    }

    override fun createAdapter(): EndlessRecyclerAdapter<User, *> {
        val adapter = ReadyToChatUsersAdapter(recyclerView)
        // The cast throws ClassCastException if the injected presenter does not implement the item
        // actions listener.
        adapter.readyToChatUserActionsListener = presenter as ReadyToChatUserItemView.ReadyToChatUserActionsListener
        return adapter
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    override fun initializePresenter(): IReadyToChatUsersPresenter {
        return DaggerReadyToChatUsersComponent.builder()
                .appComponent(appComponent)
                .readyToChatUsersModule(ReadyToChatUsersModule(
                        arguments?.getString("ARG_SCREEN_KEY") ?: throw IllegalArgumentException(),
                        arguments?.getString("ARG_SUBSCREEN_KEY") ?: throw IllegalArgumentException()
                ))
                .build()
                .presenter
    }

    override fun init(wavedSet: Set<String>) {
        (adapter as ReadyToChatUsersAdapter).wavedSet = wavedSet
    }

    override fun openProfile(user: User) {
        UserProfileActivity.start(context, user)
    }

    override fun openChatScreen(user: User) {
        ChatActivity.start(context, user)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        isOnScreen = isVisibleToUser
        notifyIsOnScreen()

        // Reloads only when resumed; hints that arrive earlier just update isOnScreen, and later
        // reloads come from the broadcast.
        if (isOnScreen && isResumed) {
            presenter?.refresh()
        }
    }

    override fun refresh() {
        if (view == null) return

        // Refresh here only scrolls back to the top; data reloads go through presenter.refresh
        // instead.
        recyclerView.scrollToPosition(0)
    }

    private fun notifyIsOnScreen() {
        presenter?.viewOnScreen(isOnScreen)
    }
}
