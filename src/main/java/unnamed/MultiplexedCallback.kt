/*
 * Acts as a value consumer, value mapper, database transaction block or popup-menu listener,
 * depending on the interface it is called through. accept and map cast target to a handler type
 * chosen by kind and pass the value on. execute treats target as a TaskContext holding an
 * EventDatabase, and onMenuItemClick treats target as a UserBlockView. A target of the wrong type
 * fails with ClassCastException.
 */
package unnamed

import androidx.appcompat.widget.PopupMenu
import android.database.sqlite.SQLiteDatabase
import android.view.MenuItem
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.presentation.ui.widget.block.UserBlockView

class MultiplexedCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ValueConsumer, ValueMapper, TransactionBlock, PopupMenu.OnMenuItemClickListener {

    override fun accept(value: Any?) {
        // Kinds without their own case, namely 3, 9, 14, 15 and any value outside 0 to 25, go to
        // FallbackHandler.
        when (this.kind) {
            0, 4, 5 -> (this.target as EventHandler).invoke(value)
            1, 2 -> (this.target as SuggestedFaveCallback).invoke(value)
            6 -> (this.target as UpdateHandler).invoke(value)
            7, 12 -> (this.target as ValueHandler).invoke(value)
            8 -> (this.target as VoidCallback).invoke(value)
            10 -> (this.target as TopicActionsCallback).invoke(value)
            11 -> (this.target as TopicScreenCallback).invoke(value)
            13 -> (this.target as TopicCreateCallback).invoke(value)
            16 -> (this.target as ItemHandler).invoke(value)
            17, 20, 22, 23, 24, 25 -> (this.target as ListItemHandler).invoke(value)
            18 -> (this.target as StateHandler).invoke(value)
            19, 21 -> (this.target as ChangeHandler).invoke(value)
            else -> (this.target as FallbackHandler).invoke(value)
        }
    }

    override fun map(value: Any?): Any? {
        // Only kinds 3, 14 and 15 have their own mapping; every other kind runs MatchPredicate.
        return when (this.kind) {
            3 -> (this.target as VoidCallback).invoke(value) as Void?
            14 -> (this.target as TopicCreateCallback).invoke(value) as Boolean?
            15 -> (this.target as TopicCreateCounter).invoke(value) as Int?
            else -> (this.target as MatchPredicate).invoke(value) as Boolean?
        }
    }

    override fun execute(): Any? {
        val eventDatabase = (this.target as TaskContext).store as EventDatabase
        val store: SQLiteDatabase = eventDatabase.openDatabase()
        // Both statements share one transaction. endTransaction in finally commits only if
        // setTransactionSuccessful was reached, so the dropped-event rows are cleared only
        // together with the timestamp update.
        store.beginTransaction()
        try {
            store.compileStatement("DELETE FROM log_event_dropped").execute()
            // The clock's current value is joined straight into the SQL text as the new
            // last_metrics_upload_ms.
            store.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventDatabase.clock.now()).execute()
            store.setTransactionSuccessful()
        } finally {
            store.endTransaction()
        }
        return null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val userBlockView = this.target as UserBlockView

        when (item.itemId) {
            R.id.action_block -> {
                // With no actions attached, the item is still consumed but no request is sent.
                val actions = userBlockView.actions
                if (actions != null) {
                    val userBlock: UserBlock = userBlockView.userBlock
                    Subscriptions.subscribe(
                        (actions as UserBlockPresenter).repository.blockUser(userBlock.user.id),
                        ResultCallbacks(18),
                        ResultCallbacks(19),
                        null,
                        false,
                        false,
                        false,
                        124
                    )
                }
            }

            R.id.action_unblock -> {
                val actions = userBlockView.actions
                if (actions != null) {
                    val userBlock: UserBlock = userBlockView.userBlock
                    val repository = (actions as UserBlockPresenter).repository
                    val userId: String = userBlock.user.id
                    // The unblock API call runs first, then its result is flatMapped into
                    // UserActionStep with the same repository and user id.
                    val unblockRequest = repository.api.unblockUser(userId)
                    val afterUnblock = UserActionStep(repository, userId, 1)
                    Subscriptions.subscribe(
                        unblockRequest.flatMap(FunctionAdapter(23, afterUnblock)),
                        ResultCallbacks(16),
                        ResultCallbacks(17),
                        null,
                        false,
                        false,
                        false,
                        124
                    )
                }
            }
        }

        // Returns true for every item, including ids that neither branch handles.
        return true
    }
}
