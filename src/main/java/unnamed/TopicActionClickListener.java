/*
 * Dialog click handler for actions on a feed Topic; action selects the request sent through the
 * BaseClubPresenter attached to the host fragment. Each branch first reads the presenter from the
 * host's MVP delegate and does nothing when it is null. Actions 0 to 4 build a repository or API
 * call from the topic's id, its author's id or its club's id, and pass it to
 * RequestExecutor.execute with two callback objects. Action 5 and any other value both call
 * unfeatureTopic.
 */
package unnamed;

import android.content.DialogInterface;

import com.brirelor.wakiex.data.model.MuteUserParams;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.NanoUser;
import com.brirelor.wakiex.data.model.ApiAction;
import com.brirelor.wakiex.data.repository.TopicRepository;
import kotlin.reflect.KProperty;

public final class TopicActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 4 behaves like 5.
     */
    public final int action;
    public final AbstractFeedFragment host;
    public final Topic topic;

    public TopicActionClickListener(AbstractFeedFragment host, Topic topic, int action) {
        this.action = action;
        this.host = host;
        this.topic = topic;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseClubPresenter presenter;
        switch (action) {
            case 0:
                KProperty[] kPropertyArr = AbstractFeedFragment.$$delegatedProperties;
                // The presenter is looked up at click time rather than at construction, so a click
                // after the presenter is gone does nothing.
                presenter = (BaseClubPresenter) this.host.getMvpDelegate().presenter;
                if (presenter != null) {
                    Topic topic = this.topic;
                    // getClass() throws for a null topic before any request is built.
                    topic.getClass();
                    TopicRepository topicRepository = presenter.topicRepository;
                    String topicId = topic.getId();
                    // Every execute call passes the same trailing arguments (null, three false
                    // flags, 124); only the request and the two callback objects differ.
                    RequestExecutor.execute(topicRepository.deleteTopic(topicId), new PresenterCallback(presenter, 8), new SimpleCallback(24), null, false, false, false, 124);
                }
                return;

            case 1:
                KProperty[] kPropertyArr2 = AbstractFeedFragment.$$delegatedProperties;
                presenter = (BaseClubPresenter) this.host.getMvpDelegate().presenter;
                if (presenter != null) {
                    Topic topic2 = this.topic;
                    topic2.getClass();
                    AuthorEventSource feedRepository = presenter.feedRepository;
                    NanoUser author = topic2.getAuthor();
                    // author.getClass() makes a topic without an author throw before the request
                    // is built.
                    author.getClass();
                    // Actions 1 and 3 send the same setAuthorStatus request with the author's id
                    // and the topic's id. They differ only in the TopicCallback tag (1 versus 4)
                    // and the SimpleCallback tag (21 versus 27).
                    RequestExecutor.execute(feedRepository.setAuthorStatus(author.getId(), topic2.getId()), new TopicCallback(presenter, topic2, 1), new SimpleCallback(21), null, false, false, false, 124);
                }
                return;

            case 2:
                KProperty[] kPropertyArr3 = AbstractFeedFragment.$$delegatedProperties;
                presenter = (BaseClubPresenter) this.host.getMvpDelegate().presenter;
                if (presenter != null) {
                    Topic topic3 = this.topic;
                    topic3.getClass();
                    AuthorEventSource feedRepository2 = presenter.feedRepository;
                    NanoUser author2 = topic3.getAuthor();
                    author2.getClass();
                    // The repository and the id are null-checked with getClass() before the
                    // request is built.
                    String id = author2.getId();
                    feedRepository2.getClass();
                    id.getClass();
                    // Muting goes straight to the API client with ApiAction.MUTE_USER and a
                    // MuteUserParams holding only the author's id, with true as the last argument.
                    RequestExecutor.execute(feedRepository2.dataStore.apiClient.executeRequest(ApiAction.MUTE_USER,
                            new MuteUserParams(id, null), true), new TopicCallback(presenter, topic3, 2), new SimpleCallback(22), null, false, false, false, 124);
                }
                return;

            case 3:
                KProperty[] kPropertyArr4 = AbstractFeedFragment.$$delegatedProperties;
                presenter = (BaseClubPresenter) this.host.getMvpDelegate().presenter;
                if (presenter != null) {
                    Topic topic4 = this.topic;
                    topic4.getClass();
                    AuthorEventSource feedRepos = presenter.feedRepository;
                    NanoUser author3 = topic4.getAuthor();
                    author3.getClass();
                    RequestExecutor.execute(feedRepos.setAuthorStatus(author3.getId(), topic4.getId()), new TopicCallback(presenter, topic4, 4), new SimpleCallback(27), null, false, false, false, 124);
                }
                return;

            case 4:
                KProperty[] kPropertyArr5 = AbstractFeedFragment.$$delegatedProperties;
                presenter = (BaseClubPresenter) this.host.getMvpDelegate().presenter;
                if (presenter != null) {
                    Topic topic5 = this.topic;
                    topic5.getClass();
                    ClubUpdater clubInteractor = presenter.clubInteractor;
                    ClubItem clubItem = topic5.getClub();
                    // Removing a member needs both the club and the author; a missing one throws
                    // at its getClass() check.
                    clubItem.getClass();
                    String clubId = clubItem.getId();
                    NanoUser author4 = topic5.getAuthor();
                    author4.getClass();
                    String authorId = author4.getId();
                    // clubInteractor is cast to ClubUpdaterImpl to reach removeMember, so any
                    // other ClubUpdater implementation throws a ClassCastException here.
                    RequestExecutor.execute(((ClubUpdaterImpl) clubInteractor).removeMember(clubId, authorId), new SimpleCallback(12), new SimpleCallback(13), null, false, false, false, 124);
                }
                return;

            case 5:
                KProperty[] kPropertyArr6 = AbstractFeedFragment.$$delegatedProperties;
                presenter = (BaseClubPresenter) this.host.getMvpDelegate().presenter;
                if (presenter != null) {
                    // Unlike the other branches, the topic is passed here without a getClass()
                    // check.
                    presenter.unfeatureTopic(this.topic);
                }
                return;

            // Any action outside 0 to 5 lands here and unfeatures the topic, just as action 5
            // does.
            default:
                KProperty[] kPropertyArr7 = AbstractFeedFragment.$$delegatedProperties;
                presenter = (BaseClubPresenter) this.host.getMvpDelegate().presenter;
                if (presenter != null) {
                    presenter.unfeatureTopic(this.topic);
                }
        }
    }
}
