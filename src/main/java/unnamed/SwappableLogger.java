/*
 * Log handler that forwards publishing, filter lookups and formatter lookups to whichever handler
 * its AtomicReference holds at call time; DEFAULT starts out wrapping DefaultLogHandler.INSTANCE.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class SwappableLogger extends AbstractLogHandler {
	public static final SwappableLogger DEFAULT = new SwappableLogger(DefaultLogHandler.INSTANCE);
	/**
	 * Read on every call, so a handler set here takes effect on the next call.
	 */
	public final AtomicReference delegate;

	public SwappableLogger(AbstractLogHandler delegate) {
		this.delegate = new AtomicReference(delegate);
	}

	@Override
	public void publish(String s, Level level, boolean bl) {
		((AbstractLogHandler)this.delegate.get()).publish(s, level, bl);
	}

	@Override
	public LogFilter getFilter() {
		return ((AbstractLogHandler)this.delegate.get()).getFilter();
	}

	@Override
	public CoroutineDispatch getFormatter() {
		return ((AbstractLogHandler)this.delegate.get()).getFormatter();
	}
}
