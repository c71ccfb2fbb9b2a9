/*
 * Builds presenters, tasks and infrastructure objects on demand: get() switches on kind and
 * combines a source object with values taken from two providers. The source is either an argument
 * holder, whose fields are passed straight to a constructor, or a provider that get() resolves
 * first. The providers are resolved on every call, so most kinds construct a new object each time.
 * The kind and the types of source and of both providers must match, because the cases cast them
 * without checks.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;

import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.domain.model.apprate.AppRateData;
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.domain.model.mark.MarkContentType;
import com.brirelor.wakiex.domain.model.sharing.ShareContent;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;
import com.brirelor.wakiex.data.repository.AppRateRepository;
import com.brirelor.wakiex.data.repository.FeaturedFriendRepository;
import com.brirelor.wakiex.data.repository.ShareRepository;

/**
 * Fields are final, so the kind fixed at construction decides what every get() builds.
 */
public final class DependencyProvider3 implements FactoryInterface {
    /**
     * Selects the branch in get(). Values 0 through 23 have their own cases, and any other value,
     * including negatives, falls to the default.
     */
    public final int kind;
    /**
     * Depending on kind, this is an argument holder read by field or a provider resolved with
     * get().
     */
    public final Object source;
    public final Provider firstProvider;
    public final InternalProvider secondProvider;

    /**
     * Used when the first dependency is a plain Provider rather than an InternalProvider.
     */
    public DependencyProvider3(Object source, Provider firstProvider, InternalProvider secondProvider, int kind) {
        this.kind = kind;
        this.source = source;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * The stored source is the InternalProvider passed here, so the kinds built this way resolve
     * source through get().
     */
    public DependencyProvider3(Object owner, InternalProvider source, InternalProvider firstProvider, InternalProvider secondProvider, int kind) {
        this.kind = kind;
        this.source = source;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Provider second = this.secondProvider;
        Provider first = this.firstProvider;
        Object source = this.source;
        // Each case casts source and the provider slots to the types it expects, so a kind paired
        // with the wrong objects fails with ClassCastException.
        switch (kind) {
            case 0: {
                AlarmModule module = (AlarmModule) source;
                ProfileManager profileManager = (ProfileManager) first.get();
                AlarmService alarmService = (AlarmService) second.get();
                // Dependencies are resolved first and then second, after which the module's value
                // is cast to Alarm.
                return new AlarmPresenter(profileManager, alarmService, (Alarm) module.value);
            }
            case 1: {
                AppRateModule module = (AppRateModule) source;
                AppRateRepository appRateRepository = (AppRateRepository) first.get();
                ToolsRequestFactory requestFactory = (ToolsRequestFactory) second.get();
                return new AppRateFlowPresenter(appRateRepository, requestFactory, (AppRateData) module.value);
            }
            case 2: {
                Provider handlerProvider = (InternalProvider) source;
                AudioHandler handler = (AudioHandler) first.get();
                JsonStreamReader audioType = (JsonStreamReader) second.get();
                // A handler from the first provider is used as it is; only when it is null is a
                // new AudioHandlerImpl taken from the source provider and configured. With a
                // non-null handler the source provider is never called.
                if (handler == null) {
                    Object created = handlerProvider.get();
                    AudioHandlerImpl handlerImpl = (AudioHandlerImpl) created;
                    int audioMode = audioType.audioMode;
                    // The reader's audioAttributes must be a non-null AudioAttributes, or the cast
                    // or the calls to getContentType and getUsage throw.
                    AudioAttributes attributes = (AudioAttributes) audioType.audioAttributes;
                    handlerImpl.audioMode = audioMode;
                    handlerImpl.contentType = attributes.getContentType();
                    handlerImpl.usage = attributes.getUsage();
                    handler = (AudioHandler) created;
                }
                return handler;
            }
            case 3: {
                boolean booleanValue = Boolean.FALSE;
                JsonStreamReader audioType = (JsonStreamReader) ((Provider) source).get();
                AudioCallbackRegistry callbackRegistry = (AudioCallbackRegistry) first.get();
                AudioDeviceHandler deviceHandler;
                // The communication device handler is chosen only on API level 30 or newer when
                // the reader's audioMode equals 3. On API 29, or with any other mode, a
                // NoOpAudioDeviceHandler is returned and second is never resolved.
                if (!booleanValue && Build.VERSION.SDK_INT >= 30 && audioType.audioMode == 3) {
                    Object created = second.get();
                    CommunicationDeviceHandler communicationHandler = (CommunicationDeviceHandler) created;
                    // addCallback is called on every get() that takes this branch.
                    callbackRegistry.addCallback(new AudioCallbackAdapter(0, communicationHandler));
                    deviceHandler = (AudioDeviceHandler) created;
                } else {
                    deviceHandler = new NoOpAudioDeviceHandler();
                }
                return deviceHandler;
            }
            case 4: {
                // Dependencies come from source, first and second in that order, although the
                // constructor takes the tracker second.
                AnalyticsTracker tracker = (AnalyticsTracker) ((Provider) source).get();
                AuthorEventSource eventSource = (AuthorEventSource) first.get();
                ProfileManager profileManager = (ProfileManager) second.get();
                return new BlockedUsersPresenter(eventSource, tracker, profileManager);
            }
            case 5: {
                ScreenArgs2 args = (ScreenArgs2) source;
                ProfileManager profileManager = (ProfileManager) first.get();
                AuthRepository authRepository = (AuthRepository) second.get();
                // Both argument fields of ScreenArgs2 are passed through unchanged after the
                // manager and the repository.
                return new ClubRequestTask(profileManager, authRepository, args.first, args.second);
            }
            case 6: {
                ProfileManager profileManager = (ProfileManager) ((Provider) source).get();
                FeaturedFriendRepository friendRepository = (FeaturedFriendRepository) first.get();
                AuthRepository authRepository = (AuthRepository) second.get();
                return new ExcludedFeaturedFriendsPresenter(profileManager, friendRepository, authRepository);
            }
            case 7: {
                GenderArgs args = (GenderArgs) source;
                AppPreferences preferences = (AppPreferences) first.get();
                AnalyticsSender analytics = (AnalyticsSender) second.get();
                // gender is cast to Gender here, so a holder carrying another type fails at this
                // call.
                return new GenderPresenter(preferences, analytics, (Gender) args.gender, args.extra);
            }
            case 8: {
                LanguageArgs args = (LanguageArgs) source;
                AppPreferences preferences = (AppPreferences) first.get();
                AnalyticsSender analytics = (AnalyticsSender) second.get();
                return new InputLanguageFragment(preferences, analytics, args.first, args.second);
            }
            case 9: {
                LanguageArgs args = (LanguageArgs) source;
                LanguagesView languagesView = (LanguagesView) first.get();
                FilterListController filterController = (FilterListController) second.get();
                return new LanguagesPresenter2(languagesView, filterController, args.first, args.second);
            }
            case 10: {
                FlowHolder holder = (FlowHolder) source;
                LikersDependencies dependencies = (LikersDependencies) first.get();
                ProfileManager profileManager = (ProfileManager) second.get();
                // The holder's primary value is used as a String and its secondary value as a
                // MarkContentType.
                return new LikersPresenter(dependencies, profileManager, (String) holder.primary, (MarkContentType) holder.secondary);
            }
            case 11: {
                ServiceHolder serviceHolder = (ServiceHolder) ((Holder) source).instance;
                first.get();
                DispatcherSource dispatcherSource = (DispatcherSource) second.get();
                return new DefaultInstance();
            }
            case 12: {
                // The constructor order matches kind 4, but here the event source comes from
                // source and the tracker comes from second.
                AuthorEventSource eventSource = (AuthorEventSource) ((Provider) source).get();
                ProfileManager profileManager = (ProfileManager) first.get();
                AnalyticsTracker tracker = (AnalyticsTracker) second.get();
                return new MutedUsersPresenter2(eventSource, tracker, profileManager);
            }
            case 13: {
                Interceptor httpCacheInterceptor = (Interceptor) ((InternalProvider) source).get();
                Interceptor httpLogInterceptor = (Interceptor) first.get();
                // The provider's result is unboxed, so a null there throws NullPointerException.
                boolean isDebug = (boolean) second.get();
                int defaultTimeout = 10000;
                // 10000 ms gives a 10 s connect timeout, and double that, 20 s, for reads.
                // Application interceptors run in the order they are added: the first provider's
                // interceptor, then the source's, then the debug logger if it is added.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(defaultTimeout, TimeUnit.MILLISECONDS)
                        .readTimeout(defaultTimeout * 2, TimeUnit.MILLISECONDS)
                        .addInterceptor(httpLogInterceptor)
                        .addInterceptor(httpCacheInterceptor);
                if (isDebug) {
                    // Level BODY logs the headers and bodies of requests and responses, and it is
                    // added only when isDebug is true.
                    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(null, 1, null);
                    logInterceptor.level(HttpLoggingInterceptor.Level.BODY);
                    builder.addInterceptor(logInterceptor); // add LOG interceptor
                }
                OkHttpClient client = builder.build();
                ResourceProvider.checkNotNull(client);
                return client;
            }
            case 14: {
                Context context = (Context) ((InternalProvider) source).get();
                NotificationManager manager = (NotificationManager) first.get();
                // Unboxing throws NullPointerException if the provider yields null.
                boolean booleanValue = (Boolean) second.get();
                return new NotificationHelper(context, manager, booleanValue);
            }
            case 15: {
                ProfileManager profileManager = (ProfileManager) ((Provider) source).get();
                FilterListController filterController = (FilterListController) first.get();
                AppPreferences preferences = (AppPreferences) second.get();
                return new EditProfilePresenter(profileManager, filterController, preferences);
            }
            case 16: {
                MultiDelegate multiDelegate = (MultiDelegate) source;
                FilterListController filterController = (FilterListController) first.get();
                TopicRemoteSource topicSource = (TopicRemoteSource) second.get();
                // The MultiDelegate's delegate field is passed as the Topic.
                return new PublishCarouselCardPresenter(filterController, topicSource, (Topic) multiDelegate.delegate);
            }
            case 17: {
                RtcEngine engine = (RtcEngine) ((InternalProvider) source).get();
                // first is cast to Holder and its instance is read directly, not resolved through
                // get(), so this kind needs a Holder in that slot.
                DispatcherConfig dispatcherConfig = (DispatcherConfig) ((Holder) first).instance;
                SchedulerDispatcher defaultDispatcher = DispatcherPool.DEFAULT;
                ChannelState channelState = ChannelState.INSTANCE;
                ResourceProvider.checkNotNull(channelState);
                BooleanFlagHolder flagHolder = (BooleanFlagHolder) second.get();
                CompositeHelper compositeHelper = CompositeHelper.TYPE_ONE;
                // The engine, dispatcher config, ChannelState.INSTANCE, flag holder and
                // CompositeHelper.TYPE_ONE go to the constructor in that order.
                return new io.livekit.android.room.a(engine, dispatcherConfig, channelState, flagHolder, compositeHelper);
            }
            case 18: {
                CallbackHub hub = (CallbackHub) source;
                ShareRepository shareRepository = (ShareRepository) first.get();
                AnalyticsSender analytics = (AnalyticsSender) second.get();
                return new SharePresenter(shareRepository, analytics, (ShareContent) hub.target);
            }
            case 19: {
                PromocodeRequest request = (PromocodeRequest) source;
                AuthRepository authRepository = (AuthRepository) first.get();
                AppPreferences preferences = (AppPreferences) second.get();
                // Only the code field of the request is read.
                return new PromocodePresenter(authRepository, preferences, request.code);
            }
            case 20: {
                ScreenArgs args = (ScreenArgs) source;
                AuthRepository authRepository = (AuthRepository) first.get();
                AppPreferences preferences = (AppPreferences) second.get();
                return new AuthStepPresenter(authRepository, preferences, args.first, args.second);
            }
            case 21: {
                FlowHolder holder = (FlowHolder) source;
                AuthRepository authRepository = (AuthRepository) first.get();
                AppPreferences preferences = (AppPreferences) second.get();
                // The identifier from SignUpUserData is passed alongside the whole object and the
                // holder's secondary String.
                SignUpUserData userData = (SignUpUserData) holder.primary;
                return new SignUpAction(authRepository, preferences, userData.getIdentifier(), (String) holder.secondary, userData);
            }
            case 22: {
                GiftManager giftManager = (GiftManager) ((Provider) source).get();
                BillingRepository billingRepository = (BillingRepository) first.get();
                PlayBillingManager playBillingManager = (PlayBillingManager) second.get();
                return new ObservableSubscription(giftManager, billingRepository, playBillingManager);
            }
            case 23: {
                ContentIdArg arg = (ContentIdArg) source;
                TopicRemoteSource topicSource = (TopicRemoteSource) first.get();
                ProfileManager profileManager = (ProfileManager) second.get();
                return new TopicParticipantsPresenter(topicSource, profileManager, arg.contentId);
            }
            // Reached for any kind outside 0 to 23.
            default: {
                EventSource eventSource = (EventSource) ((Provider) source).get();
                Handler handler = (Handler) first.get();
                EventListenerRegistry listenerRegistry = (EventListenerRegistry) second.get();
                return new HandlerEventDispatcher(eventSource, handler, listenerRegistry);
            }
        }
    }
}
