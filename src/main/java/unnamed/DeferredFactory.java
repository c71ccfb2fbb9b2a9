/*
 * Bundles several unrelated callbacks in one class, and each method casts target to a different
 * type. logMessage sends a message to a log channel chosen from a level and two flags. onResult
 * passes a billing dialog's outcome to a ResultReceiver and closes the activity. get either builds
 * a component graph from a Context or starts a remote API call that yields a future. Each method
 * must be paired with a target of the type it casts to, and get also depends on kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DeferredFactory implements ResultCallback, InstanceProvider {
    /**
     * Chooses the branch in get: 4 builds the component graph and any other value runs the remote
     * call. The other methods ignore it.
     */
    public final int kind;
    /**
     * Holds what the called method expects: a MeasurementLogAdapter, a ProxyBillingActivityV2, a
     * Context or a FutureSource. A mismatch throws ClassCastException at the cast.
     */
    public final Object target;

    public DeferredFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Picks the log channel for the level and flags, then logs with up to three arguments
    public final void logMessage(int level, String message, List args, boolean monitored, boolean notMonitored) {
        LogChannel channel;
        ScopedComponent adapter = (MeasurementLogAdapter) this.target;
        // Levels are one-based: 1 is debug, 2 the error family, 4 verbose and 5 the warn family,
        // while 3 or any other value falls to info. Each branch checks that the logger is
        // initialized before it reads a channel.
        switch (level - 1) {
            case 0: {
                LogContext logContext = ((MeasurementService) adapter.service).logger;
                MeasurementService.checkInitialized(logContext);
                channel = logContext.debug;
                break;
            }
            case 1: {
                LogContext logContext = ((MeasurementService) adapter.service).logger;
                MeasurementService.checkInitialized(logContext);
                // monitored wins over notMonitored, and with both false the plain error channel is
                // used.
                if (!monitored) {
                    if (!notMonitored) {
                        channel = logContext.error;
                    } else {
                        channel = logContext.errorNotMonitored;
                    }
                } else {
                    channel = logContext.errorMonitored;
                }
                break;
            }
            case 2:
            default: {
                LogContext logContext = ((MeasurementService) adapter.service).logger;
                MeasurementService.checkInitialized(logContext);
                channel = logContext.info;
                break;
            }
            case 3: {
                LogContext logContext = ((MeasurementService) adapter.service).logger;
                MeasurementService.checkInitialized(logContext);
                channel = logContext.verbose;
                break;
            }
            case 4: {
                LogContext logContext = ((MeasurementService) adapter.service).logger;
                MeasurementService.checkInitialized(logContext);
                // Same precedence as the error case: level 5 with monitored false and notMonitored
                // true selects warnNotMonitored.
                if (!monitored) {
                    if (!notMonitored) {
                        channel = logContext.warn;
                    } else {
                        channel = logContext.warnNotMonitored;
                    }
                } else {
                    channel = logContext.warnMonitored;
                }
                break;
            }
        }
        // The argument count picks the overload. An empty list, or one with more than three
        // entries, logs the message alone and drops the arguments.
        int size = args.size();
        if (size == 1) {
            // The one-argument overload takes the argument before the message, unlike the others.
            channel.logWithArg(args.get(0), message);
        } else if (size == 2) {
            channel.logWithTwoArgs(message, args.get(0), args.get(1));
        } else if (size != 3) {
            channel.log(message);
        } else {
            channel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
        }
    }

    @Override
    public final void onResult(Object result) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        ActivityResultData activityResultData = (ActivityResultData) result;
        Intent intent = activityResultData.data;
        // The billing response code is read from the returned intent, which may be null, and
        // becomes the receiver's result code.
        int responseCode = LogUtil.getBillingResult(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.i;
        // The receiver is optional, and without one the outcome is only logged.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = activityResultData.resultCode;
        // Only resultCode -1 (Activity.RESULT_OK) together with responseCode 0 counts as success.
        // Any other pair is logged as a warning, and the flow then goes on the same way.
        if (!(resultCode == -1 && responseCode == 0)) {
            LogUtil.logWarn("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        // The activity finishes on every path, whether the result succeeded or not.
        proxyBillingActivityV2.finish();
    }

    @Override
    public Object get() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 4:
                {
                    // Fills in missing parts of the builder before creating the graph
                    Object lock = ComponentGraph.lock;
                    // The builder is created here, so each null check below fills a default into
                    // any slot its constructor left unset.
                    ComponentBuilder builder = new ComponentBuilder();
                    builder.context = (Context) target;
                    if (builder.baseProvider == null) {
                        builder.baseProvider = ComponentGraph.defaultProvider;
                    }
                    if (builder.contextProvider == null) {
                        Context context = (Context) builder.context;
                        // Memoized, so the context-bound provider creates its value once and then
                        // reuses it.
                        builder.contextProvider = ProviderUtils.memoize(new ContextBoundProvider(context));
                    }
                    if (builder.switchingProvider == null) {
                        builder.switchingProvider = new SwitchingProvider(8, builder);
                    }
                    if (builder.sourcesProvider == null) {
                        Context context = (Context) builder.context;
                        ArrayList list = new ArrayList<>();
                        ContextReference reference = new ContextReference(context, 1);
                        ContextDataSource contextSource = new ContextDataSource(reference);
                        new ConcurrentHashMap<>();
                        // The context-backed source is placed before the default source, so the
                        // composite sees them in that order.
                        Collections.addAll(list, new DataSource[]{contextSource, new DefaultDataSource()});
                        builder.sourcesProvider = ProviderUtils.memoize(new CompositeDataSource(list));
                    }
                    if (builder.indexedProvider == null) {
                        builder.indexedProvider = new IndexedProvider(6, builder);
                    }
                    Context context = (Context) builder.context;
                    InstanceProvider baseProvider = (InstanceProvider) builder.baseProvider;
                    InstanceProvider contextProvider = (InstanceProvider) builder.contextProvider;
                    SwitchingProvider switchingProvider = (SwitchingProvider) builder.switchingProvider;
                    InstanceProvider sourcesProvider = (InstanceProvider) builder.sourcesProvider;
                    IndexedProvider indexedProvider = (IndexedProvider) builder.indexedProvider;
                    return new ComponentGraph(context, baseProvider, contextProvider, switchingProvider,
                            sourcesProvider, indexedProvider);
                }
            default:
                {
                    // Runs the remote call, falls back on API errors and maps the result
                    FutureSource source = (FutureSource) target;
                    // Executor and client are read from the source's providers on every call, so
                    // each get starts a new remote call.
                    TaskExecutor executor = (TaskExecutor) source.executorProvider.get();
                    ApiClientWrapper wrapper = (ApiClientWrapper) source.clientProvider.get();
                    ApiClient client = wrapper.client;
                    ApiCallBuilder callBuilder = ApiCallBuilder.create();
                    callBuilder.remoteCall = new RemoteCallAdapter(client);
                    // The call declares one required feature and turns off automatic resolution of
                    // missing features.
                    callBuilder.features = new ApiFeature[]{ApiFeatures.requiredFeature};
                    callBuilder.autoResolveMissingFeatures = false;
                    ListenableFuture future = ApiClientWrapper.toFuture(client.execute(0, callBuilder.build()));
                    FallbackFunction fallback = FallbackFunction.instance;
                    int state = FutureBase.state;
                    // A RemoteApiException from the call is handed to FallbackFunction instead of
                    // failing the chain.
                    CatchingFuture catching = new CatchingFuture(future, RemoteApiException.class, fallback);
                    // The catching step runs on the source's executor once the call's future
                    // completes.
                    future.addListener(catching, ExecutorUtils.rejectionPropagating(executor, catching));
                    // Callers receive the mapped future, and the mapping runs on the same executor
                    // after the fallback step.
                    ListenableFuture result = FutureUtils.transform(catching, new MappingFunction(2, source), executor);
                    result.addListener(new IndexedRunnable(28, result), executor);
                    return result;
                }
        }
    }
}
