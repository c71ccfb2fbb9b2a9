/*
 * A multi-purpose callback whose int mode selects the behaviour of onToggle and create; the other
 * interface methods ignore the mode. Static helpers throw exceptions with built messages, and some
 * raise IOException without declaring it. onToggle acts only when its flag is true. Mode 27
 * installs a crash handler and uploads crash-shield reports, mode 28 uploads error reports, and
 * any other mode starts ANR monitoring. then(Task) turns a messaging registration Bundle into a
 * token string or an IOException.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogError implements ConsumerCallback, ResultCallback, TaskContinuation, TaskFailureListener, Function, TaskCompletionListener, Resolver, BooleanCallback {
    public final int mode;

    /**
     * The mode picks the branches of onToggle and create; for example, 8 makes create use the
     * installations registrar.
     */
    public LogError(int mode) {
        this.mode = mode;
    }

    public LogError(ComponentContainer componentContainer) {
        // A ComponentContainer instance always gets mode 18, which falls to the default branch in
        // both onToggle (ANR monitoring) and create (FirebaseSessionsRegistrar.a).
        this.mode = 18;
    }

    /**
     * These helpers all throw, but are declared void so callers can use them as statements;
     * callers then add an unreachable return.
     */
    public static void unsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    public static void failWithState(int index, String name) {
        // The message is the name followed by the index, so ("Bad slot ", 3) becomes "Bad slot 3".
        throw new IllegalStateException(new StringBuilder(name).append(index).toString());
    }

    public static void throwIO(Object first, Object second) {
        // String concatenation joins the two values, with null appearing as "null"; sneakyThrow
        // lets the IOException escape although this method declares none.
        throw sneakyThrow(new IOException("" + first + second));
    }

    public static void failIllegalArgument(Object value, String context) {
        throw new IllegalArgumentException(new StringBuilder(context).append(value).toString());
    }

    public static void unsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void failWithStateDetail(String context, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(context).append(first).append(second).toString());
    }

    public static void wrapRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    /**
     * Unlike throwIO and throwIOMessage, this helper declares IOException, so callers must handle
     * or declare it.
     */
    public static void throwIOWithValue(Object details, String prefix) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(details).toString());
    }

    public static void throwIOWithCode(int details, String prefix) {
        throw sneakyThrow(new IOException(new StringBuilder(prefix).append(details).toString()));
    }

    public static void failArgument(Object component, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(component).toString());
    }

    public static void throwIOMessage(String msg) {
        throw sneakyThrow(new IOException(msg));
    }

    @Override // unnamed.Function
    public final Object apply(Object x0) {
        // Assumes the input is a PerfMetric and returns its serialized protobuf bytes; any other
        // type throws ClassCastException.
        return ((PerfMetric) x0).toByteArray();
    }

    @Override
    public final void onToggle(boolean z) {
        switch (this.mode) {
            case 27:
                if (z) {
                    // Installing under CrashHandler.lock ensures that concurrent calls create at
                    // most one CrashHandler; the new handler is given the previous default
                    // handler.
                    synchronized (CrashHandler.lock) {
                        Sdk sdk = Sdk.INSTANCE;
                        // Pending reports are sent first, and only when the SDK is enabled.
                        if (SdkFlags.isEnabled()) {
                            PendingReports.send();
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("x51", "Already enabled!");
                        } else {
                            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance = new CrashHandler(defaultHandler));
                        }
                    }
                    if (FeatureToggles.isEnabled(Feature.CrashShield)) {
                        InstrumentFlags.crashShieldEnabled = true;
                        if (SdkFlags.isEnabled() && !DataRestrictions.isRestricted()) {
                            File reportsDir = ReportFiles.getReportsDir();
                            File[] files;
                            // A missing reports directory, or a listFiles result of null, becomes
                            // an empty array, so the loop below simply runs zero times.
                            if (reportsDir == null) {
                                files = new File[0];
                            } else {
                                files = reportsDir.listFiles(new ReportFileFilter(7));
                                if (files == null) {
                                    files = new File[0];
                                }
                            }
                            ArrayList requests = new ArrayList<>();
                            for (File file : files) {
                                InstrumentData data = InstrumentReports.load(file);
                                // Invalid reports are skipped, and a report whose JSON cannot be
                                // built is skipped by the catch below.
                                if (data.isValid()) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("crash_shield", data.toString());
                                        String tag = ApiRequest.tag;
                                        // Each valid report becomes its own POST to "<application
                                        // id>/instruments", with the report text under
                                        // "crash_shield" and a ReportCallback holding that report.
                                        requests.add(RequestFactory.newPostRequest(null,
                                                String.format("%s/instruments", Sdk.getApplicationId()),
                                                object, new ReportCallback(2, data)));
                                    } catch (JSONException e) {
                                        // a report that cannot be serialized is skipped
                                    }
                                }
                            }
                            // A batch is built only when at least one request exists; it is
                            // validated first and then run asynchronously on the SDK executor.
                            if (!requests.isEmpty()) {
                                RequestBatch batch = new RequestBatch(requests);
                                String tag = ApiRequest.tag;
                                RequestValidator.validate(batch);
                                new RequestTask(batch).executeOnExecutor(Sdk.getExecutor(), new Void[0]);
                            }
                        }
                        // The flag is set even when no upload happened because the SDK was
                        // disabled or data was restricted.
                        CrashShield.enabled = true;
                    }
                    FeatureToggles.isEnabled(Feature.ThreadCheck);
                }
                return;
            case 28:
                if (z) {
                    Sdk sdk = Sdk.INSTANCE;
                    // Mirrors the crash-shield scan but lists files with filter mode 4 and reads
                    // them as error reports.
                    if (SdkFlags.isEnabled() && !DataRestrictions.isRestricted()) {
                        File reportsDir = ReportFiles.getReportsDir();
                        File[] files;
                        if (reportsDir == null) {
                            files = new File[0];
                        } else {
                            files = reportsDir.listFiles(new ReportFileFilter(4));
                            if (files == null) {
                                files = new File[0];
                            }
                        }
                        ArrayList reports = new ArrayList<>();
                        for (File file : files) {
                            ErrorReport report = new ErrorReport();
                            String name = file.getName();
                            report.fileName = name;
                            JSONObject object = ReportFiles.readReport(name);
                            if (object != null) {
                                report.timestamp = object.optLong("timestamp", 0L);
                                report.errorMessage = object.optString("error_message", null);
                            }
                            // Reports whose JSON could not be read, or that lack an error_message,
                            // are dropped.
                            if (report.errorMessage != null && report.timestamp != null) {
                                reports.add(report);
                            }
                        }
                        // Sorting happens before the 1000-entry cut, so the comparator's order
                        // decides which reports are sent.
                        Lists.sortWith(reports, new ReportComparator(6));
                        JSONArray array = new JSONArray();
                        // at most 1000 reports are sent
                        for (int i = 0; i < reports.size() && i < 1000; i++) {
                            array.put(reports.get(i));
                        }
                        ReportFiles.sendReports("error_reports", array, new ReportCallback(1, reports));
                    }
                }
                return;
            default:
                if (z) {
                    AtomicBoolean started = AnrMonitor.started;
                    Class<AnrMonitor> monitorClass = AnrMonitor.class;
                    // Locking the AnrMonitor class serialises concurrent toggles, and a class that
                    // CrashShield has marked as crashed is skipped entirely.
                    synchronized (monitorClass) {
                        Set crashedObjects = CrashShield.crashedObjects;
                        if (!crashedObjects.contains(monitorClass)) {
                            try {
                                // getAndSet(true) lets only the first successful toggle in the
                                // process start monitoring; later calls see true and do nothing.
                                if (!AnrMonitor.started.getAndSet(true)) {
                                    Sdk sdk = Sdk.INSTANCE;
                                    if (SdkFlags.isEnabled()) {
                                        AnrMonitor.sendReports();
                                    }
                                    int detectorMode = AnrDetector.mode;
                                    if (!crashedObjects.contains(AnrDetector.class)) {
                                        try {
                                            // Runs the check task at once and then every 500 ms; a
                                            // failure to schedule is handed to CrashShield for
                                            // AnrDetector rather than propagated.
                                            AnrDetector.scheduler.scheduleWithFixedDelay(AnrDetector.checkTask, 0L, 500L, TimeUnit.MILLISECONDS);
                                        } catch (Throwable e) {
                                            CrashShield.handleThrowable(AnrDetector.class, e);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // Any Throwable during startup is recorded against AnrMonitor
                                // through CrashShield instead of reaching the caller.
                                CrashShield.handleThrowable(monitorClass, e);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override // unnamed.ConsumerCallback
    public final Object map(Object integration) {
        // Applies EventMapper.function and casts the result, so a result that is not an
        // AuthorUpdatedEvent throws ClassCastException.
        return (AuthorUpdatedEvent) EventMapper.function.invoke(integration);
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Modes 8, 10 and 13 select a specific registrar factory; every other mode, including 18,
        // uses FirebaseSessionsRegistrar.a.
        switch (this.mode) {
            case 8:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 10:
                return FirebasePerfRegistrar.a(componentContainer);
            case 13:
                return FirebaseSessionsRegistrar.b(componentContainer);
            default:
                return FirebaseSessionsRegistrar.a(componentContainer);
        }
    }

    @Override // unnamed.TaskContinuation
    public final Task then(Object o) {
        TaskSource self = (TaskSource) o;
        // The input is only type-checked by the cast above; the result is always an
        // already-completed task holding null.
        return Tasks.forResult(null);
    }

    @Override // unnamed.TaskFailureListener
    public final void onFailure(Exception e) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    @Override
    public final Object then(Task task) {
        // getResult throws if the task failed, so this parsing runs only on a successful task.
        Bundle bundle = (Bundle) task.getResult();
        String string;
        if (bundle != null) {
            // registration_id is checked before unregistered, and the first non-null value is the
            // result.
            if ((string = bundle.getString("registration_id")) != null) {
                return string;
            }
            if ((string = bundle.getString("unregistered")) != null) {
                return string;
            }
            String string2 = bundle.getString("error");
            // An "RST" error becomes INSTANCE_ID_RESET; any other non-null error string becomes
            // the IOException message.
            if ("RST".equals(string2)) {
                throwIOMessage("INSTANCE_ID_RESET");
                // Never reached, since throwIOMessage always throws; the return only satisfies the
                // compiler.
                return null;
            }
            if (string2 != null) {
                throwIOMessage(string2);
                return null;
            }
            // A bundle with none of the expected keys is logged with a stack trace and reported as
            // SERVICE_NOT_AVAILABLE, the same as a null bundle below.
            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
            throwIOMessage("SERVICE_NOT_AVAILABLE");
            return null;
        }
        throwIOMessage("SERVICE_NOT_AVAILABLE");
        return null;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast to T at runtime, so a checked exception passes through
        // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(...)"
        // so the compiler sees the path end.
        throw (T) thrown;
    }
}
