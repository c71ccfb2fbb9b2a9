/*
 * Runnable that carries three untyped arguments and an integer task id, and whose run() switches
 * on that id to perform one deferred action. Actions include delivering billing purchase results,
 * finishing an image load, logging a personalization assignment, writing Crashlytics attributes or
 * non-fatal events, routing HTTP call results, registering billing listeners through dynamic
 * proxies, and logging performance metrics. Each branch casts arg1, arg2 and arg3 to its own
 * types, so the creator must pair the id with arguments of matching types or run() throws
 * ClassCastException. Ids 0 to 25 have their own branch; any other id, including negative ones,
 * falls to the default branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.internal.AFa1ySDK;
import com.appsflyer.internal.AFd1wSDK;
import com.appsflyer.internal.AFi1aSDK;
import com.appsflyer.internal.AFj1sSDK;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.brirelor.android.voip.model.IncomingVideo;
import com.brirelor.android.voip.model.OutgoingVideo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import zendesk.core.Callback;

public final class DispatchTask3 implements Runnable {
    public final Object arg1;
    public final int taskId;
    public final Object arg3;
    public final Object arg2;

    public DispatchTask3(Object arg1, Object arg2, Object arg3, int taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Fixes the id at 4, so run() records arg2 as a non-fatal exception through arg1's Crashlytics
     * core.
     */
    public DispatchTask3(TaskHost arg1, Throwable arg2) {
        this.taskId = 4;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = Collections.emptyMap();
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                PlayBillingManager billingManager = (PlayBillingManager) this.arg1;
                Object billingResult = this.arg2;
                Object purchases = this.arg3;
                // Every stored callback receives the same billing result and purchase list.
                Iterator iterator = billingManager.purchaseCallbacks.entrySet().iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Function2 finalCallback = (Function2) ((Map.Entry) iterator.next()).getValue();
                        BillingResult billingResult2 = (BillingResult) billingResult;
                        // Null purchases are swapped for the shared empty list before each call.
                        Object purchases2 = purchases != null ? purchases : EmptyList.instance;
                        finalCallback.invoke(billingResult2, purchases2);
                    } else {
                        // Clearing after the loop drops every callback, so each registration is
                        // served by one purchase result only.
                        billingManager.purchaseCallbacks.clear();
                        break;
                    }
                }
                return;
            case 1:
                ImageLoader imageLoader = (ImageLoader) this.arg1;
                ImageTarget target = (ImageTarget) this.arg2;
                ImageRef imageRef = (ImageRef) this.arg3;
                StagingCache stagingCache = imageLoader.stagingCache;
                try {
                    imageLoader.loadInto(target, imageRef);
                } finally {
                    // The staged entry is released whether or not the load succeeded
                    stagingCache.remove(target, imageRef);
                    // The ref is closed last, after the staging entry keyed by it has been
                    // removed.
                    imageRef.close();
                }
                return;
            case 2:
                StateHolder5 scopedInitializer = (StateHolder5) this.arg1;
                String key1 = (String) this.arg2;
                Object taskResult = this.arg3;

                ValueCallback2 weakSubscription = scopedInitializer.delegate;
                AnalyticsProvider analyticsProvider = (AnalyticsProvider) ((ValueSupplier) weakSubscription.supplier).get();
                // With no analytics provider available, nothing is recorded and the assignment map
                // stays untouched.
                if (analyticsProvider == null) {
                    return;
                }
                TaskResult result = (TaskResult) taskResult;
                JSONObject armDefinitions = result.choices;
                // Both the choices object and the arm values object must be non-empty, and the key
                // must have an arm spec with a non-empty choiceId.
                if (armDefinitions.length() >= 1) {
                    JSONObject armConfigs = result.armValues;
                    if (armConfigs.length() >= 1) {
                        JSONObject armSpec = armDefinitions.optJSONObject(key1);
                        if (armSpec == null) {
                            return;
                        }
                        String choice = armSpec.optString("choiceId");
                        if (choice.isEmpty()) {
                            return;
                        }
                        // Each assignment is logged only once per key and choice
                        synchronized (weakSubscription.assignments) {
                            // Example: a first run for key "k" with choice "c1" stores and logs
                            // it. A second run with "c1" returns here, while a run with "c2"
                            // overwrites the entry and logs again.
                            if (choice.equals(((Map) weakSubscription.assignments).get(key1))) {
                                return;
                            }
                            ((Map) weakSubscription.assignments).put(key1, choice);
                        }

                        Bundle params1 = new Bundle();
                        params1.putString("arm_key", key1);
                        params1.putString("arm_value", armConfigs.optString(key1));
                        params1.putString("personalization_id", armSpec.optString("personalizationId"));
                        // A missing armIndex is recorded as -1.
                        params1.putInt("arm_index", armSpec.optInt("armIndex", -1));
                        params1.putString("group", armSpec.optString("group"));
                        ((AnalyticsLogger) analyticsProvider).logEvent("fp", "personalization_assignment", params1);
                        // A second, separate event carries only the choice id under "_fpid".
                        Bundle params = new Bundle();
                        params.putString("_fpid", choice);
                        ((AnalyticsLogger) analyticsProvider).logEvent("fp", "_fpc", params);
                        return;
                    }
                }
                return;
            case 3:
                TaskHost task = (TaskHost) this.arg1;
                String key = (String) this.arg2;
                String value = (String) this.arg3;

                CrashlyticsCore core = task.core;
                try {
                    ((MetadataStore) core.controller.metadataStore).setAttribute(key, value);
                } catch (IllegalArgumentException e) {
                    Context context = core.context;
                    // Only debuggable apps surface the error
                    if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        // Rethrowing here makes the bad attribute call fail loudly while
                        // debugging.
                        throw e;
                    }
                    // In non-debuggable apps the exception is logged and dropped, so the attribute
                    // call does not propagate it.
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    return;
                }
                return;
            case 4:
                TaskHost task2 = (TaskHost) this.arg1;
                Throwable exception = (Throwable) this.arg2;
                Map<String, String> emptyMap = Collections.emptyMap();

                CrashlyticsCore crashlyticsCore = task2.core;
                Thread currentThread = Thread.currentThread();

                long currentTimeMillis = System.currentTimeMillis();
                SessionController sessionController = crashlyticsCore.sessionController;
                // The event is written only when there is no session controller or it is not open.
                // When it is open, this task does nothing.
                if (sessionController == null || !sessionController.isOpen.get()) {
                    // Integer division truncates to whole seconds, e.g. 1699999 ms becomes 1699 s.
                    long currentTimeSeconds = currentTimeMillis / 1000;
                    String currentSessionId = crashlyticsCore.getCurrentSessionId();

                    // Without a current session id the exception cannot be tied to a session, so
                    // it is dropped with a warning.
                    if (currentSessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }

                    SessionEvent nonFatalEvent = new SessionEvent(currentSessionId, currentTimeSeconds, emptyMap);
                    EventController eventController = crashlyticsCore.eventController;
                    // getClass forces a NullPointerException if the event controller is absent,
                    // before any logging happens.
                    eventController.getClass();

                    // Level 2 is Log.VERBOSE, so this message appears only when verbose logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Persisting non-fatal event for session ".concat(currentSessionId), null);
                    }

                    eventController.persistEvent(exception, currentThread, "error", nonFatalEvent, false);
                    return;
                }
                return;
            case 5:
                MeasurementHandler measurementHandler = (MeasurementHandler) this.arg1;
                Request measurementRequest = (Request) this.arg2;
                Bundle measurementParams = (Bundle) this.arg3;
                try {
                    // A ReportableException from prepare, or from this first finish call, leads to
                    // a second finish with null params and the exception.
                    measurementHandler.prepare(measurementRequest, measurementParams);
                    measurementHandler.finish(measurementRequest, measurementParams, null);
                } catch (ReportableException reportableException) {
                    measurementHandler.finish(measurementRequest, null, reportableException);
                }
                return;
            case 6:
                MultiHolder callbackWrapper = (MultiHolder) arg1;
                ResponseCallback callback = (ResponseCallback) this.arg2;
                HttpResponse2 response = (HttpResponse2) this.arg3;

                // Cancellation is checked at delivery time, so a call canceled after its response
                // arrived still reports an IOException "Canceled" instead of the response.
                if (((RealCall) callbackWrapper.second).delegate.isCanceled()) {
                    callback.onFailure((RealCall) callbackWrapper.second, new IOException("Canceled"));
                } else {
                    callback.onComplete((RealCall) callbackWrapper.second, response);
                }
                return;
            case 7:
                MultiHolder callbackWrapper2 = (MultiHolder) arg1;
                ResponseCallback callback2 = (ResponseCallback) this.arg2;
                Throwable exception2 = (Throwable) this.arg3;
                // Failures are passed through unchanged, with the call taken from the wrapper's
                // second slot.
                callback2.onFailure((RealCall) callbackWrapper2.second, exception2);
                return;
            case 8:
                ViewGroup container = (ViewGroup) this.arg1;
                View view = (View) this.arg2;
                androidx.fragment.app.c animationInfo = (androidx.fragment.app.c) this.arg3;
                // The view's transition on the container is ended before animationInfo is handed
                // back along its own field chain.
                container.endViewTransition(view);
                animationInfo.c.a.c(animationInfo);
                return;
            case 9:
                androidx.fragment.app.f0 op = (androidx.fragment.app.f0) this.arg1;
                androidx.fragment.app.f0 op2 = (androidx.fragment.app.f0) this.arg2;
                androidx.fragment.app.g fadeAnimation = (androidx.fragment.app.g) this.arg3;
                androidx.fragment.app.Fragment f = op.c;
                androidx.fragment.app.Fragment f2 = op2.c;

                boolean isPop = fadeAnimation.o;
                TransitionImpl fragmentTransitionImpl = FragmentTransitions.platformImpl;

                // When the flag read from fadeAnimation is set, the second operation's fragment is
                // queried; otherwise the first's.
                if (isPop) {
                    f2.getEnterTransitionCallback();
                } else {
                    f.getEnterTransitionCallback();
                }
                return;

            case 10:
                ReadyGate readyGate = (ReadyGate) arg1;
                ((Runnable) this.arg2).run();
                // arg2 has already run synchronously on the current thread before the follow-up
                // callable is handed to TimeZones.runOnUiThread with zero delay.
                TimeZones.runOnUiThread(new PriorityCallable(readyGate, 25, (ResultListener) this.arg3), 0L);
                return;
            case 11:
                SecondaryGate scanHandler = (SecondaryGate) arg1;
                ((Runnable) this.arg2).run();
                // Same order as the branch above, but the follow-up callable goes to
                // Sanitizer.executor instead.
                Sanitizer.executor.execute(new PriorityCallable(scanHandler, 26, (ResultListener) this.arg3));
                return;
            case 12:
                InitHelper threadCreator = (InitHelper) this.arg1;
                Tasks taskCompletionSource = (Tasks) this.arg2;
                ThreadPoolExecutor threadPool = (ThreadPoolExecutor) this.arg3;

                try {
                    OrientationHelper fontRequest = TypefaceCompatBase.createEmojiConfig(threadCreator.context);
                    // A device without an emoji font config turns into an exception here, handled
                    // by the catch below like any other failure.
                    if (fontRequest == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontProviderConfig fontRequestEmojiCompatConfig = (FontProviderConfig) fontRequest.layoutManager;
                    // The executor is set under the config's own lock before loading starts, so
                    // the loader sees the pool handed in as arg3.
                    synchronized (fontRequestEmojiCompatConfig.lock) {
                        fontRequestEmojiCompatConfig.executor = threadPool;
                    }
                    ((MetadataLoader) fontRequest.layoutManager).load(new ReadyCallback(taskCompletionSource, threadPool));
                } catch (Throwable th) {
                    // Any failure, including the missing config, fails the task source and shuts
                    // down the pool, which on success ReadyCallback receives instead.
                    taskCompletionSource.setFailure(th);
                    threadPool.shutdown();
                }
                return;
            case 13:
                IntentHandler service = (IntentHandler) this.arg1;
                Intent intent = (Intent) this.arg2;
                ResultCallback4 finisher = (ResultCallback4) this.arg3;
                try {
                    // The finally block calls finisher.complete(null) whether handleIntent returns
                    // or throws.
                    service.handleIntent(intent);
                    return;
                } finally {
                    finisher.complete(null);
                }
            case 14:
                final BillingConnector subscriptionConnector = (BillingConnector) this.arg1;
                // Once this connector class is in the disabled registry, later tasks of this kind
                // do nothing.
                if (!DisabledFeatureRegistry.disabled.contains(BillingConnector.class)) {
                    final ProductType productType = (ProductType) this.arg2;
                    final Runnable listener;
                    listener = (Runnable) this.arg3;
                    try {
                        // The listener interface is only known at runtime, so it is implemented through a proxy
                        Object listener2 = Proxy.newProxyInstance(subscriptionConnector.listenerClass.getClassLoader(), new Class[] { subscriptionConnector.listenerClass }, new PurchaseHistoryHandler(subscriptionConnector, productType, listener));

                        // The billing method is called reflectively on a freshly created client,
                        // with the product type's raw value and the proxy listener.
                        Features.invoke(subscriptionConnector.serviceClass, subscriptionConnector.createBillingClient(), subscriptionConnector.method, new Object[] {productType.value, listener2});

                    } catch (Throwable th) {
                        // Any Throwable, from proxy creation or the reflective call, disables the
                        // connector class for all later runs instead of propagating.
                        DisabledFeatureRegistry.disable(BillingConnector.class, th);
                    }
                    return;
                }
                return;
            case 15:
                final SubscriptionConnector subscriptionConnector1;
                subscriptionConnector1 = (SubscriptionConnector) this.arg1;

                if (!DisabledFeatureRegistry.disabled.contains(SubscriptionConnector.class)) {
                    final ProductType productType2 = (ProductType) this.arg2;
                    final Runnable completion = (Runnable) this.arg3;
                    try {
                        // The proxy handler receives the product type and completion runnable as
                        // its argument array, along with mode 1.
                        Object listener3 = Proxy.newProxyInstance(subscriptionConnector1.listenerClass.getClassLoader(), new Class[] { subscriptionConnector1.listenerClass }, new TaskProxyHandler(
                                subscriptionConnector1, new Object[] { productType2, completion }, 1));

                        // Unlike the branch above, the product type is converted through
                        // mapArgument before the reflective call.
                        Features.invoke(subscriptionConnector1.serviceClass, subscriptionConnector1.createBillingClient(), subscriptionConnector1.method, new Object[] {subscriptionConnector1.mapArgument(productType2), listener3});

                    } catch (Throwable th2) {
                        // Failures disable this connector class in the same shared registry used
                        // by the branch above.
                        DisabledFeatureRegistry.disable(SubscriptionConnector.class, th2);
                    }
                    return;
                }
                return;
            case 16:
                final IncomingVideo videoPlayer = (IncomingVideo) arg1;
                final Surface surface = (Surface) arg2;
                Function2 onRenderedFirstFrame = (Function2) this.arg3;
                // The surface and first-frame callback are handed to the incoming player's static
                // helper.
                IncomingVideo.setSurfaceOnWindow(videoPlayer, surface, onRenderedFirstFrame);
                return;
            case 17:
                EventDispatcher responseDispatcher = (EventDispatcher) arg1;
                Request request = (Request) this.arg2;
                Bundle bundle = (Bundle) this.arg3;
                try {
                    responseDispatcher.prepare(request, bundle);
                    // complete runs only if prepare did not throw.
                    responseDispatcher.complete(request, bundle);
                } catch (ServiceException e2) {
                    ErrorResponse errorResponse = e2.response;
                    // A service error forwards its code and message, with its status converted to
                    // a string. Other reportable errors forward only the message, with null code
                    // and status.
                    responseDispatcher.fail(request, errorResponse.code, errorResponse.message(), String.valueOf(errorResponse.status));
                } catch (ReportableException e3) {
                    responseDispatcher.fail(request, null, e3.getMessage(), null);
                }
                return;

            case 18:
                OutgoingVideo videoPlayer1 = (OutgoingVideo) arg1;
                Surface surface1 = (Surface) arg2;
                Function2 onFirstFrameRendered = (Function2) this.arg3;
                // Same as the incoming branch, but for the outgoing player's preview surface.
                OutgoingVideo.setSurfaceOnPreview(videoPlayer1, surface1, onFirstFrameRendered);
                return;
            case 19:
                SessionManager.b((SessionManager) arg1, (Context) this.arg2, (PerfSessionInfo) this.arg3);
                return;
            case 20:
                GaugeMetric gaugeMetric = (GaugeMetric) this.arg2;
                MetricLogger gaugeManager2 = (MetricLogger) arg1;
                MetricsCallback metricsCallback = (MetricsCallback) this.arg3;

                PerfMetricBuilder builder = PerfMetric.newBuilder();
                // The builder is made mutable before its message is modified in place with the
                // gauge metric.
                builder.ensureMutable();
                ((PerfMetric) builder.message).setGaugeMetric(gaugeMetric);
                gaugeManager2.log(builder, metricsCallback);
                return;
            case 21:
                TraceMetric traceMetric = (TraceMetric) this.arg2;
                MetricLogger traceManager = (MetricLogger) arg1;
                MetricsCallback metricsCallback1 = (MetricsCallback) this.arg3;

                PerfMetricBuilder builder1 = PerfMetric.newBuilder();
                // The same build-and-log sequence as the gauge branch, carrying a trace metric.
                builder1.ensureMutable();
                ((PerfMetric) builder1.message).setTraceMetric(traceMetric);
                traceManager.log(builder1, metricsCallback1);
                return;
            case 22:
                NetworkRequestMetric networkRequestMetric = (NetworkRequestMetric) this.arg2;
                MetricLogger networkManager = (MetricLogger) arg1;
                MetricsCallback metricsCallback2 = (MetricsCallback) this.arg3;

                PerfMetricBuilder builder2 = PerfMetric.newBuilder();
                // The same build-and-log sequence again, carrying a network request metric.
                builder2.ensureMutable();
                ((PerfMetric) builder2.message).setNetworkRequestMetric(networkRequestMetric);
                networkManager.log(builder2, metricsCallback2);
                return;
            case 23:
                UriTaskResolver taskResolver = (UriTaskResolver) this.arg1;
                ArrayList arrayList = (ArrayList) this.arg2;
                Callback taskCallback = (Callback) this.arg3;
                // Files are fetched synchronously on the thread running this task.
                List<File> files = taskResolver.fetcher.fetchFilesFromUris(arrayList);
                // A null callback is allowed; the fetched files are then discarded.
                if (taskCallback != null) {
                    DebugLog.log("UriTaskResolver", "Sending to callback success");
                    taskCallback.internalSuccess(files);
                }
                return;
            case 24:
                AFa1ySDK sdkWrapper = (AFa1ySDK) arg1;
                Context context2 = (Context) this.arg2;
                Intent intent2 = (Intent) this.arg3;
                // The context and intent are passed unchanged to the SDK wrapper's static helper.
                AFa1ySDK.h(sdkWrapper, context2, intent2);
                return;
            case 25:
                AFd1wSDK httpClientSDK = (AFd1wSDK) arg1;
                Throwable th4 = (Throwable) this.arg2;
                String eventName = (String) this.arg3;
                // The throwable and event name are passed unchanged to the static helper.
                AFd1wSDK.d(httpClientSDK, th4, eventName);
                return;
            default:
                AFj1sSDK httpClient = (AFj1sSDK) arg1;
                AFi1aSDK requestResult = (AFi1aSDK) this.arg2;
                Runnable runnable = (Runnable) this.arg3;
                // Every id not matched above lands here, so its arguments must have these three
                // types.
                AFj1sSDK.d(httpClient, requestResult, runnable);
        }
    }
}
