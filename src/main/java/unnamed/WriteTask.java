/*
 * Wraps a SuspendedWriter as a channel task. Only when the io.ktor.development system property
 * parses as true, it also records a Throwable at construction whose stack trace shows where the
 * task was created.
 */
package unnamed;

import kotlin.text.CharsKt;

public final class WriteTask implements ChannelTask {
    public final SuspendedWriter task;
    public Throwable failure;

    public WriteTask(SuspendedWriter task) {
        super();
        this.task = task;
        String property = System.getProperty("io.ktor.development");
        if (property != null && Boolean.parseBoolean(property)) {
            // The hash in hex labels the trace. For example, a hashCode of 255 gives the label
            // WriteTask 0xff.
            String hash = Integer.toString(task.hashCode(), CharsKt.checkRadix(16));
            hash.getClass();
            Throwable trace = new Throwable("WriteTask 0x" + hash);
            ThrowableUtils.adjustStackTrace(trace);
            this.failure = trace;
        }
    }

    @Override
    public final Throwable getCreationTrace() {
        // Null unless the development property was true when the task was constructed.
        return this.failure;
    }

    @Override
    public final Resumable getTask() {
        return this.task;
    }
}
