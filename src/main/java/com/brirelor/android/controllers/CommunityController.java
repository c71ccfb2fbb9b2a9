/*
 * Keeps the community feed and the open topic's comments in two pagers and syncs them with the
 * server through commands run on the SpiceManager. Each public action first calls checkResumed()
 * and returns quietly when it is false. Otherwise it executes a command whose listener updates the
 * pagers on success and posts an event on the Otto bus, so screens can redraw from getTopics() or
 * getComments(). Listeners that override onFinished post the same event type with a false first
 * argument. Being scoped @Singleton, one instance, and so one pair of pagers, is shared by
 * everything injected from the same graph, and comment actions treat commentsPager.getOffset() as
 * the id of the topic whose comments are loaded.
 */
package com.brirelor.android.controllers;

import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.brirelor.android.R;
import com.brirelor.android.events.CommentCreatedEvent;
import com.brirelor.android.events.CommentDeletedEvent;
import com.brirelor.android.events.CommentLikedEvent;
import com.brirelor.android.events.CommunityNewMessagesEvent;
import com.brirelor.android.events.CommunityRefreshedEvent;
import com.brirelor.android.events.ComplaintSentEvent;
import com.brirelor.android.events.DirectionEnum;
import com.brirelor.android.events.TopicCommentsRefreshedEvent;
import com.brirelor.android.events.TopicCreatedEvent;
import com.brirelor.android.events.TopicDeletedEvent;
import com.brirelor.android.events.TopicLikedEvent;
import com.brirelor.android.events.TopicPinnedEvent;
import com.brirelor.android.events.TopicReadEvent;
import com.brirelor.android.events.UserBlockedEvent;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.model.community.Comment;
import com.brirelor.android.model.community.Signs;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.model.profile.UserPartial;
import com.brirelor.android.model.requests.BlockUserRequest.BanPeriod;
import com.brirelor.android.model.requests.BlockUserRequest.BanType;
import com.brirelor.android.model.requests.CommentsRequest;
import com.brirelor.android.model.requests.CommentsResponse;
import com.brirelor.android.model.requests.ComplainRequest.ComplaintType;
import com.brirelor.android.model.requests.FeedRequest;
import com.brirelor.android.model.requests.FeedResponse;
import com.brirelor.android.model.requests.NewTopicsResponse;
import com.brirelor.android.network.DefaultRequestListener;
import com.brirelor.android.network.api.community.BlockUserCommand;
import com.brirelor.android.network.api.community.CommentCreateCommand;
import com.brirelor.android.network.api.community.CommentDeleteCommand;
import com.brirelor.android.network.api.community.ComplainContentCommand;
import com.brirelor.android.network.api.community.GetCommentsCommand;
import com.brirelor.android.network.api.community.GetFeedCommand;
import com.brirelor.android.network.api.community.GetNewTopicsCommand;
import com.brirelor.android.network.api.community.LikeCommentCommand;
import com.brirelor.android.network.api.community.LikeTopicCommand;
import com.brirelor.android.network.api.community.PinTopicCommand;
import com.brirelor.android.network.api.community.TopicCreateCommand;
import com.brirelor.android.network.api.community.TopicDeleteCommand;
import com.brirelor.android.network.api.community.TopicReadCommand;
import com.brirelor.android.util.Strings;

import android.widget.Toast;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CommunityController extends BaseController implements PagerController {

    /**
     * Topics of the feed; its top and bottom item markers anchor the newer and further feed
     * requests, and the comment counts of its topics are patched after comment loads, deletes and
     * blocks.
     */
    TopicsPager topicsPager;
    /**
     * Comments of one topic at a time; its getOffset() value is compared with, and passed as, a
     * topic id throughout, and a minId of zero marks that no comments have been loaded yet.
     * setCommentsPager can swap it, and every later call then works on the new instance.
     */
    CommentsPager commentsPager;

    private final Preferences preferences;

    /**
     * Dagger calls this through the generated adapter, which supplies the three arguments and then
     * injects BaseController's members; both pagers start empty, so produceEvent returns null
     * until a feed arrives.
     */
    @Inject
    public CommunityController(final SpiceManager spiceManager, final Bus bus, final Preferences preferences) {
        super(spiceManager, bus);
        this.preferences = preferences;

        topicsPager = new TopicsPager();
        commentsPager = new CommentsPager();
    }

    /**
     * Topics are cleared while comments go through reset, the same call getComments uses when the
     * topic changes.
     */
    public void clearPagers() {
        topicsPager.clear();
        commentsPager.reset();
    }

    /**
     * Otto calls this producer when a subscriber registers for CommunityRefreshedEvent; with no
     * topics loaded it returns null and the new subscriber gets nothing, otherwise it receives the
     * cached feed state at once without a network request.
     */
    @Produce
    public CommunityRefreshedEvent produceEvent() {
        return topicsPager.getItems().isEmpty() ? null : new CommunityRefreshedEvent(true, topicsPager.getHasMore());
    }

    /**
     * Linear scan of the loaded topics only; a topic not in the pager gives null, and the callers
     * here then skip their comment count updates.
     */
    public Topic findTopic(final int topicId) {
        for (final Topic topic : topicsPager.getItems()) {
            if (topic.getId() == topicId) return topic;
        }

        return null;
    }

    public Collection<Topic> getTopics() {
        return topicsPager.getItems();
    }

    /**
     * When topicId differs from the pager's offset, the previous topic's comments are dropped by
     * reset before returning, so they are not returned for another topic; the same topic returns
     * the cached list unchanged.
     */
    public Collection<Comment> getComments(final int topicId) {
        if (topicId != commentsPager.getOffset()) {
            commentsPager.reset();
        }
        return commentsPager.getComments();
    }

    public CommentsPager getCommentsPager() {
        return commentsPager;
    }

    public void setCommentsPager(CommentsPager commentsPager) {
        this.commentsPager = commentsPager;
    }

    public TopicsPager getTopicsPager() {
        return topicsPager;
    }

    /**
     * Looked up on every feed request, so a changed profile applies to the next request; with no
     * profile, null goes through Strings.nullToEmpty.
     */
    private String currentNickname() {
        final Profile profile = preferences.getProfile();
        return Strings.nullToEmpty(profile != null ? profile.getNickName() : null);
    }

    /**
     * Full reload of the first 20 topics with no marker. The pager is cleared inside the success
     * callback, so the old list stays visible until the response arrives and is then replaced, not
     * merged.
     */
    public void refreshFeed() {
        if (!checkResumed()) return;

        spiceManager.execute(new GetFeedCommand(new FeedRequest(20), currentNickname()),
                new DefaultRequestListener(context) {
                    @Override
                    public void onSuccess(final Object result) {
                        handleFeed((FeedResponse) result);
                    }

                    public void handleFeed(final FeedResponse response) {
                        topicsPager.clear();
                        topicsPager.addPage(response.getItems(), response.hasMore());

                        // First argument is whether any topics are loaded after the replacement,
                        // second is whether the server reports more pages; the extra true is the
                        // only difference from the event refresh() posts.
                        bus.post(new CommunityRefreshedEvent(
                                !topicsPager.getItems().isEmpty(), response.hasMore(), true));
                    }

                    @Override
                    protected void onFinished() {
                        bus.post(new CommunityRefreshedEvent(false));
                    }
                }
        );
    }

    /**
     * Continues the feed from the bottom item marker and adds the page without clearing; without a
     * bottom marker there is nothing to continue from, so no request is made.
     */
    @Override
    public void refresh() {
        if (!checkResumed()) return;
        if (topicsPager.getBottomItemMarker() == null) return;

        final FeedRequest request = new FeedRequest(20, topicsPager.getBottomItemMarker());

        spiceManager.execute(new GetFeedCommand(request, currentNickname()),
                new DefaultRequestListener(context) {
                    @Override
                    public void onSuccess(final Object result) {
                        handleRefreshedFeed((FeedResponse) result);
                    }

                    public void handleRefreshedFeed(final FeedResponse response) {
                        topicsPager.addPage(response.getItems(), response.hasMore());

                        bus.post(new CommunityRefreshedEvent(
                                !topicsPager.getItems().isEmpty(), response.hasMore()));
                    }

                    @Override
                    protected void onFinished() {
                        bus.post(new CommunityRefreshedEvent(false));
                    }
                }
        );
    }

    /**
     * Asks for up to 20 topics from the top item marker in the Signs.NEXT direction. showError
     * only decides whether a failure toast appears; pager handling and events are the same either
     * way.
     */
    public void loadMoreTopics(final boolean showError) {
        if (!checkResumed()) return;
        if (topicsPager.getTopItemMarker() == null) return;

        final FeedRequest request = new FeedRequest(
                20, topicsPager.getTopItemMarker(), Signs.NEXT
        );

        spiceManager.execute(new GetFeedCommand(request, currentNickname()),
                new DefaultRequestListener(context) {
                    @Override
                    public void onSuccess(final Object result) {
                        handleOlderTopics((FeedResponse) result);
                    }

                    public void handleOlderTopics(final FeedResponse response) {
                        final List<Topic> result = response.getItems();
                        // Fewer than 20 results are prepended, keeping loaded topics: 7 new ones
                        // put those 7 before the existing list. A full page of 20 clears the pager
                        // and starts over from this page with its hasMore, so previously loaded
                        // topics are dropped. The posted count is the response size in both cases.
                        if (result.size() < 20) {
                            topicsPager.prependItems(result);
                        } else {
                            topicsPager.clear();
                            topicsPager.addPage(result, response.hasMore());
                        }

                        // Carries the number of topics received so subscribers can tell how many
                        // arrived, including 0.
                        bus.post(new CommunityNewMessagesEvent(true, result.size()));
                    }

                    @Override
                    protected void onFinished() {
                        bus.post(new CommunityNewMessagesEvent(false));
                    }

                    @Override
                    protected void showToast(String text) {
                        if (showError) {
                            super.showToast(text);
                        }
                    }
                }
        );
    }

    /**
     * The returned topic is only logged, not inserted into topicsPager, so it shows up in
     * getTopics() only after a later feed load.
     */
    public void createTopic(final String text) {
        if (!checkResumed()) return;

        spiceManager.execute(new TopicCreateCommand(text),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleTopicCreated((Topic) result);
                    }

                    protected void handleTopicCreated(final Topic topic) {
                        Timber.d("Topic created: %s", topic);
                        bus.post(new TopicCreatedEvent(true));
                    }

                    @Override
                    protected void onFinished() {
                        bus.post(new TopicCreatedEvent(false));
                    }
                }
        );
    }

    /**
     * Only asks how many topics are newer than the top marker; the NewTopicsResponse itself is
     * posted on the bus and the pager is left as it is. There is no onFinished override, so a
     * failure posts nothing.
     */
    public void loadNewTopics() {
        if (!checkResumed()) return;
        if (topicsPager.getTopItemMarker() == null) {
            return;
        }

        final GetNewTopicsCommand command =
                new GetNewTopicsCommand(topicsPager.getTopItemMarker());
        spiceManager.execute(command, new DefaultRequestListener(context) {
            @Override
            protected void onSuccess(final Object result) {
                handleNewTopicsCount((NewTopicsResponse) result);
            }

            protected void handleNewTopicsCount(final NewTopicsResponse response) {
                Timber.d("getNewTopicsCount: %s", response);
                bus.post(response);
            }

            @Override
            protected void showToast(String text) {
                // no toast for this background check
            }
        });
    }

    /**
     * Syncs the feed's comment count from the returned topic, keyed by the caller's topicId, while
     * the success event carries the id of the returned topic. The onFinished event carries a null
     * topic, so subscribers must handle null there.
     */
    public void markTopicRead(final int topicId) {
        if (!checkResumed()) return;

        spiceManager.execute(new TopicReadCommand(topicId),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleTopicRead((Topic) result);
                    }

                    protected void handleTopicRead(final Topic topic) {
                        topicsPager.updateCommentsCount(topicId, topic.getCommentsCount());
                        bus.post(new TopicReadEvent(true, topic.getId(), topic));
                    }

                    @Override
                    protected void onFinished() {
                        bus.post(new TopicReadEvent(false, topicId, null));
                    }
                }
        );
    }

    /**
     * The topic leaves the pager only after the server confirms; with no onFinished override, a
     * failure leaves the pager unchanged and posts no event.
     */
    public void deleteTopic(final int topicId) {
        if (!checkResumed()) return;

        spiceManager.execute(new TopicDeleteCommand(topicId),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleTopicDeleted((Void) result);
                    }

                    protected void handleTopicDeleted(final Void result) {
                        topicsPager.removeItem(topicId);
                        bus.post(new TopicDeletedEvent(topicId));
                    }
                }
        );
    }

    /**
     * The topic returned by the server replaces the cached one, so like state and count come from
     * the server instead of being toggled locally.
     */
    public void likeTopic(final int topicId, final boolean like) {
        if (!checkResumed()) return;

        spiceManager.execute(new LikeTopicCommand(topicId, like),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleTopicLiked((Topic) result);
                    }

                    protected void handleTopicLiked(final Topic topic) {
                        topicsPager.replaceItem(topic);
                        bus.post(new TopicLikedEvent(true, topic));
                    }

                    @Override
                    protected void onFinished() {
                        bus.post(new TopicLikedEvent(false, topicId));
                    }
                }
        );
    }

    /**
     * Same pattern as likeTopic: the server's topic replaces the cached one, and onFinished
     * reports only the id.
     */
    public void pinTopic(final int topicId, final boolean pinned) {
        if (!checkResumed()) return;

        spiceManager.execute(new PinTopicCommand(topicId, pinned),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleTopicPinned((Topic) result);
                    }

                    protected void handleTopicPinned(final Topic topic) {
                        topicsPager.replaceItem(topic);
                        bus.post(new TopicPinnedEvent(true, topic));
                    }

                    @Override
                    protected void onFinished() {
                        bus.post(new TopicPinnedEvent(false, topicId));
                    }
                }
        );
    }

    /**
     * minId of zero means no comments are loaded: the first request sends only offset and page
     * size and the result is appended; later requests are anchored at minId with Signs.PREVIOUS
     * and prepended above. initial is computed before the request and captured, so the callback
     * keeps the direction chosen at request time even if the pager changes meanwhile.
     */
    public void loadPreviousComments() {
        if (!checkResumed()) return;

        boolean initial = commentsPager.getMinId() == 0;
        CommentsRequest request = initial ?
                new CommentsRequest(commentsPager.getOffset(), commentsPager.getPageSize()) :
                new CommentsRequest(commentsPager.getOffset(), commentsPager.getPageSize(),
                        commentsPager.getMinId(), Signs.PREVIOUS);

        spiceManager.execute(new GetCommentsCommand(request),
                new DefaultRequestListener(context) {
                    @Override
                    public void onSuccess(final Object result) {
                        handlePreviousComments((CommentsResponse) result);
                    }

                    public void handlePreviousComments(final CommentsResponse response) {
                        final List<Comment> comments = response.getItems();

                        if (initial) {
                            commentsPager.appendPage(comments);
                        } else {
                            commentsPager.prependPage(comments);
                        }

                        // A zero count is treated as no information and leaves the totals alone; a
                        // positive count updates both the pager's total and the matching topic in
                        // the feed, found by the pager's offset.
                        if (response.getCount() > 0) {
                            commentsPager.setTotalCount(response.getCount());
                            topicsPager.updateCommentsCount(commentsPager.getOffset(), response.getCount());
                        }

                        // Grows the page size after every successful load in this direction;
                        // loadNextComments uses a fixed 10 for its later pages and never grows it.
                        commentsPager.increasePageSize();

                        bus.post(new TopicCommentsRefreshedEvent(
                                !commentsPager.getComments().isEmpty(),
                                initial ? DirectionEnum.DEFAULT : DirectionEnum.TOP,
                                response.getCount()));
                    }

                    // The direction posted matches the one chosen at request time, DEFAULT for the
                    // first load and TOP afterwards, with a count of 0.
                    @Override
                    protected void onFinished() {
                        bus.post(new TopicCommentsRefreshedEvent(
                                false, initial ? DirectionEnum.DEFAULT : DirectionEnum.TOP, 0));
                    }
                }
        );
    }

    /**
     * The first load is the same request as in loadPreviousComments; later loads ask for 10
     * comments after maxId with Signs.NEXT. Results are always appended at the bottom, and errors
     * show no toast while the onFinished event is still posted.
     */
    public void loadNextComments() {
        if (!checkResumed()) return;

        boolean initial = commentsPager.getMinId() == 0;
        CommentsRequest request = initial ?
                new CommentsRequest(commentsPager.getOffset(), commentsPager.getPageSize()) :
                new CommentsRequest(commentsPager.getOffset(), 10,
                        commentsPager.getMaxId(), Signs.NEXT);

        spiceManager.execute(new GetCommentsCommand(request),
                new DefaultRequestListener(context) {
                    @Override
                    public void onSuccess(final Object result) {
                        handleNextComments((CommentsResponse) result);
                    }

                    public void handleNextComments(final CommentsResponse response) {
                        if (response.getCount() > 0) {
                            commentsPager.setTotalCount(response.getCount());
                            topicsPager.updateCommentsCount(commentsPager.getOffset(), response.getCount());
                        }

                        commentsPager.appendPage(response.getItems());

                        // The last argument tells subscribers how many comments just arrived at
                        // the bottom, for example 3 when three new replies came, apart from the
                        // topic total.
                        bus.post(new TopicCommentsRefreshedEvent(
                                !commentsPager.getComments().isEmpty(), DirectionEnum.BOTTOM,
                                response.getCount(), response.getItems().size()));
                    }

                    @Override
                    protected void onFinished() {
                        bus.post(new TopicCommentsRefreshedEvent(false, DirectionEnum.BOTTOM, 0));
                    }

                    @Override
                    protected void showToast(String text) {
                        //do nothing
                    }
                }
        );
    }

    /**
     * Optimistic send: a draft is added and CommentCreatedEvent(true, true) posted before the
     * request, so the comment shows at once. The draft goes into commentsPager whatever topicId
     * is, so topicId should be the topic loaded there.
     */
    public void createComment(final String text, final int topicId, UserPartial currentUser) {
        if (!checkResumed()) return;

        commentsPager.addDraft(text, currentUser);
        bus.post(new CommentCreatedEvent(true, true));

        spiceManager.execute(new CommentCreateCommand(text, topicId),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleCommentCreated((Comment) result);
                    }

                    protected void handleCommentCreated(final Comment comment) {
                        // The server's comment is merged into the draft instead of being appended,
                        // so the comment is not listed twice.
                        commentsPager.mergeSentComment(comment);
                        bus.post(new CommentCreatedEvent(true, false));
                    }

                    @Override
                    protected void onFinished() {
                        // The draft is found by its text and marked failed so retryComment can
                        // resend it later.
                        commentsPager.markDraftFailed(text);
                        bus.post(new CommentCreatedEvent(false, false));
                    }
                }
        );
    }

    /**
     * Resends only comments flagged failed; others are ignored. Success merges the server's
     * comment into the passed object in place, so whichever list holds it sees the update without
     * a new item; unlike createComment, onFinished leaves the comment's state as it is.
     */
    public void retryComment(final Comment comment, final int topicId) {
        if (!checkResumed()) return;
        if (!comment.isFailed()) return;

        spiceManager.execute(new CommentCreateCommand(comment.getText(), topicId),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleRetried((Comment) result);
                    }

                    protected void handleRetried(final Comment newComment) {
                        comment.merge(newComment);
                        bus.post(new CommentCreatedEvent(true, false));
                    }

                    @Override
                    protected void onFinished() {
                        bus.post(new CommentCreatedEvent(false, false));
                    }
                }
        );
    }

    /**
     * Removes the comment only after confirmation and lowers the comment count of the topic whose
     * id equals the pager's offset; if that topic is not in the feed, only the comment list
     * changes. No event is posted on failure.
     */
    public void deleteComment(final int commentId) {
        if (!checkResumed()) return;

        spiceManager.execute(new CommentDeleteCommand(commentId),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleDeleted((Void) result);
                    }

                    protected void handleDeleted(final Void result) {
                        commentsPager.removeById(commentId);
                        final Topic topic = findTopic(commentsPager.getOffset());
                        if (topic != null) {
                            topic.decCommentsCount();
                        }

                        bus.post(new CommentDeletedEvent(commentId));
                    }
                }
        );
    }

    /**
     * The returned comment replaces the cached one, so like state comes from the server;
     * onFinished reports only the id.
     */
    public void likeComment(final int commentId, final boolean like) {
        if (!checkResumed()) return;

        spiceManager.execute(new LikeCommentCommand(commentId, like),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleLiked((Comment) result);
                    }

                    protected void handleLiked(final Comment comment) {
                        commentsPager.replaceComment(comment);
                        bus.post(new CommentLikedEvent(true, comment));
                    }

                    @Override
                    protected void onFinished() {
                        bus.post(new CommentLikedEvent(false, commentId));
                    }
                }
        );
    }

    /**
     * Blocks or unblocks a user in the community ban scope for banPeriod. Unblocking posts the
     * event but restores nothing locally.
     */
    public void blockUser(final int userId, final BanPeriod banPeriod, final boolean block) {
        if (!checkResumed()) return;

        spiceManager.execute(new BlockUserCommand(userId, BanType.COMMUNITY, banPeriod, block),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleBlocked((Void) result);
                    }

                    protected void handleBlocked(final Void result) {
                        if (block) {
                            // Blocking removes the author's topics from the feed and their
                            // comments from the open topic; the current topic's count drops by the
                            // number removed, for example 12 with 3 removed becomes 9.
                            topicsPager.removeByAuthor(userId);

                            int removed = commentsPager.removeByAuthor(userId);
                            final Topic topic = findTopic(commentsPager.getOffset());
                            if (topic != null) {
                                topic.decCommentsCountBy(removed);
                            }
                        }

                        bus.post(new UserBlockedEvent(userId, block));
                    }
                }
        );
    }

    /**
     * Sends a complaint about the item of the given type.
     */
    public void complain(final int id, final ComplaintType type, final String text) {
        if (!checkResumed()) return;

        spiceManager.execute(new ComplainContentCommand(id, type, text),
                new DefaultRequestListener(context) {
                    @Override
                    protected void onSuccess(final Object result) {
                        handleComplained((Void) result);
                    }

                    protected void handleComplained(final Void result) {
                        // The qualified this picks the controller's context field rather than any
                        // same-named field the listener inherits; the toast is skipped when it is
                        // null, and the event is posted either way.
                        if (CommunityController.this.context != null) {
                            Toast.makeText(CommunityController.this.context, R.string.complaint_accepted,
                                    Toast.LENGTH_LONG).show();
                        }
                        bus.post(new ComplaintSentEvent(id, type));
                    }
                }
        );
    }

    /**
     * Complaint shortcuts for the three content types, each sent with null text.
     */
    public void complainUser(int userId) {
        complain(userId, ComplaintType.USER, null);
    }

    public void complainTopic(int topicId) {
        complain(topicId, ComplaintType.TOPIC, null);
    }

    public void complainComment(int commentId) {
        complain(commentId, ComplaintType.COMMENT, null);
    }
}
