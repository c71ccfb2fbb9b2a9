/*
 * Registers a pending task with a ServiceConnectionManager and asks the manager to connect.
 * Everything runs under the manager's lock, so the task list, the completion listener and the
 * connection count change together.
 */
package unnamed;

public final class ServiceConnectTask extends SafeRunnable {
    public ServiceConnectTask(ServiceConnectionManager manager, PendingTask parentTask, PendingTask pendingTask, ServiceCall call) {
        super(parentTask);
        this.source = pendingTask;
        this.callback2 = call;
        this.owner = manager;
    }

    @Override
    public final void doRun() {
        synchronized (this.owner.lock) {
            final ServiceConnectionManager owner = this.owner;
            final PendingTask source = this.source;
            owner.pendingTasks.add(source);
            source.task.addOnCompleteListener(new TopicMenuController(owner, 14, source));
            // getAndIncrement returns the earlier count, so the message is logged only when a
            // connection was already counted. connect is still called every time.
            if (this.owner.connectionCount.getAndIncrement() > 0) {
                this.owner.logger.log("Already connected to the service.");
            }
            ServiceConnectionManager.connect(this.owner, callback2);
        }
    }

    public final PendingTask source;
    public final ServiceCall callback2;
    public final ServiceConnectionManager owner;
}
