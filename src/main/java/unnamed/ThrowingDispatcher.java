/*
 * Static throw helpers plus an instance callback whose behavior is chosen by the kind passed at
 * construction. Each helper builds its message by appending its arguments to the label or to an
 * empty builder, then throws the named exception. The instance methods cover several unrelated
 * interfaces. map picks a property getter or a cast, resolve picks one of three TransportRegistrar
 * methods, handleTask finishes a crash-report upload, and onFailure discards the error. Only kind
 * is stored.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import java.io.File;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.NoSuchElementException;

/**
 * Static helpers that build a message and throw it, plus small stateless callbacks selected by
 * {@code kind}.
 */
public final class ThrowingDispatcher implements Resolver, ConsumerCallback, Mapper, ErrorHandler, TaskHandler {

    public final int kind;

    /**
     * The second argument is not kept.
     */
    public ThrowingDispatcher(int kind, Object extra) { this.kind = kind; }

    public ThrowingDispatcher(int kind) { this.kind = kind; }

    /**
     * Shared instances for kinds 16 to 20; none of these values has its own case in map or
     * resolve, so they take the default branches there.
     */
    public static final ThrowingDispatcher DEFAULT_16 = new ThrowingDispatcher(16);
    public static final ThrowingDispatcher DEFAULT_17 = new ThrowingDispatcher(17);
    public static final ThrowingDispatcher DEFAULT_18 = new ThrowingDispatcher(18);
    public static final ThrowingDispatcher DEFAULT_19 = new ThrowingDispatcher(19);
    public static final ThrowingDispatcher DEFAULT_20 = new ThrowingDispatcher(20);

    @Override public void onFailure(Exception e) { /* no-op */ }

    public static void throwIllegalStateWithIndex(int index, String label) {
        StringBuilder sb = new StringBuilder(label);
        // For label "index " and 3, the message is "index 3".
        sb.append(index);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwMixedArgument(Object a, Object b, int c, Object d, int e) {
        StringBuilder sb = new StringBuilder();
        // Arguments are joined with no separators, so ("a", "b", 1, "c", 2) gives "ab1c2".
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIoWithContext(Object a, String label) throws IOException {
        StringBuilder sb = new StringBuilder(label);
        sb.append(a);
        throw new IOException(sb.toString());
    }

    public static void throwIllegalState(String label) {
        throw new IllegalStateException(label);
    }

    public static void throwIllegalArgumentFloat(String label, float v) {
        throw new IllegalArgumentException(new StringBuilder(label).append(v).toString());
    }

    public static void throwInvalidObject(int index, String label) throws InvalidObjectException {
        // A trailing period is added: label "bad " and 7 give "bad 7.".
        throw new InvalidObjectException(new StringBuilder(label).append(index).append('.').toString());
    }

    public static void throwNoSuchElement(String label) {
        throw new NoSuchElementException(label);
    }

    @Override public Object map(Object value) {
        switch (kind) {
            case 5: return TopicIdProperty.INSTANCE.get(value);
            case 6: return TalkIdProperty.INSTANCE.get(value);
            case 7: return StringProperty.INSTANCE.get(value);
            case 10: return VoidProperty.INSTANCE.get(value);
            case 11: return IdParamsIdProperty.ID_PROPERTY.get(value);
            case 12: return IdParamsProperty.ID_PROPERTY.get(value);
            case 13: return ValueProperty.INSTANCE.get(value);
            case 14: return TopicUpdatedEventMapper.INSTANCE.invoke(value);
            case 15: return UserTopicUpdatedEventMapper.INSTANCE.invoke(value);
            // Kind 27 and every unlisted kind cast the value to Profile, which throws
            // ClassCastException for any other non-null type; kind 28 always yields null.
            case 27: return (Profile) value;
            case 28: return null;
            default: return (Profile) value;
        }
    }

    @Override public Object resolve(TransportInput v) {
        // Kinds 22 and 23 select c and b; all other kinds select a.
        switch (kind) {
            case 22: return TransportRegistrar.c(v);
            case 23: return TransportRegistrar.b(v);
            default: return TransportRegistrar.a(v);
        }
    }

    @Override public Object handleTask(Task task) {
        if (task.isSuccessful()) {
            CrashReport report = (CrashReport) task.getResult();
            DefaultSessionHandler.logger.logDebug("Crashlytics report successfully enqueued to DataTransport: " + report.reportId);
            File reportFile = report.file;
            // The result is true whether or not the file could be deleted; a failed delete is only
            // logged as a warning.
            if (reportFile.delete()) {
                DefaultSessionHandler.logger.logDebug("Deleted report file: " + reportFile.getPath());
            } else {
                DefaultSessionHandler.logger.logWarning("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return true;
        } else {
            // A failed task is logged with its exception and yields false.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            return false;
        }
    }
}
