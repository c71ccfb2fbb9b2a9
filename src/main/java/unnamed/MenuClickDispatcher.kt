/*
 * Routes callbacks through one class, chosen by kind. accept and both apply overloads forward
 * their arguments to target as a function. onMenuItemClick instead treats target as a view and
 * acts on its popup-menu choice: kind 1 mutes or unmutes a muted user through the
 * MutedUsersPresenter's feed repository, kind 9 deletes or retries a failed club chat message, and
 * every other kind deletes or retries a failed topic comment. In the delete and retry paths the
 * presenter's list is changed first and the attached view is then told the affected positions, so
 * the list and the screen stay in step.
 */
package unnamed

import android.view.MenuItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`FeedDataStoreImpl$muteUser$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.MuteUserParams
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.widget.club.chat.OwnClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.comment.OwnCommentView
import com.brirelor.wakiex.presentation.ui.widget.mute.MutedUserView
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import com.brirelor.wakiex.presentation.mvp.presenter.settings.MutedUsersPresenter

/**
 * Универсальный обработчик обратных вызовов.
 */
@Suppress("UNCHECKED_CAST")
class MenuClickDispatcher(
    val kind: Int,
    val target: Any?
) : ItemConsumer, MenuItemClickListener, ValueMapper, PairMapper {

    /**
     * target has to be a one-argument function here, and its result is dropped.
     */
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }

    override fun apply(value: Any?): Any? {
        return (target as (Any?) -> Any?).invoke(value)
    }

    /**
     * In this two-argument overload, target has to take two arguments, and its result is returned.
     */
    override fun apply(first: Any?, second: Any?): Any? {
        return (target as (Any?, Any?) -> Any?).invoke(first, second)
    }

    /**
     * An item id is acted on only when the view's listener is non-null. The listener is then cast
     * to the concrete presenter for its kind, so a listener of another type fails the cast.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            1 -> {
                val mutedUserView = target as MutedUserView
                when (item.itemId) {
                    R.id.action_mute -> {
                        mutedUserView.mutedUserListener?.let { listener ->
                            val mutedUser = mutedUserView.mutedUser
                            val presenter = listener as MutedUsersPresenter
                            val repository = presenter.feedRepository
                            val userId = mutedUser.user.id
                            // Mute goes straight through the data store's API client with
                            // MuteUserParams(userId, null) and the true flag, while unmute below
                            // uses repository.unmuteUser. Both hand success to MuteStateCallback,
                            // with mode 0 here and mode 1 for unmute.
                            repository.dataStore.apiClient.executeRequest(
                                ApiMethod.MUTE_USER,
                                MuteUserParams(userId, null),
                                true,
                                `FeedDataStoreImpl$muteUser$$inlined$executeRequest$default$1`()
                            ).subscribeWithHandlers(
                                MuteStateCallback(presenter, mutedUser, 0),
                                RequestErrorHandler(7)
                            )
                        }
                    }
                    R.id.action_unmute -> {
                        mutedUserView.mutedUserListener?.let { listener ->
                            val mutedUser = mutedUserView.mutedUser
                            val presenter = listener as MutedUsersPresenter
                            presenter.feedRepository.unmuteUser(mutedUser.user.id).subscribeWithHandlers(
                                MuteStateCallback(presenter, mutedUser, 1),
                                RequestErrorHandler(8)
                            )
                        }
                    }
                }
            }
            9 -> {
                val clubMessageItemView = target as OwnClubMessageItemView
                when (item.itemId) {
                    R.id.action_delete -> {
                        clubMessageItemView.clubMessageFailedActionsListener?.let { actionsListener ->
                            val message = clubMessageItemView.message
                            val resendActions = actionsListener as ClubChatPresenter
                            val messages = resendActions.messages
                            // indexOf uses equals and finds the first match. A message no longer
                            // in the list gives -1, which becomes null, so nothing is removed or
                            // notified.
                            val index = messages.indexOf(message).takeIf { it >= 0 }
                            if (index != null) {
                                messages.removeAt(index)
                                // The view is notified only after the removal, so the index it
                                // receives matches the shortened list.
                                val adapter = resendActions.attachedView as ClubChatView?
                                adapter?.onItemRemoved(index)
                            }
                        }
                    }
                    R.id.action_retry -> {
                        clubMessageItemView.clubMessageFailedActionsListener?.let { actionsListener ->
                            val message = clubMessageItemView.message
                            val resendActions = actionsListener as ClubChatPresenter
                            val messages = resendActions.messages
                            val index = messages.indexOf(message).takeIf { it >= 0 }
                            if (index != null) {
                                message.isSending = true
                                message.createDate = WDateTime()
                                // Retried club messages move to index 0. A message at index 3 is
                                // removed, reinserted at 0, reported as onItemMoved(3, 0) and then
                                // onItemChanged(0); a message already at 0 only gets the change
                                // call.
                                if (index != 0) {
                                    messages.removeAt(index)
                                    messages.add(0, message)
                                    val adapter = resendActions.attachedView as ClubChatView?
                                    adapter?.onItemMoved(index, 0)
                                }
                                val adapter = resendActions.attachedView as ClubChatView?
                                adapter?.onItemChanged(0)
                                // resendMessage runs last, after the list and the view already
                                // show the message as sending at the front.
                                resendActions.resendMessage(message)
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 1 and 9 lands here, so target has to be an OwnCommentView.
                val commentView = target as OwnCommentView
                when (item.itemId) {
                    R.id.action_delete -> {
                        commentView.commentFailedActionsListener?.let { actionsListener ->
                            val comment = commentView.topicComment
                            val resendActions = actionsListener as TopicPresenter
                            val comments = resendActions.comments
                            val index = comments.indexOf(comment)
                            if (index >= 0) {
                                comments.removeAt(index)
                                val adapter = resendActions.attachedView as TopicActivity?
                                adapter?.onItemRemoved(index)
                                // Each list change in this branch is also written to the
                                // Crashlytics log with its positions.
                                FirebaseCrashlytics.getInstance().log("Topic comments: onDeleteFailedClubMessageClick itemRemoved($index)")
                                // onCommentsChanged runs after the removal, so the presenter sees
                                // the shortened list.
                                resendActions.onCommentsChanged()
                            }
                        }
                    }
                    R.id.action_retry -> {
                        commentView.commentFailedActionsListener?.let { actionsListener ->
                            val comment = commentView.topicComment
                            val resendActions = actionsListener as TopicPresenter
                            val comments = resendActions.comments
                            var index = comments.indexOf(comment)
                            if (index >= 0) {
                                comment.isSending = true
                                comment.createDate = WDateTime()
                                // Retried comments move to the end instead. With five comments and
                                // index 1, the comment is removed and appended, newPosition is 4,
                                // the adapter gets moveItem(1, 4), and index becomes 4 for the
                                // change call; a comment already last skips the move.
                                if (index != comments.size - 1) {
                                    comments.removeAt(index)
                                    comments.add(comment)
                                    val newPosition = comments.size - 1
                                    val adapter = resendActions.attachedView as TopicActivity?
                                    adapter?.let {
                                        it.adapter.moveItem(index, newPosition)
                                    }
                                    FirebaseCrashlytics.getInstance().log("Topic comments: onRetryFailedClubMessageClick itemMoved($index, $newPosition)")
                                    index = newPosition
                                }
                                val adapter = resendActions.attachedView as TopicActivity?
                                adapter?.onCommentChanged(index)
                                FirebaseCrashlytics.getInstance().log("Topic comments: onRetryFailedClubMessageClick itemChanged($index)")
                                resendActions.resendComment(comment)
                            }
                        }
                    }
                }
            }
        }
        // Always returns true, so the click counts as handled even for item ids or kinds that
        // matched nothing.
        return true
    }
}
