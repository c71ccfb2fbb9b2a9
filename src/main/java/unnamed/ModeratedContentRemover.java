/*
 * Applies a delete-and-ban moderation decision to a topic's comment screen, ignoring the function
 * argument. Action 0 passes the content id to handleTopicRemoved as an IdEvent; any other action
 * removes that id from comments, from freshComments only while remainingCount is positive, and
 * from the pending reactions.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.event.IdEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ModeratedContentRemover implements Function1 {
    public final int action;
    public final TopicCommentsPresenter presenter;
    public final ModerationDecision decision;

    public ModeratedContentRemover(TopicCommentsPresenter topicCommentsPresenter, ModerationDecision moderationDecision, int action) {
        this.action = action;
        this.presenter = topicCommentsPresenter;
        this.decision = moderationDecision;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // The decision must be a DeleteAndBan, or the cast throws ClassCastException.
                this.presenter.handleTopicRemoved(new IdEvent(((DeleteAndBan) this.decision).contentId));
                return Unit.INSTANCE;
            default:
                String contentId = ((DeleteAndBan) this.decision).contentId;
                TopicCommentsPresenter topicCommentsPresenter = this.presenter;
                topicCommentsPresenter.removeComment(contentId, topicCommentsPresenter.comments, true);
                // freshComments is left alone when remainingCount is zero or negative.
                if (topicCommentsPresenter.remainingCount > 0) {
                    topicCommentsPresenter.removeComment(contentId, topicCommentsPresenter.freshComments, false);
                }
                topicCommentsPresenter.removeNeedReaction(contentId);
                return Unit.INSTANCE;
        }
    }
}
