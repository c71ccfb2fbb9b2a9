/*
 * Returns true when the given ReactedUser has a userId equal to the id of the view's ownProfile,
 * which is read on each call; both caseId branches make the same comparison.
 */
package unnamed

import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.presentation.ui.widget.chat.message.BaseMessageView

/**
 * Tells whether a reaction belongs to the owner of the message view's profile.
 */
class MessageOwnReactionPredicate(
        val messageView: BaseMessageView,
        val caseId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val caseId = this.caseId
        val view = messageView
        // An argument that is not a ReactedUser fails this cast with ClassCastException.
        val user = p1 as ReactedUser
        val isOwn: Boolean
        when (caseId) {
            0 -> {
                isOwn = user.userId == view.ownProfile.id
            }
            else -> {
                isOwn = user.userId == view.ownProfile.id
            }
        }
        return isOwn
    }
}
