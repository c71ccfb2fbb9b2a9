/*
 * Adapts either an AsyncCallable or a plain Callable to the AbstractTask run hooks, with results
 * going into one FutureNode. The mode field is fixed by whichever constructor ran. It decides how
 * call2 invokes the task and how setValue completes the node. In mode 0 the task returns a
 * ListenableFuture, which is chained with setFuture; in mode 1 the returned value is stored with
 * set. Exceptions and isDone go to the node the same way in both modes.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public final class FutureCallTask extends AbstractTask {
	/**
	 * 0 for AsyncCallable, 1 for Callable; every switch treats any value other than 0 like 1.
	 */
	public final int mode;

	public final FutureNode future;
	public final Object task;

	public FutureCallTask(FutureNode future, AsyncCallable task) {
		this.mode = 0;
		this.future = future;
		this.task = task;
	}

	public FutureCallTask(FutureNode future, Callable task) {
		this.mode = 1;
		this.future = future;
		// Throws NullPointerException here for a null Callable; the AsyncCallable constructor has
		// no such check.
		task.getClass();
		this.task = task;
	}

	@Override
	public final void setException(Throwable runException) {
		int mode = this.mode;
		final FutureNode f = this.future;
		switch (mode) {
			case 0: {
				f.setException(runException);
				break;
			}
			default: {
				f.setException(runException);
			}
		}
	}

	@Override
	public final void setValue(Object result) {
		int mode = this.mode;
		final FutureNode f = this.future;
		switch (mode) {
			case 0: {
				f.setFuture((ListenableFuture) result);
				break;
			}
			default:
				f.set(result);
		}
	}

	@Override
	public final boolean isDone() {
		int mode = this.mode;
		final FutureNode f = this.future;
		switch (mode) {
			case 0:
				return f.isDone();
			default:
				return f.isDone();
		}
	}

	@Override
	public final Object call2() throws Exception {
		int mode = this.mode;
		final Object t = this.task;
		switch (mode) {
			case 0: {
				AsyncCallable c = (AsyncCallable) t;
				final ListenableFuture result = c.call();
				Await.checkNotNull(
						result,
						"AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s",
						c
				);
				return result;
			}
			default:
				return ((Callable) t).call();
		}
	}

	@Override
	public final String describe() {
		int mode = this.mode;
		final Object t = this.task;
		switch (mode) {
			case 0:
				return ((AsyncCallable) t).toString();
			default:
				return ((Callable) t).toString();
		}
	}
}
