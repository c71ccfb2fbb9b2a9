/*
 * Declares the scheduling contract. Both createWorker and scheduleDirect take a Producer task and
 * return a Subscription2, and scheduleDirect also takes a delay in the given unit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class AbstractScheduler implements Subscription2 {
	public abstract Subscription2 createWorker(Producer task);

	public abstract Subscription2 scheduleDirect(Producer task, long delay, TimeUnit unit);
}
