/*
 * Builds one of three objects from six injected providers, chosen by the kind passed to the
 * constructor. Kind 0 assembles a MessageRequestFactory around a new WebSocketRequestManager, kind
 * 1 builds an AuthorEventSource, and any other value builds a ChatRepositoryImpl. Each get fetches
 * all six providers, casts each result to the type its position expects and null-checks it, so
 * providers must be supplied in the order each kind reads them. Each call constructs a new result,
 * and kind 0 also launches four coroutines on every call.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import javax.inject.Provider;

public final class ProviderFactory2 implements FactoryInterface {
    public final Provider fifthProvider;
    public final Provider firstProvider;
    public final Provider fourthProvider;
    /**
     * 0, 1 or any other value; selects which object get builds and how the six providers are read.
     */
    public final int kind;
    public final Provider secondProvider;
    public final Provider sixthProvider;
    public final Provider thirdProvider;

    /**
     * providerA to providerF become firstProvider to sixthProvider in that order, and the casts in
     * get depend on it.
     */
    public ProviderFactory2(Object feature, Provider providerA, Provider providerB, Provider providerC, Provider providerD, Provider providerE, Provider providerF, int type) {
        this.kind = type;
        this.firstProvider = providerA;
        this.secondProvider = providerB;
        this.thirdProvider = providerC;
        this.fourthProvider = providerD;
        this.fifthProvider = providerE;
        this.sixthProvider = providerF;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Provider sixth = this.sixthProvider;
        Provider fifth = this.fifthProvider;
        Provider fourth = this.fourthProvider;
        Provider third = this.thirdProvider;
        Provider second = this.secondProvider;
        Provider first = this.firstProvider;
        switch (kind) {
            case 0: {
                PairHolder pairHolder = (PairHolder) first.get();
                MessageRepository messageRepository = (MessageRepository) second.get();
                ChatStore2 chatStore2 = (ChatStore2) third.get();
                HmacSigner hmacSigner = (HmacSigner) fourth.get();
                WorkScope scope = (WorkScope) fifth.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) sixth.get();
                // These getClass calls throw NullPointerException on any null dependency before
                // anything is built.
                pairHolder.getClass();
                messageRepository.getClass();
                chatStore2.getClass();
                hmacSigner.getClass();
                scope.getClass();
                analyticsTracker.getClass();
                ChannelBuilder channelBuilder = new ChannelBuilder();
                EventBuilder builder = new EventBuilder();
                builder.transportName = pairHolder;
                builder.code = messageRepository;
                builder.productId = scope;
                // Both holders are created with the same arguments but are separate objects.
                builder.sdkVersion = AnalyticsHolder.create(Integer.MAX_VALUE, 6, null);
                builder.encodedPayload = AnalyticsHolder.create(Integer.MAX_VALUE, 6, null);
                builder.uptimeMillis = FlowFactory.createSharedFlow(64, 5);
                // eventMillis and uptimeMillis refer to the same shared flow, so values emitted
                // through one are seen through the other.
                builder.eventMillis = builder.uptimeMillis;
                ChatInitializer chatInitializer = new ChatInitializer(builder, 0);
                ChatBuilder chatBuilder = new ChatBuilder();
                // The initializer fills chatBuilder from the EventBuilder. If its value stays
                // null, the build ends with an exception carrying "Required value was null.".
                chatInitializer.invoke(chatBuilder);
                Object obj = chatBuilder.value;
                if (obj == null) {
                    ErrorThrowingAdapter.throwIllegalArgument("Required value was null.");
                    throw null;
                }
                StateGraph graph = new StateGraph(obj, MapUtils.copyToMap(chatBuilder.values), CollectionsKt.R(chatBuilder.items));
                builder.extraBytes = new FlowHolder(graph);
                MultiRoleHandler roleHandler = new MultiRoleHandler(11, builder);
                WebSocketRequestManager requestManager = new WebSocketRequestManager(analyticsTracker, roleHandler, hmacSigner, scope, channelBuilder);
                MessageRequestFactory requestFactory = new MessageRequestFactory(scope);
                // The returned factory holds the request manager as its messageAdapter.
                requestFactory.messageAdapter = requestManager;
                SuspendTaskContinuation firstTask = new SuspendTaskContinuation(requestManager, null, 0);
                WorkScope managerScope = requestManager.scope;
                // Two continuations, indexes 0 and 1, run on the manager's own scope. Two more run
                // on the scope stored as productId in the socket's config. All four are launched
                // before the factory is returned.
                CoroutineLauncher.launch(managerScope, null, firstTask, 3);
                CoroutineLauncher.launch(managerScope, null, new SuspendTaskContinuation(requestManager, null, 1), 3);
                EventBuilder socketConfig = (EventBuilder) requestManager.socket.config;
                WorkScope socketScope = (WorkScope) socketConfig.productId;
                CoroutineLauncher.launch(socketScope, null, new ChatEventHandler(socketConfig, null, 2), 3);
                CoroutineLauncher.launch(socketScope, null, new DelayedActionCoroutine(socketConfig, null, 1), 3);
                return requestFactory;
            }
            case 1: {
                AnalyticsTracker tracker = (AnalyticsTracker) first.get();
                ChatCache chatCache = (ChatCache) second.get();
                ProfileStore profileStore = (ProfileStore) third.get();
                ProfileManager profileManager = (ProfileManager) fourth.get();
                FavesInteractor favesInteractor = (FavesInteractor) fifth.get();
                EventDispatcher eventDispatcher = (EventDispatcher) sixth.get();
                tracker.getClass();
                chatCache.getClass();
                profileStore.getClass();
                profileManager.getClass();
                favesInteractor.getClass();
                eventDispatcher.getClass();
                return new AuthorEventSource(tracker, profileStore, profileManager, favesInteractor, eventDispatcher);
            }
            default: {
                AnalyticsTracker tracker = (AnalyticsTracker) first.get();
                ClubUpdater clubUpdater = (ClubUpdater) second.get();
                AirConnectionSource airConnectionSource = (AirConnectionSource) third.get();
                ProfileManager profileManager = (ProfileManager) fourth.get();
                AnalyticsSender analyticsSender = (AnalyticsSender) fifth.get();
                ConnectionEventSource connectionEventSource = (ConnectionEventSource) sixth.get();
                tracker.getClass();
                clubUpdater.getClass();
                airConnectionSource.getClass();
                profileManager.getClass();
                analyticsSender.getClass();
                connectionEventSource.getClass();
                // All six dependencies pass to ChatRepositoryImpl in provider order.
                return new ChatRepositoryImpl(tracker, clubUpdater, airConnectionSource, profileManager, analyticsSender, connectionEventSource);
            }
        }
    }
}
