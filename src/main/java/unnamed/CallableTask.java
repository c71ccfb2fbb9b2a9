/*
 * A single Callable that carries several unrelated background jobs behind an integer type code. A
 * constructor stores a payload and a target, and call() switches on the code and casts both to the
 * types that job needs. The engine constructor always sets code 5. The other constructors take the
 * code from the caller, and any code not listed in the switch falls through to the billing
 * request. A null result can mean either that the job failed or that it chose to do nothing, so
 * callers can't tell the two apart from the value alone.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.logging.Level;

import kotlin.Unit;

import livekit.org.webrtc.VideoSink;

public final class CallableTask implements Callable {
    public final int type;
    public final Object payload;
    public final Object target;

    /**
     * The binder becomes the target, as cases 3 and 4 expect.
     */
    public CallableTask(ServiceBinderImpl binder, Object argument, int type) {
        this.type = type;
        this.payload = argument;
        this.target = binder;
    }

    public CallableTask(Object payload, int type, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes the type to 5. Passing a null engine throws NullPointerException here, not later
     * inside call().
     */
    public CallableTask(MeasurementEngine engine, k48 appInfo) {
        this.type = 5;
        this.payload = appInfo;
        Objects.requireNonNull(engine);
        this.target = engine;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            // Any code outside 0 to 6 lands here: the payload must be a BillingConnection and the
            // target a BillingListener, or the casts throw.
            default: {
                BillingConnection connection = (BillingConnection) this.payload;
                BillingListener listener = (BillingListener) this.target;
                try {
                    BillingService service;
                    // Copies the service reference under the connection's lock, so the null check
                    // and the request both use the same snapshot even if another thread swaps the
                    // field.
                    synchronized (connection.lock) {
                        service = connection.service;
                    }
                    if (service == null) {
                        // With no bound service, the failure is reported with code 119 and no
                        // exception, and no request is sent.
                        connection.reportFailure(listener, BillingResponses.SERVICE_DISCONNECTED, 119, null);
                    } else {
                        String packageName = connection.context.getPackageName();
                        String version = connection.version;
                        long clientTimestamp = connection.clientTimestamp;
                        Bundle properties = new Bundle();
                        LogUtil.putClientInfo(properties, version, clientTimestamp);
                        // The callback gets the listener plus the connection's handler and
                        // diagnostics, so the reply reaches the same listener that started the
                        // request.
                        BillingResponseCallback callback = new BillingResponseCallback(listener, connection.responseHandler, connection.diagnostics);
                        ((BillingServiceProxy) service).sendRequest(packageName, properties, callback);
                    }
                } catch (DeadObjectException e) {
                    // DeadObjectException means the remote process has died, so it is reported as
                    // a disconnect. It must be caught before the generic Exception clause because
                    // it is a subclass of it.
                    connection.reportFailure(listener, BillingResponses.SERVICE_DISCONNECTED, 62, e);
                } catch (Exception e) {
                    connection.reportFailure(listener, BillingResponses.GENERIC_ERROR, 62, e);
                }
                return null;
            }
            case 6: {
                SnapshotUpdate update = (SnapshotUpdate) this.payload;
                FlagSnapshot snapshot = (FlagSnapshot) this.target;
                ServiceFactory serviceFactory = (ServiceFactory) update.factory;
                // Every snapshot write carries the same single option object.
                TopicMenuController[] options = { new TopicMenuController(18) };
                try {
                    t48 registry = (t48) serviceFactory.registry.get();
                    Uri uri = (Uri) update.uri;
                    WriteRequest request = new WriteRequest(snapshot);
                    request.options = options;
                    Void ignored = (Void) registry.a(uri, request);
                    return null;
                } catch (IOException | RuntimeException e) {
                    // Only IOException and RuntimeException are caught. The failure is logged as a
                    // warning and null is returned, so the old snapshot stays in place without an
                    // error reaching the caller.
                    AdapterUtils.log(Level.WARNING, serviceFactory.getLogger(), e, "Failed to update snapshot for %s flags may be stale.", (String) update.flagsName);
                }
                return null;
            }
            case 5: {
                k48 appInfo = (k48) this.payload;
                String appId = appInfo.d;
                gh.k(appId);
                MeasurementEngine engine = (MeasurementEngine) this.target;
                ConsentState consent = engine.getConsent(appId);
                ConsentType storage = ConsentType.ANALYTICS_STORAGE;
                // Both the engine's stored consent for this app and the consent built from the app
                // info must grant analytics storage. If either refuses, no instance id is
                // returned.
                if ((consent.isGranted(storage)) && (ConsentState.of(100, appInfo.E).isGranted(storage))) {
                    return engine.resolveAppState(appInfo).getAppInstanceId();
                }
                engine.getLogger().warn.log("Analytics storage consent denied. Returning null app instance id");
                return null;
            }
            case 4: {
                ServiceBinderImpl binder = (ServiceBinderImpl) this.target;
                // prepare() runs before the engine is read, in both this case and case 3.
                binder.engine.prepare();
                k48 appInfo = (k48) this.payload;
                return new RecordsResult(binder.engine.loadRecords(appInfo.d));
            }
            case 3: {
                ServiceBinderImpl binder = (ServiceBinderImpl) this.target;
                binder.engine.prepare();
                MeasurementStore store = binder.engine.store;
                MeasurementEngine.ensureInitialized(store);
                return store.loadForApp((String) this.payload);
            }
            case 2: {
                RtcVideoTrackBase track = (RtcVideoTrackBase) this.target;
                ArrayList sinks = track.sinks;
                // Runs only when the flag is off. An enabled flag returns null and leaves the
                // sinks attached.
                if (!((BooleanFlagHolder) this.payload).isEnabled()) {
                    // Sinks are detached from the underlying track only while it is not disposed.
                    // The list is cleared in either case, so a disposed track still drops its
                    // references.
                    if (!track.isDisposed()) {
                        int size = sinks.size();
                        int index = 0;
                        while (index < size) {
                            VideoSink sink = (VideoSink) sinks.get(index);
                            index++;
                            track.getVideoTrack().removeSink(sink);
                        }
                    }
                    sinks.clear();
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 1:
                if (!((BooleanFlagHolder) this.payload).isEnabled()) {
                    // Blocks the calling thread until the disconnect coroutine finishes.
                    CoroutineLauncher.runBlocking(new RoomDisconnectCoroutine((io.livekit.android.room.a) this.target, null, 0));
                    return Unit.INSTANCE;
                }
                return null;
            case 0: {
                TrackBase track = (TrackBase) this.target;
                // Returns the track id only when the flag is off and the track is still live.
                // Otherwise it returns null.
                if ((!((BooleanFlagHolder) this.payload).isEnabled()) && (!track.isDisposed())) {
                    return track.getRtcTrack().id();
                }
                return null;
            }
        }
    }
}
