/*
 * Kotlin one-argument callbacks for the club topic creation screen. Each one shares a single
 * PaidFeaturesHolder host and picks its behavior by the kind set at construction. Request results
 * write into the host's state (attachment ids, mentions, profile, loading flag, mention
 * subscription), then update the host's ClubTopicCreateActivity if one is attached. The host
 * activity may be null, so every UI step is guarded, while the state is still stored. Each branch
 * returns Unit.INSTANCE.
 */
package unnamed;

import android.app.Activity;

import com.brirelor.wakiex.domain.model.attachment.Attachment;
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubTopicCreateActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClubTopicCreateHandler implements Function1 {

    /**
     * Selects the branch in invoke and fixes the argument type: 0 Attachment, 2 a List of User, 4
     * Profile, 5 String, 6 AuthorUpdatedEvent, any kind above 6 a Topic; kinds 1 and 3 ignore the
     * argument.
     */
    public final int kind;
    public final PaidFeaturesHolder host;

    public ClubTopicCreateHandler(PaidFeaturesHolder holder, int kind) {
        this.kind = kind;
        this.host = holder;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                Attachment attachment = (Attachment) p0;
                this.host.updateAttachmentIds(kotlin.collections.a.b(attachment.getId()));
                return Unit.INSTANCE;
            }
            case 1: {
                // The loading flag is cleared even when no activity is attached, so the host state
                // stays consistent with a later screen.
                this.host.loading = false;
                ClubTopicCreateActivity activity = (ClubTopicCreateActivity) this.host.activity;
                if (activity != null) {
                    activity.showProgress(false);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                List mentions = (List) p0;
                // The list is kept on the host so a later kind 5 lookup can send these users' ids,
                // even if no activity was attached now.
                this.host.mentions = mentions;
                ClubTopicCreateActivity activity = (ClubTopicCreateActivity) this.host.activity;
                if (activity != null) {
                    activity.getInputView3().setCoreMentions(mentions);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                this.host.loading = false;
                ClubTopicCreateActivity activity = (ClubTopicCreateActivity) this.host.activity;
                if (activity != null) {
                    activity.showProgress(false);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Profile profile = (Profile) p0;
                this.host.profile = profile;
                return Unit.INSTANCE;
            }
            case 5: {
                String txt = (String) p0;
                // The previous mention subscription is unsubscribed before a new one replaces it;
                // this also happens when txt is null, which only ends the earlier lookup.
                PostTrialTransition sub1 = this.host.subscription;
                if (sub1 != null) {
                    sub1.unsubscribe();
                }
                if (txt != null) {
                    CameraTargetResolver repository = this.host.repository;
                    Iterable mentionUsers = this.host.mentions;
                    // Ids of users already in host.mentions go with the query; for example,
                    // mentions of users with ids 7 and 9 give userIds [7, 9].
                    List userIds = new ArrayList(CollectionSizes.sizeOrDefault(mentionUsers, 10));
                    for (User user : (Iterable<User>) mentionUsers) {
                        userIds.add(user.getId());
                    }
                    // Two MentionCallback instances with kinds 0 and 1 are passed as the
                    // callbacks, and the returned subscription is stored so the next call can
                    // unsubscribe it.
                    this.host.subscription = RequestExecutor.subscribe(repository.api.fetchMentions(txt, userIds),
                            new MentionCallback(this.host, txt, 0), new MentionCallback(this.host, txt, 1),
                            null, false, false, false, 124);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                AuthorUpdatedEvent payload = (AuthorUpdatedEvent) p0;
                ClubTopicCreateActivity activity = (ClubTopicCreateActivity) this.host.activity;
                if (activity != null) {
                    ClubEvent2 payloadObj = payload.getJsonObject();
                    ChatSession session = this.host.session;
                    activity.getInputView3().updateAuthor(payloadObj, session);
                }
                return Unit.INSTANCE;
            }
            default: {
                Topic topic = (Topic) p0;
                // Order matters: progress is hidden and the new topic is opened in TopicActivity
                // before this screen is finished; each step re-reads host.activity and skips when
                // it is null.
                this.host.loading = false;
                ClubTopicCreateActivity activity = (ClubTopicCreateActivity) this.host.activity;
                if (activity != null) {
                    activity.showProgress(false);
                }
                ClubTopicCreateActivity activity1 = (ClubTopicCreateActivity) this.host.activity;
                if (activity1 != null) {
                    VisitorTabLogger.openTopic$default(TopicActivity.insetConfig, activity1, topic, false, false, false, 60);
                }
                Activity activity2 = (ClubTopicCreateActivity) this.host.activity;
                if (activity2 != null) {
                    activity2.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
