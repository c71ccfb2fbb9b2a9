/*
 * Dependency factory that builds one of several presenters, or a WebRTC audio device module,
 * depending on the integer id fixed at construction. Each get call resolves up to six dependencies
 * from holder and the five provider fields, casts them to the concrete types that id expects, and
 * passes them to a new object; argument objects stored in holder supply extra constructor values.
 * The fields are loosely typed, so the id must match the objects passed to the constructor, or the
 * casts in get throw ClassCastException. No result is cached in this class.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Vibrator;

import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import java.util.ArrayList;

import livekit.org.webrtc.Logging;
import livekit.org.webrtc.audio.JavaAudioDeviceModule;
import javax.inject.Provider;
import com.brirelor.wakiex.data.repository.TalkRepository;

public final class SwitchingProvider implements FactoryInterface {
    /**
     * Selects the branch in get: ids 0 to 12 have their own cases, and any other value builds a
     * TopicEditPresenter.
     */
    public final int id;
    /**
     * Holds either an argument object read directly (ids 0 to 6, 11 and the default) or a
     * dependency source resolved like the providers (ids 7 to 10 and 12).
     */
    public final Object holder;
    public final Provider firstProvider;
    /**
     * Declared as BaseProvider, but get casts it to whichever provider class the chosen id needs.
     */
    public final BaseProvider secondProvider;
    public final Provider thirdProvider, fourthProvider, fifthProvider;

    /**
     * Stores server as holder and the five dependency sources in the order given.
     */
    public SwitchingProvider(Object server, Provider first, BaseProvider second, Provider third, Provider fourth, Provider fifth, int id) {
        this.id = id;
        this.holder = server;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
        this.fifthProvider = fifth;
    }

    // the owner is not kept; the first provider takes the holder's place
    public SwitchingProvider(Object owner, Provider holder, Provider first, Provider second, Provider third, Provider fourth, Provider fifth, int id) {
        this.id = id;
        this.holder = holder;
        this.firstProvider = first;
        // The cast throws ClassCastException here, at construction, if second is not a
        // BaseProvider.
        this.secondProvider = (BaseProvider) second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
        this.fifthProvider = fifth;
    }

    /**
     * Always selects id 10, the audio device module. Both module arguments are ignored, the two
     * Holder arguments fill holder and firstProvider, and the four providers fill the remaining
     * fields in order.
     */
    public SwitchingProvider(ComponentModule module, ComponentModule otherModule, Holder attributesHolder, Holder contextHolder, Provider registryProvider, Provider threadPolicyProvider, Provider errorSetProvider, Provider callbacksProvider) {
        this.id = 10;
        this.holder = attributesHolder;
        this.firstProvider = contextHolder;
        this.secondProvider = (BaseProvider) registryProvider;
        this.thirdProvider = threadPolicyProvider;
        this.fourthProvider = errorSetProvider;
        this.fifthProvider = callbacksProvider;
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                // The argument object supplies the talk data and the isInitial flag, which follow
                // the five resolved dependencies.
                AiBotArgs aiBotArgs = (AiBotArgs) this.holder;
                return new DialerCallController(
                        (SessionController) ((DependencyProvider2) this.firstProvider).get(),
                        (FilterListController) ((DependencyProvider2) this.secondProvider).get(),
                        (NavigationMinimizer) ((DependencyProvider2) this.thirdProvider).get(),
                        (BillingRepository) ((DependencyProvider2) this.fourthProvider).get(),
                        (BotRepository) ((DependencyProvider2) this.fifthProvider).get(),
                        (AiTalkData) aiBotArgs.aiTalkData,
                        aiBotArgs.isInitial);
            case 1:
                GiftListArgs giftListArgs = (GiftListArgs) this.holder;
                // The providers mix ProviderLocal and FactoryRef. The arguments add the user, the
                // isSelf flag, the userId and the title, in that order.
                return new GiftListPresenter(
                        (GiftManager) ((ProviderLocal) this.firstProvider).get(),
                        (AnalyticsSender) ((FactoryRef) this.secondProvider).get(),
                        (AuthRepository) ((FactoryRef) this.thirdProvider).get(),
                        (FilterListController) ((ProviderLocal) this.fourthProvider).get(),
                        (AnalyticsTracker) ((FactoryRef) this.fifthProvider).get(),
                        (User) giftListArgs.user,
                        giftListArgs.isSelf,
                        (String) giftListArgs.userId,
                        (String) giftListArgs.title);
            case 2:
                TokenHolder tokenHolder = (TokenHolder) this.holder;
                // The token value and type taken from holder are passed last.
                return new ClubInfoPresenter(
                        (AnalyticsTracker) ((ProviderNamed) this.firstProvider).get(),
                        (ClipboardManager) ((ProviderNamed) this.secondProvider).get(),
                        (FilterListController) ((ProviderNamed) this.thirdProvider).get(),
                        (ClubUpdater) ((ProviderNamed) this.fourthProvider).get(),
                        (ProfileManager) ((ProviderNamed) this.fifthProvider).get(),
                        tokenHolder.tokenValue,
                        tokenHolder.tokenType);
            case 3:
                LanguageEditRequest languageEditRequest = (LanguageEditRequest) this.holder;
                // Providers three and four are read as LanguageResponseMapper and the others as
                // ComponentFactory. Only the isEdit flag comes from the request object.
                return new EditLanguagesPresenter(
                        (ProfileManager) ((ComponentFactory) this.firstProvider).get(),
                        (LanguagesView) ((ComponentFactory) this.secondProvider).get(),
                        (AnalyticsSender) ((LanguageResponseMapper) this.thirdProvider).get(),
                        (AppPreferences) ((LanguageResponseMapper) this.fourthProvider).get(),
                        (FilterListController) ((ComponentFactory) this.fifthProvider).get(),
                        languageEditRequest.isEdit);
            case 4:
                PollEditArgs pollEditArgs = (PollEditArgs) this.holder;
                // The options are copied into a new ArrayList, so the presenter does not share the
                // list held by pollEditArgs. A null options collection throws NullPointerException
                // here.
                return new PollEditorPresenter(
                        (AnalyticsSender) ((ComponentFactory) this.firstProvider).get(),
                        (AuthRepository) ((ComponentFactory) this.secondProvider).get(),
                        (AppPreferences) ((ComponentFactory) this.thirdProvider).get(),
                        (FilterListController) ((ComponentFactory) this.fourthProvider).get(),
                        (BillingRepository) ((ComponentFactory) this.fifthProvider).get(),
                        pollEditArgs.title,
                        new ArrayList<>(pollEditArgs.options));
            case 5:
                IncomingCallArgs incomingCallArgs = (IncomingCallArgs) this.holder;
                TalkRepository talkRepository = (TalkRepository) ((AppSingletonProvider) this.firstProvider).get();
                // The vibrator comes straight from the provider's module rather than through get.
                Vibrator vibrator = ((AppSingletonProvider) this.secondProvider).module.provideVibrator();
                NotificationHelper notificationHelper = (NotificationHelper) ((AppSingletonProvider) this.thirdProvider).get();
                AudioDeviceSwitcher audioDeviceSwitcher = (AudioDeviceSwitcher) ((SharedProvider) this.fourthProvider).get();
                Context context = (Context) ((AppSingletonProvider) this.fifthProvider).get();
                // The dependencies are resolved in field order but passed with context first. The
                // arguments add the talk data, the ring timeout and the shouldRing flag.
                return new IncomingCallPresenter(
                        context,
                        talkRepository,
                        vibrator,
                        notificationHelper,
                        audioDeviceSwitcher,
                        incomingCallArgs.talkData,
                        incomingCallArgs.ringTimeout,
                        incomingCallArgs.shouldRing);
            case 6:
                PhoneInputArgs phoneInputArgs = (PhoneInputArgs) this.holder;
                return new PhoneInputPresenter(
                        (AuthRepository) ((AppSingletonProvider) this.firstProvider).get(),
                        (AnalyticsTracker) ((AppSingletonProvider) this.secondProvider).get(),
                        (CountriesProviderState) ((AppSingletonProvider) this.thirdProvider).get(),
                        (PhoneCountryStore) ((AppSingletonProvider) this.fourthProvider).get(),
                        (FilterListController) ((AppSingletonProvider) this.fifthProvider).get(),
                        phoneInputArgs.isNewUser,
                        phoneInputArgs.source);
            case 7:
                // Here holder is itself a Provider. The sixth argument is a new ItemField(4), and
                // the last value is a Boolean from the fifth provider.
                return new RoomConnectionPresenter(
                        (RoomConfigProvider) ((Provider) this.holder).get(),
                        (RoomEventSource) this.firstProvider.get(),
                        (ResultCallback) ((Dispatcher3) this.secondProvider).get(),
                        (ProviderHolder4) this.thirdProvider.get(),
                        (RoomSettings) this.fourthProvider.get(),
                        new ItemField(4),
                        (Boolean) this.fifthProvider.get());
            case 8:
                // Six dependencies and no argument object: holder acts as the first provider.
                return new MyCardPresenter(
                        (ProfileManager) ((DependencyProvider4) this.holder).get(),
                        (TopicRemoteSource) ((FactoryProvider) this.firstProvider).get(),
                        (GiftManager) ((DependencyProvider4) this.secondProvider).get(),
                        (FilterListController) ((DependencyProvider4) this.thirdProvider).get(),
                        (AppPreferences) ((DependencyProvider4) this.fourthProvider).get(),
                        (AnalyticsTracker) ((DependencyProvider4) this.fifthProvider).get());
            case 9:
                // Same shape as case 8: all six sources are resolved through FactoryProvider.
                return new ProfileContactsView(
                        (AuthRepository) ((FactoryProvider) this.holder).get(),
                        (ProfileManager) ((FactoryProvider) this.firstProvider).get(),
                        (AnalyticsTracker) ((FactoryProvider) this.secondProvider).get(),
                        (FilterListController) ((FactoryProvider) this.thirdProvider).get(),
                        (MessageRequestFactory) ((FactoryProvider) this.fourthProvider).get(),
                        (CallController2) ((FactoryProvider) this.fifthProvider).get());
            case 10:
                // holder yields the AudioAttributes, and firstProvider's Holder value is used as
                // the application Context.
                AudioAttributes attributes = (AudioAttributes) ((Holder) this.holder).get();
                Context appContext = (Context) ((Holder) this.firstProvider).value;
                ModuleRegistry moduleRegistry = (ModuleRegistry) ((Provider) this.secondProvider).get();
                AudioThreadPolicy threadPolicy = (AudioThreadPolicy) this.thirdProvider.get();
                OrderedUniqueSet errorSet = (OrderedUniqueSet) this.fourthProvider.get();
                AudioCallbacks audioCallbacks = (AudioCallbacks) this.fifthProvider.get();
                // These getClass calls throw NullPointerException if any resolved dependency is
                // null, before the builder is created.
                appContext.getClass();
                moduleRegistry.getClass();
                threadPolicy.getClass();
                errorSet.getClass();
                audioCallbacks.getClass();
                // Four helper objects are made here and handed to the builder below. routeProvider
                // also receives the thread policy.
                AudioInputFactory inputFactory = new AudioInputFactory(12);
                EventHelper eventHelper = new EventHelper(13);
                MultiFunctionHelper multiFunctionHelper = new MultiFunctionHelper(13);
                AudioRouteProvider routeProvider = new AudioRouteProvider(22, threadPolicy);

                // hardware echo cancelling and noise suppression are only tried from API 29
                boolean hardwareEffects;
                if (Build.VERSION.SDK_INT >= 29) {
                    hardwareEffects = true;
                } else {
                    hardwareEffects = false;
                }

                livekit.org.webrtc.audio.a builder = new livekit.org.webrtc.audio.a(appContext);
                boolean useEchoCanceler = hardwareEffects;
                // Each effect is turned off, with a log line, when the device reports no support
                // for it. For example, on SDK 30 without echo-canceler support, k becomes false
                // while l can still be true.
                if (hardwareEffects) {
                    if (!AudioEffectsSupport.isEchoCancelerSupported()) {
                        Logging.b(
                                4,
                                "JavaAudioDeviceModule",
                                "HW AEC not supported");
                        useEchoCanceler = false;
                    }
                }

                // builder.k holds the echo-canceler decision and builder.l the noise-suppressor
                // decision. On API 28 and below, both are false.
                builder.k = useEchoCanceler;
                boolean useNoiseSuppressor = hardwareEffects;
                if (hardwareEffects) {
                    if (!AudioEffectsSupport.isNoiseSuppressorSupported()) {
                        Logging.b(
                                4,
                                "JavaAudioDeviceModule",
                                "HW NS not supported");
                        useNoiseSuppressor = false;
                    }
                }

                builder.l = useNoiseSuppressor;
                builder.f = inputFactory;
                builder.e = eventHelper;
                builder.j = multiFunctionHelper;
                builder.i = routeProvider;
                builder.g = errorSet;
                builder.m = attributes;
                builder.h = audioCallbacks;
                // The built module is registered with moduleRegistry before being returned.
                JavaAudioDeviceModule audioDeviceModule = builder.a();
                moduleRegistry.register(new ModuleRegistration(1, audioDeviceModule));
                return audioDeviceModule;
            case 11:
                // holder is a FlowHolder whose primary and secondary values are passed as the User
                // and the Gift.
                FlowHolder giftLimitArgs = (FlowHolder) this.holder;
                TalkRepository giftTalkRepository = (TalkRepository) ((ProviderWithContext) this.firstProvider).get();
                ProfileManager giftProfileManager = (ProfileManager) ((ProviderWithContext) this.secondProvider).get();
                GiftManager giftManager = (GiftManager) ((ProviderWithContext) this.thirdProvider).get();
                // resolved but not used
                ((ProviderWithContext) this.fourthProvider).get();
                ((ProviderWithContext) this.fifthProvider).get();
                return new GiftLimitPresenter(
                        giftTalkRepository,
                        giftProfileManager,
                        giftManager,
                        (User) giftLimitArgs.primary,
                        (Gift) giftLimitArgs.secondary);
            case 12:
                // holder acts as the first provider. The fifth provider yields the Boolean passed
                // last.
                return new SignUpPresenter(
                        (AuthRepository) ((ComponentProvider2) this.holder).get(),
                        (AppPreferences) ((ComponentProvider2) this.firstProvider).get(),
                        (AnalyticsTracker) ((ComponentProvider2) this.secondProvider).get(),
                        (CountriesProviderState) ((ComponentProvider2) this.thirdProvider).get(),
                        (PhoneCountryStore) ((ComponentProvider2) this.fourthProvider).get(),
                        (Boolean) ((ComponentProvider2) this.fifthProvider).get());
            default:
                // Any id not handled above lands here and expects an ObjectWrapper whose wrapped
                // value is the Topic.
                ObjectWrapper topicWrapper = (ObjectWrapper) this.holder;
                return new TopicEditPresenter(
                        (AnalyticsTracker) ((ProviderScoped) this.firstProvider).get(),
                        (FilterListController) ((ProviderScoped) this.secondProvider).get(),
                        (AuthorEventSource) ((ProviderScoped) this.thirdProvider).get(),
                        (TopicRemoteSource) ((ProviderScoped) this.fourthProvider).get(),
                        (ProfileManager) ((ProviderScoped) this.fifthProvider).get(),
                        (Topic) topicWrapper.wrapped);
        }
    }
}
