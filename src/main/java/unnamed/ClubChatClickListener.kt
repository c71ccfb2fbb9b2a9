/*
 * Handles several chat screen buttons with one listener class, choosing the action from the type
 * given at construction. Most actions read and change state on the fragment's presenter, cast to
 * ClubChatPresenter, and they do nothing when that presenter is null. While a refresh is running,
 * sent messages go to pendingMessages instead of messages. The last branch later swaps that
 * pending list into the visible one, or starts loading the latest messages when nothing is
 * pending.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brirelor.wakiex.domain.model.club.ClubChatMessage

class ClubChatClickListener(
        private val fragment: ClubChatFragment,
        private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment) {
            // Types 2 and 3 compare the created dates in needModReactions with the message at
            // lastVisibleIndex or firstVisibleIndex. Type 2 takes the last entry dated before that
            // message, and type 3 takes the first entry dated after it. An entry without a
            // message_id causes no scroll.
            when (type) {
                // send the typed message
                0 -> {
                    (presenter as ClubChatPresenter?)?.also { presenter ->
                        val clubChat = presenter.clubChat
                        // The current quote goes into the message before quote is cleared below,
                        // so each quote is attached to only one sent message.
                        ClubChatMessage(clubChat.id, textInput.text.toString(), presenter.profile, presenter.quote)
                                .also { message ->
                                    if (presenter.isRefreshing) {
                                        // Both lists take new messages at index 0. While a refresh
                                        // runs, the adapter is not notified because the visible
                                        // list is unchanged.
                                        presenter.pendingMessages.add(0, message)
                                    } else {
                                        presenter.messages.add(0, message)
                                        presenter.view?.notifyItemInserted(0)
                                    }
                                    presenter.quote = null
                                    presenter.sendMessage(message)
                                }
                    }
                    // This runs even when the presenter is null, so the input is always cleared.
                    textInput.setText("")
                }

                // close the quote
                1 -> {
                    (presenter as ClubChatPresenter?)?.quote = null
                }

                // scroll to the previous message awaiting moderation
                2 -> {
                    (presenter as ClubChatPresenter?)?.also { presenter ->
                        presenter.needModReactions.findLast { modReaction ->
                            modReaction.created.before(presenter.messages[presenter.lastVisibleIndex].created)
                        }?.also { modReaction ->
                            modReaction.message_id?.also { messageId ->
                                presenter.scrollToMessage(messageId = messageId, callback = null)
                            }
                        }
                    }
                }

                // scroll to the next message awaiting moderation
                3 -> {
                    (presenter as ClubChatPresenter?)?.also { presenter ->
                        presenter.needModReactions.find { modReaction ->
                            modReaction.created.after(presenter.messages[presenter.firstVisibleIndex].created)
                        }?.also { modReaction ->
                            modReaction.message_id?.also { messageId ->
                                presenter.scrollToMessage(messageId = messageId, callback = null)
                            }
                        }
                    }
                }

                // hide the keyboard
                4 -> {
                    textInput.also { message ->
                        val imm = message.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Hides the keyboard using both the view's window token and its
                        // application window token, with no extra hide flags.
                        imm.hideSoftInputFromWindow(message.windowToken, 0)
                        imm.hideSoftInputFromWindow(message.applicationWindowToken, 0)
                    }
                }

                // jump to the pending message or to the latest messages
                else -> {
                    (presenter as ClubChatPresenter?)?.also { presenter ->
                        if (presenter.pendingScrollId != null) {
                            // A stored pendingScrollId takes priority. It is cleared after the
                            // scroll, so the next click takes the refresh or reset path.
                            presenter.also {
                                it.scrollToMessage(messageId = it.pendingScrollId!!, callback = null)
                                it.pendingScrollId = null
                            }
                        } else {
                            if (presenter.isRefreshing) {

                                val messages = presenter.messages
                                val pendingMessages = presenter.pendingMessages
                                if (pendingMessages.isNotEmpty()) {
                                    // Any running around, older or latest load is cancelled before
                                    // the visible list is replaced.
                                    presenter.aroundLoadSubscription?.unsubscribe()
                                    presenter.olderLoadSubscription?.unsubscribe()
                                    presenter.latestLoadSubscription?.unsubscribe()

                                    // The old size is taken before clear so setItemCount can
                                    // report the previous count. For example, with 50 shown and 3
                                    // pending this gives setItemCount(50) and then addItemRange(0,
                                    // 3, true).
                                    val size = messages.size
                                    messages.clear()
                                    presenter.hasMore = true
                                    // isRefreshing is set to false before the footer is toggled
                                    // again, so toggleFooter(presenter.isRefreshing) below hides
                                    // it.
                                    presenter.isRefreshing = false
                                    presenter.view?.setLoadingState(false)
                                    presenter.view?.toggleFooter(false)
                                    presenter.view?.setItemCount(size)
                                    messages.addAll(pendingMessages)
                                    presenter.view?.addItemRange(0, messages.size, presenter.hasMore)
                                    presenter.view?.toggleFooter(presenter.isRefreshing)
                                    presenter.also {
                                        // resetScroll receives the view's recyclerView. When the
                                        // presenter has no view, nothing scrolls.
                                        it.view?.let { view -> UiHelpers.resetScroll(view.recyclerView) }
                                    }
                                    presenter.updateUnreadMarker(isEmpty = false)
                                } else {
                                    // With nothing pending, a full refresh starts instead:
                                    // progress is shown and the latest messages are loaded.
                                    presenter.showProgress(isRefreshing = true)
                                    presenter.loadLatestMessages(isRefreshing = true)
                                }
                            } else {
                                presenter.also {
                                    // When no refresh is running, the click only resets the scroll
                                    // position.
                                    it.view?.let { view -> UiHelpers.resetScroll(view.recyclerView) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
