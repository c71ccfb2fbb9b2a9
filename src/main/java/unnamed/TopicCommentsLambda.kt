/*
 * Handles results for the comment identified by commentId, chosen by kind. Kind 0 shows addons in
 * the view's text input for that comment, kind 1 clears them, and any other kind inserts a loaded
 * page of comments after it. View calls are skipped when no view is attached, and an empty page
 * changes nothing.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity

class TopicCommentsLambda(val owner: TopicCommentsPresenter, val commentId: String, val kind: Int)
    : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val addons = o as List<CommentAddon>
                val v = owner.view as TopicActivity?
                if (v != null) {
                    v.textInput3.update(commentId, addons)
                }
            }
            1 -> {
                val v = owner.view as TopicActivity?
                if (v != null) {
                    v.textInput3.update(commentId, emptyList())
                }
            }
            else -> {
                val page = o as EntityPage<TopicComment?>
                if (page.items.isNotEmpty()) {
                    val topicComments = owner.comments
                    // Inserts after the last comment with commentId: in [a, b, c] with commentId
                    // b, positionStart is 2. With no match, indexOfLast gives -1, so the page goes
                    // to the top.
                    val positionStart = topicComments.indexOfLast { it.id == commentId } + 1
                    // Must be computed before addAll grows the list. True means the page was
                    // appended at the end.
                    val isClaimed = positionStart == topicComments.size
                    topicComments.addAll(positionStart, page.items)
                    owner.remainingCount = page.next
                    val v = owner.view as TopicActivity?
                    if (v != null) {
                        v.onCommentsLoaded(positionStart, page.items.size,
                                owner.remainingCount > 0)
                    }
                    owner.handleEmptyState()
                    FirebaseCrashlytics.getInstance().log(
                            "Topic comments: onConnectionResetEvent onNext"
                                    + " itemRangeInserted("
                                    + positionStart + ", "
                                    + page.items.size + ", "
                                    + (owner.remainingCount > 0) + ")")
                    // If the page was appended at the end and nothing is left to load, the
                    // new-comments state is refreshed. Otherwise the down arrow is activated.
                    if (isClaimed && owner.remainingCount == 0) {
                        (owner.view as TopicActivity?)?.updateNewCommentsState()
                    } else {
                        (owner.view as TopicActivity?)?.arrowDown?.setActivated(true)
                    }
                }
            }
        }
        return Unit
    }
}
