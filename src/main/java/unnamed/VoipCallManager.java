/*
 * Runs one LiveKit/WebRTC call and exposes it through the VideoController interface. The
 * constructor sets global logging, wires a long chain of providers into a VoipController, launches
 * two coroutines on its own scope and sets the order of preferred audio devices. Call state lives
 * in stateHolder, which starts as CallingSignal. playTone, hangUp, connect and
 * selectPreferredDevice do nothing unless isActive finds CallingSignal or CallConnectedSignal. The
 * static release tears down the controller, timeout and scope. isVideoAvailable is always false
 * and the camera and video setters are empty.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.brirelor.android.voip.model.VideoState;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class VoipCallManager implements VideoController {
    /**
     * Used by playSound to open android.resource URIs; its application context goes to the
     * controller.
     */
    public final Context context;
    /**
     * Supplies the audio router, and the constructor stores its device-change listener back on it.
     */
    public final CallCallbacks callbacks;
    /**
     * Read for the wired-headset preference and for the optional close sound resource used by
     * release.
     */
    public final CallFeatureFlags featureFlags;
    public final DataCallback dataCallback;

    /**
     * Mutable call state. It starts as CallingSignal and is set to CallClosedSignal directly by
     * release when no close sound is configured.
     */
    public final AttachmentStateHolder stateHolder;
    /**
     * Part of the scope's context; release cancels it before cancelling the scope.
     */
    public final EngineRequest timeout;
    /**
     * Runs the constructor's two background coroutines and every ConnectJob; release cancels it.
     */
    public final CallScope scope;

    public final VoipController voip;
    /**
     * The same holder as stateHolder, so changes to stateHolder show through getState.
     */
    public final AttachmentStateHolder state;
    /**
     * Created as VideoState.Disabled, and no code here changes it.
     */
    public final AttachmentStateHolder videoState;

    public VoipCallManager(Context context,
                           boolean isDebug,
                           CallCallbacks callbacks,
                           CallFeatureFlags featureFlags,
                           DataCallback dataCallback) {
        this.context = context;
        this.callbacks = callbacks;
        this.featureFlags = featureFlags;
        this.dataCallback = dataCallback;

        ServiceFactory5 video = new ServiceFactory5(0);
        LazyFactory2.install(video);

        // The call begins in CallingSignal, which isActive counts as active, so connect and hangUp
        // already work before any connection exists.
        this.stateHolder = AttachmentStateHolder.create(CallingSignal.INSTANCE, true);

        this.timeout = TimeoutUtil.create();
        ColorPalette palette = AppConstants.palette;

        // The scope's context is built from timeout and the shared DispatcherHolder.dispatcher.
        this.scope = CoroutineHelper.scopeOf(kotlin.coroutines.e.c(this.timeout, DispatcherHolder.dispatcher));

        // Sets the global minimum log level, VERBOSE when debugging and WARN otherwise, so it also
        // affects any other user of LogConfig2.
        LogConfig2.minLevel = (isDebug) ? LogLevel.VERBOSE : LogLevel.WARN;

        DebugConfig.enabled = isDebug;

        // Attached to the local track provider only after the controller is built.
        LocalAudioTrackOptions audioOptions = new LocalAudioTrackOptions();

        ConfigProvider configProvider = new ConfigProvider(4, callbacks);
        LiveKitOverrides overrides = new LiveKitOverrides(configProvider);

        // A context that is not an Application is still used; it is only logged, and only when
        // WARN is at or above the minimum level set above.
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof Application)) {
            LogLevel level = LogLevel.WARN;
            if (level.compareTo(LogConfig2.minLevel) >= 0) {
                LogWriter2.log(level, null, "Application context was not found, this may cause memory leaks.");
            }
        }

        // Throws NullPointerException if getApplicationContext returned null, before any provider
        // receives it.
        appContext.getClass();

        // Builds the dependency graph from the bottom up, and each node takes providers made
        // earlier, so this order must be kept. lazyOverrides feeds the LiveKit overrides into many
        // nodes under different numeric arguments.
        ServiceHolder lazyOverrides = new ServiceHolder(overrides);
        TimeoutPool lazyLiveKitConfig = new TimeoutPool(0, lazyOverrides);
        Provider2 sdkVersion = CachedProvider.of(CountryFlagResolver.wrap(new TimeoutPool(7, lazyLiveKitConfig)));
        ProviderHolder sdkVersionProvider = new ProviderHolder(sdkVersion);
        Provider2 dispatcher = LazySupplier.of(ClubCallUtils.INSTANCE);
        ProviderFactory validator = ProviderFactory.of(appContext);
        Provider2 networkFactory = LazySupplier.of(new ServiceFactory4(validator, 7));
        // Needs sdkVersionProvider, dispatcher, sdkVersion and networkFactory, so all four are
        // built before it.
        Provider2 peerConnectionFactoryProvider = CachedProvider.of(CountryFlagResolver.wrap(new ProviderCombiner(sdkVersionProvider, dispatcher, sdkVersion, networkFactory)));
        Provider2 networkManager = CachedProvider.of(CountryFlagResolver.wrap(new ServiceFactory4(validator, 5)));
        ProviderLink collaborator = new ProviderLink(24, lazyOverrides);
        ProviderLink preConnectAudioBuffer = new ProviderLink(29, lazyOverrides);
        ProviderLink nodeInfo = new ProviderLink(25, lazyOverrides);
        ProviderLink nodeInfoLink = new ProviderLink(6, nodeInfo);
        ProviderFactory trackKey = new ProviderFactory(2, nodeInfoLink);
        Provider2 clientVersionSupplier = CachedProvider.of(CountryFlagResolver.wrap(NodeInfo.DEFAULT));
        ProviderLink signalLink = new ProviderLink(27, lazyOverrides);
        Provider2 remoteParticipant = CachedProvider.of(CountryFlagResolver.wrap(new ServiceFactory4(validator, 1)));
        Provider2 signalClientSupplier = CachedProvider.of(CountryFlagResolver.wrap(new DependencyProvider3(signalLink, nodeInfoLink, clientVersionSupplier, remoteParticipant, 3)));
        Provider2 okHttpClientSupplier = CachedProvider.of(CountryFlagResolver.wrap(HttpClientSource.INSTANCE));
        Provider2 contextSupplier = CachedProvider.of(CountryFlagResolver.wrap(ContextSource.INSTANCE));
        Provider2 engineFactoryProvider = CachedProvider.of(CountryFlagResolver.wrap(new SwitchingProvider(collaborator, preConnectAudioBuffer, trackKey, validator, clientVersionSupplier, signalClientSupplier, okHttpClientSupplier, contextSupplier)));

        ProviderLink poller = new ProviderLink(28, lazyOverrides);
        Provider2 engineFactoryProvider1 = CachedProvider.of(CountryFlagResolver.wrap(new ProviderMapper(poller, clientVersionSupplier, 9)));
        ProviderMapper engineFactoryProvider2 = new ProviderMapper(engineFactoryProvider1, 10);
        TimeoutPool keepAlive = new TimeoutPool(2, lazyOverrides);
        ProviderPair mediaStreamTrackFactory = new ProviderPair(networkManager, engineFactoryProvider2, keepAlive, 1);
        TimeoutPool subConnectionCallback = new TimeoutPool(1, lazyOverrides);
        ProviderPair audioConfiguration = new ProviderPair(networkManager, engineFactoryProvider2, subConnectionCallback, 0);

        // A fresh SharedState that only roomProvider uses.
        SharedState rtcEventDelegate = new SharedState();

        ProviderLink collaborator1 = new ProviderLink(26, lazyOverrides);
        Provider2 webSocketCallback = CachedProvider.of(CountryFlagResolver.wrap(new ProviderMapper(networkManager, collaborator1)));
        ProviderMapper callOptions = new ProviderMapper(webSocketCallback, 7);

        // liveKitInternal and roomProvider2 are both derived from roomProvider, and roomProvider2
        // then feeds many later nodes.
        Provider2 roomProvider = CachedProvider.of(CountryFlagResolver.wrap(new RoomProvider(networkManager, engineFactoryProvider, mediaStreamTrackFactory, audioConfiguration, rtcEventDelegate, clientVersionSupplier, callOptions)));

        Provider2 liveKitInternal = CachedProvider.of(CountryFlagResolver.wrap(new ProviderMapper(roomProvider, 11)));
        Provider2 roomProvider2 = LazySupplier.of(new ProviderMapper(roomProvider, 12));
        LiveKitProvider liveKitProvider = new LiveKitProvider(liveKitInternal, roomProvider2);
        PeerConnectionProvider peerConnectionProvider = new PeerConnectionProvider(liveKitProvider);
        ProviderFactory locationRepositoryProvider = ProviderFactory.of(peerConnectionProvider);

        Provider2 audioHandlerSwitch = CachedProvider.of(CountryFlagResolver.wrap(new DependencyProvider3(peerConnectionFactoryProvider, locationRepositoryProvider, roomProvider2, 17)));
        Provider2 genericService = CachedProvider.of(CountryFlagResolver.wrap(CoroutineHelper.provider));
        // Created empty and passed to callStateProvider; its delegate is set below.
        ProviderFactory4 connectionState = new ProviderFactory4();
        CallStateProvider callStateProvider = new CallStateProvider(liveKitInternal, validator, engineFactoryProvider1, genericService, connectionState, roomProvider2);

        Provider2 lifecycleOwner = CountryFlagResolver.wrap(ProviderFactory.of(new ServiceWrapper2(callStateProvider)));

        // The delegate may be set only once.
        if (connectionState.delegate != null) {
            Checks.failAlreadySet();
            throw null;
        }
        // Closes a cycle: connectionState went into callStateProvider before lifecycleOwner, which
        // is built from callStateProvider, existed.
        connectionState.delegate = lifecycleOwner;

        ProviderFactory callTelemetryTrackerProvider = ProviderFactory.of(new ServiceWrapper3());
        ProviderMapper callPerformanceMonitorProvider = new ProviderMapper(webSocketCallback, 6);
        ProviderMapper googleSignInHelper = new ProviderMapper(engineFactoryProvider, 5);

        LocalBroadcastHelper liveKitConnector = new LocalBroadcastHelper(callPerformanceMonitorProvider, okHttpClientSupplier, contextSupplier, googleSignInHelper, roomProvider2);
        ProviderFactory actionHelperProvider = ProviderFactory.of(new ServiceWrapper4(liveKitConnector));

        UserProvider userObtainer = new UserProvider(liveKitInternal);

        ProviderMapper mediaStreamTrackCloner = new ProviderMapper(audioHandlerSwitch, 4);
        VoipModules modules = new VoipModules(audioHandlerSwitch, liveKitInternal, validator, engineFactoryProvider1, callTelemetryTrackerProvider, connectionState, actionHelperProvider, genericService, userObtainer, mediaStreamTrackCloner);
        ProviderFactory voipProviderFactory = ProviderFactory.of(new VoipProvider(modules));

        Provider2 baseServiceProvider = CachedProvider.of(CountryFlagResolver.wrap(new ServiceFactory4(validator, 0)));
        ProviderFactory overridesFactory = new ProviderFactory(8, lazyOverrides);
        Provider2 combinedProvider = CachedProvider.of(CountryFlagResolver.wrap(new DependencyProvider3(baseServiceProvider, overridesFactory, nodeInfoLink, 2)));
        ProviderFactory noOpProvider = ProviderFactory.of(new NoOpProvider());
        ProviderLink engineLink = new ProviderLink(engineFactoryProvider1, engineFactoryProvider);
        ServiceFactory4 actionHandler = new ServiceFactory4(validator, 6);
        ProviderFactory notificationHelper = new ProviderFactory(10, actionHandler);
        Provider2 roomHolder = LazySupplier.of(new ServiceFactory3(clientVersionSupplier, notificationHelper, 26));
        Environment3 remoteTrackCache = new Environment3(sdkVersion, 17, dispatcher);
        ProviderFactory broadcastHelperProvider = ProviderFactory.of(new ServiceHolder2(remoteTrackCache));
        ProviderMapper liveKitConnectorProvider = new ProviderMapper(sdkVersion, 3);
        ProviderFactory actionHelper = new ProviderFactory(9, liveKitConnectorProvider);
        ConfigProvider localAudioTrackProvider2 = new ConfigProvider(23, roomProvider2);
        ProviderFactory localAudioTrackRegistry = ProviderFactory.of(new ParticipantCache(localAudioTrackProvider2));
        ObjectWrapper trackLinkFactory = new ObjectWrapper(roomProvider2);
        ProviderFactory connectionQuality = ProviderFactory.of(new TrackRegistry(trackLinkFactory));

        PopupInteractor trackKey2 = new PopupInteractor(peerConnectionFactoryProvider, localAudioTrackRegistry, connectionQuality, 17);
        ProviderFactory trackKey3 = ProviderFactory.of(new ParticipantSessionFactory(trackKey2));

        // Gathers the top-level providers into one bundle; the controller's inputs below are read
        // from it once.
        StateBundle stateBundle = new StateBundle(audioHandlerSwitch, engineFactoryProvider1, voipProviderFactory, genericService, combinedProvider, clientVersionSupplier, noOpProvider, signalClientSupplier, callPerformanceMonitorProvider, engineLink, roomHolder, engineFactoryProvider, broadcastHelperProvider, actionHelper, googleSignInHelper, trackKey3);
        StateBundle bundle = ((StateHolder2) ProviderFactory.of(new StateHolder2(stateBundle)).value).state;
        io.livekit.android.room.a handler = (io.livekit.android.room.a) bundle.room.get();
        livekit.org.webrtc.h webRTCConnectionFactory = (livekit.org.webrtc.h) bundle.connectionFactory.get();
        VoipProvider voipProvider1 = (VoipProvider) bundle.voipProvider.value;
        LocalTrackProvider localAudioTrackProvider = (LocalTrackProvider) bundle.localTrackProvider.get();
        ColorPalette ioPalette = AppConstants.palette;
        ResourceProvider.check(ioPalette);
        ColorPalette unusedPalette = AppConstants.palette;
        ChannelState channelState = ChannelState.instance;
        ResourceProvider.check(channelState);
        AudioProvider audioSwitchHandler = (AudioProvider) bundle.audioSwitchHandler.get();
        ProviderFactory5 dynamicReconnectProvider = (ProviderFactory5) bundle.reconnectProvider.get();
        NoOpProvider audioProcessingController = (NoOpProvider) bundle.audioProcessingController.value;
        VideoProvider videoQualityCalculator = (VideoProvider) bundle.videoQualityCalculator.get();
        CallProvider localBroadcastHelper = (CallProvider) bundle.localBroadcastHelper.get();
        // CompositeHelper(9) and RequestFactory are made fresh here rather than taken from the
        // bundle.
        CompositeHelper listOfBroadcastHelpers = new CompositeHelper(9);
        Function1 listOfBroadcastHelperProvider = (Function1) bundle.listener.get();
        JavaAudioDeviceModule audioProcessingControllerProvider = (JavaAudioDeviceModule) bundle.audioDeviceModule.get();
        ServiceHolder2 analyticsLogger = (ServiceHolder2) bundle.analyticsLogger.value;
        TimeProvider analyticsLoggerProvider = (TimeProvider) bundle.timeProvider.get();
        MultiDelegate initialCameraEnabled = (MultiDelegate) bundle.initialCameraEnabled.get();
        RequestFactory initialCameraEnabledProvider = new RequestFactory();
        ParticipantSessionFactory localParticipant = (ParticipantSessionFactory) bundle.localParticipant.value;
        VoipController controller = new VoipController(appContext, handler, webRTCConnectionFactory, voipProvider1, localAudioTrackProvider, ioPalette, channelState, audioSwitchHandler, dynamicReconnectProvider, audioProcessingController, videoQualityCalculator, localBroadcastHelper, listOfBroadcastHelpers, listOfBroadcastHelperProvider, audioProcessingControllerProvider, analyticsLogger, analyticsLoggerProvider, initialCameraEnabled, initialCameraEnabledProvider, localParticipant);
        // Audio options are attached after construction, and then the controller is marked
        // configured with its config enabled.
        localAudioTrackProvider.audioOptions = audioOptions;
        controller.configured = true;
        controller.config.enabled = true;

        this.voip = controller;

        // Launched only after voip is assigned, with this manager passed to
        // LoadAlarmsContinuation.
        CoroutineLauncher.launch(this.scope, null, new LoadAlarmsContinuation(this, null), 3);

        List audioDevices;
        // Sets the preferred route order: Bluetooth first and earpiece second, with the wired
        // headset ahead of the speaker only when preferWiredHeadset is set. For example, false
        // gives Bluetooth, earpiece, speaker, wired.
        if (featureFlags.preferWiredHeadset) {
            audioDevices = ListUtils.of(new Class[]{BluetoothHeadsetName.class, EarpieceDevice.class, WiredHeadsetDevice.class, SpeakerDevice.class});
        } else {
            audioDevices = ListUtils.of(new Class[]{BluetoothHeadsetName.class, EarpieceDevice.class, SpeakerDevice.class, WiredHeadsetDevice.class});
        }
        AudioRouter router = callbacks.audioRouter;
        audioDevices.getClass();
        router.setPreferredDeviceList(audioDevices);

        // Registers the device listener on callbacks, then calls it once with the router's current
        // devices and selection so the manager starts from the present audio state.
        ActionHandler action = new ActionHandler(15, this);
        callbacks.listener = action;
        action.onDevicesChanged(CollectionsKt.R(router.availableDevices), router.selectedDevice);

        // The second background coroutine, a CoroutineTask given this manager.
        CoroutineLauncher.launch(this.scope, null, new CoroutineTask(this, null, 6), 3);

        // Assigned last, after both coroutines have been launched.
        this.state = this.stateHolder;
        this.videoState = AttachmentStateHolder.create(VideoState.Disabled.INSTANCE, true);
    }

    /**
     * Disconnects the controller, closes its connection, then cancels the timeout and the scope so
     * no coroutine launched here keeps running. It does not check isActive first.
     */
    public static final void release(VoipCallManager manager) {
        VoipController controller = manager.voip;
        controller.disconnect();
        controller.connection.close();
        manager.timeout.cancel(null);
        CoroutineHelper.cancel(manager.scope, null);

        // With no closeSound the state becomes CallClosedSignal at once; otherwise the sound plays
        // with a FunctionDispatcher2 for this manager as its completion callback.
        Integer closeSound = manager.featureFlags.closeSound;
        if (closeSound == null) {
            manager.stateHolder.setValue(CallClosedSignal.INSTANCE);
        } else {
            manager.playSound(closeSound, new FunctionDispatcher2(0, manager));
        }
    }

    // --- VideoController ---

    @Override
    public final boolean isActive() {
        // Active means calling or connected; any other state, such as CallClosedSignal, turns the
        // public actions into no-ops.
        AttachmentStateHolder stateHolder = this.stateHolder;
        return stateHolder.getValue() instanceof CallingSignal || stateHolder.getValue() instanceof CallConnectedSignal;
    }

    @Override
    public final void playTone(int resId) {
        // The tone plays without a completion callback, so nothing runs when it ends or fails.
        if (!isActive()) return;
        this.playSound(resId, null);
    }

    @Override
    public final void switchCamera() {

    }

    @Override
    public final void hangUp() {
        if (!isActive()) return;
        // Only disconnects; unlike release, it leaves the scope, timeout and state as they are.
        voip.disconnect();
    }

    @Override
    public final boolean connect(boolean enabled) {
        // Returns false when inactive; otherwise it returns true once ConnectJob is launched,
        // before the job has run, so true means started rather than connected.
        if (!isActive()) return false;
        ConnectJob job = new ConnectJob(this, enabled, null);
        CoroutineLauncher.launch(this.scope, null, job, 3);
        return true;
    }

    @Override
    public final void selectPreferredDevice(boolean enabled) {
        AudioRouter router = callbacks.audioRouter;
        if (!isActive()) return;
        // false clears the choice by passing null to selectDevice.
        if (!enabled) {
            router.selectDevice(null);
            return;
        }
        // Picks the first wired headset among the available devices; with none, the current
        // selection is kept. For example, Bluetooth, wired and speaker selects the wired device.
        Iterable iterable = CollectionsKt.R(router.availableDevices);
        ItemId device = null;
        if (iterable != null) {
            for (Object item : iterable) {
                Object current;
                Object match = current = item;
                if ((ItemId) current instanceof WiredHeadsetDevice) {
                    device = (ItemId) match;
                    break;
                }
            }
            if (device != null) {
                router.selectDevice(device);
            }
        }
    }

    @Override
    public final boolean isVideoAvailable() {
        return false;
    }

    @Override
    public final AttachmentStateHolder getState() {
        return this.state;
    }

    @Override
    public final AttachmentStateHolder getVideoState() {
        return this.videoState;
    }

    @Override
    public final void setVideoEnabled(boolean enabled) {
    }

    /**
     * Plays a raw sound resource once through a new MediaPlayer prepared asynchronously.
     * PreparedListener takes over once the player is ready, and CompletionListener gets the player
     * and the callback.
     */
    public final void playSound(int resId, FunctionDispatcher2 callback) {
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            Context appContext = this.context;
            String typeString = "android.resource://" + appContext.getPackageName() + "/" + resId;
            Uri uri = Uri.parse(typeString);
            uri.getClass();
            player.setDataSource(appContext, uri);
            AudioAttributes attrs = new AudioAttributes.Builder().setUsage(2).setContentType(1).build();
            player.setAudioAttributes(attrs);
            CompletionListener listener = new CompletionListener(player, 0, callback);
            player.setOnCompletionListener(listener);
            PreparedListener prepared = new PreparedListener(player, 0);
            player.setOnPreparedListener(prepared);
            player.setLooping(false);
            player.prepareAsync();
        } catch (Exception ex) {
            if (player != null) {
                player.release();
            }
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
