/*
 * One holder of three values, key, payload and a long count, serves four separate callback
 * interfaces by casting those values to what each callback needs. apply adds count to a
 * dropped-event counter in SQLite, kept per log source and reason code. handle prepares a native
 * crash session, execute submits a store action scheduled for a future time, and then forwards a
 * finished Task to a resolver. The two constructors differ only in argument order. Each caller
 * must supply the types its callback casts to, or a ClassCastException follows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public final class CrashlyticsWorker implements Resolver, DeferredCallback, ErrorCallback, TaskCallback {
    public final Object key;
    public final long count;
    public final Object payload;

    public CrashlyticsWorker(Object key, Object payload, long count) {
        this.key = key;
        this.payload = payload;
        this.count = count;
    }

    public CrashlyticsWorker(Object key, long count, Object payload) {
        this.key = key;
        this.count = count;
        this.payload = payload;
    }

    @Override
    public Object apply(Object database) {
        String sourceTag = ((String) key);
        DropReason transformation = (DropReason) payload;
        SQLiteDatabase db = (SQLiteDatabase) database;
        // count is added as given, so zero leaves an existing row unchanged and a negative value
        // lowers it.
        long deltaCount = count;

        // Probing first means this method inserts only when no row exists for the source and
        // reason pair, so repeated calls add to one counter instead of creating new rows.
        Cursor cursor = db.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                new String[]{sourceTag, Integer.toString(transformation.code)}
        );

        boolean hasEntry;
        try {
            hasEntry = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }

        if (hasEntry) {
            // The long delta is concatenated into the SQL text, while source and reason stay bound
            // parameters. For example, count 3 on a row holding 5 leaves 8.
            db.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + deltaCount
                            + " WHERE log_source = ? AND reason = ?",
                    new String[]{sourceTag, Integer.toString(transformation.code)}
            );
            return null;
        }

        ContentValues values = new ContentValues();
        values.put("log_source", sourceTag);
        values.put("reason", transformation.code);
        values.put("events_dropped_count", deltaCount);

        db.insert("log_event_dropped", null, values);
        return null;
    }

    @Override
    public void handle(ComponentProvider reference) {
        String sessionId = ((String) key);
        SessionData config = (SessionData) payload;
        long timestamp = count;

        NativeCrashHandler crashHandler = (NativeCrashHandler) reference.get();
        // The SDK label string is passed as the generator of the session, together with the
        // timestamp and the session data.
        crashHandler.prepareNativeSession(sessionId, "Crashlytics Android SDK/20.0.6", timestamp, config);
    }

    @Override
    public Object execute() {
        TransportUploader parameters = (TransportUploader) key;
        TransportInfo transport = (TransportInfo) payload;

        EventStore scheduler = (EventStore) parameters.eventStore;
        // The target time is the clock's current time plus count. For example, a current time of
        // 1000 and a count of 500 give 1500.
        long futureTime = ((Clock) parameters.clock).getTime() + count;

        // getClass serves only as a null check: it throws NullPointerException before submit if
        // the store reference is null.
        scheduler.getClass();
        scheduler.submit(new StoreAction(4, futureTime, transport));
        return null;
    }

    @Override
    public Object then(Task task) {
        TaskResolver resolver = (TaskResolver) key;
        HashMap metadata = (HashMap) payload;
        long waitTime = count;
        return resolver.resolve(task, waitTime, metadata);
    }
}
