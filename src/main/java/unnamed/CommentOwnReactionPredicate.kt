/*
 * Function object for filtering ReactedUser values: invoke returns true when the user's id equals
 * the comment view's ownProfile id.
 */
package unnamed

import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.presentation.ui.widget.comment.CommentItemView

class CommentOwnReactionPredicate(
  val commentView: CommentItemView,
  val mode: Int
) : (ReactedUser) -> Boolean {

  override fun invoke(user: ReactedUser): Boolean {
    return when (mode) {
      0 -> user.userId == commentView.ownProfile.id
      else -> user.userId == commentView.ownProfile.id
    }
  }
}
