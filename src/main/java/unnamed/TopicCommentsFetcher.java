/*
 * Fetches one page of comments for a topic. It builds the list request from the topic, comment and
 * parent ids, the count and the direction, sends it through the executor's client, and maps each
 * emitted result with a SwitchLambda that also holds the direction.
 */
package unnamed;

import com.brirelor.wakiex.data.datastore.TopicCommentDataStoreImpl$getTopicComments$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.model.GetTopicCommentsParams;
import com.brirelor.wakiex.domain.model.Direction;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

public final class TopicCommentsFetcher {
    public final RequestExecutor executor;

    public TopicCommentsFetcher(RequestExecutor executor) {
        this.executor = executor;
    }

    public final Observable getTopicComments(String topicId, String commentId, String parentId, int count, Direction direction) {
        Observable request = executor.client.executeRequest(ApiAction.TOPIC_COMMENT_LIST,
                new GetTopicCommentsParams(topicId, commentId, parentId, count, direction), true,
                new TopicCommentDataStoreImpl$getTopicComments$$inlined$executeRequest$default$1());
        // The mapper keeps the same direction that went into the request parameters.
        SwitchLambda mapper = new SwitchLambda(18, direction);
        return request.map(new FuncAdapter(12, mapper));
    }
}
