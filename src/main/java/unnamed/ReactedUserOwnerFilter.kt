/*
 * Predicate that is true only when the reacted user's id equals the chat view's own profile id;
 * every kind runs that same test.
 */
package unnamed

import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.presentation.ui.widget.club.chat.ClubChatMessageView

class ReactedUserOwnerFilter(@JvmField val chat: ClubChatMessageView, @JvmField val kind: Int) :
    Function1<ReactedUser, Boolean> {

    override fun invoke(reactedUser: ReactedUser): Boolean {
        return when (this.kind) {
            0 -> reactedUser.userId == this.chat.ownProfile.id
            else -> reactedUser.userId == this.chat.ownProfile.id
        }
    }
}
