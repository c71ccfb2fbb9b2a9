/*
 * Gathers unrelated static helpers, plus abstract node-merge hooks that subclasses implement. The
 * helpers wrap a Context in a theme overlay read from view attributes, yield a coroutine through
 * its dispatcher, and compare rectangles for directional focus search. Others send a broadcast to
 * each matching receiver, sum ancestor elevations for a background shadow, defer work until the
 * device user is unlocked, and build crash-report records from a throwable or a saved file name.
 * The rest resume continuations with a task result and format %s templates. The only mutable
 * shared state is the cached UserManager and the unlocked flag that isUserUnlocked uses.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.brirelor.android.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses supply the five abstract callbacks; every other method is static and needs no
 * instance.
 */
public abstract class CommonUtils {
    /**
     * Index 0 holds android:theme and index 1 the app theme attribute, so
     * applyThemeOverlayWithAttrs prefers the platform value and falls back to the app one.
     */
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] materialThemeOverlayAttrs = new int[]{R.attr.materialThemeOverlay};
    public static final Sentinel SENTINEL = new Sentinel();

    /**
     * Same as the longer overload with no extra appearance attributes, so only the overlay and the
     * theme attributes are applied.
     */
    public static Context applyThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return applyThemeOverlayWithAttrs(context, attrs, defStyleAttr, defStyleRes, new int[0]);
    }

    /**
     * Builds a ThemedContext on the materialThemeOverlay resource, then layers each non-zero
     * resource named by additionalAttrs, then android:theme or the app theme; applyStyle with
     * force true lets each later layer override earlier values. The original context comes back
     * unchanged when no overlay is set or it is already a ThemedContext for that same overlay,
     * which stops nested views from wrapping it again.
     */
    public static Context applyThemeOverlayWithAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int[] additionalAttrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, materialThemeOverlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlay = attributes.getResourceId(0, 0);
        // Each TypedArray is recycled as soon as its values are read, since the platform expects
        // it to be released before reuse.
        attributes.recycle();

        boolean alreadyWrapped = context instanceof ThemedContext && ((ThemedContext)context).themeResId == themeOverlay;
        if(themeOverlay != 0 && !alreadyWrapped) {
            ThemedContext themedContext = new ThemedContext(context, themeOverlay);
            int[] appearances = new int[additionalAttrs.length];
            if(additionalAttrs.length > 0) {
                TypedArray appearanceAttributes = context.obtainStyledAttributes(attrs, additionalAttrs, defStyleAttr, defStyleRes);

                for(int index = 0; index < additionalAttrs.length; ++index) {
                    appearances[index] = appearanceAttributes.getResourceId(index, 0);
                }

                appearanceAttributes.recycle();
            }

            for(int index = 0; index < appearances.length; ++index) {
                if(appearances[index] != 0) {
                    themedContext.getTheme().applyStyle(appearances[index], true);
                }
            }

            // Read without defStyleAttr or defStyleRes, so style defaults do not supply these two
            // theme values.
            TypedArray themeAttributes = context.obtainStyledAttributes(attrs, themeAttrs);
            int style = themeAttributes.getResourceId(0, 0);
            int fallback = themeAttributes.getResourceId(1, 0);
            themeAttributes.recycle();

            // android:theme takes precedence; the app theme attribute is used only when the
            // platform one resolves to 0.
            if(style == 0) {
                style = fallback;
            }

            if(style != 0) {
                themedContext.getTheme().applyStyle(style, true);
            }

            return themedContext;
        } else {
            return context;
        }
    }

    /**
     * Re-dispatches the calling coroutine's continuation with a Unit result after
     * GeneralUtils.ensureActive runs on its context. Returns COROUTINE_SUSPENDED when the
     * continuation was handed to a dispatcher or queue, and Unit when the caller can go on at
     * once. Unit is also returned when the continuation is not a DispatchedContinuation.
     */
    public static final Object runBlockingOrSuspend(ContinuationBase continuation) {
        CoroutineContext context = continuation.getContext();
        GeneralUtils.ensureActive(context);
        Continuation intercepted = CoroutineUtils.intercepted(continuation);
        DispatchedContinuation dispatchedContinuation;
        if(intercepted instanceof DispatchedContinuation) {
            dispatchedContinuation = (DispatchedContinuation)intercepted;
        } else {
            dispatchedContinuation = null;
        }

        Object result;
        if(dispatchedContinuation == null) {
            result = Unit.INSTANCE;
        } else {
            ContextElement dispatcher = dispatchedContinuation.dispatcher;
            // When the dispatcher wants to dispatch, the continuation goes to it with resume mode
            // 1 and the caller suspends until it runs.
            if(CountryFlagResolver.isDispatchNeeded(dispatcher, context)) {
                dispatchedContinuation.result = Unit.INSTANCE;
                dispatchedContinuation.resumeMode = 1;
                dispatcher.dispatch(context, dispatchedContinuation);
                result = CoroutineSingletons.COROUTINE_SUSPENDED;
            } else {
                // Otherwise it is dispatched with an UndispatchedFlag added to the context; the
                // flag's yielded field, read after the call, decides whether this thread's event
                // loop must run it here.
                UndispatchedFlag undispatchedFlag = new UndispatchedFlag(UndispatchedFlag.KEY);
                CoroutineContext newContext = context.plus(undispatchedFlag);
                dispatchedContinuation.result = Unit.INSTANCE;
                dispatchedContinuation.resumeMode = 1;
                dispatcher.dispatch(newContext, dispatchedContinuation);
                // Only when yielded is set and the thread's event loop holds queued tasks is
                // anything run inline; an absent or empty queue lets the caller continue with
                // Unit.
                if(undispatchedFlag.yielded) {
                    EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
                    TaskQueue queue = eventLoop.queue;
                    if(queue != null && !queue.isEmpty()) {
                        // Once taskCount reaches 2^32 (4294967296) the continuation is queued on
                        // the event loop and the caller suspends, instead of running it on this
                        // stack.
                        if(eventLoop.taskCount >= 4294967296L) {
                            dispatchedContinuation.result = Unit.INSTANCE;
                            dispatchedContinuation.resumeMode = 1;
                            eventLoop.enqueue(dispatchedContinuation);
                            result = CoroutineSingletons.COROUTINE_SUSPENDED;
                        } else {
                            // The use count is raised for the inline run and lowered on each exit
                            // path, including when resumeWithException itself throws.
                            eventLoop.incrementUseCount(true);

                            try {
                                dispatchedContinuation.run();

                                // Drains queued tasks until processNextTask returns false.
                                while(eventLoop.processNextTask()) {
                                }
                            } catch (Throwable error) {
                                // An error from the inline run is delivered to the continuation as
                                // an exception, and the method still returns Unit afterwards.
                                try {
                                    dispatchedContinuation.resumeWithException(error);
                                } catch (Throwable fatal) {
                                    eventLoop.decrementUseCount(true);
                                    throw fatal;
                                }
                            }

                            eventLoop.decrementUseCount(true);
                            result = Unit.INSTANCE;
                        }
                    } else {
                        result = Unit.INSTANCE;
                    }
                } else {
                    result = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
        }

        // Any result other than COROUTINE_SUSPENDED is normalized to Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:Unit.INSTANCE;
    }

    /**
     * Checks whether dest lies beyond source in the direction (17 left, 33 up, 66 right, 130 down,
     * the View focus constants). Example for left: source left 100 right 200 and dest left 0 right
     * 150 give true, since 200 > 150 and 100 > 0.
     */
    public static boolean isStrictlyInDirection(int direction, Rect source, Rect dest) {
        switch(direction) {
            case 17:
                return (source.right > dest.right||source.left >= dest.right) && source.left > dest.left;
            case 33:
                return (source.bottom > dest.bottom||source.top >= dest.bottom) && source.top > dest.top;
            case 66:
                return (source.left < dest.left||source.right <= dest.left) && source.right < dest.right;
            case 130:
                return (source.top < dest.top||source.bottom <= dest.top) && source.bottom < dest.bottom;
            default:
                // Any other direction is rejected through ErrorReporter with this message; the
                // following return is only reached if that call returns.
                ErrorReporter.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * For left or right it tests whether the vertical spans overlap, for up or down the horizontal
     * spans, and touching edges count. Example for left: source top 10 bottom 50 and dest top 50
     * bottom 80 overlap, as 80 >= 10 and 50 <= 50.
     */
    public static boolean overlapsInDirection(int direction, Rect source, Rect dest) {
        switch(direction) {
            case 17:
            case 66:
                return dest.bottom >= source.top && dest.top <= source.bottom;
            case 33:
            case 130:
                return dest.right >= source.left && dest.left <= source.right;
            default:
                ErrorReporter.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Gives true only when candidate overlaps source across the direction and newCandidate does
     * not. From there, a newCandidate not fully past source's edge also gives true. Otherwise up
     * and down compare candidate's gap with the distance from source's edge to newCandidate's far
     * edge.
     */
    public static boolean isBetterFocusCandidate(int direction, Rect source, Rect candidate, Rect newCandidate) {
        boolean candidateOverlaps = overlapsInDirection(direction, source, candidate);
        if(!overlapsInDirection(direction, source, newCandidate) && candidateOverlaps) {
            switch(direction) {
                case 17:
                    if(source.left < newCandidate.right) {
                        return true;
                    }
                    break;
                case 33:
                    if(source.top < newCandidate.bottom) {
                        return true;
                    }
                    break;
                case 66:
                    if(source.right > newCandidate.left) {
                        return true;
                    }
                    break;
                case 130:
                    if(source.bottom > newCandidate.top) {
                        return true;
                    }
                    break;
                default:
                    ErrorReporter.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    return false;
            }

            // Left and right stop here with true; only up and down go on to compare distances.
            if(direction == 17||direction == 66) {
                return true;
            } else {
                int gap = getGapInDirection(direction, source, candidate);
                int farEdge;
                int nearEdge;
                switch(direction) {
                    case 17:
                        farEdge = source.left;
                        nearEdge = newCandidate.left;
                        break;
                    case 33:
                        farEdge = source.top;
                        nearEdge = newCandidate.top;
                        break;
                    case 66:
                        farEdge = newCandidate.right;
                        nearEdge = source.right;
                        break;
                    case 130:
                        farEdge = newCandidate.bottom;
                        nearEdge = source.bottom;
                        break;
                    default:
                        ErrorReporter.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                }

                // Example going up: source top 100 and candidate bottom 90 give gap 10, while
                // newCandidate top 20 gives max(1, 100 - 20) = 80. Since 10 < 80 the result is
                // true; with candidate bottom 10 the gap is 90 and the result false.
                if(gap >= Math.max(1, farEdge - nearEdge)) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Distance from rect1's leading edge to rect2's facing edge in the direction, clamped to 0
     * when they overlap or rect2 lies behind. Example for right: rect1 right 100 and rect2 left
     * 130 give 30, while rect2 left 90 gives 0.
     */
    public static int getGapInDirection(int direction, Rect rect1, Rect rect2) {
        switch(direction) {
            case 17:
                return Math.max(0, rect1.left - rect2.right);
            case 33:
                return Math.max(0, rect1.top - rect2.bottom);
            case 66:
                return Math.max(0, rect2.left - rect1.right);
            case 130:
                return Math.max(0, rect2.top - rect1.bottom);
            default:
                ErrorReporter.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Absolute distance between the centres on the cross axis: vertical centres for left or right,
     * horizontal for up or down, with halves rounded down by integer division. Example for left:
     * tops 0 and 40 with heights 20 and 10 give centres 10 and 45, distance 35.
     */
    public static int getCenterDistanceInDirection(int direction, Rect rect1, Rect rect2) {
        int center;
        switch(direction) {
            case 17:
            case 66:
                center = rect1.top + rect1.height() / 2;
                return Math.abs(center - (rect2.top + rect2.height() / 2));
            case 33:
            case 130:
                center = rect1.left + rect1.width() / 2;
                return Math.abs(center - (rect2.left + rect2.width() / 2));
            default:
                ErrorReporter.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    public abstract void onThreadEvent(BoxNode node, Thread thread);

    public abstract void onMerged(BoxNode node, BoxNode next);

    public abstract boolean shouldMergeBoxes(MergeContext context, BoxNode expected, BoxNode update);

    public abstract boolean shouldMergeTriples(MergeContext context, TripleNode expected, TripleNode update);

    public abstract boolean shouldMergeObjects(MergeContext context, Object expected, Object update);

    /**
     * Sends each resolved receiver its own explicit copy of intent, with the package set to that
     * receiver's package; null entries are skipped. A null query result is treated as empty, and
     * an empty one throws IntentResolutionException before anything is sent.
     */
    public static void sendToAllReceivers(Context context, Intent intent) throws IntentResolutionException {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if(resolveInfos == null) {
            resolveInfos = Collections.emptyList();
        }

        if(resolveInfos.size() == 0) {
            throw new IntentResolutionException("unable to resolve intent: " + intent.toString());
        }

        for(ResolveInfo info : resolveInfos) {
            // A fresh copy per receiver keeps setPackage from altering the caller's intent or the
            // copies already sent.
            Intent intentCopy = new Intent(intent);
            if(info != null) {
                intentCopy.setPackage(info.activityInfo.packageName);
                context.sendBroadcast(intentCopy);
            }
        }
    }

    /**
     * Only an ElevationDrawable background is changed; any other background is left as is.
     */
    public static void setBackgroundElevation(ViewGroup viewGroup, float newElevation) {
        Drawable drawable = viewGroup.getBackground();
        if(drawable instanceof ElevationDrawable) {
            ElevationDrawable background = (ElevationDrawable)drawable;
            background.setElevation(newElevation);
        }

    }

    /**
     * Sets the shadow elevation to the sum over the ancestors, not counting the view itself. The
     * shadow is invalidated only when that sum changed, so repeated calls with an unchanged
     * hierarchy cause no redraw. Nothing happens while shadow options are null or disabled.
     */
    public static void updateShadowElevation(View view, ElevationDrawable background) {
        ShadowOptions shadowOptions = background.state.options;
        if(shadowOptions != null && shadowOptions.enabled) {
            ViewParent viewParent = view.getParent();
            float elevation = 0.0F;

            // Sum up the elevation of every ancestor view.
            for(; viewParent instanceof View; viewParent = viewParent.getParent()) {
                elevation += ((View)viewParent).getElevation();
            }

            ShadowState shadowState = background.state;
            if(shadowState.elevation != elevation) {
                shadowState.elevation = elevation;
                background.invalidateShadow();
            }
        }

    }

    /**
     * Runs updateShadowElevation only when the background is an ElevationDrawable.
     */
    public static void refreshBackgroundShadow(ViewGroup view) {
        Drawable drawable = view.getBackground();
        if(drawable instanceof ElevationDrawable) {
            ElevationDrawable background = (ElevationDrawable)drawable;
            updateShadowElevation(view, background);
        }

    }

    /**
     * Runs callable on executor once the device user is unlocked and returns a future for its
     * result. When already unlocked the task is submitted directly and its ManagedFuture returned.
     * Otherwise a USER_UNLOCKED receiver gets the proxy future, task and executor, and the proxy
     * is returned.
     */
    public static NodeQueue callWhenUserUnlocked(Context appContext, Callable callable, Executor executor) {
        WrappedCallable wrappedCallable = new WrappedCallable(7, callable);
        if(isUserUnlocked(appContext)) {
            ManagedFuture future = new ManagedFuture();
            future.futureCall = new FutureCallTask(future, wrappedCallable);
            executor.execute(future);
            return future;
        } else {
            SettableFuture futureResultProxy = new SettableFuture();
            // The same flag goes to the receiver and to the cancel listener; here
            // compareAndSet(false, true) lets this method start the task only while the flag is
            // still false.
            AtomicBoolean firstTimeDone = new AtomicBoolean();
            UnlockReceiver receiver = new UnlockReceiver(firstTimeDone, appContext, futureResultProxy, wrappedCallable, executor);
            appContext.registerReceiver(receiver, new IntentFilter("android.intent.action.USER_UNLOCKED"));
            // Rechecking after registration covers an unlock between the first check and
            // registerReceiver, whose broadcast the new receiver would not see.
            if(isUserUnlocked(appContext) && firstTimeDone.compareAndSet(false, true)) {
                try {
                    appContext.unregisterReceiver(receiver);
                } catch (IllegalArgumentException e) {
                    Log.w("DirectBootUtils", "Failed to unregister receiver", e);
                }

                ManagedFuture future = new ManagedFuture();
                future.futureCall = new FutureCallTask(future, wrappedCallable);
                executor.execute(future);
                futureResultProxy.setFuture(future);
                return futureResultProxy;
            } else {
                // Otherwise the work waits for the receiver, and a CancelRunnable listener holding
                // the receiver, context and flag is attached to the proxy.
                futureResultProxy.addListener(new CancelRunnable(futureResultProxy, firstTimeDone, appContext, receiver, 7, false), DirectExecutor.INSTANCE);
                return futureResultProxy;
            }
        }
    }

    /**
     * Cached service handle, cleared after an unlocked answer or a failing call so that a later
     * check fetches it again.
     */
    public static UserManager userManager = null;
    /**
     * Set once the user is known to be unlocked and never reset here, which lets isUserUnlocked
     * answer without taking the lock.
     */
    public static volatile boolean directBootUnlocked = false;

    /**
     * Double-checked locking: the volatile flag gives a lock-free fast path, and it is rechecked
     * under the class lock so a thread that waited does not query the system again.
     */
    public static boolean isUserUnlocked(Context context) {
        if(directBootUnlocked) {
            return true;
        } else {
            synchronized(CommonUtils.class) {
                if(!directBootUnlocked) {
                    boolean unlocked = false;

                    // A second attempt is made only when the system service threw.
                    for(int attempt = 1; attempt <= 2; ++attempt) {
                        if(userManager == null) {
                            userManager = context.getSystemService(UserManager.class);
                        }

                        UserManager manager = userManager;
                        if(manager == null) {
                            // Without a UserManager service the user is treated as unlocked.
                            unlocked = true;
                            break;
                        }

                        try {
                            // A user that is not running counts as unlocked too.
                            unlocked = manager.isUserUnlocked()||!manager.isUserRunning(Process.myUserHandle());
                        } catch (NullPointerException e) {
                            Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                            userManager = null;
                            continue;
                        }

                        if(unlocked) {
                            userManager = null;
                        }
                        break;
                    }

                    if(unlocked) {
                        directBootUnlocked = true;
                    }

                    return unlocked;
                }
            }

            // Reached when another thread set the flag while this one waited for the lock.
            return true;
        }
    }

    public static boolean isUtf8ContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * Family 1 gives a CutCorner; 0 and every other value give a RoundedCorner, both built with 6.
     */
    public static CornerShape createCornerTreatment(int cornerFamily) {
        if(cornerFamily != 0) {
            if(cornerFamily != 1) {
                return new RoundedCorner(6);
            }
            return new CutCorner(6);
        }
        return new RoundedCorner(6);
    }

    /**
     * Builds a report for the throwable and type, with the app version from the package manager,
     * or null when the lookup fails. Its fields are a reason, the stack frames of the cause chain
     * as a JSON array string, a timestamp in seconds, and a file name made of a type prefix, that
     * timestamp and .json. Example: a CrashReport at 1000 s gets crash_log_1000.json.
     */
    public static final CrashReportData createReport(Throwable throwable, ReportType type) {
        CrashReportData report = new CrashReportData();
        report.type = type;
        Context context = AppContexts.getContext();
        String packageName = context.getPackageName();
        String callstack = null;
        Throwable previous = null;
        String versionName;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if(packageInfo != null) {
                versionName = packageInfo.versionName;
            } else {
                versionName = null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }

        report.appVersion = versionName;
        // When a cause exists only the cause's string form is kept; with a null throwable, reason
        // and callstack stay null.
        report.reason = throwable == null?null:(throwable.getCause() == null?throwable.toString():String.valueOf(throwable.getCause()));
        if(throwable != null) {
            JSONArray jsonArray = new JSONArray();

            // Walks the cause chain, appending every frame of each throwable in order, and stops
            // when a throwable is its own cause so that self-reference does not loop forever.
            for(Throwable current = throwable; current != null && current != previous; previous = current, current = current.getCause()) {
                StackTraceElement[] stackTrace = current.getStackTrace();

                for(StackTraceElement element : stackTrace) {
                    jsonArray.put(element.toString());
                }
            }

            callstack = jsonArray.toString();
        }

        report.callstack = callstack;
        report.timestamp = System.currentTimeMillis() / 1000L;
        StringBuffer buffer = new StringBuffer();
        String prefix;
        switch(type) {
            case Analysis:
                prefix = "analysis_log_";
                break;
            case AnrReport:
                prefix = "anr_log_";
                break;
            case CrashReport:
                prefix = "crash_log_";
                break;
            case CrashShield:
                prefix = "shield_log_";
                break;
            case ThreadCheck:
                prefix = "thread_check_log_";
                break;
            default:
                // An unrecognized type gets the prefix Unknown without an underscore, which
                // reportFromFile maps back to ReportType.Unknown.
                prefix = "Unknown";
                break;
        }

        report.fileName = buffer.append(prefix).append(String.valueOf(report.timestamp)).append(".json").toString();
        return report;
    }

    /**
     * Works like createReport for an ANR, but the reason and stack text are given ready-made. The
     * file name uses the same anr_log_ prefix and seconds timestamp, so reportFromFile reads it
     * back as an AnrReport.
     */
    public static final CrashReportData createAnrReport(String threadError, String stackTrace) {
        CrashReportData report = new CrashReportData();
        report.type = ReportType.AnrReport;
        Context context = AppContexts.getContext();
        String packageName = context.getPackageName();
        String versionName = null;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if(packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        report.appVersion = versionName;
        report.reason = threadError;
        report.callstack = stackTrace;
        report.timestamp = System.currentTimeMillis() / 1000L;
        report.fileName = (new StringBuffer("anr_log_")).append(String.valueOf(report.timestamp)).append(".json").toString();
        return report;
    }

    /**
     * Resumes completion with the task's outcome: a Failure wrapping its exception, or else its
     * value. When dispatched is true, completion must be a DispatchedContinuation, and its
     * delegate is resumed with the thread context switched for the call and restored afterwards.
     */
    public static final void resumeWithResult(ResultSource task, Continuation completion, boolean dispatched) {
        Object rawResult = task.getRawResult();
        Throwable exception = task.getFailure(rawResult);
        Object state;
        if(exception != null) {
            ResultCompanion companion = Result.DEFAULT;
            state = new Failure(exception);
        } else {
            ResultCompanion companion = Result.DEFAULT;
            state = task.getValue(rawResult);
        }

        if(dispatched) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation)completion;
            ContinuationBase continuation = dispatchedContinuation.delegate;
            Object countOrElement = dispatchedContinuation.state;
            CoroutineContext context = continuation.getContext();
            Object oldValue = StateFlowFactory.updateThreadContext(context, countOrElement);
            // A ContextPreservingCoroutine is looked up only when updateThreadContext returned a
            // real old value; if that coroutine restores the context itself, this method skips its
            // own restore.
            ContextPreservingCoroutine coroutine = oldValue != StateFlowFactory.UNDEFINED?ContextPreserver.preserveContext(continuation, context, oldValue):null;

            try {
                continuation.resumeWith(state);
            } catch (Throwable e) {
                // On an exception the context is restored under the same rule before rethrowing,
                // so the thread does not keep the coroutine's context.
                if(coroutine == null || coroutine.isContextRestored()) {
                    StateFlowFactory.restoreThreadContext(context, oldValue);
                }
                throw e;
            }

            if(coroutine != null && !coroutine.isContextRestored()) {
                return;
            }

            StateFlowFactory.restoreThreadContext(context, oldValue);
        } else {
            completion.resumeWith(state);
        }

    }

    /**
     * Rebuilds a report from a saved file name: a case-sensitive prefix match picks the type, and
     * the JSON metadata read for that name fills the other fields, which stay unset when none is
     * found. Example: shield_log_1000.json gives CrashShield.
     */
    public static final CrashReportData reportFromFile(File file) {
        CrashReportData report = new CrashReportData();
        String filename = file.getName();
        report.fileName = filename;
        ReportType type;
        if(StringsKt.startsWith(filename, "crash_log_", false)) {
            type = ReportType.CrashReport;
        } else if(StringsKt.startsWith(filename, "shield_log_", false)) {
            type = ReportType.CrashShield;
        } else if(StringsKt.startsWith(filename, "thread_check_log_", false)) {
            type = ReportType.ThreadCheck;
        } else if(StringsKt.startsWith(filename, "analysis_log_", false)) {
            type = ReportType.Analysis;
        } else if(StringsKt.startsWith(filename, "anr_log_", false)) {
            type = ReportType.AnrReport;
        } else {
            type = ReportType.Unknown;
        }

        report.type = type;
        JSONObject data = CoroutineLauncher.readMetadata(filename);
        if(data != null) {
            report.timestamp = data.optLong("timestamp", 0L);
            // A missing timestamp gives 0, and missing strings give the null fallback.
            report.appVersion = data.optString("app_version", null);
            report.reason = data.optString("reason", null);
            report.callstack = data.optString("callstack", null);
            report.featureNames = data.optJSONArray("feature_names");
        }

        return report;
    }

    /**
     * Runs block with receiver and coroutine as its arguments and completes coroutine with the
     * outcome. It returns the unwrapped value or COROUTINE_SUSPENDED, or throws the failure. A
     * DispatchFailure completes the coroutine with its wrapped error and rethrows that at once;
     * any other throwable becomes a CompletedExceptionally outcome.
     */
    public static final Object executeAndResume(ScopeCoroutine coroutine, boolean shouldThrow, ScopeCoroutine receiver, Function2 block) {
        try {
            Object completion;
            try {
                // Lets the DispatchFailure catch below pass the compiler's checked-exception analysis.
                if(false) {
                    throw (DispatchFailure)null;
                }

                if(!(block instanceof ReceiverSuspendLambda)) {
                    completion = CoroutineUtils.invokeWrapped(block, receiver, coroutine);
                } else {
                    TypeChecks.markFunctionArity(2, block);
                    completion = block.invoke(receiver, coroutine);
                }
            } catch (DispatchFailure failure) {
                Throwable error = failure.error;
                coroutine.makeCompleting(new CompletedExceptionally(error, false));
                throw error;
            } catch (Throwable e) {
                completion = new CompletedExceptionally(e, false);
            }

            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if(completion != suspended) {
                Object result = coroutine.finalizeResult(completion);
                // When finalizeResult reports it is waiting for children, the caller gets
                // COROUTINE_SUSPENDED.
                if(result != AbstractDecoder.COMPLETING_WAITING_CHILDREN) {
                    coroutine.completeAndRelease();
                    if(result instanceof CompletedExceptionally) {
                        // With shouldThrow false, a ChildCompletionException owned by this
                        // coroutine is not rethrown; the block's own outcome is returned instead,
                        // or the block's own exception is thrown.
                        if(!shouldThrow) {
                            Throwable cause = ((CompletedExceptionally)result).cause;
                            if(cause instanceof ChildCompletionException && ((ChildCompletionException)cause).owner == coroutine) {
                                if(completion instanceof CompletedExceptionally) {
                                    throw ((CompletedExceptionally)completion).cause;
                                }

                                return completion;
                            }
                        }

                        throw ((CompletedExceptionally)result).cause;
                    }

                    return AbstractDecoder.unwrapValue(result);
                }
            }

            return suspended;
        } catch (Throwable e) {
            // sneakyRethrow lets checked throwables escape without a throws clause.
            throw sneakyRethrow(e);
        }
    }

    /**
     * Rethrows the exception held by a Failure; any other value, null included, returns normally.
     */
    public static final void throwIfFailure(Object value) {
        try {
            if(value instanceof Failure) {
                throw ((Failure)value).exception;
            }
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }

    public static final Failure toFailure(Throwable exception) {
        return new Failure(exception);
    }

    /**
     * Case-insensitive; null and any codec other than av1 or vp9 give false.
     */
    public static final boolean isSupportedCodec(String codec) {
        return codec != null && ("av1".equalsIgnoreCase(codec)||"vp9".equalsIgnoreCase(codec));
    }

    /**
     * Replaces each %s in template with the next argument in order, after turning every entry of
     * args into its string form in place, so the caller's array is changed. Example: template
     * a%sb%s with args 1, 2, 3 gives a1b2 [3].
     */
    public static String lenientFormat(String template, Object... args) {
        int argIndex = 0;
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception ex) {
                    String className = arg.getClass().getName();
                    String hash = Integer.toHexString(System.identityHashCode(arg));
                    String classAndHash = new StringBuilder(className.length() + 1 + String.valueOf(hash).length()).append(className).append('@').append(hash).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    logger.log(Level.WARNING, classAndHash.length() != 0 ? "Exception during lenientFormat for ".concat(classAndHash) : new String("Exception during lenientFormat for "), ex);
                    String exceptionName = ex.getClass().getName();
                    arg = new StringBuilder(classAndHash.length() + 9 + exceptionName.length()).append("<").append(classAndHash).append(" threw ").append(exceptionName).append(">").toString();
                }
            }

            args[i] = arg;
        }

        // The initial capacity allows roughly 16 characters per argument.
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int templateStart = 0;

        for (; argIndex < args.length; ++argIndex) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            // The loop ends at the first missing placeholder; when args run out first, the
            // leftover %s markers stay in the output as literal text.
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in square brackets.
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);

            for (int i = argIndex + 1; i < args.length; ++i) {
                builder.append(", ");
                builder.append(args[i]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Returns the shared empty list for no elements, a singleton list for one, and otherwise an
     * unmodifiable list over the given array.
     */
    public static List immutableListOf(Object... elements) {
        int size = elements.length;
        if(size != 0) {
            return size != 1?Collections.unmodifiableList(Arrays.asList(elements)):Collections.singletonList(elements[0]);
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Throws any throwable as unchecked by casting it to an inferred type parameter. The declared
     * RuntimeException return lets callers write throw sneakyRethrow(e), and the method never
     * actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
