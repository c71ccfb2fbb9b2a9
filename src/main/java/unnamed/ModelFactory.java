/*
 * Builds one of three objects from the same five injected providers, with variant choosing which
 * constructor runs and how each provider's value is cast. Provider order matters: in each branch
 * the first to fifth providers map by position to that constructor's five arguments, so the wiring
 * must match the variant. Each get call calls get on all five providers, checks that none returned
 * null, then constructs a new object.
 */
package unnamed;

import java.util.Objects;
import javax.inject.Provider;
import com.brirelor.wakiex.data.datastore.ChatDataStore;

/**
 * Creates one of three objects from five providers, chosen by {@code variant}.
 */
public final class ModelFactory implements LazyProvider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final int variant;

    public ModelFactory(Object unused, Provider firstProvider, Provider secondProvider,
                        Provider thirdProvider, Provider fourthProvider,
                        Provider fifthProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        // Variant 0 builds an AuthRepository and variant 1 a GiftManager. Every other value,
        // including negatives, builds a TopicRemoteSource.
        switch (this.variant) {
            case 0:
                return this.createAuthRepository();
            case 1:
                return this.createGiftService();
            default:
                return this.createTopicService();
        }
    }

    private Object createAuthRepository() {
        // Casts run before the null checks, so a provider returning the wrong type fails with
        // ClassCastException before any NullPointerException can occur.
        ApplicationLifecycle lifecycle = (ApplicationLifecycle) this.firstProvider.get();
        ExecutorProvider executorProvider = (ExecutorProvider) this.secondProvider.get();
        Settings settings = (Settings) this.thirdProvider.get();
        CallController2 callController = (CallController2) this.fourthProvider.get();
        CoroutineScope scope = (CoroutineScope) this.fifthProvider.get();

        // A null from any provider throws NullPointerException here, before the constructor runs.
        Objects.requireNonNull(lifecycle);
        Objects.requireNonNull(executorProvider);
        Objects.requireNonNull(settings);
        Objects.requireNonNull(callController);
        Objects.requireNonNull(scope);

        return new AuthRepository(lifecycle, executorProvider, settings, callController, scope);
    }

    private Object createGiftService() {
        UserDataStore userDataStore = (UserDataStore) this.firstProvider.get();
        EventBus eventBus = (EventBus) this.secondProvider.get();
        Preferences preferences = (Preferences) this.thirdProvider.get();
        ChatDataStore chatDataStore = (ChatDataStore) this.fourthProvider.get();
        AnalyticsTracker analytics = (AnalyticsTracker) this.fifthProvider.get();

        Objects.requireNonNull(userDataStore);
        Objects.requireNonNull(eventBus);
        Objects.requireNonNull(preferences);
        Objects.requireNonNull(chatDataStore);
        Objects.requireNonNull(analytics);

        return new GiftManager(userDataStore, eventBus, preferences, chatDataStore, analytics);
    }

    private Object createTopicService() {
        // The roles shift between variants here: the AnalyticsTracker comes from the first
        // provider instead of the fifth, and the UserDataStore from the fifth instead of the
        // first.
        AnalyticsTracker analytics = (AnalyticsTracker) this.firstProvider.get();
        EventDispatcher eventDispatcher = (EventDispatcher) this.secondProvider.get();
        TopicLocalSource localSource = (TopicLocalSource) this.thirdProvider.get();
        ChatCache chatCache = (ChatCache) this.fourthProvider.get();
        UserDataStore userDataStore = (UserDataStore) this.fifthProvider.get();

        Objects.requireNonNull(analytics);
        Objects.requireNonNull(eventDispatcher);
        Objects.requireNonNull(localSource);
        Objects.requireNonNull(chatCache);
        Objects.requireNonNull(userDataStore);

        return new TopicRemoteSource(analytics, eventDispatcher, localSource, chatCache, userDataStore);
    }
}
