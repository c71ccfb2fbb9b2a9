/*
 * A NodeQueue entry that holds a Play services Task. reset drops the task, and describeTask
 * returns its toString, or an empty string when none is set.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskDescriptor extends NodeQueue {
    public Task task;

    public TaskDescriptor() {
    }

    @Override
    public final void reset() {
        this.task = null;
    }

    @Override
    public final String describeTask() {
        Task task = this.task;
        if (task == null) {
            return "";
        }
        return task.toString();
    }
}
