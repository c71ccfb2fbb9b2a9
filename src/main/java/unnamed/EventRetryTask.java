/*
 * Bundles one of two jobs in a single class, and which one depends on the constructor used. The
 * first constructor keeps an ExecutorHolder, a Runnable or Callable, a delay and a TimeUnit for
 * schedule(), which wraps the task and hands it to the holder's scheduler. The second keeps an
 * EventUploader, a group of events, a TransportContext and a time offset for execute(). That
 * method counts one more attempt against each event, drops events at the attempt limit, and then
 * runs a follow-up transaction that carries a deadline.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventRetryTask implements DelayedScheduler, TransactionBlock {
    public final int type;
    public final Object owner;
    public final Object arg;
    /**
     * Holds a TimeUnit for schedule(), but holds a TransportContext when the second constructor
     * built the object.
     */
    public final Object timeUnit;
    public final long delay;

    public EventRetryTask(ExecutorHolder executorHolder, Object arg, long delay, TimeUnit timeUnit, int type) {
        this.type = type;
        this.owner = executorHolder;
        this.arg = arg;
        this.delay = delay;
        this.timeUnit = timeUnit;
    }

    public EventRetryTask(EventUploader owner, Iterable events, TransportContext transportContext, long nextWindowTimeMillis) {
        // Type 2 marks the event form, and execute() casts owner to EventUploader, so execute()
        // needs this constructor.
        this.type = 2;
        this.owner = owner;
        this.arg = events;
        this.timeUnit = transportContext;
        this.delay = nextWindowTimeMillis;
    }

    @Override
    public final ScheduledFuture<?> schedule(ResultCallback contextProvider) {
        int type = this.type;
        Object callable = this.timeUnit;
        long delay = this.delay;
        Object arg = this.arg;
        ExecutorHolder owner = (ExecutorHolder) this.owner;
        // Type 0 wraps a Runnable, and every other type value is treated as a Callable task.
        switch (type) {
            case 0: {
                Runnable value = (Runnable) arg;
                TimeUnit delayTask = (TimeUnit) callable;
                return owner.scheduler.schedule(new ExecutorDispatchRunnable(owner, value, contextProvider, 1), delay, delayTask);
            }
            default: {
                Callable task = (Callable) arg;
                TimeUnit delayTime = (TimeUnit) callable;
                return owner.scheduler.schedule(new TaskCallable(owner, task, contextProvider, 1), delay, delayTime);
            }
        }
    }

    @Override
    public final Object execute() {
        EventUploader owner = (EventUploader) this.owner;
        Iterable in = (Iterable) this.arg;
        TransportContext transportContext = (TransportContext) this.timeUnit;
        EventStore eventMetadataRepository = (EventStore) owner.eventStore;
        eventMetadataRepository.getClass();
        // An empty event list skips all the database work and goes straight to the deadline step.
        if (in.iterator().hasNext()) {
            SQLiteDatabase db = eventMetadataRepository.getDatabase();

            // Because endTransaction runs in the finally block, the attempt update and the delete
            // roll back together unless setTransactionSuccessful was reached.
            db.beginTransaction();

            try {
                db.compileStatement("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventStore.toIdList(in)).execute();
                // Counts every row at or past 16 attempts, not only the ids just updated, and
                // groups them by transport so that each transport's drops are recorded separately.
                Cursor cs = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);

                try {
                    while (cs.moveToNext()) {
                        int cnt = cs.getInt(0);
                        String transport = cs.getString(1);
                        eventMetadataRepository.recordDroppedEvents(cnt, DropReason.MAX_RETRIES_REACHED, transport);
                    }
                } finally {
                    cs.close();
                }

                // events that reached the attempt limit are dropped
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        // The deadline is the clock's current time plus the stored offset. For example, a time of
        // 10000 and an offset of 30000 give 40000.
        long deadline = ((TimeSource) owner.clock).getTime() + this.delay;
        eventMetadataRepository.inTransaction(new IntegrityTokenCallback(4, deadline, transportContext));
        return null;
    }
}
