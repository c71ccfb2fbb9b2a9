/*
 * A singly linked node that pairs a Runnable with the Executor that should run it; the next field
 * chains nodes together.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskNode {
	/**
	 * A shared node whose task and executor are both null.
	 */
	public static final TaskNode EMPTY = new TaskNode();
	public final Runnable task;
	public final Executor executor;
	/**
	 * Not final, so a chain can be linked or relinked after the nodes are built.
	 */
	public TaskNode next;

	public TaskNode(Runnable task, Executor executor) {
		this.task = task;
		this.executor = executor;
	}

	public TaskNode() {
		this.task = null;
		this.executor = null;
	}
}
