/*
 * Remote source for topic operations. Each request method null-checks its required arguments, then
 * sends one ApiAction with a params object through topicStore.client and returns the resulting
 * Observable. The two observe methods parse pushed topic events and map them through a
 * ThrowingDispatcher. Topic updates are also merged with the local pendingUpdates stream.
 * complaintToTopic and updateTopic attach doOnNext side effects that run once per emitted
 * response.
 */
package unnamed;

import com.brirelor.wakiex.data.model.ComplaintToTopicCommentParams;
import com.brirelor.wakiex.data.model.CreateTopicParams;
import com.brirelor.wakiex.data.model.IdParams;
import com.brirelor.wakiex.data.model.LanguageCodeParams;
import com.brirelor.wakiex.data.model.LimitParams;
import com.brirelor.wakiex.data.model.TopicUpdateParams;
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction;
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode;

import java.util.List;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

public final class TopicRemoteSource {
    public final ChatCache languageHolder;

    public final EventDispatcher remote;
    public final ChatRepository pendingTopics;
    public final ChatRepository pendingUpdates;
    public final AnalyticsTracker topicStore;

    public TopicRemoteSource(EventDispatcher eventDispatcher, AnalyticsTracker analyticsTracker, TopicCache topicCache, ChatCache chatCache, UserDataStore userDataStore) {
        this.remote = eventDispatcher;
        this.topicStore = analyticsTracker;
        this.languageHolder = chatCache;
        // These are separate streams: pendingUpdates feeds observeTopicUpdates, and pendingTopics
        // is handed to updateTopic's response handler.
        this.pendingTopics = ChatRepository.create();
        this.pendingUpdates = ChatRepository.create();
        ChatRepository.create();
    }

    public final Observable complaintToTopic(final String str) {
        // getClass() acts as a null check, throwing NullPointerException before any request is
        // built; the other methods use it the same way.
        str.getClass();
        Observable request = this.topicStore.client.executeRequest(ApiAction.TOPIC_COMPLAINT, new ComplaintToTopicCommentParams(str, null), true);
        // MultiCallback gets this source, mode 12 and the topic id. MultiplexedCallback mode 27
        // then invokes it for each emitted response.
        final MultiCallback multiCallback = new MultiCallback(this, 12, str);
        return request.doOnNext(new MultiplexedCallback(27, multiCallback));
    }

    public final Observable createTopic(String str, String str2, boolean z, String str3, TopicVoiceMode topicVoiceMode, List list) {
        // Only str2 and topicVoiceMode are null-checked; str, str3 and list pass through as given,
        // null included.
        str2.getClass();
        topicVoiceMode.getClass();
        // The third params argument is always false, while the caller's flag z fills the fourth.
        return this.topicStore.client.executeRequest(ApiAction.TOPIC_CREATE, new CreateTopicParams(str, str2, false, z, str3, topicVoiceMode, list), true);
    }

    public final Observable getPresetTopics(String str) {
        str.getClass();
        return this.topicStore.client.executeRequest(ApiAction.TOPIC_LIST_PRESET, new LanguageCodeParams(str), true);
    }

    public final Observable getRecentTopics(int i) {
        return this.topicStore.client.executeRequest(ApiAction.TOPIC_LIST_RECENT, new LimitParams(i), true);
    }

    public final Observable getRocketBackgroundList() {
        // This request sends a bare new Object() as its params.
        return this.topicStore.client.executeRequest(ApiAction.GET_ROCKET_BACKGROUND_LIST, new Object(), true);
    }

    public final Observable observeTopicUpdates() {
        // Server TOPIC_UPDATED events and values pushed into pendingUpdates reach subscribers
        // through one stream, mapped by ThrowingDispatcher mode 14.
        Observable merged = Observable.merge(this.topicStore.client.parse(ApiAction.TOPIC_UPDATED), this.pendingUpdates);
        TopicUpdateTransform transform = TopicUpdateTransform.INSTANCE;
        return merged.map(new ThrowingDispatcher(14));
    }

    public final Observable observeUserTopicUpdates() {
        Observable events = this.topicStore.client.parse(ApiAction.USER_TOPIC_UPDATED);
        UserTopicUpdateTransform transform = UserTopicUpdateTransform.INSTANCE;
        // Unlike observeTopicUpdates, no local stream is merged here; ThrowingDispatcher mode 15
        // maps the parsed events.
        return events.map(new ThrowingDispatcher(15));
    }

    public final Observable subscribeToTopic(String str) {
        str.getClass();
        return this.topicStore.client.executeRequest(ApiAction.TOPIC_SUBSCRIBE, new IdParams(str), true);
    }

    public final Observable unsubscribeFromTopic(String str) {
        str.getClass();
        return this.topicStore.client.executeRequest(ApiAction.TOPIC_UNSUBCRIBE, new IdParams(str), true);
    }

    public final Observable updateTopic(final String str, final TopicCommentRestriction topicCommentRestriction, final TopicVoiceMode topicVoiceMode, final String str2) {
        // Only the topic id is checked; restriction, voice mode and str2 go into TopicUpdateParams
        // as given, null included.
        str.getClass();
        Observable request = this.topicStore.client.executeRequest(ApiAction.TOPIC_UPDATE, new TopicUpdateParams(str, topicCommentRestriction, topicVoiceMode, str2), true);
        final ChatRepository chatRepository = this.pendingTopics;
        // The handler is built around pendingTopics with an onNext reference on
        // AbstractBaseSupport; MultiplexedCallback mode 24 invokes it for each response.
        final TopicCommentsEventHandler topicCommentsEventHandler = new TopicCommentsEventHandler(1, chatRepository, AbstractBaseSupport.class, "onNext", "onNext(Ljava/lang/Object;)V", 0, 27);
        return request.doOnNext(new MultiplexedCallback(24, topicCommentsEventHandler));
    }
}
