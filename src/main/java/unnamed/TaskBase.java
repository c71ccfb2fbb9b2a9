/*
 * Base for tasks: subclasses must implement execute, and onStart is an optional hook that does
 * nothing.
 */
package unnamed;

public abstract class TaskBase {

	public void onStart() {}

	public abstract void execute();

}
